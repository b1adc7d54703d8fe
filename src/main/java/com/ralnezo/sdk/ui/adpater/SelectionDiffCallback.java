/*
 * Diffs the adapter's list against itself to find rows whose selected state changes: a row counts
 * as changed when its key's membership in adapter.missions differs from its membership in
 * selectedKeys.
 */
package com.ralnezo.sdk.ui.adpater;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

public class SelectionDiffCallback extends DiffUtil.Callback {
    public final AdListAdapter adapter;
    public final ArrayList<String> selectedKeys;

    public SelectionDiffCallback(AdListAdapter adapter, ArrayList<String> selectedKeys) {
        this.adapter = adapter;
        this.selectedKeys = selectedKeys;
    }

    @Override
    public int getOldListSize() {
        return adapter.getItemCount();
    }

    @Override
    public int getNewListSize() {
        return adapter.getItemCount();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // 목록은 그대로이므로 모든 항목을 같은 항목으로 취급한다.
        return true;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Example: a key in adapter.missions but not in selectedKeys gives true == false, so that
        // row is rebound; this works only while adapter.missions still holds the old selection.
        return adapter.missions.contains(adapter.ads.get(oldItemPosition).getKey()) ==
                selectedKeys.contains(adapter.ads.get(oldItemPosition).getKey());
    }
}
