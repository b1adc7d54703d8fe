/*
 * Compound view that inflates a layout with a title and a subtitle and fills both through setData,
 * optionally colouring the subtitle white.
 */
package com.mitefen.adbrowser.view_component.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemMainEntryContentBinding;

public class ItemMainEntryContent extends BaseComponent {

    private ItemMainEntryContentBinding binding;

    public ItemMainEntryContent(Context context) {
        super(context);
    }

    public ItemMainEntryContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMainEntryContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemMainEntryContent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        // With attachToRoot true, the inflated layout becomes this view's child. setData reads
        // binding, so this must run first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_main_entry_content, this, true);
    }


    public void setData(String title, String subTitle, boolean isActive) {
        binding.itemMainEntryContentTitle.setText(title);
        binding.itemMainEntryContentSub.setText(subTitle);
        // 0xffffffff is opaque white in ARGB. A false isActive leaves the colour unchanged, so a
        // view that was once set active keeps a white subtitle.
        if (isActive) {
            binding.itemMainEntryContentSub.setTextColor(0xffffffff);
        }
    }
}
