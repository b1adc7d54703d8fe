/*
 * Records taps and swipes inside WebViews and captures images of the page elements they hit.
 * addWebView registers a view once it is attached: it adds the JavaScript interface, wraps the
 * WebViewClient so the page script is injected on commit, or on finish below API 23, and wraps the
 * touch listener. Focus changes, the first layout and a walk of the screen pick the current
 * WebView through checkInWebView. recordClick and recordClickObject take page coordinates, shift
 * them onto the screen and push an ActionFlowModel to ActionBuffer. requestObjectImage runs the
 * object-reading script, and loadObjectList crops a drawing of the page into per-element
 * snapshots.
 */
package io.draveza.service.main.debug;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.view.ViewCompat;

import io.draveza.service.DravezaWebInterface;
import io.draveza.service.main.SessionState;
import io.draveza.service.main.Draveza;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.capture.ViewReflection;
import io.draveza.service.main.capture.ViewTreeWalker;
import io.draveza.service.main.capture.WebViewScripts;
import io.draveza.service.main.custom.EmptyTouchListener;
import io.draveza.service.main.custom.ForwardingWebViewClient;
import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.helper.ModelFactory;
import io.draveza.service.main.helper.ViewUtils;
import io.draveza.service.main.service.event.ActionBuffer;
import io.draveza.service.main.snapshot.ActionFlowModel;
import io.draveza.service.main.snapshot.ScrollInfo;
import io.draveza.service.main.snapshot.Snapshot;
import io.draveza.service.main.snapshot.ViewInfo;
import io.draveza.service.main.snapshot.WebViewInfo;

import vendor.json.serializer.EventJsonSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebViewRecorder  {

  /**
   * Registered WebViews keyed by ViewUtils.getViewIdString at registration time; the lookups in
   * checkInWebView callers and setCurrentWebView use the identity hash code as a string.
   */
  private Map<String, WebViewInfo> webViews;
  /**
   * The WebView whose position touch coordinates are offset by; set by checkInWebView and
   * loadObjectList and cleared at the start of registerDownListener.
   */
  private WebViewInfo currentWebView;
  /**
   * Movement shorter than this many pixels (10 scaled by CommonUtils.scaleToPixels) counts as a
   * tap rather than a swipe.
   */
  private int minClickDistance;

  /**
   * The global focus listener is attached only for the first WebView registered after a reset;
   * resetInjectionFlag lets the next registration attach it again.
   */
  private boolean needsFocusListener = true;
  /**
   * Set while a touch being recorded lies in a registered WebView, and while an object capture of
   * the current WebView is under way: the native touch then belongs to the page.
   */
  private boolean inWebView;
  /**
   * True from when requestObjectImage sends the object-reading script until loadObjectList clears
   * it.
   */
  private boolean recording;
  /**
   * screenLocation receives the current WebView's position in checkInWebView; viewLocation is
   * scratch space for the layout listener and the screen walk.
   */
  private int[] screenLocation = new int[2];
  private int[] viewLocation = new int[2];

  private static class Holder {
        private static final WebViewRecorder instance = new WebViewRecorder();
    }

  public WebViewRecorder() {
    webViews = new ConcurrentHashMap<String, WebViewInfo>();
    minClickDistance = CommonUtils.scaleToPixels(10);
  }

    public static WebViewRecorder getInstance() {
        return WebViewRecorder.Holder.instance;
    }

  /**
   * Example: if 10 scales to 30 px, a move of (18, 24) has distance 30 and is a swipe, while (12,
   * 16) gives 20 and is a tap; the distance is truncated to int before the comparison.
   */
  private boolean isOnlyClick(int startX, int startY, int endX, int endY) {
    try {
      float dx = Math.abs(startX - endX);
      float dy = Math.abs(startY - endY);
      int distance = (int) Math.sqrt(dx * dx + dy * dy);
      if (distance < minClickDistance) {
        return true;
      }
    } catch (Exception e) {
      ErrorReporter.reportException("isOnlyClick", e);
    }
    return false;
  }


  private ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {

      // Focus moving into a WebView makes it current, keyed by its identity hash code as a string.
      if (newFocus != null && newFocus instanceof WebView) {
        checkInWebView(String.valueOf(System.identityHashCode(newFocus)));
      }
    }
  };

  private void injectScript(WebView webView) {
    SessionState.getInstance().logEvent(SessionState.WEB_LOG_TYPE, "Injection " + System.identityHashCode(webView));

    try {
      File jsFile = SessionState.getInstance().getScriptFile();

      String js;
      // A non-empty script file is read whole and passed Base64-encoded into the injection format;
      // otherwise only the built-in bridge script is loaded.
      if (jsFile != null && jsFile.length() > 0) {
        InputStream is = new FileInputStream(jsFile);
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        String script = Base64.encodeToString(buffer, Base64.NO_WRAP);
        js = "javascript:" + String.format(WebViewScripts.injectScriptFormat, script);
      } else {
        js = "javascript:" + WebViewScripts.bridgeScript;
      }
      webView.loadUrl(js);
      // The platform and name scripts follow the main script; the name given to the page is the
      // identity hash code, the same value the native lookups use as a key.
      webView.loadUrl("javascript:" + WebViewScripts.setPlatformScript);

      webView.loadUrl("javascript:" + String.format(WebViewScripts.setWebViewNameFormat, System.identityHashCode(webView)));

    } catch (Exception e) {
      ErrorReporter.reportException("injectScriptFile", e);
    }
  }


  private void initWebView(final WebView webView, WebViewClient client) {
    try {
      final String key = ViewUtils.getViewIdString(webView);

      String msg = null;

      // JavaScript being disabled, or the key already being registered, only produces a logged
      // error; any other view is stored and hooked.
      if (!webView.getSettings().getJavaScriptEnabled()) {
        msg = "You need to set setJavaScriptEnabled(true);";
      } else if (webViews.containsKey(key)) {
        msg = "=> Your webview overlab please addWebview only once";
      } else {

        WebViewInfo info = new WebViewInfo(webView);
        webViews.put(key, info);

        if (needsFocusListener) {
            webView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
            webView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
            needsFocusListener = false;
        }

        // A client that is already a ForwardingWebViewClient is left as is, which also skips the
        // layout listener below.
        if (!(client instanceof ForwardingWebViewClient)) {
          webView.setWebViewClient(new ForwardingWebViewClient(client, new ForwardingWebViewClient.PageEventListener() {
            @Override
            public void onCommitVisible(WebView view) {
              injectScript(view);
            }

            @Override
            public void onFinished(WebView view, String url) {
              // From API 23 the script is injected in onCommitVisible; older versions inject when
              // the page finishes. Either way the page is marked loaded here, which existScanInfo
              // requires.
              if (Build.VERSION.SDK_INT < 23) injectScript(view);
              if (webViews != null) {
                WebViewInfo info = webViews.get(key);
                if (info != null) {
                  info.setLoaded(true);
                }
              }
            }
          }));


          // One-shot listener: on the first layout, if the view's left edge lies within the screen
          // width it becomes current, then the listener removes itself.
          webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              try {
                webView.getLocationOnScreen(viewLocation);
                if (viewLocation[0] >= 0 && viewLocation[0] < SessionState.getInstance().screenWidth)
                  checkInWebView(key);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                  webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                  webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
              } catch (Exception e) {
                ErrorReporter.reportException("addWebView addOnGlobalLayoutListener", e);
              }

            }
          });
        }

        // The existing touch listener is fetched by reflection and kept as the delegate; checking
        // for EmptyTouchListener keeps an already wrapped view from being wrapped again.
        final View.OnTouchListener listener = ViewReflection.getTouchListener(webView);

        if (!(listener instanceof EmptyTouchListener))
          webView.setOnTouchListener(new EmptyTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              final int action = event.getAction() & MotionEvent.ACTION_MASK;
              // On lift, the ActionBuffer entry matching this gesture's down time is dropped, so
              // the native touch is not recorded alongside what the page reports.
              if (action == MotionEvent.ACTION_UP) {
                long lastDownTime = event.getDownTime();
                ActionBuffer.getInstance().delete(lastDownTime, false);
              }
              // The original listener's result is returned, so the WebView's own touch handling is
              // unchanged.
              if (listener != null) return listener.onTouch(v, event);
              return false;
            }
          });
      }

      if (msg != null) {
        Log.e("DravezaLog", msg);
      }
    } catch (Exception e) {
      ErrorReporter.reportException("initWebView", e);
    }
  }

  public void resetInjectionFlag() {
    needsFocusListener = true;
  }

  public void setCurrentWebView(WebView webView) {
    // The lookup uses the identity hash code, then the element capture is refreshed.
    currentWebView = webViews.get(String.valueOf(System.identityHashCode(webView)));
    requestObjectImage();
  }


  public void addWebView(io.draveza.service.main.data.WebViewInfo webInfo) {
    try {
      final WebView webView = webInfo.getWebView();
      final WebViewClient client = webInfo.getClient();

      if (webView == null) {
        return;
      }

      // A detached view is registered when it first attaches, and that listener then removes
      // itself; an attached view is registered on its next message-loop turn through post.
      if (!ViewCompat.isAttachedToWindow(webView)) {
        if (Build.VERSION.SDK_INT > 12)
          webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
              if (v == webView) {

                // The interface is added before initWebView so the injected scripts can reach it.
                webView.addJavascriptInterface(new DravezaWebInterface(), WebViewScripts.interfaceName);

                initWebView(webView, client);
                webView.removeOnAttachStateChangeListener(this);
              }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
          });
      } else {
        webView.post(new Runnable() {
          @Override
          public void run() {
            webView.addJavascriptInterface(new DravezaWebInterface(), WebViewScripts.interfaceName);
            initWebView(webView, client);
          }
        });

      }

    } catch (Exception e) {
      ErrorReporter.reportException("addWebView", e);
    }
  }

  public void checkInWebView(String key) {
    try {
      if (TextUtils.isEmpty(key)) {
        return;
      }
      WebViewInfo info = webViews.get(key);
      if (info != null) {
        // The current WebView switches only when the key differs from it, and the view's screen
        // position is recorded at that moment; empty or unregistered keys leave it unchanged.
        if (currentWebView == null || !currentWebView.getIdentityKey().equals(key)) {
          currentWebView = info;
          currentWebView.getWebView().getLocationOnScreen(screenLocation);
          currentWebView.setLocation(screenLocation);
          SessionState.getInstance().logEvent(SessionState.WEB_LOG_TYPE, "Check In WebView : " + key);
        }
      }
    } catch (Exception e) {
      ErrorReporter.reportException("checkInWebView", e);
    }
  }

  private void cropImagesToObjects(String screenCapture, String json) {
    try {
      List mObjList = EventJsonSerializer.parseList(json, ViewInfo.class);

      // captureWebViewScreen returns null on failure, and isEmpty treats that like an empty path,
      // so nothing is cropped.
      if (!TextUtils.isEmpty(screenCapture)) {

        for (int i = 0; i < mObjList.size(); i++) {
          ViewInfo info = (ViewInfo) mObjList.get(i);
          // Each element's box arrives in page units and is scaled to pixels before being cut out
          // of the capture; boxes with zero width or height are skipped.
          int left = CommonUtils.scaleToPixels((float) info.getLeft());
          int top = CommonUtils.scaleToPixels((float) info.getTop());
          int width = CommonUtils.scaleToPixels((float) info.getWidth());
          int height = CommonUtils.scaleToPixels((float) info.getHeight());

          if (width > 0 && height > 0) {
            Bitmap screenBitmap = BitmapFactory.decodeFile(screenCapture);
            Bitmap iconImg = Bitmap.createBitmap(screenBitmap, left, top, width, height);
            // An existing snapshot for the element id on the current screen is reused, otherwise a
            // new one named WebView is made; either way the crop is saved and dispatched through
            // Draveza.
            Snapshot obj = ScreenManager.getInstance().getCurrentScreen().getSnapshots().get(info.getId());
            if (obj == null) {
              obj = new Snapshot(ScreenManager.getInstance().getCurrentScreenId(), info.getId(), "WebView",
                  left, top, width, height);
            }

            obj.saveScreenshot(iconImg);

            Draveza.getInstance().dispatchMessage(127, obj);
          }
        }
      }

    } catch (Exception e) {
      ErrorReporter.reportException("imageCropToObj", e);
    }
  }

  private String captureWebViewScreen() {
    String path;

    try {
      // Draws the current WebView at its recorded width and height into a bitmap saved under the
      // cache's s_h folder, returning the saved path, or null if any step throws.
      Bitmap bmp = Bitmap.createBitmap(currentWebView.getWidth(), currentWebView.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bmp);
      currentWebView.getWebView().draw(canvas);
      path = CommonUtils.saveBitmap(bmp, SessionManager.getInstance().getCacheDir() + "//s_h" , CommonUtils.createUniqueId() + ".JPG",  30);
    } catch (Exception e) {
      ErrorReporter.reportException("getWebViewScreen", e);
      return null;
    }
    return path;
  }


  public void recordClick(String key, int startX, int startY, int endX, int endY) {
    try {
      SessionState.getInstance().logEvent(SessionState.WEB_LOG_TYPE, "Click");
      checkInWebView(key);

      // The current WebView's recorded left and top shift page points into the same frame as
      // native touches; they stay 0 when no WebView is current.
      int leftShift = 0, topShift = 0;
      if (currentWebView != null) {
        leftShift = currentWebView.getLeft();
        topShift = currentWebView.getTop();
      }

      // float to int
      startX = CommonUtils.scaleToPixels((float) startX);
      startY = CommonUtils.scaleToPixels((float) startY);
      endX = CommonUtils.scaleToPixels((float) endX);
      endY = CommonUtils.scaleToPixels((float) endY);

      // Example: with scaling x3 and the view at left 0, top 200, a page point (10, 50) becomes
      // (30, 350).
      startX = startX + leftShift;
      startY = startY + topShift;
      endX = endX + leftShift;
      endY = endY + topShift;

      ActionEvent event;

      // single click
      if (isOnlyClick(startX, startY, endX, endY)) {
        event = ModelFactory.createShortRecord(8192, SessionState.getInstance().getActionTime(), startX, startY, 0L);
        // In screenshot mode the tap also gets sub-data: its x, and its y moved into the scroll
        // content's frame by adding the scroll offset minus the base y, e.g. y 350, offset 900 and
        // base 100 give 1150.
        if (SessionState.getInstance().isScreenshotMode()) {
          ScrollInfo info = ModelFactory.findNode(ViewUtils.getCurrentScroll());
          if (info != null) {
            event.setSubData(info.getType(), ViewUtils.makeIntArray(event.getX(), info.getScrollOffset() - info.getBaseY() + event.getY()));
          }
        }
      } else {  // swipe
        event = ModelFactory.createRecord(8195, SessionState.getInstance().getActionTime(), startX, startY, endX, endY, 0L);
      }

      // No element is known here, so the event is wrapped as a bare view model.
      ActionFlowModel model = ModelFactory.createView(event);

      ActionBuffer.getInstance().add(model);

    } catch (Exception e) {
      ErrorReporter.reportException("clickNoObject", e);
    }
  }

  public void loadObjectList(String key, String payload) {
    try {
      // Ends the recording state set by requestObjectImage and makes the keyed WebView current
      // before capturing, so the drawing uses that view's size.
      recording = false;
      currentWebView = webViews.get(key);
      if (currentWebView != null) {
        String screenCapture = captureWebViewScreen();
        cropImagesToObjects(screenCapture, payload);
        DebugManager.getInstance().hideScrollStatus();
        DebugManager.getInstance().updateDebugStatus();
      } else {
        SessionState.getInstance().logEvent(SessionState.WEB_LOG_TYPE, "Webview is not exist");
      }
    } catch (Exception e) {
      ErrorReporter.reportException("getObjectList", e);
    }
  }

  public void recordClickObject(String key, String objectName, int leftInput, int topInput, int rightInput, int bottomInput
      , int left, int top, int width, int height) {
    try {

      // Coordinates are handled as in recordClick; a tap is attached to the named element's
      // object, built or reused from its name and its box as received, while a swipe is recorded
      // without it.
      checkInWebView(key);

      SessionState.getInstance().logEvent(SessionState.WEB_LOG_TYPE, "Click Object : " + objectName);

      int leftShift = 0, topShift = 0;
      if (currentWebView != null) {
        leftShift = currentWebView.getLeft();
        topShift = currentWebView.getTop();
      }

      int startX = CommonUtils.scaleToPixels((float) leftInput);
      int startY = CommonUtils.scaleToPixels((float) topInput);
      int endX = CommonUtils.scaleToPixels((float) rightInput);
      int endY = CommonUtils.scaleToPixels((float) bottomInput);

      startX = startX + leftShift;
      startY = startY + topShift;
      endX = endX + leftShift;
      endY = endY + topShift;

      ActionFlowModel model;

      // single click
      if (isOnlyClick(startX, startY, endX, endY)) {
        ActionEvent event = ModelFactory.createShortRecord(8192, SessionState.getInstance().getActionTime(), startX, startY, 0L);
        if (SessionState.getInstance().isScreenshotMode()) {
          ScrollInfo info = ModelFactory.findNode(ViewUtils.getCurrentScroll());
          if (info != null) {
            event.setSubData(info.getType(), ViewUtils.makeIntArray(event.getX(), info.getScrollOffset() - info.getBaseY() + event.getY()));
          }
        }
        model = ModelFactory.createViewWithParent(ModelFactory.getOrCreateWebView(objectName, left, top, width, height), event);
      } else {    // swipe
        ActionEvent event = ModelFactory.createRecord(8195, SessionState.getInstance().getActionTime(), startX, startY, endX, endY, 0L);
        model = ModelFactory.createView(event);
      }


      ActionBuffer.getInstance().add(model);
    } catch (Exception e) {
      ErrorReporter.reportException("clickObject", e);
    }
  }

  public boolean registerDownListener() {
    currentWebView = null;
    // Each WebView on the current screen whose left edge lies within the screen width is offered
    // to checkInWebView; since each differing key replaces the current one, the last registered
    // WebView visited wins. Unregistered WebViews are ignored.
    ViewTreeWalker.create(new ViewTreeWalker.ViewVisitor() {
      @Override
      public void visit(View v, int depth) {
        try {
          v.getLocationOnScreen(viewLocation);
          if (viewLocation[0] >= 0 && viewLocation[0] < SessionState.getInstance().screenWidth)
            if (v instanceof WebView) {
              WebViewRecorder.getInstance().checkInWebView(String.valueOf(System.identityHashCode(v)));
            }
        } catch (Exception e) {
          ErrorReporter.reportException("addOnDownEvent", e);
        }
      }
    }).walkChildren(ScreenManager.getInstance().getCurrentScreen().getRoot(), 0);

    // True only if a registered, visible WebView was found.
    return currentWebView != null;
  }

  public void requestObjectImage() {
    try {
      registerDownListener();
      if (currentWebView != null) {
        final WebViewInfo info = currentWebView;
        final WebView webView = currentWebView.getWebView();
        webView.post(new Runnable() {
          @Override
          public void run() {
            // Content height is scaled to pixels by getScale, e.g. content 1000 at scale 2.0 gives
            // 2000; this size, with the view's width, is stored on the info before the page is
            // asked for its elements.
            int height = (int) (webView.getContentHeight() * webView.getScale());

            info.setSize(new int[]{webView.getWidth(), height});
            recording = true;

            webView.loadUrl("javascript:" + WebViewScripts.readObjectScript);
          }
        });
      }
    } catch (Exception e) {
      ErrorReporter.reportException("requestGetObjectImage", e);

    }
  }

  public boolean isRecording() {
    return recording;
  }

  public boolean isInWebView() {
    return inWebView;
  }

  public void addInWebView(boolean inWebView) {
    this.inWebView = inWebView;
  }

  /**
   * The registered WebViews.
   */
  public Collection<View> getInitializedViews() {
    // A new list is built on each call, so changing it does not touch the registry.
    List<View> views = new ArrayList<>();
    for (WebViewInfo info : webViews.values()) {
      views.add(info.getWebView());
    }
    return views;
  }

  /**
   * Whether the touch lies in a registered WebView whose page has loaded, so that the page's
   * script reports what was touched.
   */
  public boolean existScanInfo(ActionEvent event) {
    for (WebViewInfo info : webViews.values()) {
      if (info.isLoaded() && CommonUtils.isPointInView(event.getX(), event.getY(), info.getWebView())) {
        return true;
      }
    }
    return false;
  }
}
