/*
 * Floating overlay button held in a WindowManager window that the user can drag, long-press or
 * tap, with each gesture reported through TouchListener. onTouchEvent moves the window's
 * LayoutParams with the raw touch position and notifies the listener. After a slow release,
 * SnapAnimation slides the window to x = 0 or to the screen-width position over 200 ms by
 * reposting itself on the handler. The subMenuOpen flag, which setSubMenu can also set, decides
 * whether a tap opens the menu or the next press closes it.
 */
package io.draveza.service.main.custom;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.helper.ViewUtils;

public class HomeSpaceView extends LinearLayout {

    /**
     * Layout parameters shared by touch handling and SnapAnimation, which passes them to
     * updateViewLayout. The view should be added to the WindowManager with getParams so both code
     * paths edit the same object.
     */
    WindowManager.LayoutParams params;

    // 홈 리스너
    public interface TouchListener {
        void onRelease();
        void onLongPress();
        void onPress();
        void onDrag();
    }

    TouchListener listener;

    /**
     * Screen width read from SessionState at setup. It is the right-hand snap target and, halved,
     * the threshold between snapping left and right.
     */
    int startX;
    private int startY;

    private int touchStartX;
    private int touchStartY;
    private boolean subMenuOpen = false;
    /**
     * Set when a press closed an open submenu, so the matching release is not treated as a tap
     * that reopens it.
     */
    private boolean closeOnRelease = false;
    private float touchDownX;
    private float touchDownY;
    private float deltaX;
    private float deltaY;
    Handler handler;

    public HomeSpaceView(Context context, TouchListener l) {
        super(context);

        handler = new Handler();
        setup(l);
    }

    private void setup(TouchListener l) {
        try {
            listener = l;

            params = ViewUtils.makeLayoutParams(CommonUtils.STATE_INVALID, CommonUtils.STATE_INVALID);
            params.gravity = Gravity.TOP | Gravity.LEFT;

            SessionState sessionState = SessionState.getInstance();
            startX = sessionState.screenWidth;
            startY = sessionState.screenHeight;

            Resources r = getResources();
            float density = r.getDisplayMetrics().density;
            params.x = startX;
            params.y = startY;

        } catch (Exception e) {
            ErrorReporter.reportException("HomeSpaceView init", e);
        }
    }

    // 홈 위치 재조정
    private void snapToEdge(boolean left) {
        final boolean goLeft = left;
        new SnapAnimation(this, goLeft).start();
    }

    // 홈 애니메이션
    private class SnapAnimation implements Runnable {

        private int endX;
        private int endY;
        private int startX;
        private int startY;

        private long startTime;
        private long duration = 200;
        private boolean done;

        private View views;

        private SnapAnimation(final View v, final boolean goLeft) {
            views = v;
            startX = params.x;
            startY = params.y;
            // HomeSpaceView.this.startX is needed because the animation's own startX field shadows
            // the outer screen width.
            endX = goLeft ? 0 : HomeSpaceView.this.startX;
            endY = startY;
            startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            if (done) {
                return;
            }

            long time = System.currentTimeMillis() - startTime;

            int deltaX = (int)(endX - startX);
            int deltaY = (int)(endY - startY);
            // Progress is linear and clamped to 1. For example, 100 ms into a 200 ms move from x =
            // 300 to 0 gives percent 0.5 and x = 150.
            float percent = Math.min(1f, time / (float) duration);
            params.x = (int)(startX + (deltaX * percent));
            params.y = (int)(startY + (deltaY * percent));

            try {
                WindowManager wm = (WindowManager) HomeSpaceView.this.getContext().getSystemService(Context.WINDOW_SERVICE);
                wm.updateViewLayout(views, params);
            } catch (Exception e) {
                // If the window update throws, for example because the view has been removed, the
                // animation stops and is not reposted.
                done = true;
                return;
            }

            // Frames repost every 20 ms while elapsed time is within the duration. The first frame
            // past it computes percent 1 and does not repost, so the window ends exactly at the
            // target.
            if(time <= duration) {
                handler.postDelayed(this, 20);
            }
        }

        public void start() {
            handler.post(this);
        }
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {

            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                touchStartX = params.x;
                touchStartY = params.y;
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();

                // 첫 번째 눌렀을 때 서브메뉴 열려있으면 서브메뉴 먼저 처리
                if(subMenuOpen){
                    listener.onRelease();
                    subMenuOpen = false;
                    closeOnRelease = true;
                } else {
                    closeOnRelease = false;
                }

                return true;
            } else if (action == MotionEvent.ACTION_UP) {

                // For example, a 600 ms press that moved 15 px counts as a long press. A 600 ms
                // press that moved 100 px, or any 300 ms press, snaps to an edge. A 150 ms press
                // counts as a tap.
                long duration = event.getEventTime() - event.getDownTime();
                deltaX = event.getRawX() - touchDownX;
                deltaY = event.getRawY() - touchDownY;

                double dist = Math.sqrt((deltaX*deltaX) + (deltaY*deltaY));

                // 움직임이 거의 없음 + 프레스 타임이 오래걸릴 경우 롱 프레스로 간주
                if(duration > 500 && dist < 20){
                    listener.onLongPress();
                }
                // 꾹 누르고 있다 드래그 한 경우 홈 위치 재조정
                else if (duration > 250) {
                    // For example, x = 400 on a 1080-pixel-wide screen is below 540 and snaps to
                    // 0.
                    if(params.x < startX / 2) {
                        snapToEdge(true);
                    } else {
                        snapToEdge(false);
                    }
                }
                else if(!subMenuOpen && !closeOnRelease) { // 서브메뉴가 닫혀있을 경우에 화면 열기
                    listener.onPress();
                    subMenuOpen = true;
                }

                return true;
            } else if (action == MotionEvent.ACTION_MOVE) {

                // Offsets the window by the raw finger movement since ACTION_DOWN. This method
                // changes params but does not call updateViewLayout itself; onDrag is called after
                // the change.
                params.x = touchStartX + (int)(event.getRawX() - touchDownX);
                params.y = touchStartY + (int)(event.getRawY() - touchDownY);
                listener.onDrag();

                return true;
            }
        } catch (Exception e) {
            ErrorReporter.reportException("HomeSpaceView onTouchEvent", e);
        }

        // Other actions, such as ACTION_CANCEL, and any caught exception return false.
        return false;
    }

    public void setSubMenu(boolean open){
        this.subMenuOpen = open;
    }

}
