/*
 * Typed holder for the views of the inquiry screen layout. It keeps one final reference for each
 * view that has an id. Its static factories either inflate that layout or wrap a view already
 * inflated from it. Every factory goes through ViewDataBinding, which returns the concrete
 * FragmentInquiryBindingImpl, and that class fills these fields through the constructor below. The
 * forms without a component argument pass DataBindingUtil's default component, and the forms that
 * take an explicit component are marked deprecated.
 */
package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jaredrummler.materialspinner.MaterialSpinner;

public abstract class FragmentInquiryBinding extends ViewDataBinding {
  @NonNull
  public final TextView adDuration;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardUpload;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText edit;

  @NonNull
  public final MaterialButton inquire;

  @NonNull
  public final TextView qnaList;

  /**
   * The top-level ConstraintLayout. FragmentInquiryBindingImpl passes slot 0 from mapBindings
   * here, so this is the same view the binding treats as its root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialSpinner spinnerQuestion;

  @NonNull
  public final TextView titleCheckList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton upload;

  /**
   * Only subclasses call this, with views already cast to the declared types. _localFieldCount is
   * the number of observed fields, which FragmentInquiryBindingImpl passes as zero.
   */
  public FragmentInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adDuration, CardView card, CardView cardUpload, ConstraintLayout content,
      TextView description, EditText edit, MaterialButton inquire, TextView qnaList,
      ConstraintLayout root, MaterialSpinner spinnerQuestion, TextView titleCheckList,
      MaterialToolbar toolbar, MaterialButton upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adDuration = adDuration;
    this.card = card;
    this.cardUpload = cardUpload;
    this.content = content;
    this.description = description;
    this.edit = edit;
    this.inquire = inquire;
    this.qnaList = qnaList;
    this.root = root;
    this.spinnerQuestion = spinnerQuestion;
    this.titleCheckList = titleCheckList;
    this.toolbar = toolbar;
    this.upload = upload;
  }

  @NonNull
  public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned binding's root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inquiry, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the inflated root view gets no layout parameters from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_inquiry, null, false, component);
  }

  public static FragmentInquiryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInquiryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_inquiry, because the binding is
    // looked up by that layout id.
    return (FragmentInquiryBinding)bind(component, view, R.layout.fragment_inquiry);
  }
}
