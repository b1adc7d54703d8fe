package com.ralnezo.sdk.generated.callback;

import android.view.View;

/**
 * Click listener of a bound view: hands the click with its source id back to the binding.
 */
public final class ClickCallback implements View.OnClickListener {
  public final Listener mListener;

  public final int mSourceId;

  public ClickCallback(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
  }
}
