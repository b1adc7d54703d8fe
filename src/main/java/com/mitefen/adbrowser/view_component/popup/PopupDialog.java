/*
 * A general full-screen popup set up by chained builder calls. contents sets the message,
 * buttonText or type picks one of two button layers, and adVisible may show a random ad title from
 * ActivityMain.sAdnews. tag, addActivity and the listener setters store what is reported later.
 * Dim, cancel and confirm taps all go through popopButtonClicked, which dismisses the dialog and
 * then gives the OnPopupListener the stored activity, the tag and a true or false result. An ad
 * tap dismisses the dialog and goes only to the OnAdClickListener.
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

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.databinding.PopupCommonBinding;
import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.view_component.item.OnAdClickListener;
import com.mitefen.adbrowser.view_component.item.OnPopupListener;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;

import java.util.Calendar;

public class PopupDialog extends Dialog
{
    /**
     * Handed back to the popup listener exactly as given; it is null unless addActivity was
     * called.
     */
    private Activity activity;
    private PopupCommonBinding binding;
    private OnPopupListener listener;
    private OnAdClickListener adListener;

    private String tag;

    public PopupDialog(Context context)
    {
        super(context);

        initLayout(context);
    }

    private void initLayout(Context context)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.popup_common, null, false);
        setContentView(binding.getRoot());

        Window window = getWindow();
        if(null != window)
        {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(getContext().getDrawable(android.R.color.transparent));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }

        // Taps on the dim view and on cancel report false; both confirm buttons, one in each
        // layer, report true.
        binding.popupDim.setOnClickListener((view) -> popopButtonClicked(false));
        binding.popupConfirm1.setOnClickListener((view) -> popopButtonClicked(true));
        binding.popupConfirm2.setOnClickListener((view) -> popopButtonClicked(true));
        binding.popupCancel1.setOnClickListener((view) -> popopButtonClicked(false));
    }

    private void popopButtonClicked(boolean result)
    {
        // Closing with the back key, when that is allowed, does not pass through here, so the
        // listener hears only about button and dim taps.
        dismiss();
        if(null != listener) listener.onPopupDismiss(activity, tag, result);
    }

    public PopupDialog addPopupListener(OnPopupListener listener)
    {
        this.listener = listener;
        return this;
    }

    public PopupDialog addAdListener(OnAdClickListener listener)
    {
        this.adListener = listener;
        return this;
    }

    public PopupDialog addActivity(Activity activity)
    {
        this.activity = activity;
        return this;
    }

    public PopupDialog contents(int id)
    {
        binding.popupContents.setText(id);
        binding.popupContents.setVisibility(View.VISIBLE);
        return this;
    }

    public PopupDialog contents(String text)
    {
        binding.popupContents.setText(text);
        binding.popupContents.setVisibility(View.VISIBLE);
        return this;
    }

    public PopupDialog adVisible(boolean show)
    {
        if(show)
        {
            Ad data = null;
            // The cast to int drops the high bits of the millisecond clock, so the remainder can
            // be negative and abs is needed. For example, a remainder of -7 becomes index 7. The
            // index is below the list's size.
            if(null != ActivityMain.sAdnews && 0 < ActivityMain.sAdnews.size())
            {
                int index = (int) Calendar.getInstance().getTimeInMillis() % ActivityMain.sAdnews.size();
                index = Math.abs(index);
                data = ActivityMain.sAdnews.get(index);
            }

            // With no list, an empty list or a null entry, the ad view is left as it was, neither
            // shown nor hidden.
            if(null == data) return this;

            binding.popupAdTop.setText(data.title);
            binding.popupAdTop.setVisibility(View.VISIBLE);

            // data is assigned twice, so it is not effectively final; this copy is what lets the
            // lambda capture it.
            final Ad clickedData = data;
            binding.popupAdTop.setOnClickListener(view -> {
                dismiss();
                if(null != adListener)
                {
                    adListener.onAdClicked(clickedData);
                }
            });
        }
        else
        {
            binding.popupAdTop.setVisibility(View.GONE);
        }
        return this;
    }

    public PopupDialog tag(String tag)
    {
        this.tag = tag;
        return this;
    }

    public PopupDialog buttonText(int type, int negative, int positive)
    {
        switch(type)
        {
            case 1:
                // A zero id skips the text change. Layer 1 needs both ids, so buttonText(1, 0,
                // someId) leaves both labels unchanged, yet type(1) still shows layer 1.
                if (0 == negative || 0 == positive) break;
                binding.popupCancel1.setText(getContext().getResources().getString(negative));
                binding.popupConfirm1.setText(getContext().getResources().getString(positive));
                break;
            case 2:
                if (0 == positive) break;
                binding.popupConfirm2.setText(getContext().getResources().getString(positive));
                break;
        }
        // The switch above resolves and applies the ids, and type() then applies the matching
        // layer.
        return type(type);
    }
    public PopupDialog buttonText(int type, String negative, String positive)
    {
        // Layer 2 has a single confirm button, so negative is ignored for type 2.
        switch(type)
        {
            case 1:
                binding.popupCancel1.setText(negative);
                binding.popupConfirm1.setText(positive);
                break;
            case 2:
                binding.popupConfirm2.setText(positive);
                break;
        }
        return type(type);
    }

    /**
     * lock goes straight to setCancelable, so true lets the back key cancel the dialog and false
     * blocks it.
     */
    public PopupDialog setCancelables(boolean lock)
    {
        super.setCancelable(lock);
        return this;
    }

    /**
     * Only 1 and 2 are handled. Any other value leaves both layers as they are and returns null,
     * so a chained call on the result would throw NullPointerException.
     */
    public PopupDialog type(int type)
    {
        switch(type)
        {
            case 1:
                binding.popupLayer1.setVisibility(View.VISIBLE);
                binding.popupLayer2.setVisibility(View.GONE);
                break;
            case 2:
                binding.popupLayer1.setVisibility(View.GONE);
                binding.popupLayer2.setVisibility(View.VISIBLE);
                return this;
            default:
                return null;
        }
        return this;
    }
}
