/*
 * Settings row whose title, description and accessory (a switch or a text) come from XML
 * attributes, and whose clicks go to the hosting context when that context implements
 * OnItemClickListener. initLayout inflates the layout, picks up the listener, applies the
 * attributes, then wires the button, which reports the view id and the current on state. setOn
 * keeps the on state, the visible switch and, when asked, the push topic subscription in step.
 */
package com.mitefen.adbrowser.view_ui.settings.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemSettingsBinding;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;
import com.google.firebase.messaging.FirebaseMessaging;

public class ItemSettings extends BaseComponent {

    /**
     * Order matters because XML stores the type as an integer index into values(): 0 is DEFAULT, 1
     * is TEXT and 2 is SWITCH.
     */
    enum Type {
        DEFAULT, TEXT, SWITCH
    }

    private ItemSettingsBinding binding;
    /**
     * Reported with every button click and changed only through setOn, so it starts as false.
     */
    private boolean isOn;
    private OnItemClickListener listener;

    public ItemSettings(Context context) {
        super(context);
    }

    public ItemSettings(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSettings(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemSettings(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(@Nullable AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_settings, this, true);

        // The listener is taken from the context only if the context implements the interface;
        // otherwise clicks do nothing.
        if (getContext() instanceof OnItemClickListener) {
            listener = (OnItemClickListener) getContext();
        }

        setAttr(attrs);

        binding.itemSettingsButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(getId(), isOn);
            }
        });
    }

    private void setAttr(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemSettings);

        // styleable indices: 0 = description, 1 = title, 2 = type
        String title = typedArray.getString(1);
        if (title != null) {
            binding.itemSettingsTitle.setText(title);
        }

        // A missing description leaves the description view at its layout default visibility; a
        // present one is also made visible.
        String desc = typedArray.getString(0);
        if (desc != null) {
            binding.itemSettingsDesc.setText(desc);
            binding.itemSettingsDesc.setVisibility(View.VISIBLE);
        }

        // The stored integer must be 0 to 2 or the array lookup throws; an absent attribute
        // defaults to 0, which is DEFAULT. The array is recycled before setType because only the
        // enum value is needed from here on.
        Type type = Type.values()[typedArray.getInt(2, 0)];
        typedArray.recycle();
        setType(type);
    }

    public void setType(Type type) {
        // DEFAULT changes nothing, and each case only shows its own view and never hides the other
        // one, so a second call with another type leaves both views visible.
        switch (type) {
            case SWITCH: binding.itemSettingsSwitch.setVisibility(View.VISIBLE); break;
            case TEXT: binding.itemSettingsText.setVisibility(View.VISIBLE); break;
        }
    }

    /**
     * With setToken false only the field and the switch change; with true the topic subscription
     * is also updated, and that happens before the switch is redrawn.
     */
    public void setOn(boolean isOn, boolean setToken) {
        this.isOn = isOn;
        setTopic(this.isOn, setToken);
        binding.itemSettingsSwitch.setChecked(this.isOn);
    }

    public void setText(String text) {
        binding.itemSettingsText.setText(text);
    }

    public void setNew(boolean isNew) {
        if (isNew) {
            binding.itemSettingsNew.setVisibility(View.VISIBLE);
        } else {
            binding.itemSettingsNew.setVisibility(View.GONE);
        }
    }

    /**
     * Subscribes to or unsubscribes from the fixed topic through Firebase Cloud Messaging. The
     * returned tasks are not observed, so a failure is not reported here.
     */
    private void setTopic(boolean isOn, boolean setToken) {
        if (!setToken) {
            return;
        }

        if (isOn) {
            FirebaseMessaging.getInstance().subscribeToTopic("topic_event_push");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("topic_event_push");
        }
    }
}
