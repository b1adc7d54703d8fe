/*
 * A full-screen prompt with a message, an editable text box and one confirm button, built with
 * chained setters like PopupDialog. It listens to its ItemInputBox through onKeyboardShowing and
 * then shows or hides a bottom ad line drawn from ActivityMain.sAdnews; adVisible can add a top ad
 * line the same way. Confirm and taps on the outer layout dismiss the dialog and report true or
 * false to the OnPopupListener; getEditContents reads the typed text back. Every dismiss drops the
 * popup listener, so a reused dialog needs addPopupListener again.
 */
package com.mitefen.adbrowser.view_component.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.databinding.PromptCommonBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.view_component.item.ItemInputBox;
import com.mitefen.adbrowser.view_component.item.OnAdClickListener;
import com.mitefen.adbrowser.view_component.item.OnPopupListener;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;

import java.util.Calendar;

public class PromptDialog extends Dialog implements ItemInputBox.OnKeyboardActionListener
{
    /**
     * Only passed back to the popup listener; it is null unless addActivity was called.
     */
    private Activity activity;

    private OnPopupListener popupListener;
    private OnAdClickListener adListener;

    private PromptCommonBinding binding;

    public PromptDialog(@NonNull Context context)
    {
        super(context);

        initLayout(context);
    }

    private void initLayout(Context context)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.prompt_common, null, false);
        setContentView(binding.getRoot());

        Window window = getWindow();
        if(null != window)
        {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(getContext().getDrawable(android.R.color.transparent));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                             WindowManager.LayoutParams.MATCH_PARENT);
        }

        binding.promptLayout.setOnClickListener((v) -> popopButtonClicked(false));

        binding.promptConfirm1.setOnClickListener((v) -> popopButtonClicked(true));

        // Layer 1 is made visible here, and nothing else in the dialog changes it.
        binding.promptLayer1.setVisibility(View.VISIBLE);

        // Registers this dialog to receive onKeyboardShowing calls from the input box.
        binding.promptEditContents.setListener(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        popupListener = null;
    }

    private void popopButtonClicked(boolean result)
    {
        // dismiss() clears the listener, so keep it first.
        OnPopupListener listener = popupListener;
        dismiss();
        // The tag is always empty here, unlike PopupDialog, which sends its stored tag.
        if(null != listener) listener.onPopupDismiss(activity, "", result);
    }

    public PromptDialog adVisible(boolean show)
    {
        if(show)
        {
            Ad data = null;
            if(null != ActivityMain.sAdnews && 0 < ActivityMain.sAdnews.size())
            {
                // The index comes from the clock as in PopupDialog.adVisible, below the list's size.
                int index = (int) Calendar.getInstance().getTimeInMillis() % ActivityMain.sAdnews.size();
                index = Math.abs(index);
                data = ActivityMain.sAdnews.get(index);
            }

            // With no list, an empty list or a null entry, the top ad view is left as it was.
            if(null == data) return this;

            binding.promptAdTop.setText(data.title);
            binding.promptAdTop.setVisibility(View.VISIBLE);

            final Ad clickedData = data;
            // A top ad tap dismisses first, which also clears the popup listener, and then reports
            // only to the ad listener.
            binding.promptAdTop.setOnClickListener(view -> {
                dismiss();
                if(null != adListener)
                {
                    adListener.onAdClicked(clickedData);
                }
            });
        }
        else
        {
            binding.promptAdTop.setVisibility(View.GONE);
        }
        return this;
    }

    public PromptDialog addPopupListener(OnPopupListener listener)
    {
        this.popupListener = listener;

        return this;
    }

    /**
     * The one ad listener serves both the top and the bottom ad lines.
     */
    public PromptDialog addAdListner(OnAdClickListener listener)
    {
        this.adListener = listener;
        return this;
    }

    public PromptDialog addActivity(Activity activity)
    {
        this.activity = activity;
        return this;
    }

    public PromptDialog contents(String text)
    {
        binding.promptContents.setText(text);
        binding.promptContents.setVisibility(View.VISIBLE);
        return this;
    }

    public PromptDialog editContents(String text)
    {
        // Puts the text in the input box and reveals it; getEditContents later reads from the same
        // box.
        binding.promptEditContents.setData(text, true);
        binding.promptEditContents.setVisibility(View.VISIBLE);
        return this;
    }

    public String getEditContents()
    {
        return binding.promptEditContents.getData();
    }

    public PromptDialog buttonText(String text)
    {
        binding.promptConfirm1.setText(text);
        return this;
    }

    /**
     * Called by the input box registered in initLayout. true fills and shows the bottom ad line;
     * false hides it and drops its click handler.
     */
    @Override
    public void onKeyboardShowing(boolean bShow)
    {
        if(bShow)
        {
            // Shown only while the ad-keyboard setting is off and the list exists. The index is
            // below the list's size.
            if(!ManagerPreference.getSettingsAdKeyboard(getContext()) && null != ActivityMain.sAdnews
                    && 0 < ActivityMain.sAdnews.size())
            {
                int random = (int) Calendar.getInstance().getTimeInMillis() % ActivityMain.sAdnews.size();
                Ad data = ActivityMain.sAdnews.get(Math.abs(random));
                if(null == data) return;
                binding.promptAdBottom.setText(data.title);
                binding.promptAdBottom.setVisibility(View.VISIBLE);
                // Unlike the top ad, a bottom ad tap leaves the dialog open. data is assigned only
                // once, so the lambda captures it directly.
                binding.promptAdBottom.setOnClickListener(view -> { if(null != adListener) adListener.onAdClicked(data); });
            }
        }
        else
        {
            binding.promptAdBottom.setVisibility(View.GONE);
            binding.promptAdBottom.setOnClickListener(null);
        }
    }
}
