/*
 * Hosts one of three screens in the activity_base layout, choosing it from the "destination"
 * intent extra and handing the "args" bundle extra to it as fragment arguments. onCreate also sets
 * up the progress image, either starting its drawable animation or removing the drawable, and
 * gives progressLayout a one-second disappearing transition. showProgress and hideProgress then
 * only toggle the progress view's visibility.
 */
package com.ralnezo.sdk.ui;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ralnezo.sdk.Gad;
import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.ActivityBaseBinding;
import com.ralnezo.sdk.ui.fragment.AdListFragment;
import com.ralnezo.sdk.ui.fragment.DetailFragment;
import com.ralnezo.sdk.ui.fragment.HelpDeskFragment;

import java.util.List;

/**
 * 광고 플랫폼 액티비티.
 */

public class GadActivity extends BaseActivity {
    /**
     * Set in onCreate before anything else uses it, so hideProgress and showProgress assume
     * onCreate has already run.
     */
    public ActivityBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String destination;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_base);

        // Animation runs only when the Gad flag is on and the API level is 22 or higher; the
        // drawable must implement Animatable or the cast fails.
        if (Gad.PROGRESS_ANIMATION && Build.VERSION.SDK_INT > 21) {
            ((Animatable) binding.progress.getDrawable()).start();
        } else {
            // 애니메이션을 사용하지 않는 경우 진행 이미지를 제거한다.
            binding.progress.setImageDrawable(null);
        }

        // Views leaving progressLayout animate out over 1000 ms instead of vanishing at once.
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        transition.setDuration(1000);
        binding.progressLayout.setLayoutTransition(transition);

        // 표시할 화면을 구분하기 위해 destination 을 사용한다.
        destination = getIntent().getStringExtra("destination");
        // A missing or empty extra falls back to the ad list.
        if (TextUtils.isEmpty(destination)) {
            destination = "GadListFragment";
        }

        Fragment fragment;
        // Any unknown value also yields AdListFragment, e.g. "Foo" shows the list but still
        // becomes the fragment tag below.
        switch (destination) {
            case "GadDetailActivity":
                fragment = new DetailFragment();
                break;

            case "GadHelpDeskFragment":
                fragment = new HelpDeskFragment();
                break;

            case "GadListFragment":
            default:
                fragment = new AdListFragment();
                break;
        }

        Bundle args = getIntent().getBundleExtra("args");

        if (args != null) {
            fragment.setArguments(args);
        }

        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // previous one and the instance built above is dropped. commitAllowingStateLoss lets the
        // commit go through even if state was already saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.fragment.getId(), fragment, destination)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for request code 200 are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment f : fragments) {
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // script is released here when it was set, before the superclass teardown runs.
        if (null != script) {
            script.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
