package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the spinner of popup_common_progress.
 */
public abstract class PopupCommonProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressCenter;

  protected PopupCommonProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressCenter = progressCenter;
  }

  @NonNull
  public static PopupCommonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCommonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupCommonProgressBinding>inflateInternal(inflater, R.layout.popup_common_progress, root, attachToRoot, component);
  }

  @NonNull
  public static PopupCommonProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCommonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupCommonProgressBinding>inflateInternal(inflater, R.layout.popup_common_progress, null, false, component);
  }

  public static PopupCommonProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCommonProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupCommonProgressBinding)bind(component, view, R.layout.popup_common_progress);
  }
}
