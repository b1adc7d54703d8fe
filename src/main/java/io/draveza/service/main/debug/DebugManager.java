/*
 * Builds and runs a floating debug overlay through the WindowManager. It has four parts: a
 * draggable home view holding a round icon, a pop-up menu of four items, an optional screen-info
 * view, and a status panel that is shown while a capture runs. showDebugScreen runs init once,
 * which checks the overlay permission, creates the shared views and calls initMenu; later calls
 * only reattach the home view. Presses on the home view, delivered through homeSpaceListener,
 * position and show the menu. The menu items start captures via Draveza messages, WebViewRecorder
 * or ScrollTracker and disable themselves until updateDebugStatus re-enables them for the current
 * screen.
 */
package io.draveza.service.main.debug;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.Draveza;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.capture.ViewReflection;
import io.draveza.service.main.custom.CustomView;
import io.draveza.service.main.custom.HomeSpaceView;
import io.draveza.service.main.custom.ScreenStatusView;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.helper.ViewUtils;
import io.draveza.service.main.snapshot.ScreenInfo;

/**
 Manages the floating debug menu and its screenshot collection items.
*/
public class DebugManager  {
    /**
     * Private so that the only instance is the one created by InstanceHolder.
     */
    private DebugManager() {}
    /**
     * Set only by init, after every view has been built; hideDebugScreen checks it so it does
     * nothing before the first successful show.
     */
    private boolean initialized = false;
    private WindowManager windowManager;
    private LinearLayout webviewItem, debugToggleItem, regularScreenItem, scrollScreenItem, menuLayout;
    private CustomView debugIcon, webviewIcon, debugToggleIcon, regularScreenIcon, scrollScreenIcon;
    private TextView webviewText, debugToggleText, regularScreenText, scrollScreenText, statusText;
    private DisplayMetrics displayMetrics;
    /**
     * Written by checkDirActionIcon with the icon's on-screen x and y and read straight after by
     * showSubMenu, so the two must run in that order.
     */
    private int[] location;
    private LinearLayout statusLayout;
    /**
     * Package-private window parameters: the menu's are created in initMenu and moved by
     * showSubMenu, the status panel's are created on the first showScrollStatus.
     */
    WindowManager.LayoutParams menuLayoutParams, statusLayoutParams;
    private ScreenStatusView screenCollectionView;
    private HomeSpaceView homeSpaceView;

    /**
     * Returns the single lazily created instance from the holder class below.
     */
    public static DebugManager getInstance() {
        return DebugManager.InstanceHolder.instance;
    }

    /**
     * The JVM initializes this class only on the first getInstance call, and class initialization
     * runs once, so the instance is created once even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final DebugManager instance = new DebugManager();
    }

    /**
     * Returns true when the icon's top edge lies lower on screen than the room the menu needs
     * above it. Example at density 2 with a measured menu height of 400px: 400 + 100 + 20 = 520;
     * an icon at y 600 gives true, one at y 300 gives false. On an exception it reports and
     * returns false.
     */
    private boolean checkDirActionIcon(View view) {
        try {
            final int SUB_MENU_MARGIN = (int) (displayMetrics.density * 50);
            int totalHeight = menuLayout.getMeasuredHeight() + SUB_MENU_MARGIN + (int) (displayMetrics.density * 10);
            // A new array is made on each call; getLocationOnScreen writes x into index 0 and y
            // into index 1.
            location = new int[2];
            view.getLocationOnScreen(location);
            if(location[1] > totalHeight) {
                return true;
            }
        }catch (Exception e) {
            ErrorReporter.reportException("debugManager checkDirActionIcon", e);
        }
        return false;
    }

    /**
     *하위 메뉴를 호출한다.
     */
    private void showSubMenu() {
        try {
            // The 50dp margin is used together with a further 10dp gap between the icon and the
            // menu in both placement branches, matching the height tested in checkDirActionIcon.
            final int SUB_MENU_MARGIN = (int) (displayMetrics.density * 50);
            // When there is not enough room above the icon, the menu opens below it: at density 2
            // with the icon at y 300, y = 300 + 20 + 100 = 420.
            if(!checkDirActionIcon(debugIcon)) {
                menuLayoutParams.x = homeSpaceView.getParams().x;
                menuLayoutParams.y = location[1] + (int) (displayMetrics.density * 10) + SUB_MENU_MARGIN;
            }else {
                // The menu's x always matches the home view's x, so the menu lines up horizontally
                // with the icon.
                menuLayoutParams.x = homeSpaceView.getParams().x;
                // The height is zero before the menu has ever been laid out, because initMenu
                // leaves it GONE, so a fixed 164dp height is used instead; at density 2 with the
                // icon at y 600, y = 600 - 328 - 100 - 20 = 152.
                if(menuLayout.getMeasuredHeight() == 0) {
                    menuLayoutParams.y = location[1] - (int) (displayMetrics.density * 164) - SUB_MENU_MARGIN - (int) (displayMetrics.density * 10);
                }else {
                    menuLayoutParams.y = location[1] - menuLayout.getMeasuredHeight() - SUB_MENU_MARGIN - (int) (displayMetrics.density * 10);
                }
            }
            // The layout is updated before the menu becomes visible, so it appears at the new
            // position.
            windowManager.updateViewLayout(menuLayout, menuLayoutParams);
            menuLayout.setVisibility(View.VISIBLE);
        }catch(Exception e) {
            ErrorReporter.reportException("debugManager showSubMenu", e);
        }
    }

    /**
     스크롤 실행 시 터치 차단 화면을 호출한다.
     */
    public void showScrollStatus(Context context, String message) {
        try {
            // Touch control is switched on before the panel is built or attached; hideScrollStatus
            // switches it off again.
            CommonUtils.setUserTouchControl(true);
            // The panel and its views are built only on the first call; later calls reuse them and
            // only change the message and attachment.
            if (statusLayout == null) {
                statusLayout = new LinearLayout(context);
                statusLayout.setOrientation(LinearLayout.VERTICAL);
                statusLayout.setBackgroundColor(Color.parseColor("#cc000000"));
                statusLayout.setPadding(20, 20, 20, 20);
                statusLayout.setHorizontalGravity(Gravity.CENTER);
                statusLayout.setVerticalGravity(Gravity.CENTER);

                final PaintDrawable border = new PaintDrawable(Color.parseColor("#cc000000"));
                border.setCornerRadius(45);
                // setBackground exists from API 16 on; older versions use setBackgroundDrawable.
                // The rounded drawable replaces the plain background color set above.
                if (Build.VERSION.SDK_INT > 15) {
                    statusLayout.setBackground(border);
                } else {
                    statusLayout.setBackgroundDrawable(border);
                }

                TextView statusLabel = new TextView(context);
                statusLabel.setText("Collecting");
                statusLabel.setTextColor(0xFFFFFFFF);
                LinearLayout.LayoutParams statusLabelParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                statusLabelParams.setMargins(CommonUtils.scaleToPixels(20), CommonUtils.scaleToPixels(50),
                        CommonUtils.scaleToPixels(20), CommonUtils.scaleToPixels(5));
                statusLabel.setLayoutParams(statusLabelParams);
                statusLayout.addView(statusLabel);

                statusText = new TextView(context);
                statusText.setText(message);
                statusText.setTextColor(0xFFFFFFFF);
                LinearLayout.LayoutParams statusTextParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                statusTextParams.setMargins(CommonUtils.scaleToPixels(20), 0,
                        CommonUtils.scaleToPixels(20), CommonUtils.scaleToPixels(5));
                statusText.setLayoutParams(statusTextParams);
                statusLayout.addView(statusText);

                ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setBackgroundColor(Color.TRANSPARENT);
                progressBar.setIndeterminate(true);
                // Tints the horizontal bar's progress drawable with the same active color the menu
                // items use.
                progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#30A0ff"), PorterDuff.Mode.SRC_IN);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                progressBar.setPadding(CommonUtils.scaleToPixels(5), CommonUtils.scaleToPixels(5),
                        CommonUtils.scaleToPixels(5), CommonUtils.scaleToPixels(5));
                statusLayout.addView(progressBar);

                // The panel is centred on the screen, on top of the content it covers while a
                // capture runs.
                statusLayoutParams = ViewUtils.makeLayoutParams(CommonUtils.STATE_INVALID, CommonUtils.STATE_INVALID);
                statusLayoutParams.gravity = Gravity.CENTER;
            }
            // Runs on every call, so a reused panel shows the latest message.
            statusText.setText(message);

            // Attaches only when detached, because WindowManager throws when the same view is
            // added twice.
            if(statusLayout != null && !ViewCompat.isAttachedToWindow(statusLayout)) {
                windowManager.addView(statusLayout, statusLayoutParams);
            }
        }catch(Exception e) {
            ErrorReporter.reportException("debugManager showScrollStatus", e);
        }
    }

    /**
     스크롤 실행 시 터치 차단 화면을 제거한다.
     */
    public void hideScrollStatus() {
        // The view is removed only if it is attached, but touch control is released in every case.
        if(statusLayout != null && ViewCompat.isAttachedToWindow(statusLayout)) {
            windowManager.removeView(statusLayout);
        }
        CommonUtils.setUserTouchControl(false);
    }

    /**
     메뉴 영역을 초기화하고 정의한다.
     */
    private void initMenu(final Context context) {
        try {
            int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;

            debugIcon = new CustomView(context);
            debugIcon.setShapeType(1);
            debugIcon.setSize(50);
            debugIcon.setColor(0xFF000000);
            // One params object is shared by the debug icon and all four item containers, so each
            // item is centred in the vertical menu.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
            iconParams.gravity = Gravity.CENTER;
            debugIcon.setLayoutParams(iconParams);

            LinearLayout.LayoutParams subItemIconParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
            subItemIconParams.gravity = Gravity.CENTER;

            debugToggleItem = new LinearLayout(context);
            debugToggleItem.setOrientation(LinearLayout.VERTICAL);
            debugToggleItem.setLayoutParams(iconParams);

            debugToggleIcon = new CustomView(context);
            debugToggleIcon.setLayoutParams(subItemIconParams);
            debugToggleIcon.setShapeType(3);
            debugToggleIcon.setColor(Color.parseColor("#bebebe"));
            debugToggleIcon.setSize(40);

            debugToggleText = new TextView(context);
            debugToggleText.setText("정보 Off");

            debugToggleItem.addView(debugToggleIcon);
            debugToggleItem.addView(debugToggleText);
            debugToggleText.setGravity(Gravity.CENTER);
            debugToggleText.setTextColor(Color.BLACK);
            debugToggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // Toggles screenCollectionView in the window based on whether it is attached, and
            // switches the item between its on and off colors and labels. The screen name is set
            // before adding, so the view opens on the current screen key.
            debugToggleItem.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (ViewCompat.isAttachedToWindow(screenCollectionView)) {
                        windowManager.removeViewImmediate(screenCollectionView);
                        debugToggleText.setText("정보 Off");
                        debugToggleIcon.setColor(Color.parseColor("#bebebe"));
                        debugToggleText.setTextColor(Color.BLACK);
                    } else {
                        screenCollectionView.setScreenName(ScreenManager.getInstance().getCurrentScreenKey());
                        windowManager.addView(screenCollectionView, screenCollectionView.getParams());
                        debugToggleText.setText("정보 On");
                        debugToggleText.setTextColor(Color.parseColor("#30A0ff"));
                        debugToggleIcon.setColor(Color.parseColor("#30A0ff"));
                    }
                    debugToggleIcon.invalidate();
                }
            });

            webviewItem = new LinearLayout(context);
            webviewItem.setOrientation(LinearLayout.VERTICAL);
            webviewItem.setLayoutParams(iconParams);

            webviewIcon = new CustomView(context);
            webviewIcon.setLayoutParams(subItemIconParams);
            webviewIcon.setShapeType(4);
            webviewIcon.setSize(40);
            webviewIcon.setColor(Color.parseColor("#30A0ff"));

            webviewText = new TextView(context);
            webviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            webviewText.setText("웹뷰\n수집");
            webviewText.setTextColor(Color.BLACK);
            webviewText.setGravity(Gravity.CENTER);

            webviewItem.addView(webviewIcon);
            webviewItem.addView(webviewText);

            // The webview click handler is attached only when the session reports a tablet aspect
            // ratio; otherwise the item is given the inactive color and has no handler.
            if(SessionState.getInstance().hasTabletAspectRatio()) {
                webviewItem.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // The item is disabled at once to block repeated taps, and the recolor is
                        // posted to run after this click finishes; updateDebugStatus re-enables it
                        // later.
                        webviewItem.setClickable(false);
                        view.post(new Runnable() {
                            @Override public void run() {
                                webviewIcon.setColor(Color.parseColor("#bebebe"));
                                webviewText.setText("웹뷰\n수집");
                                webviewIcon.invalidate();
                            }
                        });
                        // The status panel is shown before the image request, so touch is already
                        // taken over when capture starts.
                        DebugManager.getInstance().showScrollStatus(context, "Webview screenshot");
                        WebViewRecorder.getInstance().requestObjectImage();
                    }
                });
            }else {
                webviewIcon.setColor(Color.parseColor("#bebebe"));
                webviewText.setText("웹뷰\n수집");
            }

            // The result of registerDownListener sets the item's clickability and color regardless
            // of the branch above.
            if(!WebViewRecorder.getInstance().registerDownListener()) {
                webviewItem.setClickable(false);
                webviewIcon.setColor(Color.parseColor("#bebebe"));
                webviewText.setText("웹뷰\n수집");
            }else {
                webviewItem.setClickable(true);
                webviewIcon.setColor(Color.parseColor("#30A0ff"));
                webviewText.setText("웹뷰\n수집");
            }
            webviewIcon.invalidate();

            regularScreenItem = new LinearLayout(context);
            regularScreenItem.setOrientation(LinearLayout.VERTICAL);
            regularScreenItem.setLayoutParams(iconParams);

            regularScreenIcon = new CustomView(context);
            regularScreenIcon.setLayoutParams(subItemIconParams);
            regularScreenIcon.setShapeType(4);
            regularScreenIcon.setSize(40);
            regularScreenIcon.setColor(Color.parseColor("#30A0ff"));

            regularScreenText = new TextView(context);
            regularScreenText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            regularScreenText.setText("일반화면\n수집");
            regularScreenText.setTextColor(Color.BLACK);
            regularScreenText.setGravity(Gravity.CENTER);
            regularScreenItem.addView(regularScreenIcon);
            regularScreenItem.addView(regularScreenText);

            // Like the webview item, this handler exists only on a tablet aspect ratio; a click
            // disables the item, posts the busy label and sends message 21 to Draveza.
            if(SessionState.getInstance().hasTabletAspectRatio()) {
                regularScreenItem.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        regularScreenItem.setClickable(false);
                        view.post(new Runnable() {
                            @Override public void run() {
                                regularScreenIcon.setColor(Color.parseColor("#bebebe"));
                                regularScreenText.setText("스크린샷\n수집중");
                                regularScreenIcon.invalidate();
                            }
                        });
                        Draveza.getInstance().sendMessage(21);
                    }
                });
            }else {
                regularScreenIcon.setColor(Color.parseColor("#bebebe"));
                regularScreenText.setText("스크린샷\n수집중");
            }

            scrollScreenItem = new LinearLayout(context);
            scrollScreenItem.setOrientation(LinearLayout.VERTICAL);
            scrollScreenItem.setLayoutParams(iconParams);

            scrollScreenIcon = new CustomView(context);
            scrollScreenIcon.setLayoutParams(subItemIconParams);
            scrollScreenIcon.setShapeType(4);
            scrollScreenIcon.setSize(40);

            scrollScreenText = new TextView(context);
            scrollScreenText.setText("스크롤\n화면 수집");
            scrollScreenText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            scrollScreenText.setTextColor(Color.BLACK);
            scrollScreenText.setGravity(Gravity.CENTER);
            scrollScreenItem.addView(scrollScreenIcon);
            scrollScreenItem.addView(scrollScreenText);
            // A click does something only on API 21 or higher and only when ScrollTracker finds a
            // current scroll; it then disables the item, shows the status panel and sends message
            // 22.
            scrollScreenItem.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        if(ScrollTracker.getInstance().findCurrentScroll() != null) {
                            scrollScreenItem.setClickable(false);
                            view.post(new Runnable() {
                                @Override public void run() {
                                    scrollScreenIcon.setColor(Color.parseColor("#bebebe"));
                                    scrollScreenText.setTextColor(Color.parseColor("#bebebe"));
                                    scrollScreenIcon.invalidate();
                                }
                            });
                            showScrollStatus(context, "Scroll screenshot");
                            Draveza.getInstance().sendMessage(22);
                        }
                    } else {
                        Log.e("DravezaLog", "You can use the feature when API level is 21 or higher.");
                    }
                }
            });
            // The initial color shows whether a scrollable view existed when the menu was built;
            // updateDebugStatus refreshes it later.
            if(ScrollTracker.getInstance().findCurrentScroll() != null) {
                scrollScreenIcon.setColor(Color.parseColor("#30A0ff"));
                scrollScreenText.setTextColor(Color.parseColor("#30A0ff"));
            }else {
                scrollScreenIcon.setColor(Color.parseColor("#bebebe"));
                scrollScreenText.setTextColor(Color.parseColor("#bebebe"));
            }

            // Created here but added to the window only when the toggle item is clicked.
            screenCollectionView = new ScreenStatusView(context);

            // The order of these calls sets the top-to-bottom order of the items in the vertical
            // menu.
            menuLayout.addView(debugToggleItem);
            menuLayout.addView(regularScreenItem);
            menuLayout.addView(scrollScreenItem);
            menuLayout.addView(webviewItem);
            // Hidden until onPress calls showSubMenu; while GONE its measured height stays zero,
            // which showSubMenu handles.
            menuLayout.setVisibility(View.GONE);

            homeSpaceView.addView(debugIcon);

            // TOP|LEFT gravity makes x and y offsets from the top-left corner, the same frame as
            // the getLocationOnScreen values that showSubMenu uses. The width is 55dp, for example
            // 110px at density 2.
            menuLayoutParams = ViewUtils.makeLayoutParams(CommonUtils.STATE_INVALID, CommonUtils.STATE_INVALID);
            menuLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            menuLayoutParams.width = (int) (displayMetrics.density * 55);
            // The menu window is added once, here; after that only its position and visibility
            // change.
            windowManager.addView(menuLayout, menuLayoutParams);
        }catch (Exception e) {
            ErrorReporter.reportException("debugManager initMenu", e);
        }
    }

    /**
     디버깅 메뉴에 대한 초기 설정을 정의한다.
     */
    private boolean init(Context context) {
        try {
            if(Build.VERSION.SDK_INT > 15) {
                // Runs only once; if the permission check opens the settings screen and returns
                // false, initialized stays false and the next showDebugScreen tries again.
                if(!initialized && checkDrawOverlayPermission(context)) {
                    SessionState.getInstance().markReady();
                    windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                    displayMetrics = context.getResources().getDisplayMetrics();
                    // homeSpaceListener is a field initializer that ran when the instance was
                    // constructed, so it is already set here.
                    homeSpaceView = new HomeSpaceView(context, homeSpaceListener);
                    int matchParent = LinearLayout.LayoutParams.MATCH_PARENT;

                    LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(matchParent, matchParent);
                    homeSpaceView.setLayoutParams(menuParams);
                    homeSpaceView.setOrientation(LinearLayout.VERTICAL);

                    // menuLayout must exist before initMenu, which adds the items to it and
                    // attaches it to the window.
                    menuLayout = new LinearLayout(context);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setCornerRadius(20);
                    gd.setColor(0xFFFFFFFF);
                    menuLayout.setBackground(gd);
                    menuLayout.setLayoutParams(menuParams);
                    menuLayout.setOrientation(LinearLayout.VERTICAL);
                    menuLayout.setGravity(Gravity.CENTER);

                    initMenu(context);
                    // Set after initMenu; because initMenu reports its own exceptions, this line
                    // runs even if menu building stopped early.
                    initialized = true;
                }
            }else {
                Log.e("DravezaLog", "You can use the feature when API level is 16 or higher.");
            }
        }catch (Exception e) {
            ErrorReporter.reportException("debugManager init", e);
        }
        // Stays true on later calls, so showDebugScreen can reattach the views without building
        // them again.
        return initialized;
    }

    /**
     오버레이 권한을 확인하고, 권한이 없으면 권한 설정 화면을 연다.
     */
    public boolean checkDrawOverlayPermission(Context context) {
        try {
            // Below API 23 the overlay permission is granted at install time, so no check is
            // needed.
            if (Build.VERSION.SDK_INT < 23) {
                return true;
            }else if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK is required when starting an activity from a context that may not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Returning false stops init; the user must grant the permission and the overlay
                // must be requested again.
                return false;
            }
            return true;
        }catch (Exception e) {
            ErrorReporter.reportException("debugManager checkDrawOverlayPer", e);
        }
        return false;
    }

    /**
     디버깅 화면 표시
     */
    public void showDebugScreen(Context context) {
        try {
            // The && short-circuits, so init runs only when hasV4Support returns true.
            if(ViewReflection.hasV4Support() && init(context)) {
                // The home view may have been removed by onLongPress or hideDebugScreen; it is
                // re-added here only if it is not already attached.
                if(homeSpaceView != null && !ViewCompat.isAttachedToWindow(homeSpaceView)) {
                    windowManager.addView(homeSpaceView, homeSpaceView.getParams());
                }
                // Resets the icon to its resting shape in case it was left in the pressed shape
                // set by onPress.
                debugIcon.setShapeType(1);
                debugIcon.invalidate();
            }
        }catch(Exception e) {
            ErrorReporter.reportException("debugManager showDebugScreen", e);
        }
    }

    /**
     디버깅 화면 제거
     */
    public void hideDebugScreen() {
        try {
            // Before init has succeeded there are no views to remove, so nothing is done.
            if(initialized) {
                if(homeSpaceView != null && ViewCompat.isAttachedToWindow(homeSpaceView)) {
                    // Each removal is posted to the view's own queue so it runs on that view's UI
                    // thread; the sub-menu flag is cleared before the home view leaves the window.
                    homeSpaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            homeSpaceView.setSubMenu(false);
                            windowManager.removeViewImmediate(homeSpaceView);
                        }
                    });
                }
                if(menuLayout != null) {
                    // The menu is not removed from the window, only hidden; the toggle is reset to
                    // its off look because screenCollectionView is removed below.
                    menuLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            debugToggleText.setText("정보 Off");
                            debugToggleIcon.setColor(Color.parseColor("#bebebe"));
                            debugToggleText.setTextColor(Color.BLACK);
                            debugToggleIcon.invalidate();
                            menuLayout.setVisibility(View.GONE);
                        }
                    });
                }
                if(statusLayout != null && ViewCompat.isAttachedToWindow(statusLayout)) {
                    // Detaches the status panel, but unlike hideScrollStatus this does not release
                    // touch control.
                    statusLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            windowManager.removeView(statusLayout);
                        }
                    });
                }
                // Removes the screen-info view that the toggle added, so the reset toggle label
                // matches the window state.
                if(screenCollectionView != null && ViewCompat.isAttachedToWindow(screenCollectionView)) {
                    screenCollectionView.post(new Runnable() {
                        @Override
                        public void run() {
                            windowManager.removeView(screenCollectionView);
                        }
                    });
                }
            }
        }catch(Exception e) {
            ErrorReporter.reportException("debugManager hideDebugScreen", e);
        }
    }

    /**
     * Passed to HomeSpaceView in init; it maps press, release, drag and long press on the home
     * view to changes in the menu and the window.
     */
    private HomeSpaceView.TouchListener homeSpaceListener = new HomeSpaceView.TouchListener() {
        @Override
        public void onPress() {
            try {
                // The menu is positioned and shown before the icon changes to its pressed shape.
                showSubMenu();
                debugIcon.setShapeType(2);
                debugIcon.invalidate();
            } catch (Exception e) {
                ErrorReporter.reportException("debugManager onShowSubItem", e);
            }
        }
        @Override
        public void onRelease() {
            try {
                // Null checks allow a release to arrive without error before the menu or icon
                // exist.
                if(menuLayout != null) menuLayout.setVisibility(View.GONE);
                if(debugIcon != null) {
                    debugIcon.setShapeType(1);
                    debugIcon.invalidate();
                }
            }catch(Exception e) {
                ErrorReporter.reportException("debugManager onHideSubItem", e);
            }
        }
        @Override
        public void onDrag() {
            // Applies the new position that HomeSpaceView has written into its own params while
            // dragging.
            windowManager.updateViewLayout(homeSpaceView, homeSpaceView.getParams());
        }
        @Override
        public void onLongPress() {
            // Removes only the home view; the menu window stays attached, and showDebugScreen can
            // add the home view again.
            windowManager.removeViewImmediate(homeSpaceView);
        }
    };

    /**
     디버깅 화면 정보를 업데이트
     */
    public void updateDebugStatus() {
        try {
            // Nothing is refreshed when ScreenManager has no current screen.
            final ScreenInfo screenInfo = ScreenManager.getInstance().getCurrentScreen();
            if(screenInfo != null) {
                if(screenCollectionView != null && ViewCompat.isAttachedToWindow(screenCollectionView)) {
                    screenCollectionView.post(new Runnable() {
                        @Override
                        public void run() {
                            screenCollectionView.setScreenName(screenInfo.getPageName());
                            // isNotCaptured returning false means the screen has already been
                            // captured, so the view is marked as collected.
                            if(!ScreenManager.getInstance().isNotCaptured(screenInfo.getKey())) {
                                screenCollectionView.setIsScreenCollection(true);
                            }else {
                                screenCollectionView.setIsScreenCollection(false);
                            }
                        }
                    });
                }
                // Refreshes the items only while the menu is attached, which initMenu does once;
                // the work is posted to the menu's UI thread.
                if(menuLayout != null && ViewCompat.isAttachedToWindow(menuLayout)) {
                    menuLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if(ScrollTracker.getInstance().findCurrentScroll() != null) {
                                // The scroll item is made clickable again only when a scrollable
                                // view is found; otherwise only its colors change.
                                scrollScreenItem.setClickable(true);
                                scrollScreenIcon.setColor(Color.parseColor("#30A0ff"));
                                scrollScreenText.setTextColor(Color.parseColor("#30A0ff"));
                            }else {
                                scrollScreenIcon.setColor(Color.parseColor("#bebebe"));
                                scrollScreenText.setTextColor(Color.parseColor("#bebebe"));
                            }
                            scrollScreenIcon.invalidate();

                            // The regular item is always re-enabled and relabelled, undoing the
                            // disabled state set by its click.
                            regularScreenItem.setClickable(true);
                            regularScreenIcon.setColor(Color.parseColor("#30A0ff"));
                            regularScreenText.setText("일반화면\n수집");
                            regularScreenIcon.invalidate();

                            // The webview item's clickability and color are worked out again from
                            // registerDownListener, in the same way as in initMenu.
                            if(!WebViewRecorder.getInstance().registerDownListener()) {
                                webviewItem.setClickable(false);
                                webviewIcon.setColor(Color.parseColor("#bebebe"));
                            }else {
                                webviewItem.setClickable(true);
                                webviewIcon.setColor(Color.parseColor("#30A0ff"));
                            }
                            webviewText.setText("웹뷰\n수집");
                            webviewIcon.invalidate();
                        }
                    });
                }
            }
        }catch(Exception e) {
            ErrorReporter.reportException("debugManager updateDebugStatus", e);
        }
    }
}
