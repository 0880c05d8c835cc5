// The host's part of `./start`: Robolectric stands in for the phone. This starts the local server
// (stubs/server, which stands in for the app's servers), points the app at it, runs LaunchApp and exits.
package launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import localserver.LocalServer;

public class AppLauncher {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        LocalServer server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
        System.out.println("local server: " + server.baseUrl());
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "launch: done" : "launch: failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
