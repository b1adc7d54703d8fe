package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the views of item_history: the date header and one history row with its delete button.
 */
public abstract class ItemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final View itemHistoryButton;

  @NonNull
  public final TextView itemHistoryDate;

  @NonNull
  public final TextView itemHistoryDeleteButton;

  @NonNull
  public final ImageView itemHistoryImage;

  @NonNull
  public final TextView itemHistoryText;

  @NonNull
  public final TextView itemHistoryTitle;

  @NonNull
  public final TextView itemHistoryUrl;

  protected ItemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemHistoryButton, TextView itemHistoryDate, TextView itemHistoryDeleteButton,
      ImageView itemHistoryImage, TextView itemHistoryText, TextView itemHistoryTitle,
      TextView itemHistoryUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHistoryButton = itemHistoryButton;
    this.itemHistoryDate = itemHistoryDate;
    this.itemHistoryDeleteButton = itemHistoryDeleteButton;
    this.itemHistoryImage = itemHistoryImage;
    this.itemHistoryText = itemHistoryText;
    this.itemHistoryTitle = itemHistoryTitle;
    this.itemHistoryUrl = itemHistoryUrl;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, R.layout.item_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, R.layout.item_history, null, false, component);
  }

  public static ItemHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHistoryBinding)bind(component, view, R.layout.item_history);
  }
}
