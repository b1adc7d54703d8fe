package com.ralnezo.sdk.ui.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.ItemAdvertisementBinding;
import com.ralnezo.sdk.model.Advertisement;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad list. ads and missions (the keys of the ads in progress) are set by AdListFragment, which also notifies.
 */
public class AdListAdapter extends RecyclerView.Adapter {
    public List<Advertisement> ads;
    public ArrayList<String> missions;
    public AdRollingAdapter.AdClickListener listener;

    public AdListAdapter(AdRollingAdapter.AdClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAdvertisementBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_advertisement, parent, false);
        binding.setCallback(listener);
        // AdListFragment.onAdClick finds the binding through the row's tag
        binding.getRoot().setTag(binding);
        return new AdViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemAdvertisementBinding binding = ((AdViewHolder) holder).binding;
        Advertisement ad = ads.get(position);
        binding.setAdvertisement(ad);
        binding.state.setVisibility(missions != null && missions.contains(ad.getKey()) ? View.VISIBLE : View.GONE);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return ads != null ? ads.size() : 0;
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public ItemAdvertisementBinding binding;

        public AdViewHolder(ItemAdvertisementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
