/*
 * Runs the settings screen. onResume reloads every switch and label from ManagerPreference, so
 * changes made in the selector screens show up on return. onItemClicked dispatches by the clicked
 * view's id to web pages, selector screens, default-browser popups and the two push switches. A
 * push switch saves locally at once, and when a refresh token exists it also sends the new value
 * through ServiceSetting while a progress indicator is shown. restartApp relaunches the whole app.
 */
package com.mitefen.adbrowser.view_ui.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ActivitySettingsBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.settings.ReqAlarmSetting;
import com.mitefen.adbrowser.service.ServiceSetting;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;
import com.mitefen.adbrowser.view_component.popup.PopupDefaultBrowser;
import com.mitefen.adbrowser.view_ui.settings.selector.ActivitySelector;
import com.mitefen.adbrowser.view_ui.settings.version.ActivityVersion;
import com.mitefen.adbrowser.view_ui.web.ActivityWeb;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivitySettings extends BaseActivity implements OnItemClickListener {
    private ActivitySettingsBinding binding;

    /**
     * Created in initLayout and used only for the push-setting requests.
     */
    private ServiceSetting _serviceSettings;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        initLayout();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        // The package name comes from a string resource. The app is launched if installed, or its
        // store page is opened otherwise.
        binding.settingsFamilyApp1.setOnClickListener(click -> launchFamilyApp(getString(R.string.family_app_adball)));

        _serviceSettings = new ServiceSetting(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The switch is on only when the system's default browser label equals this app's name.
        binding.settingsDefaultBrowser.setOn(BaseUtil.getDefaultBrowserName(getApplicationContext()).equals(getString(R.string.app_name)), false);
        binding.settingsSearchEngine.setText(getSettingsName(ManagerPreference.getSettingsSearchEngine(getApplicationContext())));
        binding.settingsHome.setText(getSettingsName(ManagerPreference.getSettingsHome(getApplicationContext())));
        binding.settingsLanguage.setText(getSettingsName(ManagerPreference.getLocale(getApplicationContext())));
        binding.settingsVersion.setNew(ManagerPreference.getHasNextVersion(getApplicationContext()));

        binding.settingsNoticePush.setOn(ManagerPreference.getSettingsNoticePush(getApplicationContext()), false);
        binding.settingsEventPush.setOn(ManagerPreference.getSettingsEventPush(getApplicationContext()), true);
    }

    /**
     * Maps a stored code to its display label. The codes for home, search engine and language do
     * not overlap, so one switch serves all three. "CUSTOM" returns the user's saved home value,
     * and an unknown code gives "". A switch on a String throws on null, so _settings must not be
     * null.
     */
    private String getSettingsName(String _settings) {
        switch (_settings) {
            case "CUSTOM":
                return ManagerPreference.getSettingsCustomHome(getApplicationContext());

            case "AD":
                return getString(R.string.setting_home_adbrowser);

            case "GOOGLE":
                return getString(R.string.setting_search_engine_google);
            case "NAVER":
                return getString(R.string.setting_search_engine_naver);
            case "DAUM":
                return getString(R.string.setting_search_engine_daum);

            case "ko":
                return getString(R.string.setting_language_korean);
            case "en":
                return getString(R.string.setting_language_english);
            case "zh":
                return getString(R.string.setting_language_china);
        }

        return "";
    }

    @Override
    public void onItemClicked(int _type, Object _data) {
        // _type is the id of the clicked view. For the switches, _data holds the switch state as
        // it was before the tap.
        switch (_type) {
            case R.id.settings_qna:
                Intent intent1 = new Intent(getApplicationContext(), ActivityWeb.class);
                // Without an access token, the login page opens instead of Q&A.
                if (ManagerPreference.getTokenAccess(ActivitySettings.this).equals("")) {
                    intent1.putExtra("TARGET", ActivityWeb.TARGET.LOGIN.name());
                } else {
                    intent1.putExtra("TARGET", ActivityWeb.TARGET.QNA.name());
                }
                callActivityResult(intent1, 3000);
                break;

            case R.id.settings_faq:
                Intent intent2 = new Intent(getApplicationContext(), ActivityWeb.class);
                intent2.putExtra("TARGET", ActivityWeb.TARGET.FAQ.name());
                callActivityResult(intent2, 3000);
                break;

            case R.id.settings_notice:
                Intent intent3 = new Intent(getApplicationContext(), ActivityWeb.class);
                intent3.putExtra("TARGET", ActivityWeb.TARGET.NOTICE.name());
                callActivityResult(intent3, 3000);
                break;

            case R.id.settings_search_engine:
                callActivity(new Intent(getApplicationContext(), ActivitySelector.class).putExtra("SETTINGS_TYPE", "SETTINGS_TYPE_ENGINE"));
                break;

            case R.id.settings_home:
                callActivity(new Intent(getApplicationContext(), ActivitySelector.class).putExtra("SETTINGS_TYPE", "SETTINGS_TYPE_HOME"));
                break;

            case R.id.settings_advertise:
                callActivity(new Intent(getApplicationContext(), ActivitySelector.class).putExtra("SETTINGS_TYPE", "SETTINGS_TYPE_ADVERTISE"));
                break;

            case R.id.settings_language:
                callActivity(new Intent(getApplicationContext(), ActivitySelector.class).putExtra("SETTINGS_TYPE", "SETTINGS_TYPE_LANGUAGE"));
                break;

            case R.id.settings_default_browser:
                // A switch that is already on shows the TURN_OFF popup, which leads to this app's
                // system details page where the default can be cleared. A switch that is off shows
                // the guide, which then runs checkDefaultBrowser.
                boolean isDefault = (Boolean) _data;
                if (isDefault) {
                    PopupDefaultBrowser popup2 = new PopupDefaultBrowser(ActivitySettings.this);
                    popup2.setType(PopupDefaultBrowser.Type.TURN_OFF).setListener(data -> openSettings(getApplicationInfo().packageName)).show();
                } else {
                    PopupDefaultBrowser popup1 = new PopupDefaultBrowser(ActivitySettings.this);
                    popup1.setType(PopupDefaultBrowser.Type.GUIDE).setListener(data -> checkDefaultBrowser()).show();
                }
                break;

            case R.id.settings_notice_push:
                // Negating the state from before the tap gives the new value. For example, true
                // becomes false, which is shown, saved and sent as "NOTY" false.
                boolean isNoitfy = !(Boolean) _data;

                binding.settingsNoticePush.setOn(isNoitfy, false);
                ManagerPreference.setSettingsNoticePush(getApplicationContext(), isNoitfy);
                // The local preference is saved in every case, but the server is updated only when
                // a refresh token exists.
                if (!ManagerPreference.getTokenRefresh(getApplicationContext()).equals("")) {
                    showProgress();
                    _serviceSettings.setAlarmsSetting(new ReqAlarmSetting("NOTY", isNoitfy), response -> succeedAlarmSetting(response), error -> networkError(error));
                }

                // The toast is shown without waiting for the server's reply.
                showToast(isNoitfy, "알림");
                break;

            case R.id.settings_event_push:
                boolean isPromotion = !(Boolean) _data;

                binding.settingsEventPush.setOn(isPromotion, true);
                ManagerPreference.setSettingsEventPush(getApplicationContext(), isPromotion);
                if (!ManagerPreference.getTokenRefresh(getApplicationContext()).equals("")) {
                    showProgress();
                    _serviceSettings.setAlarmsSetting(new ReqAlarmSetting("PROMOTION", isPromotion), response -> succeedAlarmSetting(response), error -> networkError(error));
                }

                showToast(isPromotion, "이벤트, 프로모션 소식 받기");
                // Marked as sent only when the server was told; otherwise the main screen sends both settings after sign-in.
                ManagerPreference.setUpateFcm(getApplicationContext(), !ManagerPreference.getTokenRefresh(getApplicationContext()).equals(""));
                break;

            case R.id.settings_version:
                // its error popup's home button answers 3, which closes this screen too
                callActivityResult(new Intent(getApplicationContext(), ActivityVersion.class), 4570);
                break;

            case R.id.settings_privacy:
                Intent intent4 = new Intent(getApplicationContext(), ActivityWeb.class);
                intent4.putExtra("TARGET", ActivityWeb.TARGET.PRIVACY.name());
                callActivityResult(intent4, 3000);
                break;

            case R.id.settings_terms:
                Intent intent5 = new Intent(getApplicationContext(), ActivityWeb.class);
                intent5.putExtra("TARGET", ActivityWeb.TARGET.USAGE.name());
                callActivityResult(intent5, 3000);
                break;
        }
    }

    /**
     * Success only hides the progress indicator. Failures go to networkError instead.
     */
    private void succeedAlarmSetting(ReqAlarmSetting _data) {
        dismissProgress();
    }

    /**
     * Builds a receipt-style toast with the sender, the current date and hour (24-hour H), the
     * result, and the menu to change it in. Passing false picks the refusal word and true the
     * consent word.
     */
    private void showToast(boolean _isNoitfy, String _alarm) {
        Date date = new Date();
        SimpleDateFormat sdfNow = new SimpleDateFormat(" yyyy년 MM월 dd일 H시");

        shortToast("1.전송자 : 애드브라우저\n2.수신일시 :" + sdfNow.format(date) + "\n3.처리 내용: 푸시 수신 " + (!_isNoitfy ? "거부" : "동의") + " 완료\n\n애드브라우저 설정 메뉴에서 " + _alarm + "에서 설정 변경이 가능합니다.");
    }

    private void checkDefaultBrowser() {
        // A VIEW intent for a bare http URL resolves to whatever currently handles web links by
        // default.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        PackageManager pm = getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String defaultBrowser = pm.getApplicationLabel(info.activityInfo.applicationInfo).toString();

        // the system chooser resolving the intent means no default browser is set yet
        if (defaultBrowser.equals(BaseUtil.getResouceString(getApplicationContext(), R.string.default_browser_android_system))) {
            // Opening the link lets the user pick a browser and set it as default.
            startActivity(intent);
        } else {
            // Another browser is already the default, so the FAIL popup opens that browser's
            // details page so the user can clear its defaults first.
            PopupDefaultBrowser popup = new PopupDefaultBrowser(ActivitySettings.this);
            popup.setType(PopupDefaultBrowser.Type.FAIL).setListener(data -> openSettings(info.activityInfo.applicationInfo.packageName)).show();
        }
    }

    private void openSettings(String _package) {
        // Opens the system app-details settings page for the given package.
        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", _package, null)));
    }

    private void launchFamilyApp(String _package) {
        Intent intent;
        if (BaseUtil.getFamilyApp(getApplicationContext(), _package)) {
            // Launching from the application context needs FLAG_ACTIVITY_NEW_TASK.
            intent = getPackageManager().getLaunchIntentForPackage(_package);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + _package));
        }

        callActivity(intent);
    }

    public static void restartApp(Context _context) {
        Intent intent = _context.getPackageManager().getLaunchIntentForPackage(_context.getPackageName());
        ComponentName componentName = intent.getComponent();
        // makeRestartActivityTask clears the existing task and starts the launcher activity as its
        // new root.
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);

        _context.startActivity(mainIntent);
        // Ending the process right after starting the new task means the app restarts in a fresh
        // process instead of reusing in-memory state.
        System.exit(0);
    }
}
