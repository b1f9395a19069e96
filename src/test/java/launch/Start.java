package launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command runs this: mvn test -Dtest=Start [-Dstart.activity=...] [-Dstart.extras=...]. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Screen.start(System.getProperty("start.activity"), System.getProperty("start.extras"));
    }
}
