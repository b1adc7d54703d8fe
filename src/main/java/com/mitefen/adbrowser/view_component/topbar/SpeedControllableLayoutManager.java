/*
 * Makes a RecyclerView's programmatic smooth scrolls run at a fixed speed in inches, so they look
 * the same on screens of any density. smoothScrollToPosition builds a LinearSmoothScroller whose
 * time per pixel comes from MILLISECONDS_PER_INCH divided by the screen's dpi. The constructors
 * and calculateItemDecorationsForChild just hand off to LinearLayoutManager.
 */
package com.mitefen.adbrowser.view_component.topbar;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedControllableLayoutManager extends LinearLayoutManager {

    public SpeedControllableLayoutManager(Context context) {
        super(context);
    }

    public SpeedControllableLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedControllableLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void calculateItemDecorationsForChild(View child, Rect outRect) {
        super.calculateItemDecorationsForChild(child, outRect);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call, so each scroll reads the current display metrics.
        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    //This controls the direction in which smoothScroll looks
                    //for your view
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Keeps the default vector, which points toward the target based on the
                        // layout's orientation and reverse setting.
                        return super.computeScrollVectorForPosition(targetPosition);
                    }

                    //This returns the milliseconds it takes to
                    //scroll one pixel.
                    @Override
                    protected float calculateSpeedPerPixel (DisplayMetrics displayMetrics) {
                        // For example, on a 480 dpi screen 500 / 480 ≈ 1.04 ms per pixel, so 1000
                        // pixels take about 1042 ms; on 160 dpi it is 3.125 ms per pixel.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };

        // The target has to be set before startSmoothScroll, because the scroller uses it to find
        // the view and the direction.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Time in milliseconds to scroll one inch of screen; raising it makes every smooth scroll
     * slower.
     */
    private static final float MILLISECONDS_PER_INCH = 500f;

}
