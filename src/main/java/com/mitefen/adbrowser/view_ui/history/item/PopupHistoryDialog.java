/*
 * Bottom-aligned, full-screen popup with a transparent background that offers the history delete
 * periods. Each period button forwards its view id, with null data, to the OnItemClickListener
 * found through the context and then closes the dialog; ActivityHistory.onItemClicked maps those
 * ids to delete ranges.
 */
package com.mitefen.adbrowser.view_ui.history.item;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.databinding.PopupHistoryDialogBinding;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;

public class PopupHistoryDialog extends Dialog {

    private PopupHistoryDialogBinding binding;

    private OnItemClickListener listener;

    public PopupHistoryDialog(Context context) {
        super(context);

        initLayout(context);
    }

    public PopupHistoryDialog(Context context, int themeResId) {
        super(context, themeResId);

        initLayout(context);
    }

    public PopupHistoryDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        initLayout(context);
    }

    private void initLayout(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_history_dialog, null, true);
        setContentView(binding.getRoot());

        Window window = getWindow();
        // The gravity, background and size are applied only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(getContext().getDrawable(android.R.color.transparent));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        if (context instanceof OnItemClickListener) {
            listener = (OnItemClickListener) context;
        }

        // Tapping the transparent area outside the panel closes the dialog. Setting a listener on
        // the panel, even a null one, makes it clickable, so taps on the panel are consumed
        // instead of reaching the container and dismissing the dialog.
        binding.popupHistoryContainer.setOnClickListener(v -> dismiss());
        binding.popupHistoryLayout.setOnClickListener(null);
        binding.popupHistoryHour.setOnClickListener( v -> onClick(v));
        binding.popupHistoryDay.setOnClickListener( v -> onClick(v));
        binding.popupHistoryWeek.setOnClickListener( v -> onClick(v));
        binding.popupHistoryMonth.setOnClickListener( v -> onClick(v));
        binding.popupHistoryAll.setOnClickListener( v -> onClick(v));
    }

    private void onClick(View v) {
        if (listener != null) {
            listener.onItemClicked(v.getId(), null);
        }
        // The dialog closes after any period button, even when no listener is attached.
        dismiss();
    }
}
