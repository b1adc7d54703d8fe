/*
 * A consent screen with four check rows: all, terms, privacy and event. Four booleans hold the
 * state. A row tap computes the toggled value and passes it to setChecked, which updates the flags
 * and icons and then calls checkStatus. checkStatus recomputes the "all" row through setChecked
 * with the image view, and that case returns early, which ends the recursion. Confirm requires
 * terms and privacy, stores event as the push setting and moves to the main screen.
 */
package com.mitefen.adbrowser.view_ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ActivityGuideTermsBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.view_ui.web.ActivityWeb;

public class ActivityGuideTerms extends BaseActivity {
    private ActivityGuideTermsBinding binding;
    private boolean isAll = false;
    private boolean isTerms = false;
    private boolean isPrivacy = false;
    private boolean isEvent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_terms);
        binding.guideTermsAllButton.setOnClickListener(v -> onCheckClicked(v));
        binding.guideTermsTermsButton.setOnClickListener(v -> onCheckClicked(v));
        binding.guideTermsPrivacyButton.setOnClickListener(v -> onCheckClicked(v));
        binding.guideTermsEventButton.setOnClickListener(v -> onCheckClicked(v));

        binding.guideTermsTermsDetailButton.setOnClickListener(v -> onDetailClicked(v));
        binding.guideTermsPrivacyDetailButton.setOnClickListener(v -> onDetailClicked(v));
        binding.guideTermsOk.setOnClickListener(v -> onGuideTermsConfirmClicked(v));
    }

    /**
     * Example: with nothing checked, tapping "all" gives true, so all three rows turn on and
     * checkStatus then checks "all". Tapping "terms" next gives false for terms, and checkStatus
     * clears "all" again.
     */
    private void onCheckClicked(View v) {
        // Stays false for any view whose id is not one of the four buttons.
        boolean isCheck = false;
        switch (v.getId()) {
            case R.id.guide_terms_all_button:
                isCheck = !isAll;
                break;
            case R.id.guide_terms_terms_button:
                isCheck = !isTerms;
                break;
            case R.id.guide_terms_privacy_button:
                isCheck = !isPrivacy;
                break;
            case R.id.guide_terms_event_button:
                isCheck = !isEvent;
                break;
        }
        setChecked(v, isCheck);
    }

    private void onDetailClicked(View v) {
        String target = "";
        switch (v.getId()) {
            case R.id.guide_terms_privacy_detail_button:
                target = ActivityWeb.TARGET.PRIVACY.name();
                break;
            case R.id.guide_terms_terms_detail_button:
                target = ActivityWeb.TARGET.USAGE.name();
                break;
        }
        // The enum constant's name goes into the "TARGET" extra as a string.
        super.callActivity(new Intent(this, ActivityWeb.class).putExtra("TARGET", target));
    }

    private void setChecked(View view, boolean isCheck) {
        int resId = isCheck ? R.mipmap.check_on : R.mipmap.check_off;

        switch (view.getId()) {
            case R.id.guide_terms_all_image:
                binding.guideTermsAllImage.setImageResource(resId);
                isAll = isCheck;
                // The "all" image is only a result of checkStatus, so no further status check
                return;
            case R.id.guide_terms_all_button:
                // The chained assignment gives the three individual flags the same value in one
                // step.
                isTerms = isPrivacy = isEvent = isCheck;
                binding.guideTermsTermsImage.setImageResource(resId);
                binding.guideTermsPrivacyImage.setImageResource(resId);
                binding.guideTermsEventImage.setImageResource(resId);
                break;
            case R.id.guide_terms_terms_button:
                isTerms = isCheck;
                binding.guideTermsTermsImage.setImageResource(resId);
                break;
            case R.id.guide_terms_privacy_button:
                isPrivacy = isCheck;
                binding.guideTermsPrivacyImage.setImageResource(resId);
                break;
            case R.id.guide_terms_event_button:
                isEvent = isCheck;
                binding.guideTermsEventImage.setImageResource(resId);
                break;
        }

        checkStatus();
    }

    private void checkStatus() {
        // "All" shows as checked only when all three individual rows are checked. Turning any one
        // off clears it.
        setChecked(binding.guideTermsAllImage, isTerms && isPrivacy && isEvent);
    }

    private void onGuideTermsConfirmClicked(View v) {
        // Both required rows are checked before anything is saved. If both are missing, isTerms is
        // false, so the terms-required message is shown first.
        if (!isTerms || !isPrivacy) {
            String message = isTerms ? BaseUtil.getResouceString(this, R.string.toast_privacy_required)
                    : BaseUtil.getResouceString(this, R.string.toast_terms_required);
            super.shortToast(message);
        } else {
            // The optional event choice is saved only after the required checks pass.
            ManagerPreference.setSettingsEventPush(getApplicationContext(), isEvent);
            ManagerPreference.setTermsConfirm(getApplicationContext(), true);
            super.moveActivity(getApplicationContext(), ActivityMain.class, 3);
        }
    }


}
