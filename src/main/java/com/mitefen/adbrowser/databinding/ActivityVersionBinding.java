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
 * Holds the views of activity_version: both version texts, the description and the update button.
 */
public abstract class ActivityVersionBinding extends ViewDataBinding {
  @NonNull
  public final TextView versionCurrentVersion;

  @NonNull
  public final TextView versionDesc;

  @NonNull
  public final TextView versionLatestVersion;

  @NonNull
  public final View versionUpdateButton;

  @NonNull
  public final TextView versionUpdateText;

  protected ActivityVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView versionCurrentVersion, TextView versionDesc, TextView versionLatestVersion,
      View versionUpdateButton, TextView versionUpdateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.versionCurrentVersion = versionCurrentVersion;
    this.versionDesc = versionDesc;
    this.versionLatestVersion = versionLatestVersion;
    this.versionUpdateButton = versionUpdateButton;
    this.versionUpdateText = versionUpdateText;
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVersionBinding>inflateInternal(inflater, R.layout.activity_version, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVersionBinding>inflateInternal(inflater, R.layout.activity_version, null, false, component);
  }

  public static ActivityVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVersionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVersionBinding)bind(component, view, R.layout.activity_version);
  }
}
