/*
 * Concrete binding for the rolling-ad item. It loads the advertisement's detail image into the
 * image view and routes clicks on the root layout to the AdClickListener. Each setter ORs its bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under
 * the lock and updates only the views those bits select. Clicks reach _internalCallbackOnClick
 * through a ClickCallback, which reads the current advertisement and callback when the click
 * happens.
 */
package com.ralnezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.BR;
import com.ralnezo.sdk.generated.callback.ClickCallback;
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.model.AdvertisementDetail;
import com.ralnezo.sdk.ui.BindingAdapters;
import com.ralnezo.sdk.ui.adpater.AdRollingAdapter;

public class ItemAdRollingBindingImpl extends ItemAdRollingBinding implements ClickCallback.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, mapBindings finds the two views through their layout tags: slot 0 is the
    // root layout and slot 1 is the image, which is why the array size is 2.
    sViewsWithIds = null;
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  @Nullable
  public final View.OnClickListener mCallback4;

  public long mDirtyFlags = -1L;

  public ItemAdRollingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ItemAdRollingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    this.image.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Created once per binding with source id 1. It is attached to the root layout only when bit
    // 0x4 is processed.
    mCallback4 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit, and it selects both the image load and the click-listener
      // attach in executeBindings.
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
      // Any id other than advertisement or callback returns false, telling the caller that the
      // variable does not belong to this layout.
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
    String advertisementDetailImage1 = null;
    AdvertisementDetail advertisementDetail = null;

    // Mask 0x5 covers an advertisement change (0x1) or a full rebind (0x4). For example, after
    // only setCallback the flags are 0x2, and both 0x2 & 0x5 and 0x2 & 0x4 are 0, so no view is
    // touched. A null advertisement or detail leaves the image value null.
    if ((dirtyFlags & 0x5L) != 0) {

        if (advertisement != null) {
          // read advertisement.detail
          advertisementDetail = advertisement.getDetail();
        }

        if (advertisementDetail != null) {
          // read advertisement.detail.image1
          advertisementDetailImage1 = advertisementDetail.getImage1();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.loadImage(this.image, advertisementDetailImage1);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached only on a full rebind because mCallback4 never changes. Replacing the callback
      // needs no rebind, since the click handler reads mCallback directly.
      this.mboundView0.setOnClickListener(mCallback4);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    Advertisement advertisement = mAdvertisement;
    AdRollingAdapter.AdClickListener callback = mCallback;
    // callback != null
    boolean callbackJavaLangObjectNull = (callback) != (null);
    // A click is ignored while no callback is set. The advertisement passed on may be null.
    // sourceId is not checked because this layout has one click source.
    if (callbackJavaLangObjectNull) {
      callback.onAdClick(callbackArg_0, advertisement);
    }
  }
  /* flag mapping
      flag 0 (0x1L): advertisement
      flag 1 (0x2L): callback
      flag 2 (0x4L): null
    flag mapping end*/
}
