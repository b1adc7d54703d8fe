/*
 * Base LinearLayout for custom views. Each constructor calls the matching super constructor and
 * then initLayout, passing the XML attributes, or null when the view is created in code.
 * Subclasses build their children and bind data in initLayout. Because it runs inside the
 * constructor, a subclass's own field initializers have not run yet at that point.
 */
package com.mitefen.adbrowser.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class BaseComponent extends LinearLayout
{
    public BaseComponent(Context context)
    {
        super(context);
        initLayout(null);
    }

    public BaseComponent(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initLayout(attrs);
    }

    public BaseComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initLayout(attrs);
    }

    public BaseComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(attrs);
    }


    // UI Layout & Data Binding
    protected abstract void initLayout(AttributeSet attrs);
}
