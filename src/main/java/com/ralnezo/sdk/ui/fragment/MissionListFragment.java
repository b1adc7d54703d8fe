/*
 * Shows the missions loaded by GadMissionListViewModel in a list under a toolbar with a close
 * button, and shows an empty-state view when there are none. onActivityCreated builds the adapter
 * before it observes the missions, because the callback replaces the adapter's list. Closing the
 * screen is left to the activity's back handling.
 */
package com.ralnezo.sdk.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.FragmentMissionListBinding;
import com.ralnezo.sdk.model.MissionListResponse;
import com.ralnezo.sdk.ui.adpater.MissionListAdapter;
import com.ralnezo.sdk.viewmodel.GadMissionListViewModel;

public class MissionListFragment extends BaseFragment {

    public MissionListAdapter adapter;
    public GadMissionListViewModel viewModel;
    public FragmentMissionListBinding binding;

    private void onMissionsLoaded(MissionListResponse response) {

        // The result of hideProgress() is ignored here; this layout has no progress view of its
        // own to fall back on.
        hideProgress();

        if (response == null) {

            Toast.makeText(requireContext(), R.string.error_msg_get_missions, Toast.LENGTH_SHORT).show();
        } else {

            // Each response replaces the whole list and causes a full refresh, with no diffing.
            adapter.missions = response.getItems();
            adapter.notifyDataSetChanged();

            // The empty view shows when the items are null or empty, for example a response with
            // zero missions.
            binding.empty.setVisibility(response.getItems() != null && response.getItems().size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The close icon behaves like the back key, so the host decides whether to pop this screen or
     * finish.
     */
    private void onNavigationClick(View view) {

        requireActivity().onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(GadMissionListViewModel.class);

        binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_close);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.toolbar.setTitleTextColor(Color.WHITE);
        binding.toolbar.setTitle(R.string.mission_list);

        // Mission clicks are given a no-op listener, so tapping a row does nothing.
        adapter = new MissionListAdapter((view1, mission1) -> {});

        binding.missionList.setAdapter(adapter);

        viewModel.getMissions().observe(getViewLifecycleOwner(), this::onMissionsLoaded);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mission_list, container, false);

        return binding.getRoot();
    }
}
