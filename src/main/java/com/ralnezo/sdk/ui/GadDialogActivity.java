/*
 * Shows DetailFragment over a dimmed background in the activity_dialog layout, passing the "args"
 * intent extra as its arguments. onCreate only calls the superclass, so the layout and binding are
 * built in initDialog, a BaseActivity override. Until initDialog runs, binding is null, which is
 * why showProgress and hideProgress check it before touching the view.
 */
package com.ralnezo.sdk.ui;

import android.animation.ArgbEvaluator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ralnezo.sdk.Gad;
import com.ralnezo.sdk.R;
import com.ralnezo.sdk.databinding.ActivityDialogBinding;
import com.ralnezo.sdk.ui.fragment.DetailFragment;

public class GadDialogActivity extends BaseActivity {
    public ActivityDialogBinding binding;

    @Override
    public void initDialog() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dialog);

        // Fades the content background from fully transparent to black with alpha 0xC0 (192 of
        // 255) over 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofObject(binding.content, "backgroundColor", new ArgbEvaluator(), 0x00000000, 0xC0000000);
        animator.setDuration(600);
        animator.start();

        // Same rule as in GadActivity: animate on API 22 and up with the flag on, otherwise drop
        // the drawable.
        if (Gad.PROGRESS_ANIMATION && Build.VERSION.SDK_INT > 21) {
            Animatable animatable = (Animatable) binding.progress.getDrawable();
            animatable.start();
        } else {
            binding.progress.setImageDrawable(null);                // 애니메이션을 사용하지 않는 경우 진행 이미지를 제거한다.
        }

        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        transition.setDuration(1000);
        binding.progressLayout.setLayoutTransition(transition);

        Fragment fragment = new DetailFragment();
        Bundle args = getIntent().getBundleExtra("args");
        if (args != null) {
            fragment.setArguments(args);
        }

        // There is no savedInstanceState check here, so every call to initDialog replaces the
        // fragment, tagged with the same name GadActivity uses for DetailFragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.fragment.getId(), fragment, "GadDetailActivity")
                .commitAllowingStateLoss();
    }

    @Override
    public void hideProgress() {
        if (binding != null) {
            binding.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        if (binding != null) {
            binding.progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
