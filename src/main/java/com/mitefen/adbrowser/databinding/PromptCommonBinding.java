package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.view_component.item.ItemInputBox;

/**
 * Holds the views of prompt_common: the text, the input box, the confirm button and both ad lines.
 */
public abstract class PromptCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView promptAdBottom;

  @NonNull
  public final TextView promptAdTop;

  @NonNull
  public final TextView promptConfirm1;

  @NonNull
  public final TextView promptContents;

  @NonNull
  public final ItemInputBox promptEditContents;

  @NonNull
  public final LinearLayout promptLayer1;

  @NonNull
  public final FrameLayout promptLayout;

  protected PromptCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView promptAdBottom, TextView promptAdTop, TextView promptConfirm1,
      TextView promptContents, ItemInputBox promptEditContents, LinearLayout promptLayer1,
      FrameLayout promptLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promptAdBottom = promptAdBottom;
    this.promptAdTop = promptAdTop;
    this.promptConfirm1 = promptConfirm1;
    this.promptContents = promptContents;
    this.promptEditContents = promptEditContents;
    this.promptLayer1 = promptLayer1;
    this.promptLayout = promptLayout;
  }

  @NonNull
  public static PromptCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromptCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromptCommonBinding>inflateInternal(inflater, R.layout.prompt_common, root, attachToRoot, component);
  }

  @NonNull
  public static PromptCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromptCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PromptCommonBinding>inflateInternal(inflater, R.layout.prompt_common, null, false, component);
  }

  public static PromptCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromptCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (PromptCommonBinding)bind(component, view, R.layout.prompt_common);
  }
}
