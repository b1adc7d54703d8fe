package com.mitefen.adbrowser.view_ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.network.NetworkService;
import com.mitefen.adbrowser.databinding.ActivityWebBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.JwtToken;
import com.mitefen.adbrowser.wxapi.WeChatLoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's web pages: sign-in and sign-up (no TARGET), and the account and information pages of each TARGET.
 * A sign-in page ends in a SIGN_IN link: its query carries the platform ("NONE" for a guest, "WECHAT" to sign in
 * through WeChat) and, for a signed-in user, the tokens and the user's data, which are stored before judgeUser
 * moves on.
 */
public class ActivityWeb extends BaseActivity
{
    public enum TARGET { LOGIN, QNA, FAQ, NOTICE, PRIVACY, USAGE, CERT_ME, CHANGE_PHONE, RE_PASSWORD }

    public static final String SIGN_IN = "adbrowser://signin";

    private ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);

        initLayout();
    }

    @Override
    protected void initLayout()
    {
        String target = getIntent().getStringExtra("TARGET");
        TARGET page = target == null ? TARGET.LOGIN : TARGET.valueOf(target);

        binding.webPage.getSettings().setJavaScriptEnabled(true);
        binding.webPage.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                binding.webPageTopBar.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                binding.webPageProgress.setProgress(newProgress);
            }
        });
        binding.webPage.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (!url.startsWith(SIGN_IN)) return false;
                signIn(Uri.parse(url));
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                binding.webPageProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                binding.webPageProgress.setVisibility(View.GONE);
            }
        });

        // The account pages are the signed-in user's: they go with the access token.
        Map<String, String> headers = new HashMap<>();
        String accessToken = ManagerPreference.getTokenAccess(getApplicationContext());
        if (!accessToken.isEmpty()) headers.put("Authorization", "Bearer " + accessToken);
        String base = System.getProperty(NetworkService.API_URL_PROPERTY, NetworkService.API_URL);
        binding.webPage.loadUrl(base + "web/" + page.name().toLowerCase(), headers);
    }

    private void signIn(Uri result)
    {
        String platform = result.getQueryParameter("platform");
        if ("WECHAT".equals(platform))
        {
            // WeChatLoginActivity signs in itself; its result (3, or OK with the main screen running) closes this page too.
            callActivityResult(new Intent(getApplicationContext(), WeChatLoginActivity.class), 3000);
            return;
        }

        ManagerPreference.setPlatform(getApplicationContext(), platform);
        JwtToken token = null;
        if (!"NONE".equals(platform))
        {
            ManagerPreference.setEmail(getApplicationContext(), value(result, "email"));
            ManagerPreference.setName(getApplicationContext(), value(result, "name"));
            ManagerPreference.setUserIdx(getApplicationContext(), value(result, "userIdx"));
            ManagerPreference.setUserCode(getApplicationContext(), value(result, "userCode"));
            // the main screen registers the device's push token again, now for this user
            ManagerPreference.setDeviceTokenCheck(getApplicationContext(), false);
            token = new JwtToken(value(result, "accessToken"), value(result, "refreshToken"));
        }
        // A guest goes on with no tokens.
        judgeUser(token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) finish();
    }

    private static String value(Uri uri, String key)
    {
        String value = uri.getQueryParameter(key);
        return value == null ? "" : value;
    }

    @Override
    public void onBackPressed()
    {
        if (binding.webPage.canGoBack()) binding.webPage.goBack();
        else super.onBackPressed();
    }
}
