/*
 * Callback for a click on a list item, given the clicked view and its position.
 */
package com.ralnezo.sdk.ui.fragment;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View v, int position);
}
