package launch;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts the content stand-in (stubs.content.ContentServer) before Robolectric creates the
 * Application, whose onCreate already sends requests (the sign-in service's domain, time and
 * config). Robolectric finds it through META-INF/services and loads it in the test's sandbox, so
 * the tests' own calls (ContentServer.start(), PayContent.setPaid, ...) reach the same server.
 */
public class ContentStandIn implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            stubs.content.ContentServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the content stand-in does not start", e);
        }
    }
}
