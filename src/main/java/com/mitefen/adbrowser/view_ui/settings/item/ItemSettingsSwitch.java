/*
 * Settings row with a title and a switch. Tapping the row button flips the state through setOn,
 * which redraws the switch and reports the new state to the hosting context. The report is a
 * Bundle holding KEY_POSITION, the row position given to setPosition, and KEY_IS_ON. The listener
 * is picked up in setData, so setOn calls made before setData only update the switch.
 */
package com.mitefen.adbrowser.view_ui.settings.item;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemSettingsSwitchBinding;
import com.mitefen.adbrowser.model.settings.SettingsData;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;

public class ItemSettingsSwitch extends BaseComponent {

    private ItemSettingsSwitchBinding binding;
    private OnItemClickListener listener;

    private int position;
    private boolean isOn;

    public ItemSettingsSwitch(Context context) {
        super(context);
    }

    public ItemSettingsSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSettingsSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemSettingsSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(@Nullable AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_settings_switch, this, true);

        // The click reads the stored field, not the switch widget, so the two stay in step only
        // while every change goes through setOn.
        binding.itemSettingsSwitchButton.setOnClickListener(view -> {
            setOn(!isOn);
        });
    }

    public void setData(SettingsData data) {
        binding.itemSettingsSwitchTitle.setText(data.name);

        if (getContext() instanceof OnItemClickListener) {
            listener = (OnItemClickListener) getContext();
        }
    }

    /**
     * Reports on every call, including calls made from code, not only on taps.
     */
    public void setOn(boolean isOn) {
        this.isOn = isOn;
        binding.itemSettingsSwitch.setChecked(this.isOn);

        if (listener != null) {
            Bundle data = new Bundle();
            data.putInt("KEY_POSITION", position);
            data.putBoolean("KEY_IS_ON", this.isOn);

            listener.onItemClicked(binding.itemSettingsSwitchButton.getId(), data);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
