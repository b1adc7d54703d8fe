/*
 * Compound view showing a title and an optional count badge. setData writes the title text, and
 * only when a count string is given does it reveal the badge views and fill in the number.
 */
package com.mitefen.adbrowser.view_component.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemMainEntryTitleBinding;

public class ItemMainEntryTitle extends BaseComponent {

    private ItemMainEntryTitleBinding binding;

    private String title;
    private int count;

    public ItemMainEntryTitle(Context context) {
        super(context);
    }

    public ItemMainEntryTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMainEntryTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemMainEntryTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_main_entry_title, this, true);
    }

    public void setData(String title, String count) {
        binding.itemMainEntryTitle.setText(title);
        this.title = title;
        // A null count returns early without hiding the badge, so a view that once showed a count
        // keeps its old badge and number visible.
        if (count == null) {
            return;
        }

        // The ball and its count text are made visible together. The count string is shown exactly
        // as given, with no formatting.
        binding.itemMainEntryAdBall.setVisibility(VISIBLE);
        binding.itemMainEntryAdBallCount.setVisibility(VISIBLE);
        binding.itemMainEntryAdBallCount.setText(count);
    }
}
