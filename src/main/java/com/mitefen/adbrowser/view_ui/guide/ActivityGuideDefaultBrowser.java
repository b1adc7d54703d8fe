/*
 * An onboarding screen that asks the user to make this app the default browser. It highlights part
 * of the prompt text for three locales. Confirm asks the PackageManager which app handles http
 * view intents and picks one of three paths from that app's label. Every exit through setDefault
 * stores a preference flag, and onStop finishes the screen once that flag is true, so the screen
 * closes when the user goes to the chooser or to settings.
 */
package com.mitefen.adbrowser.view_ui.guide;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ActivityGuideDefaultBrowserBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.view_component.popup.PopupDefaultBrowser;

public class ActivityGuideDefaultBrowser extends BaseActivity {
    private ActivityGuideDefaultBrowserBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }


    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_default_browser);
        // The "not now" text just marks the step as done and closes the screen.
        binding.defaultText3.setOnClickListener(v -> onDefaultBrowserNotClicked(v));
        binding.defaultOk.setOnClickListener(v -> onDefaultBrowserConfirmClicked(v));
        SpannableStringBuilder text = new SpannableStringBuilder(binding.defaultText2.getText());
        if (ManagerPreference.getLocale(getApplicationContext()).equals("ko")) {
            // The span offsets are fixed character positions for each locale's translation. They
            // must match the layout text in that language, and any other locale gets no highlight.
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#559aff")), 11, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#559aff")), 25, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (ManagerPreference.getLocale(getApplicationContext()).equals("en")) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#559aff")), 23, 70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (ManagerPreference.getLocale(getApplicationContext()).equals("zh")) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#559aff")), 9, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.defaultText2.setText(text);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is set just before the chooser or settings screen is opened. When this activity
        // is then hidden it finishes, so the user does not come back to it.
        if (ManagerPreference.getDefaultBrowserSelect(this)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like "not now": it stores the flag and closes, and never shows the previous
        // screen.
        onDefaultBrowserNotClicked(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the chooser launched with request code 0 in the confirm handler.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    private void onDefaultBrowserNotClicked(View v) {
        setDefault();
        finish();
    }

    private void onDefaultBrowserConfirmClicked(View v) {
        // A bare http URI is enough for resolveActivity to find the handler for web links.
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        PackageManager packageManager = getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Holds the application label shown to the user, not a package name. The label is what the
        // two comparisons below check.
        String currentHomePackage = packageManager.getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString();
        // A match with the system handler string means no single browser owns http links yet. The
        // intent is then launched for a result so the user can choose.
        if (currentHomePackage.equals(BaseUtil.getResouceString(getApplicationContext(), R.string.default_browser_android_system))) {
            super.callActivityResult(intent, 0);
            setDefault();
        } else if (currentHomePackage.equals("ADBrowser")) {
            setDefault();
            finish();
        } else {
            // Another browser is the default. The fail popup's action opens that app's details
            // screen, from which its defaults can be cleared.
            new PopupDefaultBrowser(this).setType(PopupDefaultBrowser.Type.FAIL).setListener(o -> openSettings(resolveInfo.activityInfo.applicationInfo.packageName)).show();
        }
    }

    private void openSettings(String packageName) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        super.callActivity(intent);
        setDefault();
    }

    private void setDefault() {
        // A persisted flag that onStop checks to decide whether to finish.
        ManagerPreference.setDefaultBrowserSelect(getApplicationContext(), true);
    }
}
