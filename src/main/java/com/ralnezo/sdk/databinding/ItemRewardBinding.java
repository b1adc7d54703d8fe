package com.ralnezo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.model.Reward;
import com.ralnezo.sdk.ui.adpater.RewardAdapter;

/**
 * Binding for item_reward. A row of the reward list: date, ad and points. Both variables may be null.
 */
public abstract class ItemRewardBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView title;

  @Bindable
  public Reward mReward;

  @Bindable
  public RewardAdapter.OnRewardClickListener mCallback;

  public ItemRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView point, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.point = point;
    this.title = title;
  }

  public abstract void setReward(@Nullable Reward reward);

  @Nullable
  public Reward getReward() {
    return mReward;
  }

  /**
   * A null callback makes clicks on the row do nothing.
   */
  public abstract void setCallback(@Nullable RewardAdapter.OnRewardClickListener callback);

  @Nullable
  public RewardAdapter.OnRewardClickListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_reward, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_reward, null, false, component);
  }

  public static ItemRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRewardBinding)bind(component, view, R.layout.item_reward);
  }
}
