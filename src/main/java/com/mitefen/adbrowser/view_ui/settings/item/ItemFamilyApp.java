/*
 * Custom view that inflates the item_family_app layout into itself through data binding and adds
 * no behaviour of its own beyond that. The four constructors only forward their arguments to
 * BaseComponent.
 */
package com.mitefen.adbrowser.view_ui.settings.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemFamilyAppBinding;

public class ItemFamilyApp extends BaseComponent {

    private ItemFamilyAppBinding binding;

    public ItemFamilyApp(Context context) {
        super(context);
    }

    public ItemFamilyApp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFamilyApp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemFamilyApp(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(@Nullable AttributeSet attrs) {
        // The layout is attached to this view (attachToRoot is true), so the component itself
        // becomes the layout's parent and the binding gives access to its child views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_family_app, this, true);
    }

}
