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
 * Holds the title of item_sdk_ad_button.
 */
public abstract class ItemSdkAdButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSdkAdTitle;

  protected ItemSdkAdButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemSdkAdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSdkAdTitle = itemSdkAdTitle;
  }

  @NonNull
  public static ItemSdkAdButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSdkAdButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSdkAdButtonBinding>inflateInternal(inflater, R.layout.item_sdk_ad_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSdkAdButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSdkAdButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSdkAdButtonBinding>inflateInternal(inflater, R.layout.item_sdk_ad_button, null, false, component);
  }

  public static ItemSdkAdButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSdkAdButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSdkAdButtonBinding)bind(component, view, R.layout.item_sdk_ad_button);
  }
}
