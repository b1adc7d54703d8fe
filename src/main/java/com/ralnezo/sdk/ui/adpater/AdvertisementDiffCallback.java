/*
 * Compares the adapter's current ads, as the old list, with a new list for DiffUtil, matching
 * items by key.
 */
package com.ralnezo.sdk.ui.adpater;

import androidx.recyclerview.widget.DiffUtil;

import com.ralnezo.sdk.model.Advertisement;

import java.util.List;

public class AdvertisementDiffCallback extends DiffUtil.Callback {
    public final List<Advertisement> items;
    public final AdListAdapter adapter;

    public AdvertisementDiffCallback(AdListAdapter adapter, List<Advertisement> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public int getOldListSize() {
        // The old list is read live from the adapter, so the diff must be computed before
        // adapter.ads is replaced with items.
        return adapter.ads.size();
    }

    @Override
    public int getNewListSize() {
        return items.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Advertisement oldId = adapter.ads.get(oldItemPosition);
        Advertisement newId = items.get(newItemPosition);

        return oldId.getKey().equals(newId.getKey());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Matched items are always reported unchanged, so DiffUtil dispatches only insertions,
        // removals and moves, never item changes.
        return true;
    }
}
