/*
 * Profile screen that fills in account details from two server requests started on every resume,
 * and links out to web pages, the selector screen and a companion app. onResume shows the progress
 * indicator and starts both requests. The lotto result fills the winnings fields. The user info
 * result fills the profile, rewires its click handlers and dismisses the progress indicator, and
 * either failure also dismisses it. The click handlers that depend on user data are set in
 * getUserInfoSucceed, so they are rebuilt from the latest result each time.
 */
package com.mitefen.adbrowser.view_ui.settings.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ActivityProfileBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.ModelError;
import com.mitefen.adbrowser.model.settings.Lotto;
import com.mitefen.adbrowser.model.settings.UserInfo;
import com.mitefen.adbrowser.service.ServiceSetting;
import com.mitefen.adbrowser.service.ServiceUser;
import com.mitefen.adbrowser.view_component.topbar.TopBar;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.view_ui.settings.selector.ActivitySelector;
import com.mitefen.adbrowser.view_ui.web.ActivityWeb;

import java.util.Locale;

public class ActivityProfile extends BaseActivity implements TopBar.OnTopBarListener {

    private ActivityProfileBinding binding;

    private ServiceUser serviceUser;
    private ServiceSetting serviceSetting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout();

    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        serviceUser = new ServiceUser(this);
        serviceSetting = new ServiceSetting(this);

        // Logout clears the stored user data before moving to the main screen, passing 3 through
        // to moveActivity.
        binding.profileLogoutButton.setOnClickListener(view -> {
            super.shortToast(R.string.toast_logout);
            super.clearUserData();
            super.moveActivity(getApplicationContext(), ActivityMain.class, 3);
        });

        // Both buttons open the same companion package and differ only in the target page they
        // request.
        binding.profileAdballEntryButton.setOnClickListener(view -> {
            launchFamilyApp(getString(R.string.family_app_adball), "APPLY");
        });

        binding.profileSaveStatusButton.setOnClickListener(view -> {
            launchFamilyApp(getString(R.string.family_app_adball), "STATUS");
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lotto success path never dismisses the progress indicator, so it stays until the
        // user info request succeeds or either request fails.
        super.showProgress();

        serviceSetting.getLottoProgress(
                this::getLottoProgressSucceed,
                this::getLottoProgressFailed);

        serviceUser.getUserInfo(
                this::getUserInfoSucceed,
                this::getUserInfoFailed);
    }

    private void getLottoProgressSucceed(Lotto result) {
        // The round number is turned into a string and formatted into the localized round
        // template; the winnings are shown with thousands separators.
        binding.profileWinningsTimes.setText(String.format(Locale.getDefault(), getString(R.string.lotto_round_sub), String.valueOf(result.lottoRound)));
        binding.profileWinningsAmount.setText(BaseUtil.getNumberFormatWithComma(result.winMoney));
    }

    private void getLottoProgressFailed(ModelError e) {
        super.dismissProgress();
    }

    private void getUserInfoFailed(ModelError e) {
        super.dismissProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void getUserInfoSucceed(UserInfo result) {
        // Both point values are cut to int for the graph.
        binding.profileWinningsGraph.setData(result.userAdball.pointToAdball.intValue(), result.userAdball.adballPoint.intValue());
        binding.profileAdballCount.setText(BaseUtil.getNumberFormatWithComma(result.userAdball.adballCount) +
                BaseUtil.getResouceString(this, R.string.profile_ea));
        binding.profileName.setText(result.name);
        binding.profileAccount.setText(result.userId);

        // The certification link is shown and made clickable only while the account is not
        // certified.
        if (result.checkCert) {
            binding.profileNameCert.setVisibility(View.GONE);
        } else {
            binding.profileNameCert.setVisibility(View.VISIBLE);

            binding.profileNameCert.setOnClickListener(view -> {
                Intent intent = new Intent(getApplicationContext(), ActivityWeb.class);
                intent.putExtra("TARGET", ActivityWeb.TARGET.CERT_ME.name());
                super.callActivity(intent);
            });
        }

        binding.profilePhone.setText(result.userHp);

        binding.profilePhoneChange.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), ActivityWeb.class);
            intent.putExtra("TARGET", ActivityWeb.TARGET.CHANGE_PHONE.name());
            super.callActivity(intent);
        });

        binding.profileGenderText.setText(getGenderValue(result.gender));
        binding.profileBirthText.setText(String.format(Locale.getDefault(), getString(R.string.user_info_birthyear), result.birthYear));

        // Each selector launch passes its type and the current value under SETTINGS_DEFAULT_VALUE.
        binding.profileBirthButton.setOnClickListener(view -> {
            super.callActivity(new Intent(getApplicationContext(), ActivitySelector.class)
                    .putExtra("SETTINGS_TYPE", "SETTINGS_TYPE_BIRTH")
                    .putExtra("SETTINGS_DEFAULT_VALUE", result.birthYear));
        });

        binding.profileGenderButton.setOnClickListener(view -> {
            super.callActivity(new Intent(getApplicationContext(), ActivitySelector.class)
                    .putExtra("SETTINGS_TYPE", "SETTINGS_TYPE_GENDER")
                    .putExtra("SETTINGS_DEFAULT_VALUE", result.gender));
        });

        // Password change is reset to hidden with no handler first, so it stays off unless an
        // EMAIL join is found, and a later result cannot leave an old handler behind.
        binding.profileChangePasswordText.setVisibility(View.GONE);
        binding.profileChangePasswordButton.setOnClickListener(null);
        // Join badges are only made visible here and never hidden, so a badge shown by an earlier
        // result stays on screen.
        for (UserInfo.UserJoins userJoins : result.userJoins) {
            if (userJoins.joinType.equals("KAKAO")) {
                binding.profileCertKakao.setVisibility(View.VISIBLE);
            }

            if (userJoins.joinType.equals("NAVER")) {
                binding.profileCertNaver.setVisibility(View.VISIBLE);
            }

            if (userJoins.joinType.equals("EMAIL")) {
                binding.profileCertEmail.setVisibility(View.VISIBLE);
                binding.profileChangePasswordText.setVisibility(View.VISIBLE);
                binding.profileChangePasswordButton.setOnClickListener(view -> {
                    super.callActivity(new Intent(getApplicationContext(), ActivityWeb.class).putExtra("TARGET", ActivityWeb.TARGET.RE_PASSWORD.name()));
                });
            }
        }
        super.dismissProgress();
    }

    /**
     * Any value other than exactly "M" maps to the female label.
     */
    private String getGenderValue(String gender) {
        if (gender.equals("M")) {
            return getString(R.string.user_info_male);
        } else {
            return getString(R.string.user_info_female);
        }
    }

    private void launchFamilyApp(String pkgName, String type) {
        Intent intent;

        // If the package is reported as installed, it is launched in a new task with the requested
        // page and both stored tokens as extras; otherwise the store details page for that package
        // is opened instead.
        if (BaseUtil.getFamilyApp(getApplicationContext(), pkgName)
        ) {
            intent = getPackageManager().getLaunchIntentForPackage(pkgName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (type.equals("STATUS")) {
                intent.putExtra("TARGET", "status");
            } else {
                intent.putExtra("TARGET", "apply");
            }

            intent.putExtra("A_TOKEN", ManagerPreference.getTokenAccess(getApplicationContext()));
            intent.putExtra("R_TOKEN", ManagerPreference.getTokenRefresh(getApplicationContext()));
        } else {
            type.toLowerCase();
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }

        super.callActivity(intent);
    }

}
