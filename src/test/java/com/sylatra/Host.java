package com.sylatra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sylatra.activity.MainActivity;
import com.sylatra.activity.SplashScreenActivity;
import com.sylatra.net.WebServices;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.NewsServer;

/**
 * The host's part for the start and the tests: the news server stand-in on 127.0.0.1 that
 * WebServices is pointed at, and waiting for the main looper, on which Volley delivers.
 */
public final class Host {

    private Host() {
    }

    public static NewsServer startServer() throws Exception {
        NewsServer server = NewsServer.start(0);
        WebServices.SERVER_URL = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the app from its launcher, as Start does, up to the MainActivity it opens (resumed). */
    public static ActivityController<MainActivity> startMain() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }
}
