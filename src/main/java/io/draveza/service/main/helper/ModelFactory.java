/*
 * Static factories build ActionEvent, ActionFlowModel and Snapshot objects so that callers
 * construct recording models in one place. getOrCreateWebView looks up the current screen's
 * snapshot map by tag, and findNode looks up scroll info by the object's identity hash.
 */
package io.draveza.service.main.helper;

import io.draveza.service.main.debug.ScreenManager;
import io.draveza.service.main.debug.ScrollTracker;
import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.snapshot.ActionFlowModel;
import io.draveza.service.main.snapshot.ScrollInfo;
import io.draveza.service.main.snapshot.Snapshot;

public class ModelFactory {

    public static ActionEvent createRecord(int viewid, long total, int actionType, int pointx, int pointy, int diffx, long timestamp) {
        return new ActionEvent(viewid, total, actionType, pointx, pointy, diffx, timestamp);
    }

    /**
     * Same as createRecord but without the pointx and pointy touch coordinates, using the shorter
     * ActionEvent constructor.
     */
    public static ActionEvent createShortRecord(int viewid, long total, int actionType, int diffx, long timestamp) {
        return new ActionEvent(viewid, total, actionType, diffx, timestamp);
    }

    public static ActionFlowModel createView(ActionEvent record) {
        return new ActionFlowModel(record);
    }

    public static ActionFlowModel createViewWithParent(Snapshot parent, ActionEvent record) {
        return new ActionFlowModel(parent, record);
    }

    /**
     * If a snapshot is already stored under the tag for the current screen, it is returned as is
     * and the passed size and position are ignored. Otherwise a new "Webview" snapshot is built
     * with each dimension scaled through CommonUtils.scaleToPixels, and nothing here adds it to
     * the screen's map.
     */
    public static Snapshot getOrCreateWebView(String tag, int width, int height, int top, int left) {
        Snapshot tree = (Snapshot) ScreenManager.getInstance().getCurrentScreen().getSnapshots().get(tag);
        if (tree != null) {
            return tree;
        }else{
            return new Snapshot(ScreenManager.getInstance().getCurrentScreenId(), tag, "Webview", CommonUtils.scaleToPixels((float) width), CommonUtils.scaleToPixels((float) height), CommonUtils.scaleToPixels((float) top), CommonUtils.scaleToPixels((float) left));
        }


    }

    /**
     * The key is System.identityHashCode, the same scheme as ViewUtils.getViewId, so only the same
     * object instance finds its record; an equal but different object does not.
     */
    public static ScrollInfo findNode(Object view){
        return ScrollTracker.getInstance().getRecord(System.identityHashCode(view));
    }
}
