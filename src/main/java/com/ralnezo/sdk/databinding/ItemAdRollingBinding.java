/*
 * Typed holder for one rolling-ad item layout. It keeps the item's single image view and two
 * bindable values: the Advertisement to show and the AdClickListener to notify on a click. The
 * setters are abstract and implemented by ItemAdRollingBindingImpl, which marks a dirty bit and
 * requests a rebind, while the getters here return the last value stored. The static inflate and
 * bind factories create the binding for item_ad_rolling or attach it to an inflated view.
 */
package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.ui.adpater.AdRollingAdapter;

public abstract class ItemAdRollingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Write this through setAdvertisement. A direct assignment skips the dirty bit, so the image is
   * not reloaded until something else forces a rebind.
   */
  @Bindable
  public Advertisement mAdvertisement;

  /**
   * Read at click time rather than during executeBindings, so a new listener takes effect on the
   * next click.
   */
  @Bindable
  public AdRollingAdapter.AdClickListener mCallback;

  public ItemAdRollingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setAdvertisement(@Nullable Advertisement advertisement);

  @Nullable
  public Advertisement getAdvertisement() {
    return mAdvertisement;
  }

  public abstract void setCallback(@Nullable AdRollingAdapter.AdClickListener callback);

  @Nullable
  public AdRollingAdapter.AdClickListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static ItemAdRollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdRollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_rolling, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdRollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdRollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_rolling, null, false, component);
  }

  public static ItemAdRollingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdRollingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAdRollingBinding)bind(component, view, R.layout.item_ad_rolling);
  }
}
