/*
 * Concrete binding for the inquiry layout. It walks the inflated view tree once with mapBindings,
 * placing each view that has an id at a fixed slot, and then hands those views to the parent
 * constructor. The layout has no variables, so mDirtyFlags uses only the full-rebind bit, and
 * executeBindings has no views to update.
 */
package com.ralnezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class FragmentInquiryBindingImpl extends FragmentInquiryBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
    // indices run from 1 to 12 and the array size passed to mapBindings is 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.title_check_list, 3);
    sViewsWithIds.put(R.id.qna_list, 4);
    sViewsWithIds.put(R.id.spinner_question, 5);
    sViewsWithIds.put(R.id.card, 6);
    sViewsWithIds.put(R.id.description, 7);
    sViewsWithIds.put(R.id.edit, 8);
    sViewsWithIds.put(R.id.card_upload, 9);
    sViewsWithIds.put(R.id.upload, 10);
    sViewsWithIds.put(R.id.ad_duration, 11);
    sViewsWithIds.put(R.id.inquire, 12);
  }

  /**
   * Starts with every bit set, and the constructor then narrows it to 0x1 through invalidateAll. A
   * value of zero means no binding work is pending.
   */
  public long mDirtyFlags = -1L;

  public FragmentInquiryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public FragmentInquiryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[11]
        , (CardView) bindings[6]
        , (CardView) bindings[9]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[7]
        , (EditText) bindings[8]
        , (MaterialButton) bindings[12]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (MaterialSpinner) bindings[5]
        , (TextView) bindings[3]
        , (MaterialToolbar) bindings[1]
        , (MaterialButton) bindings[10]
        );
    // Clears the tag that mapBindings read from the root view. setRootTag then stores this binding
    // on the root, so later lookups from the view return it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the only work here, and it makes hasPendingBindings return false
      // until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
