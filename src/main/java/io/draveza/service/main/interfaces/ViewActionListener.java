/*
 * Receives one view action in a single call: the target view, its ActionEvent, a Snapshot and a
 * focus index.
 */
package io.draveza.service.main.interfaces;

import android.view.View;

import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.snapshot.Snapshot;

public interface ViewActionListener {

    void onViewAction(View target, ActionEvent event, Snapshot snapshot, int focusIndex);
}
