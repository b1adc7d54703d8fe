/*
 * Gives typed access to the six named views of the item_home_bookmark_unit layout: two images, two
 * text views and two views typed only as View. ItemHomeBookmarkUnitBindingImpl fills these final
 * fields once through the protected constructor. Each inflate and bind overload without a
 * component argument supplies DataBindingUtil's default component and forwards to its sibling,
 * which passes the layout id to ViewDataBinding.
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

public abstract class ItemHomeBookmarkUnitBinding extends ViewDataBinding {

  @NonNull
  public final ImageView itemBookMarkUnitAction;

  /**
   * The button and the container are typed as plain View, so the caller needs a cast to use
   * anything beyond View methods.
   */
  @NonNull
  public final View itemBookMarkUnitButton;

  @NonNull
  public final View itemBookMarkUnitContainer;

  @NonNull
  public final ImageView itemBookMarkUnitImage;

  @NonNull
  public final TextView itemBookMarkUnitText;

  @NonNull
  public final TextView itemBookMarkUnitTitle;

  /**
   * Parameters follow the field names in alphabetical order, not their slot order, and the Impl
   * relies on that order when it casts its slots.
   */
  protected ItemHomeBookmarkUnitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemBookMarkUnitAction, View itemBookMarkUnitButton,
      View itemBookMarkUnitContainer, ImageView itemBookMarkUnitImage,
      TextView itemBookMarkUnitText, TextView itemBookMarkUnitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBookMarkUnitAction = itemBookMarkUnitAction;
    this.itemBookMarkUnitButton = itemBookMarkUnitButton;
    this.itemBookMarkUnitContainer = itemBookMarkUnitContainer;
    this.itemBookMarkUnitImage = itemBookMarkUnitImage;
    this.itemBookMarkUnitText = itemBookMarkUnitText;
    this.itemBookMarkUnitTitle = itemBookMarkUnitTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * left unattached, as with LayoutInflater.
   */
  @NonNull
  public static ItemHomeBookmarkUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeBookmarkUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeBookmarkUnitBinding>inflateInternal(inflater, R.layout.item_home_bookmark_unit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeBookmarkUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeBookmarkUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeBookmarkUnitBinding>inflateInternal(inflater, R.layout.item_home_bookmark_unit, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_home_bookmark_unit layout.
   */
  public static ItemHomeBookmarkUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeBookmarkUnitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeBookmarkUnitBinding)bind(component, view, R.layout.item_home_bookmark_unit);
  }
}
