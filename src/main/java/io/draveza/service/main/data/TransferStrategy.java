/*
 * Keeps a mode, a countdown value and a per-character strategy array decoded from a pattern
 * string, with a running flag set by start and cleared by tick. The countdown's meaning follows
 * the mode: in mode 2 the constructors turn it into an absolute time by adding the current epoch
 * milliseconds, in mode 1 tick decrements it and drops the mode to 0 on reaching zero, and in mode
 * 3 tick compares it with the SessionState app version code. register hands this instance to the
 * ConfigManager singleton, and reset copies fields back from the instance ConfigManager returns.
 */
package io.draveza.service.main.data;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ConfigManager;
import io.draveza.service.main.capture.ErrorReporter;

public class TransferStrategy {

    private int mode; // 1: countdown, 2: expiry time, 3: app version
    private int[] strategy;
    private long countdown;
    private long lastUpdate;
    private String pattern;
    private boolean running = false;

    /**
     * Leaves strategy null, so getStrategyAt returns 0 for every index until setPattern receives a
     * non-empty pattern.
     */
    public TransferStrategy(int mode, int countdown) {
        this.mode = mode;
        this.pattern = "";
        // Example: a countdown of 60000 at current time T is stored as T + 60000.
        if(mode == 2) {
            this.countdown = System.currentTimeMillis()  + countdown;
        }else{
            this.countdown = countdown;
        }
    }

    public TransferStrategy(String pattern, int mode, long countdown) {
        this.mode = mode;
        if(mode == 2) {
            this.countdown = System.currentTimeMillis()  + countdown;
        }else{
            this.countdown = countdown;
        }
        setPattern(pattern);
    }

    /**
     * A negative index passes the length check, throws on the array access, is reported, and
     * yields 0.
     */
    public int getStrategyAt(int index) {
        try {
            if (strategy != null && strategy.length > index) {
                return strategy[index];
            }
        } catch (Exception e) {
            ErrorReporter.reportException("getTransportStrategy", e);
        }
        return 0;
    }

    public String getPattern() {
        return pattern;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPattern(String pattern) {
        try {
            this.pattern = pattern;
            // An empty pattern keeps the previous strategy array; characters other than o, w and x
            // stay 0, so "owz" gives [1, 2, 0].
            if (pattern.length() > 0) {
                strategy = new int[pattern.length()];
                for (int i=0;i<pattern.length();i++) {
                    if (pattern.charAt(i) == 'o') {
                        strategy[i] = 1;
                    } else if (pattern.charAt(i) == 'w') {
                        strategy[i] = 2;
                    } else if (pattern.charAt(i) == 'x') {
                        strategy[i] = 3;
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("setTransperStrategy", e);
        }
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public long getCountdown() {
        return countdown;
    }

    public boolean isRunning() {
        return running;
    }

    public void register() {
        ConfigManager.getInstance().add(this);
    }

    public void tick() {
        if(getMode() == 1) {
            // Example: a countdown of 2 sets mode to 0 on the second tick; the check fires only at
            // exactly 0.
            countdown--;
            if(countdown == 0) {
                setMode(0);
            }

        }else if(getMode() == 3) {
            // Once the installed version code exceeds the stored value, the mode and countdown
            // both go to 0, so later ticks do nothing.
            if (SessionState.getInstance().appVersionCode > getCountdown()) {
                setMode(0);
                countdown = 0;
            }
        }
        // Cleared on every tick whatever the mode, so start must be called again before isRunning
        // reports true.
        running = false;
    }

    /**
     * Takes the strategy last saved through register() again, when one was saved.
     */
    public void reset() {
        TransferStrategy saved = ConfigManager.getInstance().getTransferStrategy();
        // Copies the array reference, so both instances then share one strategy array; running is
        // left as it is.
        if (saved != null) {
            mode = saved.mode;
            strategy = saved.strategy;
            countdown = saved.countdown;
            lastUpdate = saved.lastUpdate;
            pattern = saved.pattern;
        }
    }

    public void start(){
        running = true;
    }
}
