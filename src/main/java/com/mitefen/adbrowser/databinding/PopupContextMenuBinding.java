package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the views of popup_context_menu: the browser controls and the menu entries.
 */
public abstract class PopupContextMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView contextMenuBaseAddHome;

  @NonNull
  public final ImageView contextMenuBaseBack;

  @NonNull
  public final ImageView contextMenuBaseFavorite;

  @NonNull
  public final TextView contextMenuBaseFavorites;

  @NonNull
  public final TextView contextMenuBaseFirst;

  @NonNull
  public final ImageView contextMenuBaseForward;

  @NonNull
  public final TextView contextMenuBaseHistory;

  @NonNull
  public final TextView contextMenuBaseHome;

  @NonNull
  public final TextView contextMenuBaseNewtab;

  @NonNull
  public final TextView contextMenuBaseSetting;

  @NonNull
  public final TextView contextMenuBaseShare;

  @NonNull
  public final FrameLayout popupContextMenuBase;

  @NonNull
  public final LinearLayout popupContextMenuContainer;

  protected PopupContextMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contextMenuBaseAddHome, ImageView contextMenuBaseBack,
      ImageView contextMenuBaseFavorite, TextView contextMenuBaseFavorites,
      TextView contextMenuBaseFirst, ImageView contextMenuBaseForward,
      TextView contextMenuBaseHistory, TextView contextMenuBaseHome, TextView contextMenuBaseNewtab,
      TextView contextMenuBaseSetting, TextView contextMenuBaseShare,
      FrameLayout popupContextMenuBase, LinearLayout popupContextMenuContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contextMenuBaseAddHome = contextMenuBaseAddHome;
    this.contextMenuBaseBack = contextMenuBaseBack;
    this.contextMenuBaseFavorite = contextMenuBaseFavorite;
    this.contextMenuBaseFavorites = contextMenuBaseFavorites;
    this.contextMenuBaseFirst = contextMenuBaseFirst;
    this.contextMenuBaseForward = contextMenuBaseForward;
    this.contextMenuBaseHistory = contextMenuBaseHistory;
    this.contextMenuBaseHome = contextMenuBaseHome;
    this.contextMenuBaseNewtab = contextMenuBaseNewtab;
    this.contextMenuBaseSetting = contextMenuBaseSetting;
    this.contextMenuBaseShare = contextMenuBaseShare;
    this.popupContextMenuBase = popupContextMenuBase;
    this.popupContextMenuContainer = popupContextMenuContainer;
  }

  @NonNull
  public static PopupContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupContextMenuBinding>inflateInternal(inflater, R.layout.popup_context_menu, root, attachToRoot, component);
  }

  @NonNull
  public static PopupContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupContextMenuBinding>inflateInternal(inflater, R.layout.popup_context_menu, null, false, component);
  }

  public static PopupContextMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupContextMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupContextMenuBinding)bind(component, view, R.layout.popup_context_menu);
  }
}
