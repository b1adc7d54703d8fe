/*
 * A permission guide screen whose confirm button clears the first-launch preference and moves on
 * to the web screen. Back handling is set up through the base class's addBackPressExit.
 */
package com.mitefen.adbrowser.view_ui.guide;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.databinding.ActivityGuidePermissionBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.view_ui.web.ActivityWeb;

public class ActivityGuidePermission extends BaseActivity {
    private ActivityGuidePermissionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_permission);
        super.addBackPressExit();
        binding.permissionOk.setOnClickListener(this::onPermissionConfirmClicked);
    }

    public void onPermissionConfirmClicked(View v) {
        // The flag is written before moving on, so it is already stored whatever the next screen
        // does.
        ManagerPreference.setLaunchFirst(getApplicationContext(), false);
        super.moveActivity(getApplicationContext(), ActivityWeb.class);
    }
}
