/*
 * Callback carrying an int type and any data; PopupError sends a view id and null.
 */
package com.mitefen.adbrowser.view_component.item;

public interface OnItemClickListener {
    public void onItemClicked(int type, Object data);
}
