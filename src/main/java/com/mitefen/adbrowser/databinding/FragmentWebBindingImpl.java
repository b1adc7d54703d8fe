package com.mitefen.adbrowser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

public class FragmentWebBindingImpl extends FragmentWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_top, 1);
        sViewsWithIds.put(R.id.web_url, 2);
        sViewsWithIds.put(R.id.web_refresh, 3);
        sViewsWithIds.put(R.id.web_tab, 4);
        sViewsWithIds.put(R.id.web_tab_count, 5);
        sViewsWithIds.put(R.id.web_menu, 6);
        sViewsWithIds.put(R.id.web_search_top, 7);
        sViewsWithIds.put(R.id.web_search_back_button, 8);
        sViewsWithIds.put(R.id.web_search_input, 9);
        sViewsWithIds.put(R.id.web_search_delete, 10);
        sViewsWithIds.put(R.id.web_progress, 11);
        sViewsWithIds.put(R.id.web, 12);
        sViewsWithIds.put(R.id.web_refresh_view, 13);
        sViewsWithIds.put(R.id.cutton, 14);
        sViewsWithIds.put(R.id.web_error, 15);
        sViewsWithIds.put(R.id.web_error_button, 16);
        sViewsWithIds.put(R.id.web_search_bookmark, 17);
        sViewsWithIds.put(R.id.web_search_list, 18);
        sViewsWithIds.put(R.id.web_keyboard_ad, 19);
        sViewsWithIds.put(R.id.web_point, 20);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (com.mitefen.adbrowser.view_ui.main.custom.CustomWebViewAdBrowser) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMark) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (com.mitefen.adbrowser.view_ui.main.custom.CustomEditText) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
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
