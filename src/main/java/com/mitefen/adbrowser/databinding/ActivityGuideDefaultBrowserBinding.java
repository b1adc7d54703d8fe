/*
 * Exposes typed references to the five views of the activity_guide_default_browser layout and
 * gives static entry points that either inflate that layout or attach to a view already inflated
 * from it. Each inflate or bind overload without a component argument forwards to its
 * component-taking twin with DataBindingUtil's default component. Those twins pass the layout id
 * to the ViewDataBinding helpers, which build the concrete subclass that fills these fields
 * through the protected constructor.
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

public abstract class ActivityGuideDefaultBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView defaultLogo;

  @NonNull
  public final TextView defaultOk;

  @NonNull
  public final TextView defaultText1;

  @NonNull
  public final TextView defaultText2;

  @NonNull
  public final TextView defaultText3;

  /**
   * Only subclasses call this; each view argument is stored once in its final field, so the set of
   * views is fixed for the binding's lifetime.
   */
  protected ActivityGuideDefaultBrowserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView defaultLogo, TextView defaultOk, TextView defaultText1,
      TextView defaultText2, TextView defaultText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultLogo = defaultLogo;
    this.defaultOk = defaultOk;
    this.defaultText1 = defaultText1;
    this.defaultText2 = defaultText2;
    this.defaultText3 = defaultText3;
  }

  @NonNull
  public static ActivityGuideDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated hierarchy is added to root;
    // otherwise root, if given, only supplies layout parameters.
    return ViewDataBinding.<ActivityGuideDefaultBrowserBinding>inflateInternal(inflater, R.layout.activity_guide_default_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and carries no parent
    // layout parameters.
    return ViewDataBinding.<ActivityGuideDefaultBrowserBinding>inflateInternal(inflater, R.layout.activity_guide_default_browser, null, false, component);
  }

  public static ActivityGuideDefaultBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideDefaultBrowserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the helper returns the binding class registered for this layout id.
    return (ActivityGuideDefaultBrowserBinding)bind(component, view, R.layout.activity_guide_default_browser);
  }
}
