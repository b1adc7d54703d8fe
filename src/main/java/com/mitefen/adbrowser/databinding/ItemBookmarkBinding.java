package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the views of item_bookmark: one bookmark row with its edit-mode controls.
 */
public abstract class ItemBookmarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemBookmarkCheck;

  @NonNull
  public final LinearLayout itemBookmarkContainer;

  @NonNull
  public final View itemBookmarkContainerButton;

  @NonNull
  public final View itemBookmarkEditButton;

  @NonNull
  public final TextView itemBookmarkEditImage;

  @NonNull
  public final ImageView itemBookmarkImage;

  @NonNull
  public final View itemBookmarkMoveButton;

  @NonNull
  public final TextView itemBookmarkMoveImage;

  @NonNull
  public final TextView itemBookmarkText;

  @NonNull
  public final TextView itemBookmarkTitle;

  @NonNull
  public final TextView itemBookmarkUrl;

  protected ItemBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemBookmarkCheck, LinearLayout itemBookmarkContainer,
      View itemBookmarkContainerButton, View itemBookmarkEditButton, TextView itemBookmarkEditImage,
      ImageView itemBookmarkImage, View itemBookmarkMoveButton, TextView itemBookmarkMoveImage,
      TextView itemBookmarkText, TextView itemBookmarkTitle, TextView itemBookmarkUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBookmarkCheck = itemBookmarkCheck;
    this.itemBookmarkContainer = itemBookmarkContainer;
    this.itemBookmarkContainerButton = itemBookmarkContainerButton;
    this.itemBookmarkEditButton = itemBookmarkEditButton;
    this.itemBookmarkEditImage = itemBookmarkEditImage;
    this.itemBookmarkImage = itemBookmarkImage;
    this.itemBookmarkMoveButton = itemBookmarkMoveButton;
    this.itemBookmarkMoveImage = itemBookmarkMoveImage;
    this.itemBookmarkText = itemBookmarkText;
    this.itemBookmarkTitle = itemBookmarkTitle;
    this.itemBookmarkUrl = itemBookmarkUrl;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarkBinding>inflateInternal(inflater, R.layout.item_bookmark, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarkBinding>inflateInternal(inflater, R.layout.item_bookmark, null, false, component);
  }

  public static ItemBookmarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookmarkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBookmarkBinding)bind(component, view, R.layout.item_bookmark);
  }
}
