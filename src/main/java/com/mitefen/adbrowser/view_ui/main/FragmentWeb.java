/*
 * Runs one browser tab: a web view with cookies, JavaScript and multiple windows turned on, an
 * address bar that switches into a search mode showing bookmarks, recent queries and autocomplete
 * suggestions, plus an error panel, a progress bar, a refresh animation and a point banner. The
 * web view's client, chrome client and download listener call back into this class. Most user
 * actions and page events are passed on to the host's OnFragmentInteractionListener as a number
 * plus a payload. onViewCreated picks the first content in a fixed order: a saved state bundle,
 * then a pending new-window Message, then the default URL argument, and otherwise search mode. The
 * flags isPageError, addPoint, isHistoryClear and isHistoryCleared carry state from one
 * page-start, page-finish or history callback to the next.
 */
package com.mitefen.adbrowser.view_ui.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseFragment;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.common.OnFragmentInteractionListener;
import com.mitefen.adbrowser.databinding.FragmentWebBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.service.ServiceAd;
import com.mitefen.adbrowser.service.ServiceSearchGoogle;
import com.mitefen.adbrowser.service.ServiceSqlite;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.mitefen.adbrowser.service.sqlite.model.History;
import com.mitefen.adbrowser.service.sqlite.model.Recently;
import com.mitefen.adbrowser.view_component.CommonHolder;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;
import com.mitefen.adbrowser.view_ui.main.custom.CustomDownloadListener;
import com.mitefen.adbrowser.view_ui.main.custom.CustomWebChromeClient;
import com.mitefen.adbrowser.view_ui.main.custom.CustomWebViewAdBrowser;
import com.mitefen.adbrowser.view_ui.main.custom.CustomWebViewClient;
import com.mitefen.adbrowser.view_ui.main.item.ItemSearch;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Implements the callback interfaces of the custom web clients, the item click of search rows, and
 * the key listener of the search input.
 */
public class FragmentWeb extends BaseFragment implements CustomWebViewClient.CustomWebViewClientInterface, CustomWebChromeClient.CustomWebChromeClientInterface, CustomDownloadListener.CustomDownloadListenerInterface, OnItemClickListener, View.OnKeyListener {
    private FragmentWebBinding binding;
    /**
     * Built in setReloadAnim; its start triggers a page reload and its updates spin the refresh
     * icon.
     */
    private ValueAnimator reloadAnimator;

    private String defaultUrl;
    /**
     * A new random id is made each time the view is created and handed out by getUid.
     */
    private String uuid;

    private OnFragmentInteractionListener listener;

    /**
     * Holds Recently rows first, then autocomplete strings or the typed text itself; the adapter
     * reads this list directly and onItemClicked removes from it by position.
     */
    private List<Object> searchList = new ArrayList<>();
    private CustomWebViewAdBrowser webView;
    /**
     * Web view state given through setCurrentBundle before the view exists; onViewCreated restores
     * it once and then clears it.
     */
    private Bundle bundle;

    public boolean isClosedBack = false;
    /**
     * Reported to the listener on the first resume, then set to "" so later resumes skip the
     * report.
     */
    private String attachedCallbackTag;
    /**
     * New-window request that this tab's web view must answer; used in onViewCreated or at once in
     * setMessage.
     */
    private Message message;
    private int tabPosition;
    private Activity activity;

    private ServiceSqlite serviceSqlite;
    private ServiceSearchGoogle serviceSearchGoogle;
    private ServiceAd serviceAd;

    /**
     * Asks for the web view history to be wiped; doUpdateVisitedHistory acts on it together with
     * isHistoryCleared.
     */
    public boolean isHistoryClear = false;
    private boolean isHistoryCleared = false;
    private boolean isSearchMode;
    private boolean isPageFinish;
    /**
     * Set when a page starts at a URL other than the last finished one, so a reload of the same
     * page earns nothing; onPageFinished uses it once and resets it.
     */
    private boolean addPoint = false;
    /**
     * Set by an error so that the next finish leaves the error panel up and skips its normal work.
     */
    private boolean isPageError = false;

    /**
     * Last finished URL; it starts as "", so the first page always counts as new in onPageStarted.
     */
    private String preUrl = "";

    /**
     * Puts the arguments into a Bundle under the keys that onCreate reads back, so those keys must
     * match in both places.
     */
    public static FragmentWeb newInstance(String defaultUrl, String attachedCallbackTag, boolean isClosedBack) {
        FragmentWeb fragment = new FragmentWeb();
            Bundle args = new Bundle();
            args.putString("FRAGMENT_WEB_DEFAULT_URL", defaultUrl);
            args.putString("attachedCallbackTag", attachedCallbackTag);
            args.putBoolean("isClosedBack", isClosedBack);
            fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // The host becomes the listener only when it implements OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) listener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            defaultUrl = getArguments().getString("FRAGMENT_WEB_DEFAULT_URL");
            attachedCallbackTag = getArguments().getString("attachedCallbackTag");
            isClosedBack = getArguments().getBoolean("isClosedBack");
        }

        // Each tab makes its own database, autocomplete and ad service instances from the
        // fragment's context.
        serviceSqlite = new ServiceSqlite(getContext());
        serviceSearchGoogle = new ServiceSearchGoogle(getContext());
        serviceAd = new ServiceAd(getContext());

    }

    public boolean isPageFinish() {
        return isPageFinish;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentWebBinding) getBinding(inflater, R.layout.fragment_web, container);
        // webView is only a shortcut to the bound web view; webViewSettings hands the same object
        // back.
        webView = binding.web;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The clients are installed before any load, so the first page's callbacks already reach
        // this fragment.
        webView = webViewSettings(webView);

        if (bundle != null) {
            webView.restoreState(bundle);
            // Restoring brings back the history list; the reload then fetches the current page
            // again, since caching is turned off.
            webView.reload();
            // Cleared so that a later recreation of the view does not restore the old state a
            // second time.
            bundle = null;
        } else if (message != null) {
            // The opener's window request carries a WebViewTransport; giving it this tab's web
            // view and sending the message lets the new window load here.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
            transport.setWebView(binding.web);
            message.sendToTarget();
        } else if (defaultUrl != null && !defaultUrl.equals("")) {
            webView.loadUrl(defaultUrl);
        } else {
            // With no state, no message and no URL, the tab opens with the search bar and
            // keyboard.
            setSearchMode(true);
        }
        binding.webUrl.setText(webView.getUrl());
        // A new id is made on each view creation, so a recreated view gets a different uid.
        uuid = UUID.randomUUID().toString();

        binding.webUrl.setOnClickListener(v -> setSearchMode(true));
        binding.webSearchBackButton.setOnClickListener(v -> getActivity().onBackPressed());
        binding.webSearchDelete.setOnClickListener(v -> binding.webSearchInput.setText(""));
        // Setting even a null listener makes the search bar clickable, so taps on it are used up
        // and do not reach the views below.
        binding.webSearchTop.setOnClickListener(null);

        binding.webSearchInput.setOnKeyListener(this);

        // When the app locale is "ko", a private IME option asks the keyboard to open in Korean
        // input mode.
        if (ManagerPreference.getLocale(getContext()).toLowerCase().equals("ko"))
            binding.webSearchInput.setPrivateImeOptions("defaultInputmode=korean;");

        binding.webSearchInput.addTextChangedListener(webInputWatcher);
        // showKeyboardAd only stores the flag, so this listener marks the keyboard as hidden.
        binding.webSearchInput.setListener(() -> showKeyboardAd(false));
        binding.webSearchInput.setOnClickListener(v -> {
            // 이미 키보드가 떠 있으면 다시 설정하지 않는다.
            if (isKeyboardShow) return;
            showKeyboardAd(true);
        });

        // after a load error the bar still shows the page before: the page that failed is reloaded
        binding.webRefresh.setOnClickListener(v -> urlGo(binding.webError.getVisibility() == View.VISIBLE ? preUrl : binding.webUrl.getText().toString()));

        // Both the tab icon and the tab counter send the same 400/"TAB" event.
        binding.webTab.setOnClickListener(v -> listener.onFragmentInteraction(400, "TAB"));
        binding.webTabCount.setOnClickListener(v -> listener.onFragmentInteraction(400, "TAB"));
        binding.webMenu.setOnClickListener(v -> listener.onFragmentInteraction(200, "MENU"));
        binding.webErrorButton.setOnClickListener(v-> {
            // The flag is set before the listener is told, so the next history update of this web
            // view clears its history.
            isHistoryClear = true;
            listener.onFragmentInteraction(300, null);
        });
        registerForContextMenu(binding.web);
        // Must run before setButtonAnim can be used, because that method starts reloadAnimator.
        setReloadAnim();


    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Called from onResume; it does nothing before onCreateView has made the binding.
     */
    private void initData() {
        // binding 이 아직 null 이면 아무것도 하지 않는다.
        if (binding == null) return;

        // The tab count is the size of the host's webs list, so the host must be ActivityMain.
        binding.webTabCount.setText(String.valueOf(((ActivityMain) getActivity()).webs.size()));
        // Pairs with webView.onPause in onPause.
        webView.onResume();

        if (!attachedCallbackTag.equals("")) {
            listener.onFragmentAttached(attachedCallbackTag);
            attachedCallbackTag = "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view, then hides the keyboard and resets the keyboard flag so that a
        // resumed tab starts with the keyboard closed.
        if (webView != null) webView.onPause();
        hideKeyboardForced(binding.webSearchInput);
        showKeyboardAd(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        activity = null;
        // Ends any Glide image loads bound to the bookmark view.
        Glide.with(this).clear(binding.webSearchBookmark);
    }

    /**
     * Returns true when the press was used here and false when the host should handle it. The
     * order is: close the keyboard, leave search mode, step back in a shown popup web view, then
     * step back in this page's history.
     */
    public boolean onBackPressed() {
        if (webView == null) return false;

        if (isKeyboardShow()) {
            hideKeyboardForced(binding.webSearchInput);
            return true;
        }

        if (isSearchMode) {
            // An empty address bar means no page is behind the search bar, so the press goes to
            // the host and the history is marked for wiping.
            if (binding.webUrl.getText().toString().equals("")) {
                isHistoryClear = true;
                return false;
            }
            setSearchMode(false);
            return true;
        }

        // Popup web views sit as children inside this web view; only the first shown one is
        // handled, by going back in it or by removing it when it has no history.
        for (int i = 0; i < webView.getChildCount(); i++) {
            View view = webView.getChildAt(i);
            if (view instanceof CustomWebViewAdBrowser && view.isShown()) {
                CustomWebViewAdBrowser newWeb = (CustomWebViewAdBrowser) view;
                if (newWeb.canGoBack()) newWeb.goBack();
                else webView.removeView(view);
                return true;
            }
        }

        if (canGoBack()) {
            goBack();
            return true;
        }

        // No history is left, so the host takes the press and this tab's history is marked for
        // wiping.
        isHistoryClear = true;
        return false;
    }

    public void setSearchMode(boolean showSearchMode) {
        isSearchMode = showSearchMode;
        if (showSearchMode) {
            binding.webTop.setVisibility(View.GONE);
            binding.webSearchTop.setVisibility(View.VISIBLE);

            // Bookmarks load asynchronously; getBookmarksResult shows them.
            serviceSqlite.getBookmarks(this::getBookmarksResult);
            String url = binding.webUrl.getText().toString();
            // This setText runs webInputWatcher, which shows the suggestion list for non-empty
            // text; the next two lines then put the bookmarks back on top, so search mode always
            // opens on bookmarks.
            binding.webSearchInput.setText(url);
            binding.webSearchBookmark.setVisibility(View.VISIBLE);
            binding.webSearchList.setVisibility(View.GONE);
            showKeyboard(binding.webSearchInput);
            showKeyboardAd(true);
            // Selecting all lets the first keystroke replace the current URL.
            binding.webSearchInput.selectAll();
        } else {
            binding.webTop.setVisibility(View.VISIBLE);
            binding.webSearchTop.setVisibility(View.GONE);
            hideKeyboardForced(binding.webSearchInput);
        }
    }

    @Override
    public void onItemClicked(int position, Object object) {
        // object is the row position given to ItemSearch in onBindViewHolder; only Recently rows
        // get this listener, so the cast holds. The row leaves the list at once, and
        // delRecentlyResult rebuilds the list after the delete.
        Recently recently = (Recently) searchList.remove(((Integer) object).intValue());
        serviceSqlite.delRecently(recently, this::delRecentlyResult);

    }

        public void urlGo(String url) {
            // The cover view stays up until onProgressChanged passes 75.
            binding.cutton.setVisibility(View.VISIBLE);
                // A null or empty argument falls back to the text typed in the search input.
                if (url == null || url.equals("")) url = binding.webSearchInput.getText().toString();
                if (!url.startsWith("http"))
                    url = "http://" + url;

                // A URL containing this host is not loaded; the listener gets 1000 instead and
                // search mode stays as it was.
                if (url.contains("adbrowser.example")) {
                    listener.onFragmentInteraction(1000, "");
                    return;
                }

                webView.loadUrl(url.trim());
                binding.webUrl.setText(url);
                setSearchMode(false);
            }

            /**
             * Only records whether the keyboard counts as shown; the input's click handler reads
             * this flag.
             */
            private void showKeyboardAd(boolean isKeyboardShow) {
                this.isKeyboardShow = isKeyboardShow;
            }


            /**
             * Stops any load in progress, then saves the web view's back/forward state into a new
             * Bundle; a new tab can take it through setCurrentBundle and restore it in
             * onViewCreated.
             */
            public Bundle getCurrentBundle() {
                webView.stopLoading();
                Bundle bundle = new Bundle();
                webView.saveState(bundle);
                return bundle;
            }

            public void setCurrentBundle(Bundle bundle) {
                this.bundle = bundle;
            }


            public boolean canGoBack() {
                return webView.canGoBack();
            }


            public boolean canGoForward() {
                return webView.canGoForward();
            }

            public String getUid() {
                return uuid;
            }

            public void goBack() {
                if (webView.canGoBack()) webView.goBack();
            }

            public void goForward() {
                if (webView.canGoForward()) webView.goForward();
            }

            public String getCurrentUrl() {
                // Gives "" instead of null when there is no web view or no URL yet.
                return webView != null && webView.getUrl() != null ? webView.getUrl() : "";
            }

            public void setUrlEmpty() {
                binding.webUrl.setText("");
            }

            public String getCurrentSchemeHost() {
                if (webView == null) return "";
                String currentUrl = webView.getUrl();
                if (currentUrl == null) return "";

                Uri uri = Uri.parse(currentUrl);
                if (uri == null) return "";

                return uri.getScheme() + "://" + uri.getHost();
            }

            public Bitmap getCurrentFavicon() {
                if (webView != null) return webView.getFavicon();
                return null;
            }

            public String getCurrentTitle() {
                if (webView != null) return webView.getTitle();
                return null;
            }

    /**
     * A value of 300 or more starts the spinning reload. A smaller value slides the refresh view
     * from that offset to 0 over one second, with alpha set to value/300. For example, 299 starts
     * near full opacity and fades to 0. When the slide ends, any spin is cancelled and the icon's
     * rotation is reset.
     */
    private void setButtonAnim(float translationY) {
        if (translationY >= 300) {
            reloadAnimator.start();
        } else {
            ValueAnimator translationAnimator = ObjectAnimator.ofFloat(translationY, 0);
            translationAnimator.setDuration(1 * 1000);
            translationAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                binding.webRefreshView.setTranslationY(value);
                binding.webRefreshView.setAlpha(value / 300);
            });
            translationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (reloadAnimator != null) {
                        reloadAnimator.cancel();
                        binding.webRefreshView.setRotation(0);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            translationAnimator.start();
        }
    }

    /**
     * After a recent query is deleted, the suggestions are rebuilt for the text still in the
     * input.
     */
    private void delRecentlyResult(ServiceSqlite.RecentlyResult result) {
        startRecentlies(binding.webSearchInput.getText().toString());
    }

    private CustomWebViewAdBrowser webViewSettings(CustomWebViewAdBrowser webView) {
        // 쿠키설정
        CookieManager.getInstance().setAcceptCookie(true);
        // 첫번째 파라미터는 대상 웹뷰 객체, 두번째 파라미터는 서드파티 쿠키 허용여부
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebChromeClient(new CustomWebChromeClient(getActivity(), this));
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setDownloadListener(new CustomDownloadListener(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Together with the automatic window opening set below, pages can open new windows; these
        // reach the onCreateWindow callbacks.
        webSettings.setSupportMultipleWindows(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        // Caching is turned off, so each load and reload comes from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(100);
        webSettings.setAllowContentAccess(true);
        // Pages loaded from file URLs get no access to other files or to other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setGeolocationEnabled(true);

        return webView;


    }

    /**
     * 뒤로가기 정보가 바뀔 시 초기화 작업을 수행
     */
    @Override
    public void doUpdateVisitedHistory(String url, boolean isReload) {
        // Once a wipe was asked for and done and the web view has neither back nor forward
        // entries, both flags are reset. In that case the same call does not clear again. For
        // example, after the error button: the first update clears and sets isHistoryCleared, and
        // the next update with an empty history resets the flags.
        if(isHistoryClear && isHistoryCleared && !webView.canGoBack() && !webView.canGoForward()) {
            isHistoryClear = false;
            isHistoryCleared = false;
        }

        if (isHistoryClear) {
            // While a wipe is pending, every history update clears the history again.
            webView.clearHistory();
            isHistoryCleared = true;
        }

    }

    @Override
    public void onPageStarted(String url, Bitmap icon) {
        // A reload of the last finished URL leaves addPoint unchanged, so it earns no point.
        if (!url.equals(preUrl)) addPoint = true;
        binding.webProgress.setVisibility(View.VISIBLE);
        // A new load hides the error panel only when no error is pending from the current attempt.
        if (!isPageError && binding.webError.getVisibility() == View.VISIBLE)
            binding.webError.setVisibility(View.GONE);

        isPageFinish = false;
    }

    @Override
    public void onPageFinished(String url) {
        binding.webProgress.setVisibility(View.GONE);
        // Saved before the error check, so a failed URL also becomes preUrl.
        preUrl = url;

        isPageFinish = true;
        // After an error the finish only clears the flag; the error panel, the address bar and the
        // points stay as they are.
        if (isPageError) {
            isPageError = false;
            return;
        }

        if (addPoint) {
            // The 1010 event needs the static startInterstitialAd flag set by a point award, an
            // attached activity, and the full-screen ad setting turned off.
            if (ActivityMain.startInterstitialAd && activity != null && !ManagerPreference.getSettingsAdFullScreen(activity)) listener.onFragmentInteraction(1010, "");
            addPoint = false;
            // Asks the ad service for a page-join point; the result goes to startPointAnim.
            serviceAd.setPagejoin(this::startPointAnim);
        }

        if (binding.webError.getVisibility() == View.VISIBLE)
            binding.webError.setVisibility(View.GONE);

        binding.webUrl.setText(BaseUtil.getOnlyUrl(url));

        // A refresh view left fully pulled, at exactly 300, is slid back through the animation
        // branch by passing 299.
        if(binding.webRefreshView.getTranslationY() == 300) setButtonAnim(299);

    }

    @Override
    public void onReceiveError(int errorCode, String description, String failingUrl) {
        onReceiveError();
    }

    /**
     * Shows the error panel and hides the progress bar; isPageError then guides the next start and
     * finish callbacks.
     */
    public void onReceiveError() {
        binding.webError.setVisibility(View.VISIBLE);
        binding.webProgress.setVisibility(View.GONE);
        isPageError = true;
    }

    /**
     * tel, sms, market 등 url 들을 처리하기 위한 작업.
     */
    @Override
    public boolean shouldOverrideUrlLoading(String schemeUrl, String currentUrl) {
        // Returns true without any action when no activity is attached, so nothing loads.
        if (activity == null) return true;

        // schemeUrl must equal one of these strings exactly; any other value falls through without
        // an event.
        switch (schemeUrl) {
            case "tel:":
                listener.onFragmentInteraction(920, currentUrl);
                break;
            case "sms:":
                listener.onFragmentInteraction(930, currentUrl);
                break;
            case "market:":
                listener.onFragmentInteraction(940, currentUrl);
                break;
            case "cuppa.ng":
                listener.onFragmentInteraction(510, currentUrl);
                break;
            case "intent:":
                listener.onFragmentInteraction(950, currentUrl);
                break;
            case "ADBALL":
                listener.onFragmentInteraction(1000, "");
                break;
        }

        // Always true, so the web view itself never loads a URL that reaches this method.
        return true;
    }

    @Override
    public void onDownloadStart(Object object) {
        listener.onFragmentInteraction(960, object);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Progress can arrive before the view is bound or after it is gone; in that case nothing
        // is drawn.
        if(binding == null) return;

        binding.webProgress.setProgress(newProgress);

        // Hides the cover view once progress passes 75, for example at 80, but not at 75.
        if (75 < newProgress)
            binding.cutton.setVisibility(View.GONE);
    }

    @Override
    public void onChangeData(String key, Object object) {
        // Only these two keys are passed on, as 900 and 910; other keys are ignored.
        switch (key) {
            case "fileType":
                listener.onFragmentInteraction(900, object);
                break;
            case "filePathCallback":
                listener.onFragmentInteraction(910, object);
                break;
        }
    }

    @Override
    public void onPopupAdClicked(Ad ad) {
        listener.onFragmentInteraction(520, ad);
    }

    @Override
    public void onReceivedTitle(String title) {
        // Each received title writes a history record with the short URL, the title and the
        // favicon bytes, and asks for no result callback.
        serviceSqlite.setHistory(new History(BaseUtil.getOnlyUrl(webView.getUrl()), webView.getTitle(), BaseUtil.getByteFromBitmap(webView.getFavicon())), null);

    }

    @Override
    public void onCreateWindow(String url) {
        listener.onFragmentInteraction(511, url);
    }

    @Override
    public void onCreateWindow(Message message) {
        // The Message form of a new window is passed on with the same 511 code as the URL form.
        listener.onFragmentInteraction(511, message);
    }

    @Override
    public void onCloseWindow(WebView closeWindow) {
        // Passes this fragment, not the closed window, so the host knows which tab to act on.
        listener.onFragmentInteraction(601, this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key code is checked, not the action. Returning false at the end lets the input
        // also handle the key.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            final String searchString = binding.webSearchInput.getText().toString();
            // An empty input just leaves search mode without loading anything.
            if (searchString.equals("")) {
                setSearchMode(false);
                return false;
            }
            // BaseUtil.checkUrlType decides whether the text is opened as a URL or sent as a
            // search query.
            if (BaseUtil.checkUrlType(searchString)) {
                urlGo(searchString);
            } else {
                searchGo(binding.webSearchInput.getText().toString());
            }

            setSearchMode(false);
            hideKeyboardForced(binding.webSearchInput);
            // Hides the keyboard ad view and removes its click handler after a search is started.
            binding.webKeyboardAd.setVisibility(View.GONE);
            binding.webKeyboardAd.setOnClickListener(null);
        }
        return false;
    }

    private void searchGo(String query) {
        // Loads the search page from BaseUtil.getSearchUrl directly; the address bar is updated
        // later by onPageFinished.
        binding.web.loadUrl(BaseUtil.getSearchUrl(getContext(), query));
        // Stores the query as a recent search; the result callback does nothing.
        serviceSqlite.setRecently(new Recently(query), this::setRecentlyResult);
    }

    private void setRecentlyResult(ServiceSqlite.RecentlyResult result) {
    }

    private void setReloadAnim() {
        // Ten full turns (3600 / 360) over four seconds, with the page reload started when the
        // animation begins.
        reloadAnimator = ObjectAnimator.ofFloat(0.0f, 3600.0f);
        reloadAnimator.setDuration(4000);
        reloadAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.web.reload();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        reloadAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            binding.webRefreshView.setRotation(value);
        });
    }

    private void getBookmarksResult(List<Bookmark> bookmarkList) {
        // The bookmark view is shown before the activity check, so it appears even when the list
        // is not filled.
        binding.webSearchBookmark.setVisibility(View.VISIBLE);
        if (activity == null) return;
        binding.webSearchBookmark.setBookMarkList(Glide.with(this), bookmarkList, false);
    }

    private TextWatcher webInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The adapter and layout manager are made on the first text change, not at view
            // creation.
            if (binding.webSearchList.getAdapter() == null) {
                binding.webSearchList.setAdapter(new AdapterSearch());
                binding.webSearchList.setHasFixedSize(true);
                binding.webSearchList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            }
            // An empty input hides the delete button and the suggestion list and reloads the
            // bookmarks; any text shows the list and starts a new suggestion lookup.
            if (s.length() == 0) {
                binding.webSearchDelete.setVisibility(View.GONE);
                binding.webSearchList.setVisibility(View.GONE);
                serviceSqlite.getBookmarks(FragmentWeb.this::getBookmarksResult);

            } else {
                binding.webSearchDelete.setVisibility(View.VISIBLE);
                binding.webSearchList.setVisibility(View.VISIBLE);
                binding.webSearchBookmark.setVisibility(View.GONE);
                startRecentlies(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void startRecentlies(String query) {
        // Clears the old suggestions at once; the lists are filled again asynchronously.
        searchList.clear();
        serviceSqlite.getRecentlies(query, recentlyList -> getRecentliesResult(query, recentlyList));
    }

    private void getRecentliesResult(String query, List<Recently> recentlyList) {
        // Drops a result whose query no longer matches the input. For example, if the user typed
        // "ab" before the result for "a" came back, that result is ignored. Recent queries are
        // added before the autocomplete lookup starts.
        if (binding == null || !query.equals(binding.webSearchInput.getText().toString())) return;
        searchList.addAll(recentlyList);
        serviceSearchGoogle.getAutoCompletes(query, (query1, list) -> getAutoCompletesResult(query1, list));
    }

    private void getAutoCompletesResult(Object query, Object autoCompleteList) {
        // The same check on the autocomplete result, which can also come back after the text has
        // changed.
        if (query == null) return;
        if (!query.toString().equals(binding.webSearchInput.getText().toString())) return;

        // With no suggestions, the typed text becomes the only entry, so the list still has a row
        // to tap.
        if (autoCompleteList instanceof List && ((List<String>) autoCompleteList).size() != 0) {
            searchList.addAll((List<String>) autoCompleteList);
        } else {
            searchList.add(binding.webSearchInput.getText().toString());
        }

        binding.webSearchList.getAdapter().notifyDataSetChanged();
    }

    class AdapterSearch extends RecyclerView.Adapter<CommonHolder> {
        @Override
        public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommonHolder(new ItemSearch(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {
            // Recently rows show the query, a date and a delete listener; String rows show only
            // the text.
            Object object = searchList.get(position);
            ItemSearch item = ((ItemSearch) holder.itemView);
            String text;
            if (object instanceof Recently) {
                Recently recently = (Recently) object;
                text = recently.QUERY;
                // REG_DATE is read as milliseconds since the epoch and shown as "yyyy.MM.dd".
                item.setData(text, BaseUtil.getFormattedDate("yyyy.MM.dd", new Date(recently.REG_DATE)), position);
                item.setListener(FragmentWeb.this);
            } else {
                text = (String) object;
                item.setData(text);
            }

            // A tap leaves search mode, then opens the text as a URL or as a search, using the
            // same test as onKey.
            item.setOnClickListener(v -> {
                setSearchMode(false);
                if (BaseUtil.checkUrlType(text)) {
                    urlGo(text);
                } else {
                    searchGo(text);
                }
            });


        }

        @Override
        public int getItemCount() {
            return searchList.size();
        }
    }

    public void startPointAnim(Integer point) {
        // A null, zero or negative point shows nothing and leaves the interstitial flag unchanged.
        if (point == null || point <= 0) return;

        // Sets the static flag, so later new pages in onPageFinished may send the 1010 event.
        ActivityMain.startInterstitialAd = true;

        binding.webPoint.setText(String.format(getString(R.string.toast_added_point), point.toString()));
        binding.webPoint.setTranslationY(0);
        // the layout's height: a tab that is not laid out yet has none, and its banner would never hide
        float pointHeight = binding.webPoint.getLayoutParams().height;
        // The banner slides down from -height to 0 over one second. When that ends at 0, the same
        // animator runs back up after a 2000 ms delay. When the second run ends away from 0, the
        // banner is pinned at -height and the animator stops. For example, a height of 120 gives
        // -120 to 0, a pause, then 0 to -120.
        ValueAnimator translationAnimator = ObjectAnimator.ofFloat(-pointHeight, 0);
        translationAnimator.setDuration(1000);
        translationAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            binding.webPoint.setTranslationY(value);

        });

        translationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (binding.webPoint.getTranslationY() == 0) {
                    translationAnimator.setFloatValues(0, -pointHeight);
                    translationAnimator.setStartDelay(2000);
                    translationAnimator.start();
                } else {
                    binding.webPoint.setTranslationY(-pointHeight);
                    translationAnimator.cancel();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        translationAnimator.start();
    }

    /**
     * Stores the message for onViewCreated; with call set to true the view must already exist,
     * because the transport is given this web view and the message is sent at once.
     */
    public void setMessage(Message message, boolean call) {
        this.message = message;
        if (call) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
            transport.setWebView(binding.web);
            message.sendToTarget();
        }
    }

    public void refresh() {
        // Reloads the current page directly, without the spin animation.
        webView.reload();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onReceiveError(WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onReceiveError(WebResourceRequest request, WebResourceResponse errorResponse) {

    }
}
