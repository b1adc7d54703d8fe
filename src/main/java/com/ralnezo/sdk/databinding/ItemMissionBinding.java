package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.model.Mission;
import com.ralnezo.sdk.ui.adpater.MissionListAdapter;

/**
 * Binding for item_mission. A row of the mission list: date, ad and the points it brings. Both variables may be null.
 */
public abstract class ItemMissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView title;

  @Bindable
  public Mission mMission;

  @Bindable
  public MissionListAdapter.OnMissionClickListener mListener;

  public ItemMissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView point, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.point = point;
    this.title = title;
  }

  public abstract void setMission(@Nullable Mission mission);

  @Nullable
  public Mission getMission() {
    return mMission;
  }

  /**
   * A null listener makes clicks on the row do nothing.
   */
  public abstract void setListener(@Nullable MissionListAdapter.OnMissionClickListener listener);

  @Nullable
  public MissionListAdapter.OnMissionClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_mission, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_mission, null, false, component);
  }

  public static ItemMissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMissionBinding)bind(component, view, R.layout.item_mission);
  }
}
