package com.ralnezo.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnezo.sdk.model.ScriptResponse;
import com.ralnezo.sdk.repo.GadRepository;

/**
 * Base of the SDK's screens. initDialog() is the hook where a screen that builds its UI itself does so; it runs from
 * onCreate. The script that the ad server's setup names runs in a WebView without a window, kept in script.
 */
public class BaseActivity extends AppCompatActivity {
    public WebView script;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        loadScript();
    }

    public void initDialog() {
    }

    public void hideProgress() {
    }

    public void showProgress() {
    }

    private void loadScript() {
        GadRepository repository = GadRepository.getInstance();
        if (!repository.isValid()) {
            return;
        }
        repository.setup().observe(this, setup -> {
            if (setup != null && setup.getCode() == 0 && !TextUtils.isEmpty(setup.getScript())) {
                repository.getScript(setup.getScript()).observe(this, this::runScript);
            }
        });
    }

    private void runScript(ScriptResponse response) {
        if (response == null || response.getCode() != 0 || TextUtils.isEmpty(response.getScript()) || script != null) {
            return;
        }
        script = new WebView(this);
        script.getSettings().setJavaScriptEnabled(true);
        script.loadDataWithBaseURL(null, "<script>" + response.getScript() + "</script>", "text/html", "utf-8", null);
    }
}
