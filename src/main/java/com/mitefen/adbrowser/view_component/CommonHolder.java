/*
 * Minimal RecyclerView view holder that only wraps the given item view, adding no fields or
 * binding logic.
 */
package com.mitefen.adbrowser.view_component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommonHolder extends RecyclerView.ViewHolder {
    public CommonHolder(@NonNull View itemView) {
        super(itemView);
    }
}
