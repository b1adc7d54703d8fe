/*
 * Turns GestureDetector callbacks into ActionEvents. A touch opens at onDown with a type 8192
 * event sent under key 6, whose time becomes touchId; later events for that touch go under key 7
 * carrying the same id: 8193 for a double tap, 8194 for a long press and 8195 for a swipe. Scroll
 * coordinates are stored so a scroll that ends without a fling is reported as a swipe when the
 * next down arrives. Events are dispatched only after Draveza is initialized.
 */
package io.draveza.service.main.custom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import io.draveza.service.main.SessionState;
import io.draveza.service.main.Draveza;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.helper.CommonUtils;

public class TouchGestureListener extends
    GestureDetector.SimpleOnGestureListener {
  /**
   * -1 means no open touch; onDown sets it, and long press, fling, double tap and a confirmed
   * single tap reset it.
   */
  private long touchId = -1;
  /**
   * Set by onDoubleTap, which the detector calls before onDown for the second tap, so that same
   * onDown consumes it.
   */
  private boolean doubleTap = false;
  private boolean scrolling = false;
  /**
   * Raw screen coordinates of the last scroll's start and latest point, kept until the next
   * onDown.
   */
  private float scrollStartX, scrollStartY, scrollEndX, scrollEndY = 0;
  private long scrollStartTime;

  private void sendEvent(int key, ActionEvent actionEvent) {
    if(Draveza.isInitialized())
      Draveza.getInstance().dispatchMessage(key, actionEvent);
  }

  /**
   * Returns true only when an event was sent. With both events null it uses the stored scroll
   * coordinates; distance is computed from truncated ints, e.g. down (100,200) to up (130,240)
   * gives 30 and 40, so distance 50, reported if at least scaleToPixels(10).
   */
  private boolean detectSwipe(MotionEvent e1, MotionEvent e2) {
    try {
      float upX, upY, downX, downY;
      if (e1 == null || e2 == null) {  // 저장된 스크롤 좌표 사용
        upX = scrollEndX;
        upY = scrollEndY;
        downX = scrollStartX;
        downY = scrollStartY;
      } else {
        downX = e1.getRawX();
        downY = e1.getRawY();
        upX = e2.getRawX();
        upY = e2.getRawY();
      }

      float differenceX = Math.abs((int) downX - (int) upX);
      float differenceY = Math.abs((int) downY - (int) upY);
      int distance = (int) Math.sqrt(differenceX * differenceX + differenceY * differenceY);
      if (distance < CommonUtils.scaleToPixels(10)) {
        return false;
      }

      // The start time comes from e1 when present, otherwise from the stored scroll start.
      sendEvent(7, new ActionEvent(8195, touchId,
          (int) downX, (int) downY, (int) upX, (int) upY,
          e1 != null ? e1.getEventTime() : scrollStartTime));
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  @Override public boolean onDoubleTap(MotionEvent e) {
    doubleTap = true;
    return super.onDoubleTap(e);
  }

  @Override public boolean onDoubleTapEvent(MotionEvent e) {
    return super.onDoubleTapEvent(e);
  }

  @Override public boolean onDown(MotionEvent e) {
    try {
      // No touch is open, so this down starts one.
      if (touchId == -1) {
        ActionEvent actionEvent =
            new ActionEvent(8192, SessionState.getInstance().getActionTime(),
                (int) e.getRawX(), (int) e.getRawY(), e.getEventTime());
        touchId = actionEvent.getTime();
        sendEvent(6, actionEvent);
      } else if (doubleTap) {
        sendEvent(7,
            new ActionEvent(8193, touchId, (int) e.getRawX(), (int) e.getRawY(),
                e.getEventTime()));
        doubleTap = false;
        touchId = -1;
      } else {
        // 이전 스크롤이 있었으면 스와이프로 처리한 뒤 새 터치를 시작한다.
        if (scrolling) {
          scrolling = false;
          detectSwipe(null, null);
          // Same as the plain new-touch branch below, but runs after the pending scroll has been
          // flushed.
          ActionEvent actionEvent =
              new ActionEvent(8192, SessionState.getInstance().getActionTime(),
                  (int) e.getRawX(), (int) e.getRawY(), e.getEventTime());
          touchId = actionEvent.getTime();
          sendEvent(6, actionEvent);
        } else {
          ActionEvent actionEvent =
              new ActionEvent(8192, SessionState.getInstance().getActionTime(),
                  (int) e.getRawX(), (int) e.getRawY(), e.getEventTime());
          touchId = actionEvent.getTime();
          sendEvent(6, actionEvent);
        }
      }
    } catch (Exception e1) {
      ErrorReporter.reportException("onDown", e1);
    }
    return super.onDown(e);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Clearing the flag stops the next onDown from reporting this gesture a second time as a swipe
    // from stored coordinates.
    scrolling = false;
    detectSwipe(e1, e2);
    touchId = -1;
    return super.onFling(e1, e2, velocityX, velocityY);
  }

  @Override public void onLongPress(MotionEvent e) {
    try {
      // Only an open touch is reported; the id is cleared before sending so the touch cannot be
      // closed twice.
      if (touchId != -1) {
        ActionEvent actionEvent = new ActionEvent(8194, touchId, (int) e.getRawX(),
            (int) e.getRawY(), e.getEventTime());
        touchId = -1;
        sendEvent(7, actionEvent);
      }
    } catch (Exception e1) {
      ErrorReporter.reportException("onLongPress", e1);
    }
    super.onLongPress(e);
  }

  @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // Skipped when e1 is null; each call overwrites the stored start and end, so the latest scroll
    // step wins.
    if (e1 != null) {
      try {
        scrolling = true;
        scrollStartX = e1.getRawX();
        scrollStartY = e1.getRawY();
        scrollStartTime = e1.getEventTime();
        if (e2 != null) {
          scrollEndX = e2.getRawX();
          scrollEndY = e2.getRawY();
        } else {
          ErrorReporter.reportException("onScroll", new Exception("motionevent e2 null"));
        }
      } catch (Exception e) {
        ErrorReporter.reportException("onScroll", e);
      }
    }
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override public void onShowPress(MotionEvent e) {
    super.onShowPress(e);
  }

  @Override public boolean onSingleTapConfirmed(MotionEvent e) {
    // A confirmed single tap sends no event; it only closes the open touch.
    if (touchId != -1) {
      touchId = -1;
    }
    return super.onSingleTapConfirmed(e);
  }

  @Override public boolean onSingleTapUp(MotionEvent e) {
    return super.onSingleTapUp(e);
  }
}
