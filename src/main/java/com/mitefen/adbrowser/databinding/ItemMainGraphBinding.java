package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the views of item_main_graph: the bar container and its fill.
 */
public abstract class ItemMainGraphBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout itemMainGraphContainer;

  @NonNull
  public final View itemMainGraphFill;

  protected ItemMainGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemMainGraphContainer, View itemMainGraphFill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMainGraphContainer = itemMainGraphContainer;
    this.itemMainGraphFill = itemMainGraphFill;
  }

  @NonNull
  public static ItemMainGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainGraphBinding>inflateInternal(inflater, R.layout.item_main_graph, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainGraphBinding>inflateInternal(inflater, R.layout.item_main_graph, null, false, component);
  }

  public static ItemMainGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainGraphBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainGraphBinding)bind(component, view, R.layout.item_main_graph);
  }
}
