/*
 * Full-width list row that inflates the home ad layout and gives its container a rounded
 * background that also clips what it holds. All of this happens in initLayout, and the class keeps
 * the binding but has no method to fill in ad data.
 */
package com.mitefen.adbrowser.view_ui.main.item;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemHomeAdBinding;

public class ItemHomeAd extends BaseComponent {

    private ItemHomeAdBinding binding;

    public ItemHomeAd(Context context) {
        super(context);
    }

    public ItemHomeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHomeAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemHomeAd(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_home_ad, this, true);
        // RecyclerView.LayoutParams with MATCH_PARENT width and WRAP_CONTENT height make the row
        // span the list and size to its content.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cast only works if the drawable resource is a shape drawable; setClipToOutline below
        // then clips the container's children to the rounded outline that this background
        // provides.
        GradientDrawable gradientDrawable = (GradientDrawable) getContext().getDrawable(R.drawable.bg_rounding_04dp);
        binding.itemHomeAdContainer.setBackground(gradientDrawable);
        binding.itemHomeAdContainer.setClipToOutline(true);
    }
}
