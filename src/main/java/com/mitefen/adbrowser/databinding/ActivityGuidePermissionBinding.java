/*
 * Holds typed references to the 23 views of the activity_guide_permission layout: six numbered
 * groups of one image and two texts, plus a ConstraintLayout container, a ScrollView list, a logo,
 * an ok-named text and one more text. Static inflate and bind overloads without a component
 * forward to their component-taking twins using DataBindingUtil's default component. Those twins
 * hand the layout id to the ViewDataBinding helpers. The helpers build the concrete subclass,
 * which casts the mapped views and passes them to the protected constructor, where each lands in
 * its final field.
 */
package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;

public abstract class ActivityGuidePermissionBinding extends ViewDataBinding {
  /**
   * Fields and constructor parameters follow name order, which differs from the slot order used by
   * the subclass; permission1Text1, for instance, is filled from slot 6.
   */
  @NonNull
  public final TextView permission1Text1;

  @NonNull
  public final TextView permission1Text2;

  @NonNull
  public final TextView permission2Text1;

  @NonNull
  public final TextView permission2Text2;

  @NonNull
  public final TextView permission3Text1;

  @NonNull
  public final TextView permission3Text2;

  @NonNull
  public final TextView permission4Text1;

  @NonNull
  public final TextView permission4Text2;

  @NonNull
  public final TextView permission5Text1;

  @NonNull
  public final TextView permission5Text2;

  @NonNull
  public final TextView permission6Text1;

  @NonNull
  public final TextView permission6Text2;

  /**
   * Declared as ConstraintLayout, and permissionList as ScrollView, so the views at those ids must
   * be of these classes for the subclass's casts to succeed.
   */
  @NonNull
  public final ConstraintLayout permissionContainer;

  @NonNull
  public final ImageView permissionImage1;

  @NonNull
  public final ImageView permissionImage2;

  @NonNull
  public final ImageView permissionImage3;

  @NonNull
  public final ImageView permissionImage4;

  @NonNull
  public final ImageView permissionImage5;

  @NonNull
  public final ImageView permissionImage6;

  @NonNull
  public final ScrollView permissionList;

  @NonNull
  public final ImageView permissionLogo;

  @NonNull
  public final TextView permissionOk;

  @NonNull
  public final TextView permissionText1;

  /**
   * Argument order must match the subclass's super call exactly; since most parameters share the
   * TextView or ImageView type, a swapped pair still compiles and puts a view in the wrong field.
   */
  protected ActivityGuidePermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView permission1Text1, TextView permission1Text2,
      TextView permission2Text1, TextView permission2Text2, TextView permission3Text1,
      TextView permission3Text2, TextView permission4Text1, TextView permission4Text2,
      TextView permission5Text1, TextView permission5Text2, TextView permission6Text1,
      TextView permission6Text2, ConstraintLayout permissionContainer, ImageView permissionImage1,
      ImageView permissionImage2, ImageView permissionImage3, ImageView permissionImage4,
      ImageView permissionImage5, ImageView permissionImage6, ScrollView permissionList,
      ImageView permissionLogo, TextView permissionOk, TextView permissionText1) {
    // ViewDataBinding uses the local field count to size its storage for observable-field
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.permission1Text1 = permission1Text1;
    this.permission1Text2 = permission1Text2;
    this.permission2Text1 = permission2Text1;
    this.permission2Text2 = permission2Text2;
    this.permission3Text1 = permission3Text1;
    this.permission3Text2 = permission3Text2;
    this.permission4Text1 = permission4Text1;
    this.permission4Text2 = permission4Text2;
    this.permission5Text1 = permission5Text1;
    this.permission5Text2 = permission5Text2;
    this.permission6Text1 = permission6Text1;
    this.permission6Text2 = permission6Text2;
    this.permissionContainer = permissionContainer;
    this.permissionImage1 = permissionImage1;
    this.permissionImage2 = permissionImage2;
    this.permissionImage3 = permissionImage3;
    this.permissionImage4 = permissionImage4;
    this.permissionImage5 = permissionImage5;
    this.permissionImage6 = permissionImage6;
    this.permissionList = permissionList;
    this.permissionLogo = permissionLogo;
    this.permissionOk = permissionOk;
    this.permissionText1 = permissionText1;
  }

  @NonNull
  public static ActivityGuidePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuidePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated hierarchy is added to root;
    // otherwise root, if given, only supplies layout parameters.
    return ViewDataBinding.<ActivityGuidePermissionBinding>inflateInternal(inflater, R.layout.activity_guide_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuidePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever DataBindingUtil currently has set and may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuidePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root view detached, without parent layout
    // parameters.
    return ViewDataBinding.<ActivityGuidePermissionBinding>inflateInternal(inflater, R.layout.activity_guide_permission, null, false, component);
  }

  public static ActivityGuidePermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuidePermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from activity_guide_permission; the cast assumes the helper
    // returns the binding class for that layout id.
    return (ActivityGuidePermissionBinding)bind(component, view, R.layout.activity_guide_permission);
  }
}
