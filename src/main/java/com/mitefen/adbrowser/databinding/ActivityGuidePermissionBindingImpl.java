/*
 * Concrete binding for activity_guide_permission. A static table gives each of the 23 view ids a
 * slot from 1 to 23. The public constructor has mapBindings fill a 24-slot array by walking the
 * view tree. The private constructor then casts the slots into the parent's name-ordered fields.
 * No variables or observable fields exist, so the dirty flag only marks a pending rebind pass, and
 * that pass just clears it.
 */
package com.mitefen.adbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

public class ActivityGuidePermissionBindingImpl extends ActivityGuidePermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order listed here, starting at 1 because 0 holds the root;
        // permission_ok takes 23, the highest.
        sViewsWithIds.put(R.id.permission_logo, 1);
        sViewsWithIds.put(R.id.permission_text1, 2);
        sViewsWithIds.put(R.id.permission_list, 3);
        sViewsWithIds.put(R.id.permission_container, 4);
        sViewsWithIds.put(R.id.permission_image1, 5);
        sViewsWithIds.put(R.id.permission_1_text1, 6);
        sViewsWithIds.put(R.id.permission_1_text2, 7);
        sViewsWithIds.put(R.id.permission_image2, 8);
        sViewsWithIds.put(R.id.permission_2_text1, 9);
        sViewsWithIds.put(R.id.permission_2_text2, 10);
        sViewsWithIds.put(R.id.permission_image3, 11);
        sViewsWithIds.put(R.id.permission_3_text1, 12);
        sViewsWithIds.put(R.id.permission_3_text2, 13);
        sViewsWithIds.put(R.id.permission_image4, 14);
        sViewsWithIds.put(R.id.permission_4_text1, 15);
        sViewsWithIds.put(R.id.permission_4_text2, 16);
        sViewsWithIds.put(R.id.permission_image5, 17);
        sViewsWithIds.put(R.id.permission_5_text1, 18);
        sViewsWithIds.put(R.id.permission_5_text2, 19);
        sViewsWithIds.put(R.id.permission_image6, 20);
        sViewsWithIds.put(R.id.permission_6_text1, 21);
        sViewsWithIds.put(R.id.permission_6_text2, 22);
        sViewsWithIds.put(R.id.permission_ok, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGuidePermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 24 is the root plus the 23 table slots; mapBindings stores each view whose id is in
        // the table at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityGuidePermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's name-ordered parameters, so slot numbers jump: the first,
        // permission1Text1, is slot 6, while the container argument is slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 holds the root ConstraintLayout; its tag is cleared, and setRootTag then records
        // this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests a rebind, so hasPendingBindings is true until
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
        // Accepts any id and value without storing either and always reports true, as no variables
        // are declared here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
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
