/*
 * A RecyclerView whose measured height can be capped. Once setLimit stores a non-zero value,
 * onMeasure replaces the parent's height spec with an AT_MOST spec, so the list grows with its
 * content only up to that cap.
 */
package com.mitefen.adbrowser.view_component.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;

public class LimitedRecyclerView extends RecyclerView
{
    private int height = 0;

    public LimitedRecyclerView(@NonNull Context context)
    {
        super(context);
    }

    public LimitedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LimitedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only zero versus non-zero matters here: setLimit(500) and setLimit(1) give the same cap, and
     * setLimit(0) restores the parent's spec. The value is read on the next measure pass, and
     * setLimit itself does not request one.
     */
    public void setLimit(int height)
    {
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        // Once a limit is set, the height is capped at dp_270.
        heightSpec = 0 != height ? MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.dp_270), MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
