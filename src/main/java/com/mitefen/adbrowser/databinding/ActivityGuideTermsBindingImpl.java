/*
 * Concrete binding for activity_guide_terms. A static table assigns the 20 view ids to slots 1 to
 * 20. The public constructor has mapBindings fill a 21-slot array from the view tree. The private
 * constructor casts each slot into the parent's name-ordered fields. No variables or observable
 * fields are bound, so the dirty flag only marks a pending rebind pass, which clears it and
 * touches no view.
 */
package com.mitefen.adbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

public class ActivityGuideTermsBindingImpl extends ActivityGuideTermsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so ids start at 1; guide_terms_ok takes 20, the last one.
        sViewsWithIds.put(R.id.guide_terms_logo, 1);
        sViewsWithIds.put(R.id.guide_terms_title, 2);
        sViewsWithIds.put(R.id.guide_terms_sub_title, 3);
        sViewsWithIds.put(R.id.guide_terms_all_image, 4);
        sViewsWithIds.put(R.id.guide_terms_all_button, 5);
        sViewsWithIds.put(R.id.guide_terms_all_text, 6);
        sViewsWithIds.put(R.id.guide_terms_terms_image, 7);
        sViewsWithIds.put(R.id.guide_terms_terms_button, 8);
        sViewsWithIds.put(R.id.guide_terms_terms_text, 9);
        sViewsWithIds.put(R.id.guide_terms_terms_detail_text, 10);
        sViewsWithIds.put(R.id.guide_terms_terms_detail_button, 11);
        sViewsWithIds.put(R.id.guide_terms_privacy_image, 12);
        sViewsWithIds.put(R.id.guide_terms_privacy_button, 13);
        sViewsWithIds.put(R.id.guide_terms_privacy_text, 14);
        sViewsWithIds.put(R.id.guide_terms_privacy_detail_text, 15);
        sViewsWithIds.put(R.id.guide_terms_privacy_detail_button, 16);
        sViewsWithIds.put(R.id.guide_terms_event_image, 17);
        sViewsWithIds.put(R.id.guide_terms_event_button, 18);
        sViewsWithIds.put(R.id.guide_terms_event_text, 19);
        sViewsWithIds.put(R.id.guide_terms_ok, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGuideTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 21 is the root plus the 20 table slots; each view whose id is in the table lands at
        // its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityGuideTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, guideTermsAllButton, comes from slot 5, and the guideTermsAllImage
        // argument from slot 4, because arguments follow the parent's name order rather than slot
        // order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root ConstraintLayout; its tag is cleared before setRootTag records this
        // binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // Accepts any id and value without keeping either and always reports true, as no variables
        // are declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
