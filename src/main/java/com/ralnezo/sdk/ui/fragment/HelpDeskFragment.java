/*
 * Shows a toolbar with a close button and three tabs, inquiry, mission list and reward list, each
 * a child fragment paged through a ViewPager. The binding inflated in onCreateView is configured
 * in onActivityCreated, which relies on the view being created first.
 */
package com.ralnezo.sdk.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.FragmentHelpDeskBinding;

/**
 * 도움말 프래그먼트.
 */

public class HelpDeskFragment extends Fragment {
    public FragmentHelpDeskBinding binding;

    private void onBackClicked(View v) {
        requireActivity().onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_close);
        // Closing goes through the activity's back handling.
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.toolbar.setTitle(R.string.help_desk);
        binding.toolbar.setTitleTextColor(Color.WHITE);

        // Pages belong to the child fragment manager, and only the page on screen is resumed; the
        // others stay at most started.
        HelpDeskPagerAdapter adapter =
                new HelpDeskPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // With three pages a limit of 2 keeps every created page alive on either side of the
        // current one.
        binding.pager.setOffscreenPageLimit(2);
        binding.pager.setAdapter(adapter);
        // Tab labels come from getPageTitle.
        binding.tab.setupWithViewPager(binding.pager);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_help_desk, container, false);

        return binding.getRoot();
    }

    public class HelpDeskPagerAdapter extends FragmentStatePagerAdapter {
        public HelpDeskPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // Must match the branches in getItem and getPageTitle, where any position from 2 up
            // maps to the reward list.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            if (position == 0) {
                fragment = new InquiryFragment();
            } else if (position == 1) {
                fragment = new MissionListFragment();
            } else {
                fragment = new RewardListFragment();
            }

            return fragment;
        }

        /**
         * 타이틀 명칭.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.inquiry) :
                    (position == 1 ? getString(R.string.mission_list) :
                            getString(R.string.reward_list));
        }
    }
}
