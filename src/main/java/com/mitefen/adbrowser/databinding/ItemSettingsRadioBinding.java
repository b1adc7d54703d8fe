package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the views of item_settings_radio: a choice row and the custom URL input under it.
 */
public abstract class ItemSettingsRadioBinding extends ViewDataBinding {
  @NonNull
  public final View itemSettingsRadioButton;

  @NonNull
  public final ImageView itemSettingsRadioImage;

  @NonNull
  public final TextView itemSettingsRadioText;

  @NonNull
  public final EditText itemSettingsRadioUrl;

  @NonNull
  public final FrameLayout itemSettingsRadioUrlContainer;

  @NonNull
  public final View itemSettingsRadioUrlDeleteButton;

  @NonNull
  public final TextView itemSettingsRadioUrlDeleteImage;

  protected ItemSettingsRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemSettingsRadioButton, ImageView itemSettingsRadioImage,
      TextView itemSettingsRadioText, EditText itemSettingsRadioUrl,
      FrameLayout itemSettingsRadioUrlContainer, View itemSettingsRadioUrlDeleteButton,
      TextView itemSettingsRadioUrlDeleteImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSettingsRadioButton = itemSettingsRadioButton;
    this.itemSettingsRadioImage = itemSettingsRadioImage;
    this.itemSettingsRadioText = itemSettingsRadioText;
    this.itemSettingsRadioUrl = itemSettingsRadioUrl;
    this.itemSettingsRadioUrlContainer = itemSettingsRadioUrlContainer;
    this.itemSettingsRadioUrlDeleteButton = itemSettingsRadioUrlDeleteButton;
    this.itemSettingsRadioUrlDeleteImage = itemSettingsRadioUrlDeleteImage;
  }

  @NonNull
  public static ItemSettingsRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsRadioBinding>inflateInternal(inflater, R.layout.item_settings_radio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsRadioBinding>inflateInternal(inflater, R.layout.item_settings_radio, null, false, component);
  }

  public static ItemSettingsRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsRadioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSettingsRadioBinding)bind(component, view, R.layout.item_settings_radio);
  }
}
