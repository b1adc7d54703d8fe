/*
 * A RecyclerView subclass that overrides its scroll, scroll-state and nested-scrolling hooks. Each
 * override passes its arguments straight to RecyclerView and returns its result, so scrolling and
 * nesting behave as in the base class. The one addition is in onScrolled: after the base work it
 * queries the LinearLayoutManager for the item count and for the first and last visible and
 * completely visible positions.
 */
package com.mitefen.adbrowser.view_component.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollCatchRecyclerView extends RecyclerView
{
    public ScrollCatchRecyclerView(@NonNull Context context)
    {
        super(context);
    }

    public ScrollCatchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScrollCatchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getScrollState()
    {
        return super.getScrollState();
    }

    @Override
    public void stopScroll()
    {
        super.stopScroll();
    }

    /**
     * RecyclerView calls this after its scroll position changes, with dx and dy as the pixel
     * deltas of that step.
     */
    @Override
    public void onScrolled(int dx, int dy)
    {
        super.onScrolled(dx, dy);

        // The cast needs a LinearLayoutManager or a subclass attached. A GridLayoutManager passes,
        // but a StaggeredGridLayoutManager throws ClassCastException, and with no layout manager
        // the next call throws NullPointerException.
        LinearLayoutManager layoutManager = (LinearLayoutManager)getLayoutManager();

        layoutManager.getItemCount();
        layoutManager.findLastVisibleItemPosition();
        layoutManager.findFirstVisibleItemPosition();
        layoutManager.findFirstCompletelyVisibleItemPosition();
        layoutManager.findLastCompletelyVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(int state)
    {
        super.onScrollStateChanged(state);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return super.startNestedScroll(axes);
    }

    /**
     * The type argument tells touch-driven nested scrolling from non-touch (fling) nested
     * scrolling, as in ViewCompat.TYPE_TOUCH and TYPE_NON_TOUCH.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        return super.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        super.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return super.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return super.hasNestedScrollingParent(type);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public int getNestedScrollAxes() {
        return super.getNestedScrollAxes();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
