/*
 * Keeps a list as LiveData and mirrors every change into preferences as a Gson JSON array under
 * prefKey, so the list survives restarts.
 */
package com.ralnezo.sdk.repo;

import androidx.lifecycle.MediatorLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Objects;

public class PrefsLiveList<T> extends MediatorLiveData<ArrayList<T>> {
    public String prefKey;

    /**
     * Ignores duplicates and changes the current list in place, then sets it again so observers
     * are notified and saves it. Must run on the main thread, as setValue requires.
     */
    public void add(T data) {
        ArrayList<T> value = getValue();
        if (!Objects.requireNonNull(value).contains(data)) {
            value.add(data);
            super.setValue(value);
            Prefs.putString(prefKey, new Gson().toJson(value));
        }
    }

    public void remove(T data) {
        ArrayList<T> value = getValue();
        if (Objects.requireNonNull(value).contains(data)) {
            value.remove(data);
            super.setValue(value);
            Prefs.putString(prefKey, new Gson().toJson(value));
        }
    }

    /**
     * Prefs must be initialized first; with no stored value, fromJson returns null and the list
     * starts empty.
     */
    public PrefsLiveList(String key, Class<T> type) {
        this.prefKey = key;
        String prefValue = Prefs.getString(key, null);
        ArrayList<T> list = new Gson().fromJson(prefValue, TypeToken.getParameterized(ArrayList.class, type).getType());
        setValue(list != null ? list : new ArrayList<>());
    }

    /**
     * Every set, including the constructor's, also writes the JSON.
     */
    @Override
    public void setValue(ArrayList<T> value) {
        super.setValue(value);
        Prefs.putString(prefKey, new Gson().toJson(value));
    }
}
