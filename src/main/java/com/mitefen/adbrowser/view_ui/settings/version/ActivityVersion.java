/*
 * Shows the installed app version beside the latest version reported by the server. When the
 * installed build is older, it reveals an update prompt whose button opens the download URL from
 * the server. Layout setup shows a progress indicator and starts the version request. On success
 * the callback dismisses the indicator and fills the views, and failures go to the base class
 * network-error handling. In the error popup, the retry item repeats the same request, and the
 * other item closes the screen with result code 3.
 */
package com.mitefen.adbrowser.view_ui.settings.version;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ActivityVersionBinding;
import com.mitefen.adbrowser.model.settings.Version;
import com.mitefen.adbrowser.service.ServiceSetting;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;
import com.mitefen.adbrowser.view_component.topbar.TopBar;

public class ActivityVersion extends BaseActivity implements TopBar.OnTopBarListener, OnItemClickListener {
    private ActivityVersionBinding binding;
    private ServiceSetting service;

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );
        initLayout();
    }

    @Override
    protected void initLayout ()
    {
        binding = DataBindingUtil.setContentView ( this, R.layout.activity_version );
        service = new ServiceSetting ( getApplicationContext() );
        super.showProgress();
        service.getVersion (
                result -> ActivityVersion.this.versionCheckResult ( result ),
                error -> ActivityVersion.super.networkError ( error ) );
    }

    @Override
    public void onTopBarButtonClicked ( TopBar.TopBarType type )
    {
        if ( type == TopBar.TopBarType.BACK ) {
            super.finish();
        }
    }

    private void versionCheckResult ( Version data )
    {
        super.dismissProgress();
        binding.versionCurrentVersion.setText ( "v" + BaseUtil.getAppVersionName ( getApplicationContext() ) );
        binding.versionLatestVersion.setText ( "v" + data.lastVersionInfo.appVer );
        // Build codes are compared, not the displayed names. For example, an installed code of 12
        // against a server buildCode of 14 shows the update prompt, while an equal or higher
        // installed code shows the normal message.
        if ( Integer.valueOf ( BaseUtil.getAppVersionCode ( getApplicationContext() ) ) < data.lastVersionInfo.buildCode ) {
            binding.versionUpdateText.setVisibility ( View.VISIBLE );
            binding.versionDesc.setText ( R.string.setting_version_update );
            binding.versionDesc.setTextColor ( Color.parseColor ( getString ( R.string.color_dodger_blue ) ) );
            // The click listener is attached only in this branch, and its lambda captures this
            // response's URL.
            binding.versionUpdateButton.setOnClickListener ( v -> {
                super.callActivity ( new Intent ( Intent.ACTION_VIEW, Uri.parse ( data.lastVersionInfo.appUrl ) ) );
            } );
        } else {
            binding.versionDesc.setText ( R.string.setting_version_normal );
        }
    }

    @Override
    public void onItemClicked ( int viewId, Object result )
    {
        switch ( viewId ) {
            case R.id.popup_apierror_retry:
                // Progress is shown again because versionCheckResult dismisses it once the retried
                // request succeeds.
                super.showProgress();
                service.getVersion (
                        versionResult -> ActivityVersion.this.versionCheckResult ( versionResult ),
                        error -> ActivityVersion.super.networkError ( error )
                );
                break;

            case R.id.popup_apierror_gomain:
                // The caller receives result code 3 before this screen closes.
                setResult ( 3 );
                finish();
                break;
        }
    }
}
