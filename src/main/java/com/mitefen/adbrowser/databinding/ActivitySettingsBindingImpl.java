package com.mitefen.adbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_default_browser, 1);
        sViewsWithIds.put(R.id.settings_search_engine, 2);
        sViewsWithIds.put(R.id.settings_home, 3);
        sViewsWithIds.put(R.id.settings_language, 4);
        sViewsWithIds.put(R.id.settings_advertise, 5);
        sViewsWithIds.put(R.id.settings_notice_push, 6);
        sViewsWithIds.put(R.id.settings_event_push, 7);
        sViewsWithIds.put(R.id.settings_qna, 8);
        sViewsWithIds.put(R.id.settings_faq, 9);
        sViewsWithIds.put(R.id.settings_notice, 10);
        sViewsWithIds.put(R.id.settings_privacy, 11);
        sViewsWithIds.put(R.id.settings_terms, 12);
        sViewsWithIds.put(R.id.settings_version, 13);
        sViewsWithIds.put(R.id.settings_family_app1, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[5]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[1]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[7]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemFamilyApp) bindings[14]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[9]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[3]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[4]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[10]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[6]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[11]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[8]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[2]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[12]
            , (com.mitefen.adbrowser.view_ui.settings.item.ItemSettings) bindings[13]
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
