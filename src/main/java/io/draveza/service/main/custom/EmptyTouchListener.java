/*
 * Always returns false, so it never consumes a touch and the view's normal touch handling still
 * runs.
 */
package io.draveza.service.main.custom;

import android.view.MotionEvent;
import android.view.View;

public class EmptyTouchListener implements View.OnTouchListener {

  @Override public boolean onTouch(View v, MotionEvent event) {
    return false;
  }
}
