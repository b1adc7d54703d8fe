/*
 * Handles the back press on a GadPerformFragment by asking for confirmation. The dialog text comes
 * from the fragment's view model. The positive button is the cancel action and only dismisses. The
 * negative button is the quit action: it dismisses the dialog and calls performFragment.quit().
 */
package com.ralnezo.sdk.ui.fragment;

import android.content.DialogInterface;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.ralnezo.sdk.R;

public class ConfirmQuitCallback extends OnBackPressedCallback {

    public final GadPerformFragment performFragment;

    /**
     * enabled sets the callback's starting state, which decides whether back presses reach it.
     */
    public ConfirmQuitCallback(GadPerformFragment performFragment, boolean enabled) {
        super(enabled);

        this.performFragment = performFragment;
    }

    private void onQuitConfirmed(DialogInterface dialogInterface, int which) {

        dialogInterface.dismiss();
        performFragment.quit();
    }

    @Override
    public void handleOnBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.performFragment.requireActivity());

        builder.setMessage(performFragment.viewModel.getQuitMessage(performFragment.requireContext()));

        builder.setPositiveButton(R.string.button_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        builder.setNegativeButton(R.string.button_quit, this::onQuitConfirmed);

        builder.show();
    }
}
