/*
 * Keeps one process-wide list of language-change subscribers and calls each of them, in
 * registration order, when notified. The list is created lazily on the first add, so delete and
 * notify do nothing before any subscriber has registered. The same subscriber can be added twice;
 * it is then called twice, and delete removes only its first entry.
 */
package com.mitefen.adbrowser.common.config_observer;

import java.util.ArrayList;
import java.util.List;

public class ObserveLanguage implements LanguageChangeProducer {

    /**
     * The holder class defers creating the instance until getInstance first runs, and class
     * initialization makes that happen once.
     */
    private static class SingletonHolder {
        public static final ObserveLanguage INSTANCE = new ObserveLanguage();
    }

    public static ObserveLanguage getInstance() {
        return ObserveLanguage.SingletonHolder.INSTANCE;
    }

    private List<LanguageChangeSubscriber> observers;
    private ObserveLanguage() {}

    @Override
    public void observerAdd(LanguageChangeSubscriber observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }

        observers.add(observer);
    }

    @Override
    public void observerDelete(LanguageChangeSubscriber observer) {
        if (observers == null) {
            return;
        }

        int i = observers.indexOf(observer);
        // the observer may never have been registered
        if (i >= 0) {
            observers.remove(i);
        }
    }

    @Override
    public void notifyObserversChangedLanguage() {
        if (observers == null) {
            return;
        }

        // Subscribers must not add or delete during this loop, since the ArrayList iterator would
        // throw ConcurrentModificationException.
        for (LanguageChangeSubscriber observer : observers) {
            observer.updateLanguageChanged();
        }
    }
}
