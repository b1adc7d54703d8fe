package com.ralnezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.BR;
import com.ralnezo.sdk.generated.callback.ClickCallback;
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.ui.BindingAdapters;
import com.ralnezo.sdk.ui.adpater.AdRollingAdapter;

/**
 * Implements ClickCallback.Listener so that clicks on the root come back through _internalCallbackOnClick.
 */
public class ItemAdvertisementBindingImpl extends ItemAdvertisementBinding implements ClickCallback.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.state, 3);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  @Nullable
  public final View.OnClickListener mCallback1;

  public long mDirtyFlags = -1L;

  public ItemAdvertisementBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemAdvertisementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.point.setTag(null);
    this.title.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
    if (BR.advertisement == variableId) {
      setAdvertisement((Advertisement) variable);
    }
    else if (BR.callback == variableId) {
      setCallback((AdRollingAdapter.AdClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdvertisement(@Nullable Advertisement advertisement) {
    this.mAdvertisement = advertisement;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.advertisement);
    super.requestRebind();
  }

  @Override
  public void setCallback(@Nullable AdRollingAdapter.AdClickListener callback) {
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
    Advertisement advertisement = mAdvertisement;
    String advertisementTitle = null;
    int advertisementPoint = 0;

    // 0x5 is the advertisement bit or the full-rebind bit; a callback change alone leaves the texts.
    if ((dirtyFlags & 0x5L) != 0) {
      if (advertisement != null) {
        advertisementTitle = advertisement.getTitle();
      }
      if (advertisement != null) {
        advertisementPoint = advertisement.getPoint();
      }
      this.title.setText(advertisementTitle);
      BindingAdapters.setPointText(this.point, advertisementPoint);
    }
    // The listener is attached on a full rebind only; it reads mCallback when the click happens.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    Advertisement advertisement = mAdvertisement;
    AdRollingAdapter.AdClickListener callback = mCallback;
    if (callback != null) {
      callback.onAdClick(callbackArg_0, advertisement);
    }
  }
  /* flag mapping
      flag 0 (0x1L): advertisement
      flag 1 (0x2L): callback
      flag 2 (0x4L): null
    flag mapping end*/
}
