package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.view_component.topbar.TopBar;

/**
 * Holds the views of activity_settings_detail: the top bar and the list of choices.
 */
public abstract class ActivitySettingsDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView radioList;

  @NonNull
  public final TopBar radioTop;

  protected ActivitySettingsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView radioList, TopBar radioTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioList = radioList;
    this.radioTop = radioTop;
  }

  @NonNull
  public static ActivitySettingsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsDetailBinding>inflateInternal(inflater, R.layout.activity_settings_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsDetailBinding>inflateInternal(inflater, R.layout.activity_settings_detail, null, false, component);
  }

  public static ActivitySettingsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsDetailBinding)bind(component, view, R.layout.activity_settings_detail);
  }
}
