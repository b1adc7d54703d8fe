package com.ralnezo.sdk.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.ralnezo.sdk.R;
import com.ralnezo.sdk.model.Advertisement;

/**
 * What GadPerformFragment works on: the joined ad and the participation id (tid) its join returned.
 */
public class GadPerformViewModel extends ViewModel {
    public Advertisement advertisement;
    public String tid;

    /**
     * A mission ad is done by submitting what was done; any other ad by visiting its page.
     */
    public boolean isMission() {
        return advertisement.getDetail() != null && !TextUtils.isEmpty(advertisement.getDetail().getMission());
    }

    public CharSequence getQuitMessage(Context context) {
        return context.getString(isMission() ? R.string.gad_msg_quit_mission : R.string.gad_msg_quit_perform);
    }
}
