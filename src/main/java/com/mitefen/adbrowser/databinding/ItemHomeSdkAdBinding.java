/*
 * Gives typed access to the item_home_sdk_ad layout: a ConstraintLayout container, three
 * ItemSdkAdButton views, title and description text views, and one image view. All of them are
 * final fields set once through the protected constructor. Callers get an instance through the
 * static inflate and bind methods. Those without a component argument add DataBindingUtil's
 * default component and forward to the overload that takes one, which passes
 * R.layout.item_home_sdk_ad to ViewDataBinding. ItemHomeSdkAdBindingImpl is the subclass that
 * looks up the views and fills these fields.
 */
package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.view_ui.main.item.ItemSdkAdButton;

public abstract class ItemHomeSdkAdBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout itemHomeAdSdkContainer;

  /**
   * The three buttons share one type, so a mix-up among itemHomeSdkAdButtonGpa,
   * itemHomeSdkAdButtonIv and itemHomeSdkAdButtonMitaps is not caught at compile time.
   */
  @NonNull
  public final ItemSdkAdButton itemHomeSdkAdButtonGpa;

  @NonNull
  public final ItemSdkAdButton itemHomeSdkAdButtonIv;

  @NonNull
  public final ItemSdkAdButton itemHomeSdkAdButtonMitaps;

  @NonNull
  public final TextView itemHomeSdkAdDescription;

  @NonNull
  public final TextView itemHomeSdkAdTitle;

  @NonNull
  public final ImageView itemHomeSdkLightningAdball;

  /**
   * _localFieldCount is the number of observed fields that ViewDataBinding tracks, and the Impl
   * passes 0.
   */
  protected ItemHomeSdkAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemHomeAdSdkContainer, ItemSdkAdButton itemHomeSdkAdButtonGpa,
      ItemSdkAdButton itemHomeSdkAdButtonIv, ItemSdkAdButton itemHomeSdkAdButtonMitaps,
      TextView itemHomeSdkAdDescription, TextView itemHomeSdkAdTitle,
      ImageView itemHomeSdkLightningAdball) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHomeAdSdkContainer = itemHomeAdSdkContainer;
    this.itemHomeSdkAdButtonGpa = itemHomeSdkAdButtonGpa;
    this.itemHomeSdkAdButtonIv = itemHomeSdkAdButtonIv;
    this.itemHomeSdkAdButtonMitaps = itemHomeSdkAdButtonMitaps;
    this.itemHomeSdkAdDescription = itemHomeSdkAdDescription;
    this.itemHomeSdkAdTitle = itemHomeSdkAdTitle;
    this.itemHomeSdkLightningAdball = itemHomeSdkLightningAdball;
  }

  @NonNull
  public static ItemHomeSdkAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeSdkAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeSdkAdBinding>inflateInternal(inflater, R.layout.item_home_sdk_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeSdkAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attaches to nothing, so the root view gets no layout parameters
   * from a parent.
   */
  @Deprecated
  @NonNull
  public static ItemHomeSdkAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeSdkAdBinding>inflateInternal(inflater, R.layout.item_home_sdk_ad, null, false, component);
  }

  public static ItemHomeSdkAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of an item_home_sdk_ad layout.
   */
  @Deprecated
  public static ItemHomeSdkAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeSdkAdBinding)bind(component, view, R.layout.item_home_sdk_ad);
  }
}
