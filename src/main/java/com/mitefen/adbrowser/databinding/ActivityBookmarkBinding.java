/*
 * Data-binding base type for the activity_bookmark layout: it exposes each view that has an id as
 * a public final field and offers static factories that either inflate the layout or bind an
 * already inflated view. The concrete subclass looks the views up and passes them to the protected
 * constructor, so the fields are set once and never change. The overloads without a component use
 * the default component from DataBindingUtil; the overloads that take a component are deprecated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.view_component.topbar.TopBar;

public abstract class ActivityBookmarkBinding extends ViewDataBinding {
  @NonNull
  public final View bookmarkAllButton;

  @NonNull
  public final TextView bookmarkAllText;

  @NonNull
  public final View bookmarkDeleteButton;

  @NonNull
  public final TextView bookmarkDeleteText;

  @NonNull
  public final View bookmarkEditButton;

  @NonNull
  public final TextView bookmarkEditText;

  @NonNull
  public final View bookmarkLine;

  @NonNull
  public final RecyclerView bookmarkList;

  @NonNull
  public final View bookmarkSeparator;

  @NonNull
  public final TopBar bookmarkTopBar;

  @NonNull
  public final ConstraintLayout emptyCase;

  @NonNull
  public final ImageView emptyImage;

  /**
   * _localFieldCount is the number of observable fields the binding tracks;
   * ActivityBookmarkBindingImpl passes 0.
   */
  protected ActivityBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bookmarkAllButton, TextView bookmarkAllText, View bookmarkDeleteButton,
      TextView bookmarkDeleteText, View bookmarkEditButton, TextView bookmarkEditText,
      View bookmarkLine, RecyclerView bookmarkList, View bookmarkSeparator,
      TopBar bookmarkTopBar, ConstraintLayout emptyCase, ImageView emptyImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkAllButton = bookmarkAllButton;
    this.bookmarkAllText = bookmarkAllText;
    this.bookmarkDeleteButton = bookmarkDeleteButton;
    this.bookmarkDeleteText = bookmarkDeleteText;
    this.bookmarkEditButton = bookmarkEditButton;
    this.bookmarkEditText = bookmarkEditText;
    this.bookmarkLine = bookmarkLine;
    this.bookmarkList = bookmarkList;
    this.bookmarkSeparator = bookmarkSeparator;
    this.bookmarkTopBar = bookmarkTopBar;
    this.emptyCase = emptyCase;
    this.emptyImage = emptyImage;
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so anything set through
    // DataBindingUtil.setDefaultComponent applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_bookmark and returns its binding; with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityBookmarkBinding>inflateInternal(inflater, R.layout.activity_bookmark, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityBookmarkBinding>inflateInternal(inflater, R.layout.activity_bookmark, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_bookmark, using the default component.
   */
  public static ActivityBookmarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookmarkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBookmarkBinding)bind(component, view, R.layout.activity_bookmark);
  }
}
