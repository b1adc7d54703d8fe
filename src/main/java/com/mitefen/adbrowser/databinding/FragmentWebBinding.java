package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.view_ui.main.custom.CustomEditText;
import com.mitefen.adbrowser.view_ui.main.custom.CustomWebViewAdBrowser;
import com.mitefen.adbrowser.view_ui.main.item.ItemHomeBookMark;

/**
 * Holds the views of fragment_web: the URL bar, the search bar, the web view and the overlays above it.
 */
public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final View cutton;

  @NonNull
  public final CustomWebViewAdBrowser web;

  @NonNull
  public final LinearLayout webError;

  @NonNull
  public final TextView webErrorButton;

  @NonNull
  public final TextView webKeyboardAd;

  @NonNull
  public final TextView webMenu;

  @NonNull
  public final TextView webPoint;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final TextView webRefresh;

  @NonNull
  public final ImageView webRefreshView;

  @NonNull
  public final TextView webSearchBackButton;

  @NonNull
  public final ItemHomeBookMark webSearchBookmark;

  @NonNull
  public final TextView webSearchDelete;

  @NonNull
  public final CustomEditText webSearchInput;

  @NonNull
  public final RecyclerView webSearchList;

  @NonNull
  public final LinearLayout webSearchTop;

  @NonNull
  public final FrameLayout webTab;

  @NonNull
  public final TextView webTabCount;

  @NonNull
  public final LinearLayout webTop;

  @NonNull
  public final TextView webUrl;

  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cutton, CustomWebViewAdBrowser web, LinearLayout webError, TextView webErrorButton,
      TextView webKeyboardAd, TextView webMenu, TextView webPoint, ProgressBar webProgress,
      TextView webRefresh, ImageView webRefreshView, TextView webSearchBackButton,
      ItemHomeBookMark webSearchBookmark, TextView webSearchDelete, CustomEditText webSearchInput,
      RecyclerView webSearchList, LinearLayout webSearchTop, FrameLayout webTab,
      TextView webTabCount, LinearLayout webTop, TextView webUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cutton = cutton;
    this.web = web;
    this.webError = webError;
    this.webErrorButton = webErrorButton;
    this.webKeyboardAd = webKeyboardAd;
    this.webMenu = webMenu;
    this.webPoint = webPoint;
    this.webProgress = webProgress;
    this.webRefresh = webRefresh;
    this.webRefreshView = webRefreshView;
    this.webSearchBackButton = webSearchBackButton;
    this.webSearchBookmark = webSearchBookmark;
    this.webSearchDelete = webSearchDelete;
    this.webSearchInput = webSearchInput;
    this.webSearchList = webSearchList;
    this.webSearchTop = webSearchTop;
    this.webTab = webTab;
    this.webTabCount = webTabCount;
    this.webTop = webTop;
    this.webUrl = webUrl;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
  }

  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
  }
}
