/*
 * Wraps an existing View.AccessibilityDelegate so that a view's click and long-click accessibility
 * events are reported to a ViewActionListener, while every accessibility call still reaches the
 * wrapped delegate, or the platform default when there is none. The only interception point is
 * sendAccessibilityEvent. It hands the host view, the current ActionEvent and Snapshot, and the
 * event type to the listener before forwarding. The two tracker fields can be replaced after
 * construction, so a later click reports whichever trackers were set last.
 */
package io.draveza.service.main.custom;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.interfaces.ViewActionListener;
import io.draveza.service.main.snapshot.Snapshot;

public class AccessibilityDelegateWrapper extends View.AccessibilityDelegate {
    /**
     * Delegate that was installed on the view before this wrapper; it may be null, and each
     * override then falls back to the base class behaviour.
     */
    private View.AccessibilityDelegate delegate;
    /**
     * Called without a null check for click and long-click events, so it must be non-null whenever
     * those events can be sent.
     */
    private ViewActionListener callback;
    private ActionEvent eventTracker;
    private Snapshot nodeTracker;

    public AccessibilityDelegateWrapper(View.AccessibilityDelegate d, ActionEvent eventTracker, Snapshot nodeTracker, ViewActionListener callback) {
        delegate = d;
        this.callback = callback;
        this.eventTracker = eventTracker;
        this.nodeTracker = nodeTracker;
    }

    public void setEventTracker(ActionEvent eventTracker) {
        this.eventTracker = eventTracker;
    }

    public void setNodeTracker(Snapshot nodeTracker) {
        this.nodeTracker = nodeTracker;
    }

    /**
     * Each override below forwards to the wrapped delegate when one exists and otherwise to super,
     * so the view keeps its original accessibility behaviour.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        if (delegate != null) {
            return delegate.dispatchPopulateAccessibilityEvent(host, event);
        } else {
            return super.dispatchPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        if (delegate != null) {
            return delegate.getAccessibilityNodeProvider(host);
        } else {
            return super.getAccessibilityNodeProvider(host);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(host, event);
        } else {
            super.onInitializeAccessibilityEvent(host, event);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        if (delegate != null) {
            delegate.onInitializeAccessibilityNodeInfo(host, info);
        } else {
            super.onInitializeAccessibilityNodeInfo(host, info);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(host, event);
        } else {
            super.onPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        if (delegate != null) {
            return delegate.onRequestSendAccessibilityEvent(host, child, event);
        } else {
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (delegate != null) {
            return delegate.performAccessibilityAction(host, action, args);
        } else {
            return super.performAccessibilityAction(host, action, args);
        }
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        // Only TYPE_VIEW_CLICKED and TYPE_VIEW_LONG_CLICKED reach the listener, and other types
        // pass through the switch untouched. The listener runs before forwarding, so it sees the
        // click before the wrapped delegate or the default dispatch handles the event.
        switch (eventType) {
            case AccessibilityEvent.TYPE_VIEW_CLICKED:
            case AccessibilityEvent.TYPE_VIEW_LONG_CLICKED:
                callback.onViewAction(host, eventTracker, nodeTracker, eventType);
                break;
        }
        if (delegate != null) {
            delegate.sendAccessibilityEvent(host, eventType);
        } else {
            super.sendAccessibilityEvent(host, eventType);
        }
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        if (delegate != null) {
            delegate.sendAccessibilityEventUnchecked(host, event);
        } else {
            super.sendAccessibilityEventUnchecked(host, event);
        }
    }
}
