/*
 * Fills its parent's item_home_bookmark fields by mapping the root view's tree once, in the
 * constructor, into an array of 11 slots and casting each slot to its field type. The layout
 * exposes no variables or observed fields, so setVariable stores nothing, onFieldChange reports no
 * change, and executeBindings only clears the dirty state. The methods share mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings resets it, each under the
 * instance lock.
 */
package com.mitefen.adbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

public class ItemHomeBookmarkBindingImpl extends ItemHomeBookmarkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so the slots run
        // from 0 to 10, which is why mapBindings is asked for 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_book_mark_row1, 1);
        sViewsWithIds.put(R.id.item1, 2);
        sViewsWithIds.put(R.id.item2, 3);
        sViewsWithIds.put(R.id.item3, 4);
        sViewsWithIds.put(R.id.item4, 5);
        sViewsWithIds.put(R.id.item_book_mark_row2, 6);
        sViewsWithIds.put(R.id.item5, 7);
        sViewsWithIds.put(R.id.item6, 8);
        sViewsWithIds.put(R.id.item7, 9);
        sViewsWithIds.put(R.id.item8, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHomeBookmarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemHomeBookmarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the units before the rows, so the slots are reordered: slots 2 to 5 and
        // 7 to 10 become item1 to item8, then slots 1 and 6 become the two rows. The 0 means there
        // are no observed fields.
        super(bindingComponent, root, 0
            , (com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMarkUnit) bindings[2]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMarkUnit) bindings[3]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMarkUnit) bindings[4]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMarkUnit) bindings[5]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMarkUnit) bindings[7]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMarkUnit) bindings[8]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMarkUnit) bindings[9]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMarkUnit) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
