package com.ralnezo.sdk.ui.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.ItemMissionBinding;
import com.ralnezo.sdk.model.Mission;

import java.util.List;

/**
 * The submitted missions (item_mission). Callers set missions and notify.
 */
public class MissionListAdapter extends RecyclerView.Adapter {
    public interface OnMissionClickListener {
        void onMissionClick(View v, Mission mission);
    }

    public List<Mission> missions;
    public OnMissionClickListener listener;

    public MissionListAdapter(OnMissionClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMissionBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_mission, parent, false);
        binding.setListener(listener);
        binding.getRoot().setTag(binding);
        return new MissionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemMissionBinding binding = ((MissionViewHolder) holder).binding;
        binding.setMission(missions.get(position));
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return missions != null ? missions.size() : 0;
    }

    public static class MissionViewHolder extends RecyclerView.ViewHolder {
        public ItemMissionBinding binding;

        public MissionViewHolder(ItemMissionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
