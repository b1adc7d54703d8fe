/*
 * Builds the item_home_bookmark_unit binding by walking the root view once into a 7-slot array
 * (the root plus six ids) and casting the slots into the parent's fields. The layout has no
 * variables or observed fields, so the binding cycle comes down to a dirty flag. The constructor
 * calls invalidateAll, which sets the flag and requests a rebind. executeBindings clears it, so
 * hasPendingBindings then turns false.
 */
package com.mitefen.adbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

public class ItemHomeBookmarkUnitBindingImpl extends ItemHomeBookmarkUnitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the ConstraintLayout root. The highest slot,
        // 6, plus one gives the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.item_book_mark_unit_container, 1);
        sViewsWithIds.put(R.id.item_book_mark_unit_action, 2);
        sViewsWithIds.put(R.id.item_book_mark_unit_image, 3);
        sViewsWithIds.put(R.id.item_book_mark_unit_text, 4);
        sViewsWithIds.put(R.id.item_book_mark_unit_title, 5);
        sViewsWithIds.put(R.id.item_book_mark_unit_button, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHomeBookmarkUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHomeBookmarkUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical order: action 2, button 6, container 1,
        // image 3, text 4, title 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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

    /**
     * Reports success for every id and stores nothing, since there is no variable to set.
     */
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
