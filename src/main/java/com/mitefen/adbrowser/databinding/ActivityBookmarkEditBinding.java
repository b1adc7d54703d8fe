/*
 * Data-binding base type for the activity_bookmark_edit layout: it exposes the top bar plus a
 * label and an EditText each for title and URL as public final fields.
 * ActivityBookmarkEditBindingImpl resolves those views and passes them to the protected
 * constructor, so they are set once. The static inflate and bind factories delegate to
 * ViewDataBinding with the default component unless a component is passed to a deprecated
 * overload.
 */
package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.view_component.topbar.TopBar;

public abstract class ActivityBookmarkEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText bookmarkEditTitleInput;

  @NonNull
  public final TextView bookmarkEditTitleTitle;

  @NonNull
  public final TopBar bookmarkEditTopBar;

  @NonNull
  public final EditText bookmarkEditUrlInput;

  @NonNull
  public final TextView bookmarkEditUrlTitle;

  /**
   * _localFieldCount counts observable fields tracked; ActivityBookmarkEditBindingImpl passes 0.
   */
  protected ActivityBookmarkEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText bookmarkEditTitleInput, TextView bookmarkEditTitleTitle,
      TopBar bookmarkEditTopBar, EditText bookmarkEditUrlInput, TextView bookmarkEditUrlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkEditTitleInput = bookmarkEditTitleInput;
    this.bookmarkEditTitleTitle = bookmarkEditTitleTitle;
    this.bookmarkEditTopBar = bookmarkEditTopBar;
    this.bookmarkEditUrlInput = bookmarkEditUrlInput;
    this.bookmarkEditUrlTitle = bookmarkEditUrlTitle;
  }

  @NonNull
  public static ActivityBookmarkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookmarkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_bookmark_edit; with attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityBookmarkEditBinding>inflateInternal(inflater, R.layout.activity_bookmark_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookmarkEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookmarkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false give a detached view without parent layout parameters.
    return ViewDataBinding.<ActivityBookmarkEditBinding>inflateInternal(inflater, R.layout.activity_bookmark_edit, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_bookmark_edit, using the default component.
   */
  public static ActivityBookmarkEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookmarkEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBookmarkEditBinding)bind(component, view, R.layout.activity_bookmark_edit);
  }
}
