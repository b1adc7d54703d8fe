/*
 * Clickable list row that shows an ad's title as an article entry. setData stores the Ad, marks it
 * as belonging to the bottom of the main page and shows its title. A tap reports code 20004 with
 * the stored Ad, but it is wired up only when the hosting Context implements OnItemClickListener.
 */
package com.mitefen.adbrowser.view_ui.main.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemHomeArticleBinding;
import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;

public class ItemHomeArticle extends BaseComponent {

    private OnItemClickListener listener;

    private ItemHomeArticleBinding binding;
    public String title;
    public String url;
    public Ad ad;

    public ItemHomeArticle(Context context) {
        super(context);
    }

    public ItemHomeArticle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHomeArticle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemHomeArticle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_home_article, this, true);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // If the Context does not implement the listener, no click handler is set and taps on the
        // row do nothing.
        if (getContext() instanceof OnItemClickListener) {
            listener = (OnItemClickListener) getContext();
            // The ad field is read when the tap happens, so the click carries whatever setData
            // stored last, or null if setData has not been called yet.
            getRootView().setOnClickListener(v -> listener.onItemClicked(20004, ad));
        }
    }

    public void setData(Ad ad) {
        this.ad = ad;
        // The category is written onto the caller's own Ad object, so the caller also sees
        // "MAIN_BOTTOM" after this call.
        this.ad.category = "MAIN_BOTTOM";
        binding.itemHomeArticleTitle.setText(this.ad.title);
    }
}
