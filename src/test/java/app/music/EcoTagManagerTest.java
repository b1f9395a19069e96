package app.music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/** Eco tags need an EUI system of at least the lowest release of its line (D, E or S). */
@RunWith(RobolectricTestRunner.class)
public class EcoTagManagerTest {

    private static boolean supportedOn(String release) {
        ShadowSystemProperties.override("ro.letv.release.version", release);
        return EcoTagManager.getInstance().isSupportedVersion();
    }

    @Test
    public void needsTheLowestReleaseOfTheSystemsLine() {
        assertFalse(supportedOn(""));
        assertTrue(supportedOn("5.0.165D"));
        assertTrue(supportedOn("5.5.001D"));
        assertFalse(supportedOn("5.0.164D"));
        assertTrue(supportedOn("5.0.020E"));
        assertFalse(supportedOn("5.0.019E"));
        assertFalse(supportedOn("5.0.005S"));
        assertFalse(supportedOn("6.0.000X"));
    }
}
