/*
 * Binds a list of Reward objects to item_reward rows through data binding. Each row binding
 * receives the click listener as its callback when created and its reward when bound.
 */
package com.ralnezo.sdk.ui.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.ItemRewardBinding;
import com.ralnezo.sdk.model.Reward;

import java.util.List;

/**
 * 포인트 교환 내역 Recycler Adapter.
 */

public class RewardAdapter extends RecyclerView.Adapter {
    public interface OnRewardClickListener {
        void onRewardClick(View v, Reward item);
    }

    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    public List<Reward> rewards;
    public OnRewardClickListener listener;

    public RewardAdapter(OnRewardClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRewardBinding binding;

        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_reward,
                parent,
                false
        );

        // The listener is copied into each binding when the row is created, so later changes to
        // the listener field do not reach existing rows.
        binding.setCallback(listener);
        binding.getRoot().setTag(binding);

        return new RewardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemRewardBinding binding;

        binding = ((RewardViewHolder)holder).binding;
        // The binding is read from the holder built in onCreateViewHolder, so the cast holds for
        // every holder this adapter makes.
        binding.setReward(rewards.get(position));
    }

    @Override
    public int getItemCount() {
        return rewards != null ? rewards.size() : 0;
    }

    public static class RewardViewHolder extends RecyclerView.ViewHolder {
        public ItemRewardBinding binding;

        public RewardViewHolder(ItemRewardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
