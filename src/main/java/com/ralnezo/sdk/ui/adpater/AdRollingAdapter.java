package com.ralnezo.sdk.ui.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.ItemAdRollingBinding;
import com.ralnezo.sdk.model.Advertisement;

import java.util.ArrayList;

/**
 * The banner pages above the ad list (item_ad_rolling).
 */
public class AdRollingAdapter extends LoopingPagerAdapter<Advertisement> {
    public interface AdClickListener {
        void onAdClick(View view, Advertisement advertisement);
    }

    public AdClickListener listener;

    public AdRollingAdapter(Context context, ArrayList<Advertisement> items, boolean isInfinite, AdClickListener listener) {
        super(context, items, isInfinite);
        this.listener = listener;
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        ItemAdRollingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_ad_rolling, container, false);
        binding.setCallback(listener);
        // AdListFragment.onAdClick finds the binding through the page's tag
        binding.getRoot().setTag(binding);
        return binding.getRoot();
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        ItemAdRollingBinding binding = (ItemAdRollingBinding) convertView.getTag();
        binding.setAdvertisement(itemList.get(listPosition));
        binding.executePendingBindings();
    }
}
