/*
 * Concrete binding for the mission list layout. mapBindings walks the view tree once and fills a
 * ten-slot array, and the second constructor casts each slot to the field it belongs to. No
 * variables or observed fields exist, so the dirty flags only record whether a full rebind is
 * pending.
 */
package com.ralnezo.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.sdk.R;
import com.google.android.material.appbar.MaterialToolbar;

public class FragmentMissionListBindingImpl extends FragmentMissionListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 holds the root, and the ids take slots 1 to 9, which gives the array size of 10 used
    // by mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.header_date, 3);
    sViewsWithIds.put(R.id.header_campaign, 4);
    sViewsWithIds.put(R.id.header_cost, 5);
    sViewsWithIds.put(R.id.mission_list, 6);
    sViewsWithIds.put(R.id.empty, 7);
    sViewsWithIds.put(R.id.mission_duration, 8);
    sViewsWithIds.put(R.id.space, 9);
  }

  /**
   * Begins with all bits set until invalidateAll in the constructor sets it to the single flag
   * 0x1.
   */
  public long mDirtyFlags = -1L;

  public FragmentMissionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public FragmentMissionListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (RecyclerView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (Space) bindings[9]
        , (MaterialToolbar) bindings[1]
        );
    // Removes the tag mapBindings used on the root view, then stores this binding on the root so
    // it can be found from the view later.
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
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id as set while storing nothing, because the layout has no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flags is all executeBindings does, and afterwards hasPendingBindings reports
      // false.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
