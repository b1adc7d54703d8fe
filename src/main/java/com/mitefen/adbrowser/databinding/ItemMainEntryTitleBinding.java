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
 * Holds the views of item_main_entry_title: a title and the ad ball with its count.
 */
public abstract class ItemMainEntryTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemMainEntryAdBall;

  @NonNull
  public final TextView itemMainEntryAdBallCount;

  @NonNull
  public final TextView itemMainEntryTitle;

  protected ItemMainEntryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemMainEntryAdBall, TextView itemMainEntryAdBallCount, TextView itemMainEntryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMainEntryAdBall = itemMainEntryAdBall;
    this.itemMainEntryAdBallCount = itemMainEntryAdBallCount;
    this.itemMainEntryTitle = itemMainEntryTitle;
  }

  @NonNull
  public static ItemMainEntryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainEntryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainEntryTitleBinding>inflateInternal(inflater, R.layout.item_main_entry_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainEntryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainEntryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainEntryTitleBinding>inflateInternal(inflater, R.layout.item_main_entry_title, null, false, component);
  }

  public static ItemMainEntryTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainEntryTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainEntryTitleBinding)bind(component, view, R.layout.item_main_entry_title);
  }
}
