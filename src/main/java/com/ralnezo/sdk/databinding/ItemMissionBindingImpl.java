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
import com.ralnezo.sdk.model.Mission;
import com.ralnezo.sdk.ui.BindingAdapters;
import com.ralnezo.sdk.ui.adpater.MissionListAdapter;

/**
 * Implements ClickCallback.Listener so that clicks on the root come back through _internalCallbackOnClick.
 */
public class ItemMissionBindingImpl extends ItemMissionBinding implements ClickCallback.Listener {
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

  public ItemMissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemMissionBindingImpl(DataBindingComponent bindingComponent, View root,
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
    if (BR.mission == variableId) {
      setMission((Mission) variable);
    }
    else if (BR.listener == variableId) {
      setListener((MissionListAdapter.OnMissionClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMission(@Nullable Mission mission) {
    this.mMission = mission;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.mission);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable MissionListAdapter.OnMissionClickListener listener) {
    this.mListener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Mission mission = mMission;
    String missionDate = null;
    String missionAdvertisementTitle = null;
    int missionAdvertisementPoint = 0;

    // 0x5 is the mission bit or the full-rebind bit; a listener change alone leaves the texts.
    if ((dirtyFlags & 0x5L) != 0) {
      if (mission != null) {
        missionDate = mission.getDate();
      }
      if (mission != null && mission.getAdvertisement() != null) {
        missionAdvertisementTitle = mission.getAdvertisement().getTitle();
      }
      if (mission != null && mission.getAdvertisement() != null) {
        missionAdvertisementPoint = mission.getAdvertisement().getPoint();
      }
      BindingAdapters.setDateText(this.date, missionDate);
      this.title.setText(missionAdvertisementTitle);
      BindingAdapters.setPointText(this.point, missionAdvertisementPoint);
    }
    // The listener is attached on a full rebind only; it reads mListener when the click happens.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    Mission mission = mMission;
    MissionListAdapter.OnMissionClickListener listener = mListener;
    if (listener != null) {
      listener.onMissionClick(callbackArg_0, mission);
    }
  }
  /* flag mapping
      flag 0 (0x1L): mission
      flag 1 (0x2L): listener
      flag 2 (0x4L): null
    flag mapping end*/
}
