/*
 * Compound input view that wraps an inflated layout holding an edit text, a delete icon and an
 * alarm text. Their look is driven by the focused flag set by callers and by whether the alarm
 * text is empty. Text and focus changes update the delete icon, while alarm and focus changes
 * restyle the field through setBackgroundType(AUTO). Taps on the field, and the inner field's own
 * listener, drive isKeyboardShow and are forwarded to an optional OnKeyboardActionListener.
 * initLayout must run before any other method, because each one reads binding.
 */
package com.mitefen.adbrowser.view_component.item;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseComponent;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ItemInputBoxBinding;

import java.util.concurrent.TimeUnit;

public class ItemInputBox extends BaseComponent implements TextWatcher {

    public final static int NORMAL = 0;
    public final static int SELECT = 1;
    public final static int WARNNING = 2;
    public final static int AUTO = 3;

    /**
     * Holds the last value reported to the listener, so a tap reports true only when the keyboard
     * is not already marked as shown.
     */
    private boolean isKeyboardShow = false;
    /**
     * This is set only through setFocused, not from the view's real focus. Callers must report
     * focus changes for the styling and the delete icon to follow them.
     */
    private boolean focused;
    private OnKeyboardActionListener listener;

    private ItemInputBoxBinding binding;

    public ItemInputBox(Context context) {
        super(context);
    }

    public ItemInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemInputBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemInputBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initLayout(AttributeSet set) {
        ItemInputBox box = ItemInputBox.this;
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_input_box, this, true);
        binding.itemInputBoxDeleteIcon.setOnClickListener(v -> box.onClicked(v));
        binding.itemInputBoxText.addTextChangedListener(this);
        binding.itemInputBoxText.setListener(() ->
                showKeyboardAd(false)
        );
        binding.itemInputBoxText.setOnClickListener(v -> {
            if (!isKeyboardShow)
                showKeyboardAd(true);
        });
    }

    public void setListener(OnKeyboardActionListener listener) {
        this.listener = listener;
    }

    /**
     * The background set here lasts only until the next setFocused, setAlarm or clearAlarm call,
     * because each of those applies its own drawable.
     */
    public void setType(boolean isUrl) {
        if (isUrl)
            binding.itemInputBoxText.setBackgroundResource(R.drawable.bg_input_blue_grey);
        else {
            this.binding.itemInputBoxText.setBackgroundResource(R.drawable.item_input_box_background);
        }
    }

    /**
     * @param usable edittext 에 글을 적을 수 있는지 여부.
     */
    public void setData(String sData, boolean usable) {
        // Setting the text fires onTextChanged, so the delete icon is re-evaluated. With usable
        // false the text is shown but cannot be edited.
        this.binding.itemInputBoxText.setText(sData);
        binding.itemInputBoxText.setEnabled(usable);
    }

    public void setInputType(int inputType) {
        binding.itemInputBoxText.setInputType(inputType);
    }

    public void setTextMaxLength(int maxLength) {
        // Replaces any filters already on the field with a single length filter. With maxLength
        // 20, typed or pasted text is cut at 20 characters.
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        binding.itemInputBoxText.setFilters(fArray);
    }

    public String getData() {
        return binding.itemInputBoxText.getText().toString();
    }

    /**
     * 주의 메세지 스트링값 입력
     */
    public ItemInputBox setAlarm(int msg) {
        // msg is a string resource id. Once it is shown, AUTO picks the warning style because the
        // alarm text is now non-empty.
        this.binding.itemInputBoxAlarm.setText(msg);
        binding.itemInputBoxAlarm.setVisibility(VISIBLE);
        setBackgroundType(AUTO);
        return this;
    }

    public ItemInputBox setAlarm(String msg) {
        // An empty msg still makes the alarm view visible, but AUTO sees empty text and styles the
        // field as selected or normal rather than warning.
        binding.itemInputBoxAlarm.setText(msg);
        binding.itemInputBoxAlarm.setVisibility(VISIBLE);
        setBackgroundType(AUTO);
        return this;
    }

    public ItemInputBox clearAlarm() {
        // Emptying the text is what takes the style out of warning. INVISIBLE keeps the alarm's
        // space in the layout.
        binding.itemInputBoxAlarm.setText("");
        binding.itemInputBoxAlarm.setVisibility(INVISIBLE);
        setBackgroundType(AUTO);
        return this;
    }

    /**
     * alarm 을 주어진 시간 후에 사라지게 한다.
     * @param timeout timeout 값이 0 이하일 경우 timer 동작 안함.
     */
    public void showAlarm(int timeout, TimeUnit timeUnit) {
        // Only visibility changes here: the alarm text stays, so the warning style remains both
        // while the alarm shows and after hiddenAlarm hides it with GONE.
        binding.itemInputBoxAlarm.setVisibility(VISIBLE);
        if (timeout > 0) BaseUtil.runTimer(timeout, timeUnit, this::hiddenAlarm);
    }

    public void hiddenAlarm() {
        binding.itemInputBoxAlarm.setVisibility(GONE);
    }

    public void setHint(String msg) {
        binding.itemInputBoxText.setHint(msg);
    }

    /**
     *
     * @return EditText
     */
    public EditText getEditText() {
        return binding.itemInputBoxText;
    }

    public void setFocused(boolean isFocused) {
        focused = isFocused;
        setBackgroundType(AUTO);
        showDeleteButton();
    }

    //해당 경우면서 포커스 상태일 때.
    private void showDeleteButton() {
        // For example, text "abc" with focused true shows the icon, while empty text or focused
        // false hides it with GONE.
        if (binding.itemInputBoxText.getText().toString().length() > 0 && focused) {
            binding.itemInputBoxDeleteIcon.setVisibility(View.VISIBLE);
        }
        else {
            binding.itemInputBoxDeleteIcon.setVisibility(View.GONE);
        }
    }

    private void onClicked(View v) {
        if (v.getId() == R.id.item_input_box_delete_icon)
            binding.itemInputBoxText.setText("");
    }

    /**
     * Applies the background drawable and text colour for a style. The colours come from string
     * resources passed to Color.parseColor, which throws IllegalArgumentException if a string is
     * not a colour.
     */
    private void setBackgroundType(int type) {
        switch (type) {
            case NORMAL:
                binding.itemInputBoxText.setBackgroundResource(R.drawable.item_input_box_background);
                binding.itemInputBoxText.setTextColor(Color.parseColor(getContext().getString(R.string.color_cobalt)));
                break;
            case SELECT:
                binding.itemInputBoxText.setBackgroundResource(R.drawable.item_input_box_select_background);
                binding.itemInputBoxText.setTextColor(Color.parseColor(getContext().getString(R.string.color_dodger_blue)));
                break;
            case WARNNING:
                binding.itemInputBoxText.setBackgroundResource(R.drawable.item_input_box_warnning_background);
                binding.itemInputBoxText.setTextColor(Color.parseColor(getContext().getString(R.string.color_salmon)));
                break;
            case AUTO:
                // AUTO recurses once into a concrete style: non-empty alarm text gives WARNNING,
                // otherwise focused gives SELECT, otherwise NORMAL. A code outside the four cases
                // changes nothing.
                if (!binding.itemInputBoxAlarm.getText().toString().equals("")) {
                    setBackgroundType(WARNNING);
                } else {
                    if (focused) {
                        setBackgroundType(SELECT);
                    } else {
                        setBackgroundType(NORMAL);
                    }
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every edit, including setText calls and the delete icon's clearing, so the icon
        // tracks whether the field is empty.
        showDeleteButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * The keyboard flag is recorded even when no listener is set; only the callback is skipped.
     */
    private void showKeyboardAd(boolean isShow) {
        this.isKeyboardShow = isShow;
        if (listener != null) {
            listener.onKeyboardShowing(isShow);
        }
    }

    public interface OnKeyboardActionListener {
        void onKeyboardShowing(boolean isKeyboardShow);
    }
}
