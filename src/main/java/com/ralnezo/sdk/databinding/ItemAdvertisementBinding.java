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
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.ui.adpater.AdRollingAdapter;

/**
 * Binding for item_advertisement. A row of the ad list (and the header of the ad detail): title, points and the in-progress mark. Both variables may be null.
 */
public abstract class ItemAdvertisementBinding extends ViewDataBinding {
  @NonNull
  public final TextView point;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  @Bindable
  public Advertisement mAdvertisement;

  @Bindable
  public AdRollingAdapter.AdClickListener mCallback;

  public ItemAdvertisementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView point, TextView state, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.point = point;
    this.state = state;
    this.title = title;
  }

  public abstract void setAdvertisement(@Nullable Advertisement advertisement);

  @Nullable
  public Advertisement getAdvertisement() {
    return mAdvertisement;
  }

  /**
   * A null callback makes clicks on the row do nothing.
   */
  public abstract void setCallback(@Nullable AdRollingAdapter.AdClickListener callback);

  @Nullable
  public AdRollingAdapter.AdClickListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static ItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_advertisement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_advertisement, null, false, component);
  }

  public static ItemAdvertisementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdvertisementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAdvertisementBinding)bind(component, view, R.layout.item_advertisement);
  }
}
