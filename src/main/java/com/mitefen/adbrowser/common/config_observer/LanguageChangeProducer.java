/*
 * Contract for registering and removing language-change subscribers and notifying the registered
 * ones.
 */
package com.mitefen.adbrowser.common.config_observer;

public interface LanguageChangeProducer {

    void observerAdd(LanguageChangeSubscriber observer);
    void observerDelete(LanguageChangeSubscriber observer);
    void notifyObserversChangedLanguage();
}
