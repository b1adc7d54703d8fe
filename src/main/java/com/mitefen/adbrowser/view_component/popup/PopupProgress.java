/*
 * A progress dialog with no title on a transparent window that the user cannot cancel. It lets
 * touches outside it pass through, and setSpinner shows or removes the centre progress view.
 */
package com.mitefen.adbrowser.view_component.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.databinding.PopupCommonProgressBinding;

public class PopupProgress extends Dialog
{
    private PopupCommonProgressBinding binding;
    public PopupProgress(@NonNull Context context)
    {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.popup_common_progress, null, false);
        setContentView(binding.getRoot());

        // Back presses do not close it, so the caller must dismiss it when the work ends.
        setCancelable(false);

        // Background transparent
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Let touches outside the dialog pass to the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                             WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    public void setSpinner(boolean visible)
    {
        // GONE rather than INVISIBLE also frees the view's space in the layout.
        if(visible) binding.progressCenter.setVisibility(View.VISIBLE);
        else binding.progressCenter.setVisibility(View.GONE);
    }
}
