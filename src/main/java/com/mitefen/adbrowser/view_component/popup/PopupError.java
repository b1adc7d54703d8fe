/*
 * A full-screen error dialog with two buttons that the user cannot cancel. Its listener is the
 * constructing Context, when that Context implements OnItemClickListener. Either button reports
 * its own view id to that listener, with null data, and then dismisses the dialog.
 */
package com.mitefen.adbrowser.view_component.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.databinding.PopupErrorBinding;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;

public class PopupError extends Dialog
{
    private OnItemClickListener listener;

    private PopupErrorBinding binding;

    public PopupError(Context context)
    {
        super(context);

        initLayout(context);
    }

    private void initLayout(Context context)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.popup_error, null, false);
        setContentView(binding.getRoot());

        // No setter exists, so when the Context does not implement the interface, the buttons only
        // dismiss.
        if(context instanceof OnItemClickListener)
        {
            listener = (OnItemClickListener)context;
        }

        Window window = getWindow();
        if(null != window)
        {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(getContext().getDrawable(android.R.color.transparent));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                             WindowManager.LayoutParams.MATCH_PARENT);
        }

        // With cancel turned off, the back key does not close it, so one of the two buttons must
        // be used.
        setCancelable(false);

        binding.popupApierrorRetry.setOnClickListener((view) -> onClicked(view));
        binding.popupApierrorGomain.setOnClickListener((view) -> onClicked(view));
    }

    private void onClicked(View view)
    {
        if(null != listener)
        {
            // The receiver tells popupApierrorRetry from popupApierrorGomain by comparing this id.
            // The listener runs before the dismiss, the reverse of PopupDialog's order.
            listener.onItemClicked(view.getId(), null);
        }

        super.dismiss();
    }
}
