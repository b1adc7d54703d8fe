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
 * Holds the views of item_search: one suggestion or recent-search row.
 */
public abstract class ItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSearchDate;

  @NonNull
  public final View itemSearchDeleteButton;

  @NonNull
  public final TextView itemSearchDeleteImage;

  @NonNull
  public final TextView itemSearchTitle;

  protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemSearchDate, View itemSearchDeleteButton, TextView itemSearchDeleteImage,
      TextView itemSearchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSearchDate = itemSearchDate;
    this.itemSearchDeleteButton = itemSearchDeleteButton;
    this.itemSearchDeleteImage = itemSearchDeleteImage;
    this.itemSearchTitle = itemSearchTitle;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, null, false, component);
  }

  public static ItemSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchBinding)bind(component, view, R.layout.item_search);
  }
}
