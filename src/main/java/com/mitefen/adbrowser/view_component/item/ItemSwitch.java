/*
 * Compound view around a Switch that reports check changes to the hosting context, tagging each
 * report with myType, when that context implements OnItemClickListener. Its selected flag is
 * separate from the switch's checked state and only decides the tint that refreshView applies.
 */
package com.mitefen.adbrowser.view_component.item;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemButtonSwitchBinding;

public class ItemSwitch extends BaseComponent {
    ItemButtonSwitchBinding binding;
    private OnItemClickListener listener;
    private boolean selected = false;
    /**
     * Passed as the first argument of every report so the listener can tell switches apart. It
     * keeps its initial value unless setMyType is called.
     */
    private int myType = 10005;

    public ItemSwitch(Context context) {
        super(context);
    }

    public ItemSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initLayout(AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_button_switch, this, true);
        // The listener is taken only from the context. If the context does not implement the
        // interface, check changes are not reported.
        if (getContext() instanceof OnItemClickListener)
            this.listener = (OnItemClickListener) getContext();

        // The checked-change callback also fires when the state is changed in code, for example
        // through getSwitch().setChecked.
        binding.itemSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (listener != null)
                listener.onItemClicked(myType, checked);
        });
    }

    public Switch getSwitch() {
        return this.binding.itemSwitch;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
        refreshView();
    }

    public void setMyType(int myType) {
        this.myType = myType;
    }

    private void refreshView() {
        Drawable thumbDrawable = binding.itemSwitch.getThumbDrawable();
        boolean isFocused = selected;

        // MULTIPLY tints the thumb the same in both states. Only the track colour follows
        // selected: neon_red when true, charcoal_grey when false.
        thumbDrawable.setColorFilter(getResources().getColor(R.color.white_three), PorterDuff.Mode.MULTIPLY);
        Drawable trackDrawable = binding.itemSwitch.getTrackDrawable();

        if (selected)
            trackDrawable.setColorFilter(getResources().getColor(R.color.neon_red), PorterDuff.Mode.MULTIPLY);
        else
            trackDrawable.setColorFilter(getResources().getColor(R.color.charcoal_grey), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
