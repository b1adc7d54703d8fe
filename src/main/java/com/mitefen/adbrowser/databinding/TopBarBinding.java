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
 * Holds the views of top_bar: the back button, the title and the action text with its button.
 */
public abstract class TopBarBinding extends ViewDataBinding {
  @NonNull
  public final View topBarActionButton;

  @NonNull
  public final TextView topBarActionText;

  @NonNull
  public final TextView topBarBackButton;

  @NonNull
  public final TextView topBarTitle;

  protected TopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topBarActionButton, TextView topBarActionText, TextView topBarBackButton,
      TextView topBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarActionButton = topBarActionButton;
    this.topBarActionText = topBarActionText;
    this.topBarBackButton = topBarBackButton;
    this.topBarTitle = topBarTitle;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopBarBinding>inflateInternal(inflater, R.layout.top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TopBarBinding>inflateInternal(inflater, R.layout.top_bar, null, false, component);
  }

  public static TopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopBarBinding)bind(component, view, R.layout.top_bar);
  }
}
