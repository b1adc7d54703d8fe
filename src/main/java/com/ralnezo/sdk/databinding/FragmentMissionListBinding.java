/*
 * Typed holder for the views of the mission list layout: a toolbar, three column headers, a
 * RecyclerView for the rows, an empty-state text, a duration text and a spacer. The static inflate
 * and bind factories delegate to ViewDataBinding, which builds a FragmentMissionListBindingImpl.
 * That subclass supplies each view to the constructor below. The forms without a component
 * argument pass the default component from DataBindingUtil.
 */
package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.sdk.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentMissionListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView headerCampaign;

  @NonNull
  public final TextView headerCost;

  @NonNull
  public final TextView headerDate;

  @NonNull
  public final TextView missionDuration;

  @NonNull
  public final RecyclerView missionList;

  /**
   * The top-level ConstraintLayout. The Impl class passes the root view from mapBindings slot 0
   * here.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space space;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only by subclasses with already-cast views. The Impl class passes zero observed fields.
   */
  public FragmentMissionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, TextView empty, TextView headerCampaign, TextView headerCost,
      TextView headerDate, TextView missionDuration, RecyclerView missionList,
      ConstraintLayout root, Space space, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.empty = empty;
    this.headerCampaign = headerCampaign;
    this.headerCost = headerCost;
    this.headerDate = headerDate;
    this.missionDuration = missionDuration;
    this.missionList = missionList;
    this.root = root;
    this.space = space;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as false leaves adding the root view to the caller, and root is used
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mission_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view is inflated without layout parameters from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mission_list, null, false, component);
  }

  public static FragmentMissionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMissionListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from fragment_mission_list, since the binding class is chosen
    // by that layout id.
    return (FragmentMissionListBinding)bind(component, view, R.layout.fragment_mission_list);
  }
}
