package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the views of item_tab: one open tab with its icon, host letter, title and close button.
 */
public abstract class ItemTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTabButton;

  @NonNull
  public final LinearLayout itemTabContainer;

  @NonNull
  public final ImageView itemTabImage;

  @NonNull
  public final TextView itemTabText;

  @NonNull
  public final TextView itemTabTitle;

  protected ItemTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTabButton, LinearLayout itemTabContainer, ImageView itemTabImage,
      TextView itemTabText, TextView itemTabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTabButton = itemTabButton;
    this.itemTabContainer = itemTabContainer;
    this.itemTabImage = itemTabImage;
    this.itemTabText = itemTabText;
    this.itemTabTitle = itemTabTitle;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTabBinding>inflateInternal(inflater, R.layout.item_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTabBinding>inflateInternal(inflater, R.layout.item_tab, null, false, component);
  }

  public static ItemTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTabBinding)bind(component, view, R.layout.item_tab);
  }
}
