package com.mitefen.adbrowser.view_ui.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that tells its listener when the user closes the soft keyboard with the back key.
 */
public class CustomEditText extends EditText {

    public interface OnKeyboardHiddenListener {
        void onKeyboardHidden();
    }

    private OnKeyboardHiddenListener listener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnKeyboardHiddenListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onKeyboardHidden();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
