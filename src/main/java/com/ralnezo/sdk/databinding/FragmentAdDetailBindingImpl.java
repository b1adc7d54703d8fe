/*
 * Fills the ad detail screen from one Advertisement and drives the included item_advertisement
 * binding. setAdvertisement and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, reads the ad's detail, and writes
 * the description, the image and the card visibility. It then always runs the included binding.
 * Changes reported by the included binding arrive through onFieldChange and set only a bit of
 * their own.
 */
package com.ralnezo.sdk.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralnezo.sdk.BR;
import com.ralnezo.sdk.R;
import com.ralnezo.sdk.model.Advertisement;
import com.ralnezo.sdk.model.AdvertisementDetail;
import com.ralnezo.sdk.ui.BindingAdapters;

public class FragmentAdDetailBindingImpl extends FragmentAdDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root is 0, tagged views are 1 to 4, the included layout's binding is
        // 5, and the views found by id are 6 to 11. The include sits inside the view in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, 
            new String[] {"item_advertisement"},
            new int[] {5},
            new int[] {com.ralnezo.sdk.R.layout.item_advertisement});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.web_view, 8);
        sViewsWithIds.put(R.id.bottom, 9);
        sViewsWithIds.put(R.id.join, 10);
        sViewsWithIds.put(R.id.close, 11);
    }
    /**
     * The parent of the included layout. It is kept only so its tag can be cleared, and it has no
     * field in the parent class.
     */
    public final ConstraintLayout mboundView2;

    public FragmentAdDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentAdDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the included binding, which
        // onFieldChange routes to onChangeTop.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.ralnezo.sdk.databinding.ItemAdvertisementBinding) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.webkit.WebView) bindings[8]
            );
        // Tags on the mapped views are cleared once they have been found.
        this.container.setTag(null);
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.topCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh. It lies inside the 0x6 mask in executeBindings, so
                // every view is rewritten. The included binding is invalidated as well.
                mDirtyFlags = 4;
        }
        top.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included binding, so callers see the state of the whole
        // screen.
        if (top.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.advertisement is accepted. Other ids return false and change nothing.
        if (BR.advertisement == variableId) {
            setAdvertisement((com.ralnezo.sdk.model.Advertisement) variable);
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
            // Bit 0x2 marks the ad as changed. OR keeps any bits already pending from other
            // sources.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(BR.advertisement);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        top.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTop((com.ralnezo.sdk.databinding.ItemAdvertisementBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTop(com.ralnezo.sdk.databinding.ItemAdvertisementBinding Top, int fieldId) {
        // Only a BR._all change on the included binding sets bit 0x1 and returns true. Any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset under the lock. A setAdvertisement during this pass sets a
        // fresh bit for the next pass instead of having it cleared here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String advertisementDetailDescription = null;
        java.lang.String advertisementDetailImage1 = null;
        Advertisement advertisement = mAdvertisement;
        AdvertisementDetail advertisementDetail = null;
        boolean advertisementNotNull = false;
        boolean textUtilsIsEmptyAdvertisementDetailImage1 = false;

        // Mask 0x6 covers a new ad (0x2) and a full refresh (0x4) but not 0x1. After onChangeTop
        // alone the flags are 0x1, and 0x1 & 0x6 is 0, so only the included binding runs.
        if ((dirtyFlags & 0x6L) != 0) {
                if (advertisement != null) {
                    // read advertisement.detail
                    advertisementDetail = advertisement.getDetail();
                }
                advertisementNotNull = advertisement != null;

                // If the ad or its detail is null, image1 and description stay null.
                // TextUtils.isEmpty(null) is true, so the image is hidden.
                if (advertisementDetail != null) {
                    // read advertisement.detail.image1
                    advertisementDetailImage1 = advertisementDetail.getImage1();
                    // read advertisement.detail.description
                    advertisementDetailDescription = advertisementDetail.getDescription();
                }

                textUtilsIsEmptyAdvertisementDetailImage1 = TextUtils.isEmpty(advertisementDetailImage1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.description.setText(advertisementDetailDescription);
                BindingAdapters.loadImage(this.image, advertisementDetailImage1);
            // GONE takes the image out of the layout whenever image1 is null or empty.
            this.image.setVisibility(textUtilsIsEmptyAdvertisementDetailImage1 ? View.GONE : View.VISIBLE);
                // The included binding gets the same ad, including null, and is run by
                // executeBindingsOn below.
                top.setAdvertisement(advertisement);
        // INVISIBLE rather than GONE keeps the card's space in the layout while no ad is set.
        this.topCard.setVisibility(advertisementNotNull ? View.VISIBLE : View.INVISIBLE);
        }
        // Runs on every pass, even when no bit in 0x6 is set.
        executeBindingsOn(top);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
