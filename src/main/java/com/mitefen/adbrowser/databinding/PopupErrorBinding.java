package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the two buttons of popup_error.
 */
public abstract class PopupErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView popupApierrorGomain;

  @NonNull
  public final TextView popupApierrorRetry;

  protected PopupErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView popupApierrorGomain, TextView popupApierrorRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupApierrorGomain = popupApierrorGomain;
    this.popupApierrorRetry = popupApierrorRetry;
  }

  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupErrorBinding>inflateInternal(inflater, R.layout.popup_error, root, attachToRoot, component);
  }

  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupErrorBinding>inflateInternal(inflater, R.layout.popup_error, null, false, component);
  }

  public static PopupErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupErrorBinding)bind(component, view, R.layout.popup_error);
  }
}
