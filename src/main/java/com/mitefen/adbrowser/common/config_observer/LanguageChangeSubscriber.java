/*
 * Callback a language-change producer invokes on its registered subscribers after the language
 * changes.
 */
package com.mitefen.adbrowser.common.config_observer;

public interface LanguageChangeSubscriber {

    void updateLanguageChanged();
}
