package com.ralnezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.BR;
import com.ralnezo.sdk.generated.callback.ClickCallback;
import com.ralnezo.sdk.model.Reward;
import com.ralnezo.sdk.ui.BindingAdapters;
import com.ralnezo.sdk.ui.adpater.RewardAdapter;

/**
 * Implements ClickCallback.Listener so that clicks on the root come back through _internalCallbackOnClick.
 */
public class ItemRewardBindingImpl extends ItemRewardBinding implements ClickCallback.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  public final LinearLayout mboundView0;

  @Nullable
  public final View.OnClickListener mCallback1;

  public long mDirtyFlags = -1L;

  public ItemRewardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemRewardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.date.setTag(null);
    this.point.setTag(null);
    this.title.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.reward == variableId) {
      setReward((Reward) variable);
    }
    else if (BR.callback == variableId) {
      setCallback((RewardAdapter.OnRewardClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setReward(@Nullable Reward reward) {
    this.mReward = reward;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.reward);
    super.requestRebind();
  }

  @Override
  public void setCallback(@Nullable RewardAdapter.OnRewardClickListener callback) {
    this.mCallback = callback;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.callback);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Reward reward = mReward;
    String rewardDate = null;
    int rewardPoint = 0;
    String rewardAdvertisementTitle = null;

    // 0x5 is the reward bit or the full-rebind bit; a callback change alone leaves the texts.
    if ((dirtyFlags & 0x5L) != 0) {
      if (reward != null) {
        rewardDate = reward.getDate();
      }
      if (reward != null) {
        rewardPoint = reward.getPoint();
      }
      if (reward != null && reward.getAdvertisement() != null) {
        rewardAdvertisementTitle = reward.getAdvertisement().getTitle();
      }
      BindingAdapters.setDateText(this.date, rewardDate);
      this.title.setText(rewardAdvertisementTitle);
      BindingAdapters.setPointText(this.point, rewardPoint);
    }
    // The listener is attached on a full rebind only; it reads mCallback when the click happens.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    Reward reward = mReward;
    RewardAdapter.OnRewardClickListener callback = mCallback;
    if (callback != null) {
      callback.onRewardClick(callbackArg_0, reward);
    }
  }
  /* flag mapping
      flag 0 (0x1L): reward
      flag 1 (0x2L): callback
      flag 2 (0x4L): null
    flag mapping end*/
}
