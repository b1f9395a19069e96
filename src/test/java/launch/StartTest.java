package launch;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void startsANamedActivityAndWritesWhatItShows() throws Exception {
        Screen.start("com.letv.yys.flow.activity.TestActivity", null);
        String tree = new String(Files.readAllBytes(new File("target/start/TestActivity.txt").toPath()), "UTF-8");
        assertTrue(tree, tree.contains("android.webkit.WebView"));
        assertTrue(tree, tree.contains("\"\u6211\u7684\u6d41\u91cf\" shown"));
        assertTrue(new File("target/start/TestActivity.png").length() > 0);
    }
}
