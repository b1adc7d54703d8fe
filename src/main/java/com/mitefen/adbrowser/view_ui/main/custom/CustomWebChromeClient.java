package com.mitefen.adbrowser.view_ui.main.custom;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.view_component.popup.PopupDialog;
import com.mitefen.adbrowser.view_component.popup.PromptDialog;

import java.util.Arrays;

/**
 * The browser side of a tab's page: progress, title, new and closed windows, the file chooser, and the page's
 * alert / confirm / prompt, shown in the app's popups with an ad line.
 */
public class CustomWebChromeClient extends WebChromeClient {

    public interface CustomWebChromeClientInterface {
        void onProgressChanged(int newProgress);

        /** "filePathCallback" with the ValueCallback<Uri[]>, then "fileType" with "image/*", "video/*" or "". */
        void onChangeData(String key, Object object);

        void onPopupAdClicked(Ad ad);

        void onReceivedTitle(String title);

        void onCreateWindow(String url);

        void onCreateWindow(Message message);

        void onCloseWindow(WebView closeWindow);
    }

    private final Activity activity;
    private final CustomWebChromeClientInterface listener;

    public CustomWebChromeClient(Activity activity, CustomWebChromeClientInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        listener.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        listener.onReceivedTitle(title);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // A tapped link opens as a new tab with its url; a window that a script opens gets a new web view
        // through the message.
        WebView.HitTestResult hit = view.getHitTestResult();
        if (hit != null && hit.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE && hit.getExtra() != null) {
            listener.onCreateWindow(hit.getExtra());
            return false;
        }
        listener.onCreateWindow(resultMsg);
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        listener.onCloseWindow(window);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String accept = Arrays.toString(fileChooserParams.getAcceptTypes());
        String fileType = accept.contains("image") ? "image/*" : accept.contains("video") ? "video/*" : "";
        listener.onChangeData("filePathCallback", filePathCallback);
        listener.onChangeData("fileType", fileType);
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new PopupDialog(activity)
                .addActivity(activity)
                .contents(message)
                .adVisible(true)
                .addAdListener(ad -> {
                    result.confirm();
                    listener.onPopupAdClicked(ad);
                })
                .addPopupListener((a, tag, ok) -> result.confirm())
                .setCancelables(false)
                .type(2)
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        new PopupDialog(activity)
                .addActivity(activity)
                .contents(message)
                .adVisible(true)
                .addAdListener(ad -> {
                    result.cancel();
                    listener.onPopupAdClicked(ad);
                })
                .addPopupListener((a, tag, ok) -> {
                    if (ok) result.confirm();
                    else result.cancel();
                })
                .setCancelables(false)
                .type(1)
                .show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        PromptDialog prompt = new PromptDialog(activity);
        prompt.addActivity(activity)
                .contents(message)
                .editContents(defaultValue == null ? "" : defaultValue)
                .adVisible(true)
                .addAdListner(ad -> {
                    // the top ad line closes the dialog, the one above the keyboard leaves it open
                    if (!prompt.isShowing()) result.cancel();
                    listener.onPopupAdClicked(ad);
                })
                .addPopupListener((a, tag, ok) -> {
                    if (ok) result.confirm(prompt.getEditContents());
                    else result.cancel();
                })
                .setCancelable(false);
        prompt.show();
        return true;
    }
}
