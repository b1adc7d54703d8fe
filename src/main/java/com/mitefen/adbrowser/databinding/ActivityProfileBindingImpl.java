package com.mitefen.adbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_name, 1);
        sViewsWithIds.put(R.id.profile_cert_kakao, 2);
        sViewsWithIds.put(R.id.profile_cert_naver, 3);
        sViewsWithIds.put(R.id.profile_cert_email, 4);
        sViewsWithIds.put(R.id.profile_name_cert, 5);
        sViewsWithIds.put(R.id.profile_account, 6);
        sViewsWithIds.put(R.id.profile_phone, 7);
        sViewsWithIds.put(R.id.profile_phone_change, 8);
        sViewsWithIds.put(R.id.profile_birth_text, 9);
        sViewsWithIds.put(R.id.profile_birth_button, 10);
        sViewsWithIds.put(R.id.profile_gender_text, 11);
        sViewsWithIds.put(R.id.profile_gender_button, 12);
        sViewsWithIds.put(R.id.profile_change_password_text, 13);
        sViewsWithIds.put(R.id.profile_change_password_button, 14);
        sViewsWithIds.put(R.id.profile_adball_count, 15);
        sViewsWithIds.put(R.id.profile_winnings_graph, 16);
        sViewsWithIds.put(R.id.profile_winnings_times, 17);
        sViewsWithIds.put(R.id.profile_winnings_amount, 18);
        sViewsWithIds.put(R.id.profile_adball_entry_button, 19);
        sViewsWithIds.put(R.id.profile_save_status_button, 20);
        sViewsWithIds.put(R.id.profile_logout_button, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (com.mitefen.adbrowser.view_component.topbar.item.ItemMainGraph) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
