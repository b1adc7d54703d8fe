/*
 * Maps the item_home_sdk_ad view tree into an 8-slot array once, in the constructor, and casts the
 * slots into the parent's fields. Slot 0, the root ConstraintLayout, stays private to this class.
 * With no variables or observed fields, the rest is a dirty-flag cycle: invalidateAll sets one bit
 * and requests a rebind, hasPendingBindings reports whether any bit is still set, and
 * executeBindings clears the flags under the same lock.
 */
package com.mitefen.adbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

public class ItemHomeSdkAdBindingImpl extends ItemHomeSdkAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 7 in this order, and those 7 plus the root slot give the 8
        // passed to mapBindings.
        sViewsWithIds.put(R.id.item_home_ad_sdk_container, 1);
        sViewsWithIds.put(R.id.item_home_sdk_ad_title, 2);
        sViewsWithIds.put(R.id.item_home_sdk_ad_description, 3);
        sViewsWithIds.put(R.id.item_home_sdk_ad_button_mitaps, 4);
        sViewsWithIds.put(R.id.item_home_sdk_ad_button_gpa, 5);
        sViewsWithIds.put(R.id.item_home_sdk_ad_button_iv, 6);
        sViewsWithIds.put(R.id.item_home_sdk_lightning_adball, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHomeSdkAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomeSdkAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order differs from slot order: container 1, Gpa 5, Iv 6, Mitaps 4, description 3,
        // title 2, adball 7. Changing the table above means changing these indices too.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemSdkAdButton) bindings[5]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemSdkAdButton) bindings[6]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemSdkAdButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0 is used. requestRebind schedules executeBindings, which clears the bit again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts with all bits set, so the binding reads as pending even before
     * invalidateAll runs.
     */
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
