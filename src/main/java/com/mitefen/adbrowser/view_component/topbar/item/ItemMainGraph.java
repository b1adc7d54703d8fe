/*
 * Horizontal bar gauge that fills part of its container in proportion to entryPoint out of
 * totalPoint. setData stores the values, clamping entryPoint to totalPoint. It then registers a
 * one-time global layout listener and asks for a layout. Once layout is done and the container has
 * a real width, onGlobalLayout sets the fill width and removes itself.
 */
package com.mitefen.adbrowser.view_component.topbar.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemMainGraphBinding;

public class ItemMainGraph extends BaseComponent implements ViewTreeObserver.OnGlobalLayoutListener {

    public ItemMainGraph(Context context) {
        super(context);
    }

    public ItemMainGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMainGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemMainGraph(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //==============================================================================================
    // DECLARE
    //==============================================================================================
    private ItemMainGraphBinding binding;
    /**
     * Denominator of the fill ratio.
     */
    private long totalPoint;
    /**
     * Numerator of the fill ratio; setData never lets it exceed totalPoint.
     */
    private long entryPoint;
    //==============================================================================================
    // INITIALIZE
    //==============================================================================================
    @Override
    protected void initLayout(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_main_graph, this, true);
    }

    public void setData(long totalPoint, long entryPoint) {
        this.totalPoint = totalPoint;
        this.entryPoint = entryPoint;

        // Clamping keeps the fill from going wider than the container. For example, total 100 and
        // entry 150 become 100 out of 100, a full bar.
        if (totalPoint <= entryPoint) this.entryPoint = totalPoint;

        // The width cannot be read yet, because the container may not have been measured; the work
        // is put off until the next layout pass.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);
        binding.getRoot().requestLayout();
    }

    @Override
    public void onGlobalLayout() {
        // For example, a 300 px container with 50 out of 200 gives 300 / 200 × 50 = 75 px. The
        // float division keeps the fraction. When the total is 0 the entry is clamped to 0, the
        // result is NaN, and the cast gives width 0.
        int maxWidth = (int) (binding.itemMainGraphContainer.getWidth() / (float) totalPoint * entryPoint);

        binding.itemMainGraphFill.getLayoutParams().width = maxWidth;

        // Changing a LayoutParams field alone does not redraw, so a new layout is requested.
        binding.itemMainGraphContainer.requestLayout();

        // Removing the listener makes the width get computed once per setData call and not on
        // every later layout pass.
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
