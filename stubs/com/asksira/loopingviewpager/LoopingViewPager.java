/*
 * Stand-in for com.asksira.loopingviewpager.LoopingViewPager (com.asksira.android:loopingviewpager is not served by
 * the package registry): a ViewPager that scrolls on by itself every few seconds and, with an infinite
 * LoopingPagerAdapter, turns from the last page to the first and back. Only the members the ad SDK calls.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {
    static final long INTERVAL = 5000;

    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            if (autoScroll) {
                postDelayed(this, INTERVAL);
            }
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // an infinite adapter has a copy of the last item before the first and of the first after the last:
                // once a scroll ends on a copy, jump to the item itself
                PagerAdapter adapter = getAdapter();
                if (state != SCROLL_STATE_IDLE || !(adapter instanceof LoopingPagerAdapter)
                        || !((LoopingPagerAdapter<?>) adapter).hasCopies()) {
                    return;
                }
                int count = adapter.getCount();
                if (getCurrentItem() == 0) {
                    setCurrentItem(count - 2, false);
                } else if (getCurrentItem() == count - 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    public void pauseAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    public void resumeAutoScroll() {
        autoScroll = true;
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }
}
