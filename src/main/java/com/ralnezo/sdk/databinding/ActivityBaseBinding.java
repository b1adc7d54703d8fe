/*
 * Gives typed access to the views of the activity_base layout. The inflate overloads build the
 * view tree from that layout and the bind overloads attach to a tree that already exists; both
 * return an instance whose final fields point at the mapped views. Calls that omit a binding
 * component use DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and
 * handles rebinding.
 */
package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fragment;

  @NonNull
  public final AppCompatImageView progress;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ConstraintLayout root;

  /**
   * The views arrive already located by the subclass. _localFieldCount tells the base class how
   * many observed fields to track, and ActivityBaseBindingImpl passes 0.
   */
  public ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fragment, AppCompatImageView progress, FrameLayout progressLayout,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.root = root;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the new tree is added to root. Otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  /**
   * Passes a null parent, so the tree stays detached and takes no layout parameters from a
   * container.
   */
  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for activity_base and casts it, so the view is expected to come from
    // that layout.
    return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
  }
}
