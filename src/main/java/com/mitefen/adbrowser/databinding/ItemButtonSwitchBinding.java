package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the single switch of item_button_switch.
 */
public abstract class ItemButtonSwitchBinding extends ViewDataBinding {
  @NonNull
  public final Switch itemSwitch;

  protected ItemButtonSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch itemSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSwitch = itemSwitch;
  }

  @NonNull
  public static ItemButtonSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemButtonSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemButtonSwitchBinding>inflateInternal(inflater, R.layout.item_button_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemButtonSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemButtonSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemButtonSwitchBinding>inflateInternal(inflater, R.layout.item_button_switch, null, false, component);
  }

  public static ItemButtonSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemButtonSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemButtonSwitchBinding)bind(component, view, R.layout.item_button_switch);
  }
}
