package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed holder for the views of R.layout.fragment_ad_mission: the mission, its answer, an image and the submit button.
 */
public abstract class FragmentAdMissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton attach;

  @NonNull
  public final EditText datum;

  @NonNull
  public final TextView mission;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView title;

  public FragmentAdMissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton attach, EditText datum, TextView mission, ConstraintLayout root, MaterialButton submit, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attach = attach;
    this.datum = datum;
    this.mission = mission;
    this.root = root;
    this.submit = submit;
    this.title = title;
  }

  @NonNull
  public static FragmentAdMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ad_mission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ad_mission, null, false, component);
  }

  public static FragmentAdMissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdMissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAdMissionBinding)bind(component, view, R.layout.fragment_ad_mission);
  }
}
