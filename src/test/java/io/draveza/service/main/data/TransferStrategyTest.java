package io.draveza.service.main.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The server's transfer strategy: which uploads its pattern lets through, and how a block ends. */
@RunWith(RobolectricTestRunner.class)
public class TransferStrategyTest {
    @Before
    public void setUp() {
        ConfigManager.getInstance().init(RuntimeEnvironment.getApplication());
        SessionState.getInstance().appVersionCode = 5;
    }

    @Test
    public void thePatternGivesOneRuleASlot() {
        TransferStrategy strategy = new TransferStrategy("owx?", 0, 0);
        // any network, Wi-Fi only, never, unknown
        assertEquals(List.of(1, 2, 3, 0), List.of(strategy.getStrategyAt(0), strategy.getStrategyAt(1),
                strategy.getStrategyAt(2), strategy.getStrategyAt(3)));
        assertEquals(0, strategy.getStrategyAt(4));
    }

    @Test
    public void aBlockEndsByCountOrVersionButNotByTime() {
        TransferStrategy count = new TransferStrategy(1, 2);
        count.tick();
        assertEquals(1, count.getMode());
        count.tick();
        assertEquals(0, count.getMode());

        TransferStrategy version = new TransferStrategy(3, 5);
        version.tick();
        assertEquals(3, version.getMode());
        TransferStrategy older = new TransferStrategy(3, 4);
        older.tick();
        assertEquals(0, older.getMode());

        TransferStrategy time = new TransferStrategy(2, -1000);
        time.tick();
        assertEquals(2, time.getMode());
    }

    @Test
    public void aRegisteredStrategyIsTakenAgainByReset() {
        TransferStrategy saved = new TransferStrategy("wo", 2, 60000);
        saved.register();
        TransferStrategy strategy = new TransferStrategy(0, 0);
        strategy.reset();
        assertEquals(List.of(2, "wo", 2, 1), List.of(strategy.getMode(), strategy.getPattern(),
                strategy.getStrategyAt(0), strategy.getStrategyAt(1)));
        // the deadline is kept as it was, not moved on
        assertTrue(Math.abs(saved.getCountdown() - strategy.getCountdown()) < 1000);
    }
}
