/*
 * Gives typed access to the item_input_box layout: an alarm text view, a delete icon and a
 * CustomEditText for the input. They are final fields set once through the protected constructor.
 * The inflate and bind overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the ones that take it, which pass R.layout.item_input_box to
 * ViewDataBinding.
 */
package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.view_ui.main.custom.CustomEditText;

public abstract class ItemInputBoxBinding extends ViewDataBinding {

  @NonNull
  public final TextView itemInputBoxAlarm;

  @NonNull
  public final ImageView itemInputBoxDeleteIcon;

  /**
   * Typed as CustomEditText, so callers can reach it as that type without a cast.
   */
  @NonNull
  public final CustomEditText itemInputBoxText;

  /**
   * Parameters go alarm, delete icon, text. The Impl passes its slots in reverse order, 3, 2, 1,
   * to match.
   */
  protected ItemInputBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemInputBoxAlarm, ImageView itemInputBoxDeleteIcon,
      CustomEditText itemInputBoxText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemInputBoxAlarm = itemInputBoxAlarm;
    this.itemInputBoxDeleteIcon = itemInputBoxDeleteIcon;
    this.itemInputBoxText = itemInputBoxText;
  }

  /**
   * root may be null, and with attachToRoot false it only lends layout parameters.
   */
  @NonNull
  public static ItemInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInputBoxBinding>inflateInternal(inflater, R.layout.item_input_box, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInputBoxBinding>inflateInternal(inflater, R.layout.item_input_box, null, false, component);
  }

  /**
   * The view should be the root of an inflated item_input_box layout, or the cast in the overload
   * below does not hold.
   */
  public static ItemInputBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputBoxBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemInputBoxBinding)bind(component, view, R.layout.item_input_box);
  }
}
