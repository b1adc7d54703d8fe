/*
 * Tracks one scrolling view during recording. It holds the view's id, type, tag and level, a
 * running scroll offset floored at zero, the last scroll distance, cumulative item heights indexed
 * by position, and the paths of screenshots taken of it. setPosition and resetTimestamp stamp the
 * session's action time. removeScreenShots deletes the files listed in screenShotPaths.
 */
package io.draveza.service.main.snapshot;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ErrorReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class ScrollInfo {
    private ArrayList<String> screenShotPaths;
    private String screenShotName;
    private String tag;
    private int level;
    private int id;
    /**
     * A countdown set by setRemaining and lowered by decrementRemaining. It has no floor, so it
     * can go below zero.
     */
    private int remaining;
    private int type;
    private int position = 0;

    private long timestamp;
    private int screenWidth;
    private int screenHeight;
    /**
     * Entry i holds the total height of items 0 through i, not the height of item i alone.
     */
    private ArrayList<Integer> scrollHeights;
    private int scrollOffset;
    private int scrollDistanceX;
    private int scrollDistanceY;
    private int dividerHeight;
    private int screenY;

    public ScrollInfo(int id, int type, String tag, int level) {
        this.id = id;
        this.type = type;
        this.tag = tag;
        this.level = level;
        scrollHeights = new ArrayList<>();
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Adds a signed delta and floors the result at zero. Example: offset 50 plus -80 gives 0, not
     * -30.
     */
    public int addScrollOffset(int height) {
        this.scrollOffset += height;
        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        }
        return this.scrollOffset;
    }

    /**
     * Appends only when position equals the current count, so heights must arrive in order 0, 1,
     * 2; repeated or skipped positions are ignored. Example: (0, 100) then (1, 50) stores [100,
     * 150], and a second (1, 70) changes nothing.
     */
    public void addScrollHeight(int position, int height) {
        try {
            if (scrollHeights.size() == position) {
                int current = 0;
                if (scrollHeights.size() != 0) {
                    current = scrollHeights.get(position - 1);
                }
                scrollHeights.add(current + height);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("addScrollHeight", e);
        }
    }

    public void setScreenShotName(String str) {
        this.screenShotName = str;
    }

    public void setScreenShotPaths(ArrayList<String> str) {
        this.screenShotPaths = str;
    }

    public void setDirty(boolean str) {
    }

    public int getScrollHeightCount() {
        if (scrollHeights != null) {
            return scrollHeights.size();
        }
        return 0;
    }

    /**
     * Returns the cumulative height through position, or 0 for a negative or not-yet-recorded
     * position.
     */
    public int getScrollHeightForPos(int position) {
        try {
            if (scrollHeights.size() - 1 >= position && position > -1) {
                return scrollHeights.get(position);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("getScrollYHeightForPos", e);
        }
        return 0;
    }

    public void setScrollDistance(int x, int y) {
        this.scrollDistanceX = x;
        this.scrollDistanceY = y;
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    /**
     * Unlike addScrollOffset, it stores the value as given, without clamping.
     */
    public int setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Also restamps timestamp with the session's action time.
     */
    public void setPosition(int position) {
        this.position = position;
        this.timestamp = SessionState.getInstance().getActionTime();
    }

    public int getScrollDistanceX() {
        return this.scrollDistanceX;
    }

    public int getScrollDistanceY() {
        return this.scrollDistanceY;
    }

    /**
     * True when either axis moved; both distances must be 0 for false.
     */
    public boolean hasScrolled() {
        boolean z = false;
        if (Math.abs(this.scrollDistanceX) != 0 || Math.abs(this.scrollDistanceY) != 0) {
            z = true;
        }
        return z;
    }

    public ArrayList<String> getScreenShotPaths() {
        return this.screenShotPaths;
    }

    public String getScreenShotName() {
        return this.screenShotName;
    }

    public String getTag() {
        return this.tag;
    }

    public int getLevel() {
        return this.level;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getId() {
        return this.id;
    }

    public int getType() {
        return this.type;
    }

    public int decrementRemaining() {
        this.remaining--;
        return this.remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    /**
     * Deletes each listed file but leaves the list itself intact, so getScreenShotPaths still
     * returns the old paths. An exception is reported and ends the loop, leaving the remaining
     * files.
     */
    public void removeScreenShots() {
        try {
            if (this.screenShotPaths != null && this.screenShotPaths.size() > 0) {
                Iterator<String> it = this.screenShotPaths.iterator();
                while (it.hasNext()) {
                    new File(it.next()).delete();
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("removeScreenShot", e);
        }
    }

    /**
     * The gap between two list items (a ListView's divider height).
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public int getItemGap() {
        return this.dividerHeight;
    }

    /**
     * The view's top on screen.
     */
    public void setScreenY(int screenY) {
        this.screenY = screenY;
    }

    public int getBaseY() {
        return this.screenY;
    }

    public void resetTimestamp() {
        this.timestamp = SessionState.getInstance().getActionTime();
    }
}
