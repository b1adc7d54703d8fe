package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

/**
 * Holds the views of popup_history_dialog: the dim, the sheet and the five delete ranges.
 */
public abstract class PopupHistoryDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView popupHistoryAll;

  @NonNull
  public final FrameLayout popupHistoryContainer;

  @NonNull
  public final TextView popupHistoryDay;

  @NonNull
  public final TextView popupHistoryHour;

  @NonNull
  public final LinearLayout popupHistoryLayout;

  @NonNull
  public final TextView popupHistoryMonth;

  @NonNull
  public final TextView popupHistoryWeek;

  protected PopupHistoryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView popupHistoryAll, FrameLayout popupHistoryContainer, TextView popupHistoryDay,
      TextView popupHistoryHour, LinearLayout popupHistoryLayout, TextView popupHistoryMonth,
      TextView popupHistoryWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupHistoryAll = popupHistoryAll;
    this.popupHistoryContainer = popupHistoryContainer;
    this.popupHistoryDay = popupHistoryDay;
    this.popupHistoryHour = popupHistoryHour;
    this.popupHistoryLayout = popupHistoryLayout;
    this.popupHistoryMonth = popupHistoryMonth;
    this.popupHistoryWeek = popupHistoryWeek;
  }

  @NonNull
  public static PopupHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupHistoryDialogBinding>inflateInternal(inflater, R.layout.popup_history_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PopupHistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupHistoryDialogBinding>inflateInternal(inflater, R.layout.popup_history_dialog, null, false, component);
  }

  public static PopupHistoryDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupHistoryDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupHistoryDialogBinding)bind(component, view, R.layout.popup_history_dialog);
  }
}
