/*
 * Forwards vertical scrolling of a RecyclerView to the ScrollTracker.ScrollListener given at
 * construction. A caller checks a view with isRecyclerView, then attachScrollListener hooks this
 * binder's single scroll callback onto it, and that callback passes each non-zero dy to the
 * listener.
 */
package io.draveza.service.main.debug;

import androidx.recyclerview.widget.RecyclerView;

import io.draveza.service.main.capture.ErrorReporter;

public class ScrollListenerBinder {
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      try {
        // Scrolls with a dy of 0 are dropped, so the listener only hears vertical movement.
        if (dy != 0) {
          listener.onChildScroll(recyclerView, dy);
        }
      } catch (Exception e) {
        ErrorReporter.reportException("addScrollView::onScroll", e);
      }

    }
  };

    ScrollTracker.ScrollListener listener;

  public ScrollListenerBinder(ScrollTracker.ScrollListener listener) {
    this.listener = listener;
  }

  public static boolean isRecyclerView(Object view) {
    if(view instanceof RecyclerView)
      return true;
    else
      return false;
  }

  public void attachScrollListener(Object view) {
    // Removing before adding keeps the same callback from being registered twice when a view is
    // attached again.
    try {
      ((RecyclerView)view).removeOnScrollListener(scrollListener);
      ((RecyclerView)view).addOnScrollListener(scrollListener);
    } catch (Exception e) {
      ErrorReporter.reportException("addChaseListener", e);
    }
  }


}
