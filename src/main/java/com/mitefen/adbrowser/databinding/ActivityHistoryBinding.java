/*
 * Holds typed references to six views of the activity_history layout: a ConstraintLayout and an
 * ImageView named for an empty case, a plain-View delete button and its text, a RecyclerView and a
 * TopBar. Static inflate and bind overloads without a component forward to their component-taking
 * twins with DataBindingUtil's default component. Those twins hand the layout id to the
 * ViewDataBinding helpers, which create the subclass that fills these final fields through the
 * protected constructor.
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

public abstract class ActivityHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyCase;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Typed as plain View, so only View methods are reachable without a further cast.
   */
  @NonNull
  public final View historyDeleteButton;

  @NonNull
  public final TextView historyDeleteText;

  @NonNull
  public final RecyclerView historyList;

  /**
   * Typed as the app's own TopBar class, so callers can use its methods directly.
   */
  @NonNull
  public final TopBar historyTopBar;

  /**
   * The view parameters are in name order; a subclass must pass each view in exactly this
   * position, since a swapped pair of same-typed arguments would still compile.
   */
  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout emptyCase, ImageView emptyImage, View historyDeleteButton,
      TextView historyDeleteText, RecyclerView historyList, TopBar historyTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyCase = emptyCase;
    this.emptyImage = emptyImage;
    this.historyDeleteButton = historyDeleteButton;
    this.historyDeleteText = historyDeleteText;
    this.historyList = historyList;
    this.historyTopBar = historyTopBar;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the hierarchy is added to root; otherwise root,
    // if given, only supplies layout parameters.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root view without parent layout parameters.
    return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
  }

  public static ActivityHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_history; the cast relies on the helper returning
    // the binding class for that layout id.
    return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
  }
}
