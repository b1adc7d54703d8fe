/*
 * Holds typed references to the 20 views of the activity_guide_terms layout. By name, these form
 * all, terms, privacy and event sets of a button, an image and a text. The terms and privacy sets
 * add a detail button and a detail text, and a logo, a title, a subtitle and an ok-named text
 * complete the list. Static inflate and bind overloads without a component forward to their
 * component-taking twins with DataBindingUtil's default component. The twins pass the layout id to
 * the ViewDataBinding helpers, which construct the concrete subclass that fills these final
 * fields.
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

public abstract class ActivityGuideTermsBinding extends ViewDataBinding {
  /**
   * Button fields are typed as plain View, so any view class at those ids passes the subclass's
   * cast, and callers get only View methods without a cast of their own.
   */
  @NonNull
  public final View guideTermsAllButton;

  @NonNull
  public final ImageView guideTermsAllImage;

  @NonNull
  public final TextView guideTermsAllText;

  @NonNull
  public final View guideTermsEventButton;

  @NonNull
  public final ImageView guideTermsEventImage;

  @NonNull
  public final TextView guideTermsEventText;

  /**
   * Fields are in name order, not slot order; guideTermsLogo is filled from slot 1 although it is
   * the seventh field.
   */
  @NonNull
  public final ImageView guideTermsLogo;

  @NonNull
  public final TextView guideTermsOk;

  @NonNull
  public final View guideTermsPrivacyButton;

  @NonNull
  public final View guideTermsPrivacyDetailButton;

  @NonNull
  public final TextView guideTermsPrivacyDetailText;

  @NonNull
  public final ImageView guideTermsPrivacyImage;

  @NonNull
  public final TextView guideTermsPrivacyText;

  @NonNull
  public final TextView guideTermsSubTitle;

  @NonNull
  public final View guideTermsTermsButton;

  @NonNull
  public final View guideTermsTermsDetailButton;

  @NonNull
  public final TextView guideTermsTermsDetailText;

  @NonNull
  public final ImageView guideTermsTermsImage;

  @NonNull
  public final TextView guideTermsTermsText;

  @NonNull
  public final TextView guideTermsTitle;

  /**
   * Argument order must match the subclass's super call exactly; with many View, ImageView and
   * TextView parameters in a row, a swapped pair still compiles and puts a view in the wrong
   * field.
   */
  protected ActivityGuideTermsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View guideTermsAllButton, ImageView guideTermsAllImage,
      TextView guideTermsAllText, View guideTermsEventButton, ImageView guideTermsEventImage,
      TextView guideTermsEventText, ImageView guideTermsLogo, TextView guideTermsOk,
      View guideTermsPrivacyButton, View guideTermsPrivacyDetailButton,
      TextView guideTermsPrivacyDetailText, ImageView guideTermsPrivacyImage,
      TextView guideTermsPrivacyText, TextView guideTermsSubTitle, View guideTermsTermsButton,
      View guideTermsTermsDetailButton, TextView guideTermsTermsDetailText,
      ImageView guideTermsTermsImage, TextView guideTermsTermsText, TextView guideTermsTitle) {
    // ViewDataBinding sizes its storage for observable-field listeners from the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideTermsAllButton = guideTermsAllButton;
    this.guideTermsAllImage = guideTermsAllImage;
    this.guideTermsAllText = guideTermsAllText;
    this.guideTermsEventButton = guideTermsEventButton;
    this.guideTermsEventImage = guideTermsEventImage;
    this.guideTermsEventText = guideTermsEventText;
    this.guideTermsLogo = guideTermsLogo;
    this.guideTermsOk = guideTermsOk;
    this.guideTermsPrivacyButton = guideTermsPrivacyButton;
    this.guideTermsPrivacyDetailButton = guideTermsPrivacyDetailButton;
    this.guideTermsPrivacyDetailText = guideTermsPrivacyDetailText;
    this.guideTermsPrivacyImage = guideTermsPrivacyImage;
    this.guideTermsPrivacyText = guideTermsPrivacyText;
    this.guideTermsSubTitle = guideTermsSubTitle;
    this.guideTermsTermsButton = guideTermsTermsButton;
    this.guideTermsTermsDetailButton = guideTermsTermsDetailButton;
    this.guideTermsTermsDetailText = guideTermsTermsDetailText;
    this.guideTermsTermsImage = guideTermsTermsImage;
    this.guideTermsTermsText = guideTermsTermsText;
    this.guideTermsTitle = guideTermsTitle;
  }

  @NonNull
  public static ActivityGuideTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new hierarchy is added to root; otherwise
    // root, if given, only supplies layout parameters.
    return ViewDataBinding.<ActivityGuideTermsBinding>inflateInternal(inflater, R.layout.activity_guide_terms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever DataBindingUtil currently holds and may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view without parent layout parameters.
    return ViewDataBinding.<ActivityGuideTermsBinding>inflateInternal(inflater, R.layout.activity_guide_terms, null, false, component);
  }

  public static ActivityGuideTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_guide_terms; the cast relies on the helper
    // returning the binding class for that layout id.
    return (ActivityGuideTermsBinding)bind(component, view, R.layout.activity_guide_terms);
  }
}
