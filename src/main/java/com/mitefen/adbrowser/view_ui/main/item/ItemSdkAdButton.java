/*
 * Labelled button component that inflates its own layout and offers only a way to set its label
 * from a string resource.
 */
package com.mitefen.adbrowser.view_ui.main.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemSdkAdButtonBinding;

public class ItemSdkAdButton extends BaseComponent {

    private ItemSdkAdButtonBinding binding;

    public ItemSdkAdButton(Context context) {
        super(context);
    }

    public ItemSdkAdButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSdkAdButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemSdkAdButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_sdk_ad_button, this, true);
    }

    /**
     * res must be a string resource id: TextView.setText(int) looks the text up in resources, and
     * an id that matches no resource throws Resources.NotFoundException.
     */
    public void setTitle(int res) {
        binding.itemSdkAdTitle.setText(res);
    }
}
