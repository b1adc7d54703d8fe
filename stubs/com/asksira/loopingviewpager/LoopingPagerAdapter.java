/*
 * Stand-in for com.asksira.loopingviewpager.LoopingPagerAdapter (com.asksira.android:loopingviewpager is not served by
 * the package registry): pages made from a list by inflateView/bindView. An infinite adapter of two or more items adds
 * a copy of the last item before the first and of the first after the last, so that LoopingViewPager can turn round.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected ArrayList<T> itemList;
    protected boolean isInfinite;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    boolean hasCopies() {
        return isInfinite && itemList.size() > 1;
    }

    int listPosition(int position) {
        if (!hasCopies()) {
            return position;
        }
        int n = itemList.size();
        return position == 0 ? n - 1 : position == n + 1 ? 0 : position - 1;
    }

    @Override
    public int getCount() {
        return hasCopies() ? itemList.size() + 2 : itemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int listPosition = listPosition(position);
        View view = inflateView(0, container, listPosition);
        bindView(view, listPosition, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
