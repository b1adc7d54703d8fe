package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the views of popup_common: the dim, the ad line, the text and both button layers.
 */
public abstract class PopupCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView popupAdTop;

  @NonNull
  public final TextView popupCancel1;

  @NonNull
  public final TextView popupConfirm1;

  @NonNull
  public final TextView popupConfirm2;

  @NonNull
  public final TextView popupContents;

  @NonNull
  public final View popupDim;

  @NonNull
  public final LinearLayout popupLayer1;

  @NonNull
  public final FrameLayout popupLayer2;

  protected PopupCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView popupAdTop, TextView popupCancel1, TextView popupConfirm1, TextView popupConfirm2,
      TextView popupContents, View popupDim, LinearLayout popupLayer1, FrameLayout popupLayer2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupAdTop = popupAdTop;
    this.popupCancel1 = popupCancel1;
    this.popupConfirm1 = popupConfirm1;
    this.popupConfirm2 = popupConfirm2;
    this.popupContents = popupContents;
    this.popupDim = popupDim;
    this.popupLayer1 = popupLayer1;
    this.popupLayer2 = popupLayer2;
  }

  @NonNull
  public static PopupCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupCommonBinding>inflateInternal(inflater, R.layout.popup_common, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupCommonBinding>inflateInternal(inflater, R.layout.popup_common, null, false, component);
  }

  public static PopupCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupCommonBinding)bind(component, view, R.layout.popup_common);
  }
}
