package com.mitefen.adbrowser.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's fragments (home, tabs, web): the binding of the fragment's layout, the soft keyboard
 * and toasts.
 */
public abstract class BaseFragment extends Fragment
{
    // Whether this fragment has shown the soft keyboard and not hidden it since.
    protected boolean isKeyboardShow;

    protected <T extends ViewDataBinding> T getBinding(LayoutInflater inflater, int layoutId, ViewGroup container)
    {
        return DataBindingUtil.inflate(inflater, layoutId, container, false);
    }

    public boolean isKeyboardShow()
    {
        return isKeyboardShow;
    }

    protected void showKeyboard(View view)
    {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        isKeyboardShow = true;
    }

    protected void hideKeyboardForced(View view)
    {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
        isKeyboardShow = false;
    }

    protected void shortToast(int resId)
    {
        Toast.makeText(getContext(), BaseUtil.getResouceString(getContext(), resId), Toast.LENGTH_SHORT).show();
    }
}
