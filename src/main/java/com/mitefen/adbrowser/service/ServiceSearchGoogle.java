/*
 * Queries a Google search API and a suggestion endpoint through a GoogleSearchInterface created in
 * the constructor. Each request runs on io and its result arrives on the main thread. Both methods
 * drop errors, so on failure their callback never runs.
 */
package com.mitefen.adbrowser.service;

import android.content.Context;

import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.common.network.GoogleSearchInterface;
import com.mitefen.adbrowser.common.network.GoogleSearchService;
import com.mitefen.adbrowser.model.google.GoogleSearchItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ServiceSearchGoogle {
    private Context context;
    protected GoogleSearchInterface googleSearchInterface;

    public ServiceSearchGoogle(Context context_) {
        context = context_;
        googleSearchInterface = new GoogleSearchService().create();
    }

    public void getSearchItems(String keyword, BaseUtil.PredicateTwo<String, List<GoogleSearchItem>> callback) {
        // Spaces become '+', so "red shoes" is sent as "red+shoes". The keyword goes back to the
        // callback unchanged, together with the result items.
        googleSearchInterface.googleApiSearch(keyword.replace(" ", "+"), "YOUR_GOOGLE_API_KEY", "YOUR_SEARCH_ENGINE_ID", "json")
                .subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(search -> {
                    callback.run(keyword, search.items);
                }, e -> {});
    }

    public void getAutoCompletes(String keyword, BaseUtil.PredicateTwo<Object, Object> callback) {
        googleSearchInterface.googleSuggestSearch(keyword, "ko")
                .subscribeOn(Schedulers.io()).toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The response is cast to a raw ArrayList, and only a list of exactly two
                    // elements is passed on. A list of three elements, for example, gives (null,
                    // null).
                    ArrayList list = (ArrayList) o;
                    if(list.size() == 2) callback.run(list.get(0), list.get(1));
                    else callback.run(null, null);
                }, e -> {});
    }
}
