/*
 * Custom top bar view that inflates the top_bar layout and fills its title and action label from
 * XML attributes. Taps on the back and action buttons are passed to the hosting Context when it
 * implements OnTopBarListener. The public setters change the title, the label and whether the
 * action is enabled after inflation. They all use the binding, which initLayout creates, so they
 * must not be called before initLayout has run.
 */
package com.mitefen.adbrowser.view_component.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.TopBarBinding;

public class TopBar extends BaseComponent {

    public TopBar(Context context) {
        super(context);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TopBarBinding binding;
    private OnTopBarListener listener;

    /**
     * Tells the listener which of the two buttons was tapped.
     */
    public enum TopBarType { BACK, ACTION }

    /**
     * Hosting activities implement this; TopBar finds it by checking its own Context, not through
     * a setter.
     */
    public interface OnTopBarListener {
        void onTopBarButtonClicked(TopBarType type);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        // Passing this with attach=true makes the inflated layout a child of the bar itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.top_bar, this, true);

        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.TopBar);
        // Index 1 of the TopBar styleable is read as the title and index 0 as the action text; a
        // missing attribute gives null.
        String title = arr.getString(1);
        String action = arr.getString(0);
        // The TypedArray is recycled straight after both reads and must not be touched after this.
        arr.recycle();

        if (title != null) binding.topBarTitle.setText(title);

        // With no action attribute the label is hidden, so the bar shows only the back button and
        // the title.
        if (action == null) {
            binding.topBarActionText.setVisibility(View.GONE);
        } else {
            binding.topBarActionText.setVisibility(View.VISIBLE);
            binding.topBarActionText.setText(action);
        }

        // If the Context does not implement the interface, listener stays null and viewClicked
        // drops every tap.
        if (getContext() instanceof OnTopBarListener) listener = (OnTopBarListener) getContext();

        binding.topBarBackButton.setOnClickListener(v -> viewClicked(TopBarType.BACK));
        binding.topBarActionButton.setOnClickListener(v -> viewClicked(TopBarType.ACTION));
    }

    private void viewClicked(TopBarType type) {
        if (listener != null) listener.onTopBarButtonClicked(type);
    }

    /**
     * BACK changes nothing, and ACTION only shows the label; neither case hides it again.
     */
    public void setType(TopBarType type) {
        switch (type) {
            case BACK:
                break;
            case ACTION:
                binding.topBarActionText.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setTitle(int resId) {
        binding.topBarTitle.setText(BaseUtil.getResouceString(getContext(), resId));
    }

    public void setTitle(String title) {
        binding.topBarTitle.setText(title);
    }

    /**
     * A null action hides the label; any other value, even an empty string, shows it.
     */
    public void setAction(String action) {
        if (action == null) {
            binding.topBarActionText.setVisibility(View.GONE);
        } else {
            binding.topBarActionText.setVisibility(View.VISIBLE);
            binding.topBarActionText.setText(action);
        }
    }

    /**
     * Unlike setAction(String), this always shows the label.
     */
    public void setAction(int resId) {
        binding.topBarActionText.setVisibility(View.VISIBLE);
        binding.topBarActionText.setText(BaseUtil.getResouceString(getContext(), resId));
    }

    /**
     * When inactive, the action button is GONE, so it cannot be tapped and ACTION never reaches
     * the listener. The label stays visible but in the faded colour. Both colours are read from
     * string resources, so those strings must hold text that Color.parseColor accepts.
     */
    public void setActionActive(boolean active) {
        if (active) {
            binding.topBarActionText.setTextColor(Color.parseColor(getContext().getString(R.string.color_greyish_brown)));
            binding.topBarActionButton.setVisibility(View.VISIBLE);
        }
        else {
            binding.topBarActionText.setTextColor(Color.parseColor(getContext().getString(R.string.color_greyish_brown_30)));
            binding.topBarActionButton.setVisibility(View.GONE);
        }
    }

}
