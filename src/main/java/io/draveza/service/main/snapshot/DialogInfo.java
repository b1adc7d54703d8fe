/*
 * Pairs a Dialog with a label string, both set in the constructor and read back only through
 * getters.
 */
package io.draveza.service.main.snapshot;

import android.app.Dialog;

public class DialogInfo {

    private Dialog dialog;
    private String label;

    public DialogInfo(Dialog dialog, String label) {
        this.dialog = dialog;
        this.label = label;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public String getLabel() {
        return label;
    }
}
