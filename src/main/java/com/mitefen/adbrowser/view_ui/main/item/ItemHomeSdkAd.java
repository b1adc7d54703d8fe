/*
 * Row of three ad buttons, each labelled from a string resource. All three share one click path
 * that forwards the tapped button's view id, with a null payload, to the OnItemClickListener given
 * through setListener. The receiver therefore tells the buttons apart by id.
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
import com.mitefen.adbrowser.databinding.ItemHomeSdkAdBinding;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;

public class ItemHomeSdkAd extends BaseComponent {

    private ItemHomeSdkAdBinding binding;
    private OnItemClickListener listener;

    public ItemHomeSdkAd(Context context) {
        super(context);
    }

    public ItemHomeSdkAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHomeSdkAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemHomeSdkAd(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_home_sdk_ad, this, true);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The three buttons route through the same onClick, so the only thing that identifies a
        // button to the listener is its view id.
        binding.itemHomeSdkAdButtonMitaps.setOnClickListener(view -> onClick(view));
        binding.itemHomeSdkAdButtonGpa.setOnClickListener(view -> onClick(view));
        binding.itemHomeSdkAdButtonIv.setOnClickListener(view -> onClick(view));

        // setTitle takes resource ids, so each label is looked up from the app's string resources.
        binding.itemHomeSdkAdButtonMitaps.setTitle(R.string.ad_name_mitaps);
        binding.itemHomeSdkAdButtonGpa.setTitle(R.string.ad_name_gpa);
        binding.itemHomeSdkAdButtonIv.setTitle(R.string.ad_name_iv);
    }

    private void onClick(View view) {
        // The listener comes only from setListener, which must be called before any button can be
        // tapped.
        this.listener.onItemClicked(view.getId(), null);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
