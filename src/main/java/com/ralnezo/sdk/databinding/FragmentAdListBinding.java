/*
 * Gives typed access to the fragment_ad_list views: a Toolbar, a LoopingViewPager, a RecyclerView,
 * several TextViews, a bottom bar ConstraintLayout and a progress image. The layout binds no
 * variables, so callers work with the fields directly. inflate creates the tree from
 * fragment_ad_list and bind wraps a tree that already exists. Both hand back the concrete subclass
 * through the data binding library, using the default component unless one is passed in.
 */
package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.ralnezo.sdk.R;

public abstract class FragmentAdListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView adList;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView descEmpty;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView homePage;

  @NonNull
  public final TextView policy;

  @NonNull
  public final AppCompatImageView progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LoopingViewPager viewpager;

  /**
   * Stores the views found by the subclass. content is the ConstraintLayout passed in from slot 0,
   * the root.
   */
  public FragmentAdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView adList, ConstraintLayout bottomBar, ConstraintLayout content,
      TextView descEmpty, TextView help, TextView homePage, TextView policy,
      AppCompatImageView progress, Toolbar toolbar, LoopingViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adList = adList;
    this.bottomBar = bottomBar;
    this.content = content;
    this.descEmpty = descEmpty;
    this.help = help;
    this.homePage = homePage;
    this.policy = policy;
    this.progress = progress;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the tree is added to root. Otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdListBinding>inflateInternal(inflater, R.layout.fragment_ad_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the tree is returned detached.
    return ViewDataBinding.<FragmentAdListBinding>inflateInternal(inflater, R.layout.fragment_ad_list, null, false, component);
  }

  public static FragmentAdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdListBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the explicit component instead of the default one and casts the binding resolved for
    // fragment_ad_list.
    return (FragmentAdListBinding)bind(component, view, R.layout.fragment_ad_list);
  }
}
