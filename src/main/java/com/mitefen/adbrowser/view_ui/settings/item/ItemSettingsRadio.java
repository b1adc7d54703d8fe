/*
 * Radio-style row for a list of selectable settings entries, sized to fill a RecyclerView row.
 * setData fills the label and remembers the entry code, and the entry whose code is "CUSTOM" also
 * gets a URL field whose edits are sent to the hosting context. setChecked switches the icon and
 * text colour, and for the custom entry it also shows the URL field or clears it. setPosition
 * stores the position reported on click. setData must be called before setChecked, because
 * setChecked reads code.
 */
package com.mitefen.adbrowser.view_ui.settings.item;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.databinding.ItemSettingsRadioBinding;
import com.mitefen.adbrowser.model.settings.SettingsData;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;

public class ItemSettingsRadio extends BaseComponent {

    private ItemSettingsRadioBinding binding;
    /**
     * Taken from the hosting context when it implements OnItemClickListener; while it is null,
     * every report in this class is skipped.
     */
    private OnItemClickListener listener;

    private int position;
    private boolean isChecked;
    /**
     * Entry code copied in setData; it is null until then.
     */
    private String code;

    public ItemSettingsRadio(Context context) {
        super(context);
    }

    public ItemSettingsRadio(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSettingsRadio(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemSettingsRadio(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(@Nullable AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_settings_radio, this, true);

        // RecyclerView layout params make the row span the list width and wrap its height when it
        // is created for an adapter.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        if (getContext() instanceof OnItemClickListener) {
            listener = (OnItemClickListener) getContext();
        }

        // Lets the hosting context handle the keyboard action key on the URL field.
        if (getContext() instanceof TextView.OnEditorActionListener) {
            binding.itemSettingsRadioUrl.setOnEditorActionListener((TextView.OnEditorActionListener) getContext());
        }

        binding.itemSettingsRadioButton.setOnClickListener(view -> {
            // A tap on the row that is already checked is ignored, so the listener hears only
            // about a change of selection, with the view id and the stored position.
            if (isChecked) {
                return;
            }
            if (listener != null) {
                listener.onItemClicked(view.getId(), position);
            }
        });
    }

    public void setData(SettingsData data) {
        binding.itemSettingsRadioText.setText(data.name);

        code = data.code;

        if (data.code.equals("CUSTOM")) {

            // The text is set before the watcher below is added, so the saved URL is not sent back
            // to the listener.
            if (data.customUrl != null) {
                binding.itemSettingsRadioUrl.setText(data.customUrl);
            }

            binding.itemSettingsRadioUrl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the clear image only while the field holds at least one character.
                    if (s.length() != 0) {
                        binding.itemSettingsRadioUrlDeleteImage.setVisibility(View.VISIBLE);
                    } else {
                        binding.itemSettingsRadioUrlDeleteImage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit, including a clear from the delete button, reports the whole
                    // current text under the URL field's id.
                    if (listener != null) {
                        listener.onItemClicked(binding.itemSettingsRadioUrl.getId(), s.toString());
                    }
                }
            });

            binding.itemSettingsRadioUrlDeleteButton.setOnClickListener(v -> binding.itemSettingsRadioUrl.setText(""));

        } else {
            // Entries that are not custom never show the URL area.
            binding.itemSettingsRadioUrlContainer.setVisibility(View.GONE);
            binding.itemSettingsRadioUrlDeleteImage.setVisibility(View.GONE);

        }
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;

        if (isChecked) {
            binding.itemSettingsRadioImage.setImageResource(R.drawable.radio_on);
            binding.itemSettingsRadioText.setTextColor(Color.parseColor(getContext().getString(R.string.color_dodger_blue)));
            // Only the custom entry reveals its URL field and makes it editable again when it is
            // selected.
            if (code.equals("CUSTOM")) {
                binding.itemSettingsRadioUrlContainer.setVisibility(View.VISIBLE);
                binding.itemSettingsRadioUrl.setFocusable(true);
                binding.itemSettingsRadioUrl.setFocusableInTouchMode(true);
            }
        } else {
            binding.itemSettingsRadioImage.setImageResource(R.drawable.radio_off);
            binding.itemSettingsRadioText.setTextColor(Color.parseColor(getContext().getString(R.string.color_greyish_brown)));
            binding.itemSettingsRadioUrlContainer.setVisibility(View.GONE);
            binding.itemSettingsRadioUrlDeleteImage.setVisibility(View.GONE);

            // Deselecting the custom entry empties the field, which fires the watcher with an
            // empty string; null is then reported under the container's id.
            if (code.equals("CUSTOM")) {
                binding.itemSettingsRadioUrlContainer.setVisibility(View.GONE);
                binding.itemSettingsRadioUrl.setText("");
                if (listener != null) {
                    listener.onItemClicked(binding.itemSettingsRadioUrlContainer.getId(), null);
                    // EditText Focusable 해제
                    binding.itemSettingsRadioUrl.setFocusable(false);
                }
            }

        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
