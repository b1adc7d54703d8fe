/*
 * Gives typed access to the two text views of the item_main_entry_content layout,
 * itemMainEntryContentTitle and itemMainEntryContentSub. They are final fields set once through
 * the protected constructor. Each inflate and bind overload without a component argument supplies
 * DataBindingUtil's default component and forwards to its sibling, which passes
 * R.layout.item_main_entry_content to ViewDataBinding.
 */
package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

public abstract class ItemMainEntryContentBinding extends ViewDataBinding {

  @NonNull
  public final TextView itemMainEntryContentSub;

  @NonNull
  public final TextView itemMainEntryContentTitle;

  /**
   * Both views are TextView, so the compiler will not catch sub and title swapped in the argument
   * list.
   */
  protected ItemMainEntryContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemMainEntryContentSub, TextView itemMainEntryContentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMainEntryContentSub = itemMainEntryContentSub;
    this.itemMainEntryContentTitle = itemMainEntryContentTitle;
  }

  @NonNull
  public static ItemMainEntryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is passed on to ViewDataBinding as is.
   */
  @Deprecated
  @NonNull
  public static ItemMainEntryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainEntryContentBinding>inflateInternal(inflater, R.layout.item_main_entry_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainEntryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above but with no parent: root is null and nothing is attached.
   */
  @Deprecated
  @NonNull
  public static ItemMainEntryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainEntryContentBinding>inflateInternal(inflater, R.layout.item_main_entry_content, null, false, component);
  }

  public static ItemMainEntryContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an item_main_entry_content layout.
   */
  @Deprecated
  public static ItemMainEntryContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainEntryContentBinding)bind(component, view, R.layout.item_main_entry_content);
  }
}
