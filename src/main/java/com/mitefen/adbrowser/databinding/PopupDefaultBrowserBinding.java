package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the views of popup_default_browser: title, text, guide, confirm and close.
 */
public abstract class PopupDefaultBrowserBinding extends ViewDataBinding {
  @NonNull
  public final TextView popupBrowserClose;

  @NonNull
  public final TextView popupBrowserConfirm;

  @NonNull
  public final TextView popupBrowserContent;

  @NonNull
  public final LinearLayout popupBrowserGuideContainer;

  @NonNull
  public final TextView popupBrowserTitle;

  protected PopupDefaultBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView popupBrowserClose, TextView popupBrowserConfirm, TextView popupBrowserContent,
      LinearLayout popupBrowserGuideContainer, TextView popupBrowserTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupBrowserClose = popupBrowserClose;
    this.popupBrowserConfirm = popupBrowserConfirm;
    this.popupBrowserContent = popupBrowserContent;
    this.popupBrowserGuideContainer = popupBrowserGuideContainer;
    this.popupBrowserTitle = popupBrowserTitle;
  }

  @NonNull
  public static PopupDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupDefaultBrowserBinding>inflateInternal(inflater, R.layout.popup_default_browser, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupDefaultBrowserBinding>inflateInternal(inflater, R.layout.popup_default_browser, null, false, component);
  }

  public static PopupDefaultBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDefaultBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupDefaultBrowserBinding)bind(component, view, R.layout.popup_default_browser);
  }
}
