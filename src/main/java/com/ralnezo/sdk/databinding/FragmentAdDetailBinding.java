/*
 * Describes the ad detail screen: typed fields for its views, an included item_advertisement
 * binding, and one bindable Advertisement that the subclass renders. A caller inflates or binds
 * the layout, then calls setAdvertisement. The subclass stores the value, marks the binding dirty,
 * and on the next rebind writes the detail's description and image and passes the ad to the
 * included binding. getAdvertisement returns the last value set.
 */
package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.model.Advertisement;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentAdDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton join;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * A binding of the included item_advertisement layout rather than a plain view. It is rebound
   * together with this one.
   */
  @NonNull
  public final ItemAdvertisementBinding top;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final WebView webView;

  /**
   * The last value handed to setAdvertisement. While it is null, a rebind leaves the description
   * empty, hides the image and makes topCard invisible.
   */
  @Bindable
  public Advertisement mAdvertisement;

  public FragmentAdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottom, MaterialButton close, ConstraintLayout container,
      ConstraintLayout content, TextView description, ImageView image, MaterialButton join,
      NestedScrollView scroll, ItemAdvertisementBinding top, MaterialCardView topCard,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.close = close;
    this.container = container;
    this.content = content;
    this.description = description;
    this.image = image;
    this.join = join;
    this.scroll = scroll;
    this.top = top;
    // Links the included binding to this one, so its rebind requests go through this binding.
    setContainedBinding(this.top);
    this.topCard = topCard;
    this.webView = webView;
  }

  @NonNull
  public static FragmentAdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the tree is added to root. Otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdDetailBinding>inflateInternal(inflater, R.layout.fragment_ad_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the result is detached and has no container layout parameters.
    return ViewDataBinding.<FragmentAdDetailBinding>inflateInternal(inflater, R.layout.fragment_ad_detail, null, false, component);
  }

  public static FragmentAdDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for fragment_ad_detail and casts it.
    return (FragmentAdDetailBinding)bind(component, view, R.layout.fragment_ad_detail);
  }

  /**
   * The subclass stores the value, sets its dirty bit, notifies property observers and requests a
   * rebind.
   */
  public abstract void setAdvertisement(@Nullable Advertisement advertisement);

  @Nullable
  public Advertisement getAdvertisement() {
    return mAdvertisement;
  }
}
