/*
 * A full-screen dialog about default-browser status that shows one of three texts chosen by
 * setType. When the confirm button is pressed, it reports the chosen Type back to its listener.
 * The constructor inflates the layout and wires the buttons; setType then fills the title, content
 * and button text, and setListener stores the callback. Both setters return the dialog for
 * chaining. Close only dismisses, while confirm calls the listener first and then dismisses.
 */
package com.mitefen.adbrowser.view_component.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.PopupDefaultBrowserBinding;

public class PopupDefaultBrowser extends Dialog
{
    private PopupDefaultBrowserBinding binding;
    private OnPopupClickListener listener;

    /**
     * Set by setType and handed back unchanged to the listener on confirm; it stays null if
     * setType is never called.
     */
    private Type type;

    public PopupDefaultBrowser(Context context)
    {
        super(context);

        initLayout(context);
    }

    private void initLayout(Context context)
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                                          R.layout.popup_default_browser, null, false);
        setContentView(binding.getRoot());

        Window window = getWindow();
        if(null != window)
        {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(getContext().getDrawable(android.R.color.transparent));
            // Matching the parent on both axes with a transparent background makes the window
            // cover the screen, so the inflated layout alone decides what is drawn around the
            // content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                             WindowManager.LayoutParams.MATCH_PARENT);
        }

        binding.popupBrowserClose.setOnClickListener(v -> dismiss());
        binding.popupBrowserConfirm.setOnClickListener(v -> {
            if(null != listener) listener.onClicked(type);
            dismiss();
        });
    }

    public PopupDefaultBrowser setType(Type type)
    {
        this.type = type;
        // type must be non-null, because switching on a null enum throws NullPointerException.
        switch(type)
        {
            case GUIDE:
                binding.popupBrowserTitle.setText(R.string.default_browser_guide_title);
                binding.popupBrowserContent.setText(R.string.default_browser_guide_description);
                binding.popupBrowserGuideContainer.setVisibility(View.VISIBLE);
                binding.popupBrowserConfirm.setText(R.string.default_browser_guide_button);
                break;
            case FAIL:
                binding.popupBrowserTitle.setText(R.string.default_browser_fail_title);
                // The content is the default browser's name from BaseUtil followed directly by the
                // fail description, with no separator added here.
                binding.popupBrowserContent.setText(BaseUtil.getDefaultBrowserName(getContext()) + BaseUtil.getResouceString(getContext(), R.string.default_browser_fail_description));
                binding.popupBrowserConfirm.setText(R.string.default_browser_fail_button);
                break;
            case TURN_OFF:
                binding.popupBrowserTitle.setText(R.string.default_browser_cancel_title);
                SpannableStringBuilder builderContent = new SpannableStringBuilder(BaseUtil.getResouceString(getContext()
                                , R.string.default_browser_cancel_description));
                // Colours characters 30 to 38 of the description, since the end index 39 is
                // exclusive. The resource string must be at least 39 characters long, or setSpan
                // throws.
                builderContent.setSpan(new ForegroundColorSpan(Color.parseColor("#559aff")),
                        30, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.popupBrowserContent.setText(builderContent);
                binding.popupBrowserConfirm.setText(R.string.default_browser_cancel_button);
                break;
        }
        return this;
    }

    public PopupDefaultBrowser setListener(OnPopupClickListener listener)
    {
        this.listener = listener;

        return this;
    }

    public interface OnPopupClickListener
    {
        public void onClicked(Object result);
    }

    public enum Type
    {
        FAIL,
        TURN_OFF,
        GUIDE
    }
}
