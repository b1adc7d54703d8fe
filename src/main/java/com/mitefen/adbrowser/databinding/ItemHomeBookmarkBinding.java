/*
 * Gives typed access to the item_home_bookmark layout: eight ItemHomeBookMarkUnit views and two
 * LinearLayout rows, held in final fields that the protected constructor sets once. The static
 * inflate and bind overloads are how callers get an instance. Each overload without a component
 * argument fetches DataBindingUtil's default component and forwards to the overload that takes
 * one, which passes the layout id to ViewDataBinding. ItemHomeBookmarkBindingImpl extends this
 * class and supplies the views to the constructor.
 */
package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMarkUnit;

public abstract class ItemHomeBookmarkBinding extends ViewDataBinding {

  /**
   * All eight units share one type, so only their names tell them apart; in the Impl's id table
   * item1 to item4 follow itemBookMarkRow1, and item5 to item8 follow itemBookMarkRow2.
   */
  @NonNull
  public final ItemHomeBookMarkUnit item1;

  @NonNull
  public final ItemHomeBookMarkUnit item2;

  @NonNull
  public final ItemHomeBookMarkUnit item3;

  @NonNull
  public final ItemHomeBookMarkUnit item4;

  @NonNull
  public final ItemHomeBookMarkUnit item5;

  @NonNull
  public final ItemHomeBookMarkUnit item6;

  @NonNull
  public final ItemHomeBookMarkUnit item7;

  @NonNull
  public final ItemHomeBookMarkUnit item8;

  @NonNull
  public final LinearLayout itemBookMarkRow1;

  @NonNull
  public final LinearLayout itemBookMarkRow2;

  /**
   * Argument order must match the field order here, because a swapped pair of units would still
   * compile and then bind the wrong views.
   */
  protected ItemHomeBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemHomeBookMarkUnit item1, ItemHomeBookMarkUnit item2, ItemHomeBookMarkUnit item3,
      ItemHomeBookMarkUnit item4, ItemHomeBookMarkUnit item5, ItemHomeBookMarkUnit item6,
      ItemHomeBookMarkUnit item7, ItemHomeBookMarkUnit item8, LinearLayout itemBookMarkRow1,
      LinearLayout itemBookMarkRow2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.itemBookMarkRow1 = itemBookMarkRow1;
    this.itemBookMarkRow2 = itemBookMarkRow2;
  }

  @NonNull
  public static ItemHomeBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed to ViewDataBinding unchanged, and the layout id decides which layout
   * is inflated.
   */
  @Deprecated
  @NonNull
  public static ItemHomeBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeBookmarkBinding>inflateInternal(inflater, R.layout.item_home_bookmark, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeBookmarkBinding>inflateInternal(inflater, R.layout.item_home_bookmark, null, false, component);
  }

  /**
   * The view passed in must be the root of an inflated item_home_bookmark layout, because the
   * lookup is keyed on that layout id.
   */
  public static ItemHomeBookmarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeBookmarkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeBookmarkBinding)bind(component, view, R.layout.item_home_bookmark);
  }
}
