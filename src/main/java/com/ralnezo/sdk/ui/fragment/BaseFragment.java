package com.ralnezo.sdk.ui.fragment;

import androidx.fragment.app.Fragment;

import com.ralnezo.sdk.ui.BaseActivity;

/**
 * Base of the SDK's fragments that wait for the ad server behind the host's progress view.
 */
public class BaseFragment extends Fragment {
    /**
     * Hides the progress of the SDK screen that hosts this fragment. False when the host is another activity.
     */
    public boolean hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
            return true;
        }
        return false;
    }
}
