package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for the views of R.layout.fragment_ad_perform: the page of the ad and its complete button.
 */
public abstract class FragmentAdPerformBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton complete;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  public FragmentAdPerformBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton complete, ConstraintLayout root, TextView title, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complete = complete;
    this.root = root;
    this.title = title;
    this.webView = webView;
  }

  @NonNull
  public static FragmentAdPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ad_perform, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdPerformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ad_perform, null, false, component);
  }

  public static FragmentAdPerformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdPerformBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAdPerformBinding)bind(component, view, R.layout.fragment_ad_perform);
  }
}
