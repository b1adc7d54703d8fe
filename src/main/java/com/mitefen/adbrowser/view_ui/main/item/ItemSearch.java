/*
 * Search list row used in two forms: a plain entry showing only its title, or a history entry with
 * a date and a delete control. The history form forwards delete taps to the OnItemClickListener
 * set through setListener. Each tap passes the delete view's id and the row position given when
 * the row was bound.
 */
package com.mitefen.adbrowser.view_ui.main.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemSearchBinding;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;

public class ItemSearch extends BaseComponent {

    private ItemSearchBinding binding;
    private OnItemClickListener listener;

    public ItemSearch(Context context) {
        super(context);
    }

    public ItemSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemSearch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_search, this, true);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * This form hides the delete image and removes the click handler, so a row reused from a
     * history entry can no longer send deletes. The date text is left as it was.
     */
    public void setData(String title) {
        binding.itemSearchTitle.setText(title);
        binding.itemSearchDeleteImage.setVisibility(View.GONE);
        binding.itemSearchDeleteButton.setOnClickListener(null);
    }

    public void setData(String title, String date, int position) {
        binding.itemSearchTitle.setText(title);
        binding.itemSearchDate.setText(date);
        binding.itemSearchDeleteImage.setVisibility(View.VISIBLE);
        // position is captured when the row is bound, so the listener receives that value even if
        // the list has changed since. setListener must have been called before a tap.
        binding.itemSearchDeleteButton.setOnClickListener(view -> listener.onItemClicked(view.getId(), position));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
