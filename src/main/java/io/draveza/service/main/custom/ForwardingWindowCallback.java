/*
 * Wraps an activity window's existing Window.Callback, forwarding every callback to it and
 * returning its result unchanged. Three callbacks are also observed: menu and back key presses are
 * reported as message 12 with 1 or 0, every touch event is fed to a GestureDetector driving
 * TouchGestureListener, and each focus change sends message 18. Observation never alters what the
 * wrapped callback sees or returns. ActivityTracker installs one per window and skips windows
 * already wrapped.
 */
package io.draveza.service.main.custom;

import android.content.Context;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import io.draveza.service.main.Draveza;
import io.draveza.service.main.capture.ErrorReporter;

public class ForwardingWindowCallback implements Window.Callback {
  /**
   * A new detector and TouchGestureListener are created per wrapper, so gesture state such as the
   * open touch id is kept per window.
   */
  private GestureDetector gestureDetector;
  /**
   * Required non-null; every callback dereferences it.
   */
  private Window.Callback wrappedCallback;
  private Context context;

  public ForwardingWindowCallback(Context context, Window.Callback callback) {
    this.wrappedCallback = callback;
    this.context = context;
    this.gestureDetector = new GestureDetector(this.context, new TouchGestureListener());
  }

  /**
   * The name argument is ignored; this simply delegates to the two-argument constructor.
   */
  public ForwardingWindowCallback(Context context, Window.Callback callback, String name) {
    this(context, callback);
  }

  //윈도우 이벤트 (키이벤트, 스크린터치, 터치 이벤트, 트랙 볼)
  @Override public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
    return wrappedCallback.dispatchGenericMotionEvent(motionEvent);
  }

  @Override public boolean dispatchKeyEvent(KeyEvent keyEvent) {
    try {
      // Only key-down actions are reported, so releasing the key sends nothing.
      if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
        int keyCode = keyEvent.getKeyCode();
        switch (keyCode) {
          case KeyEvent.KEYCODE_MENU :
            Draveza.getInstance().dispatchMessage(12, 1);
            break;
          case KeyEvent.KEYCODE_BACK:
            Draveza.getInstance().dispatchMessage(12, 0);
            break;
          // Enter and all other keys send no message.
          case KeyEvent.KEYCODE_ENTER:
          default:
            break;
        }
      }
    }catch (Throwable e){
    }
    // Throwable is caught above so a reporting failure can never stop the key from reaching the
    // wrapped callback.
    return wrappedCallback.dispatchKeyEvent(keyEvent);
  }

  @Override public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
    return wrappedCallback.dispatchKeyShortcutEvent(keyEvent);
  }

  @Override public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    return wrappedCallback.dispatchPopulateAccessibilityEvent(accessibilityEvent);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // The detector's return value is ignored; the event always continues to the wrapped callback,
    // so the app's own touch handling is unchanged.
    gestureDetector.onTouchEvent(ev);
    return wrappedCallback.dispatchTouchEvent(ev);
  }

  @Override public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
    return wrappedCallback.dispatchTrackballEvent(motionEvent);
  }

  @Override public void onActionModeFinished(ActionMode actionMode) {
    wrappedCallback.onActionModeFinished(actionMode);
  }

  @Override public void onActionModeStarted(ActionMode actionMode) {
    wrappedCallback.onActionModeStarted(actionMode);
  }

  @Override public void onAttachedToWindow() {
    wrappedCallback.onAttachedToWindow();
  }

  @Override public void onContentChanged() {
    wrappedCallback.onContentChanged();
  }

  @Override public boolean onCreatePanelMenu(int i, Menu menu) {
    return wrappedCallback.onCreatePanelMenu(i, menu);
  }

  @Override public View onCreatePanelView(int i) {
    return wrappedCallback.onCreatePanelView(i);
  }

  @Override public void onDetachedFromWindow() {
    wrappedCallback.onDetachedFromWindow();
  }

  @Override public boolean onMenuItemSelected(int i, MenuItem menuItem) {
    return wrappedCallback.onMenuItemSelected(i, menuItem);
  }

  @Override public boolean onMenuOpened(int i, Menu menu) {
    return wrappedCallback.onMenuOpened(i, menu);
  }

  @Override public void onPanelClosed(int i, Menu menu) {
    wrappedCallback.onPanelClosed(i, menu);
  }

  @Override public boolean onPreparePanel(int i, View view, Menu menu) {
    return wrappedCallback.onPreparePanel(i, view, menu);
  }

  @Override public boolean onSearchRequested() {
    return wrappedCallback.onSearchRequested();
  }

  @Override public boolean onSearchRequested(SearchEvent searchEvent) {
    return wrappedCallback.onSearchRequested(searchEvent);
  }

  @Override public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
    wrappedCallback.onWindowAttributesChanged(layoutParams);
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    try {
      Draveza.getInstance().sendMessage(18);
    }catch (Exception e){
      ErrorReporter.reportException("onWindowFocusChanged", e);
    }finally {
      // In finally, so the wrapped callback receives the focus change even if sending the message
      // fails.
      wrappedCallback.onWindowFocusChanged(hasFocus);
    }
  }

  @Override public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
    return wrappedCallback.onWindowStartingActionMode(callback);
  }

  @Override
  public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
    return wrappedCallback.onWindowStartingActionMode(callback, i);
  }
}
