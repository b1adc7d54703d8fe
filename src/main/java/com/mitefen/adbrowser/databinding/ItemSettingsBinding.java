package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the views of item_settings: title, description, value text, switch and the new badge.
 */
public abstract class ItemSettingsBinding extends ViewDataBinding {
  @NonNull
  public final View itemSettingsButton;

  @NonNull
  public final TextView itemSettingsDesc;

  @NonNull
  public final TextView itemSettingsNew;

  @NonNull
  public final Switch itemSettingsSwitch;

  @NonNull
  public final TextView itemSettingsText;

  @NonNull
  public final TextView itemSettingsTitle;

  protected ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemSettingsButton, TextView itemSettingsDesc, TextView itemSettingsNew,
      Switch itemSettingsSwitch, TextView itemSettingsText, TextView itemSettingsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSettingsButton = itemSettingsButton;
    this.itemSettingsDesc = itemSettingsDesc;
    this.itemSettingsNew = itemSettingsNew;
    this.itemSettingsSwitch = itemSettingsSwitch;
    this.itemSettingsText = itemSettingsText;
    this.itemSettingsTitle = itemSettingsTitle;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, R.layout.item_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, R.layout.item_settings, null, false, component);
  }

  public static ItemSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSettingsBinding)bind(component, view, R.layout.item_settings);
  }
}
