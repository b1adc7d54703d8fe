/*
 * Passes both AbsListView scroll callbacks to a wrapped listener with the same arguments; when the
 * wrapped listener is null, both callbacks do nothing.
 */
package io.draveza.service.main.custom;

import android.widget.AbsListView;

// 원래 리스너로 스크롤 이벤트를 forwarding

public class ForwardingScrollListener implements AbsListView.OnScrollListener {
  /**
   * May be null; each callback checks it before forwarding.
   */
  private AbsListView.OnScrollListener delegate;

  public ForwardingScrollListener(AbsListView.OnScrollListener delegate) {
    this.delegate = delegate;
  }

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    if (delegate != null) {
      delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }

  @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (delegate != null) {
      delegate.onScrollStateChanged(view, scrollState);
    }
  }
}
