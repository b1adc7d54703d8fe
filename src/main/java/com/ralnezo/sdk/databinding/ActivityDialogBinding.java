/*
 * Exposes the views of the activity_dialog layout as typed final fields. These are a content area,
 * a card, a full-size frame with an image, and a progress frame holding a progress image. The
 * inflate overloads create the tree from that layout and the bind overloads wrap a tree that
 * already exists. Either way the concrete subclass finds the views and passes them to the
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;

public abstract class ActivityDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CardView fragment;

  @NonNull
  public final FrameLayout fragmentFull;

  @NonNull
  public final ImageView fullSizeImage;

  @NonNull
  public final AppCompatImageView progress;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final FrameLayout root;

  /**
   * Only stores the view references handed in. Here root is a FrameLayout taken from slot 0,
   * separate from the ConstraintLayout content.
   */
  public ActivityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, CardView fragment, FrameLayout fragmentFull, ImageView fullSizeImage,
      AppCompatImageView progress, FrameLayout progressLayout, FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.fragment = fragment;
    this.fragmentFull = fragmentFull;
    this.fullSizeImage = fullSizeImage;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.root = root;
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root. Otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogBinding>inflateInternal(inflater, R.layout.activity_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the tree stays detached and takes no layout parameters from a
   * container.
   */
  @NonNull
  @Deprecated
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogBinding>inflateInternal(inflater, R.layout.activity_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_dialog, using the default component.
   */
  public static ActivityDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for activity_dialog and casts it to this type.
    return (ActivityDialogBinding)bind(component, view, R.layout.activity_dialog);
  }
}
