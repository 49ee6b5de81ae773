package com.sylatra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sylatra.activity.MainActivity;
import com.sylatra.activity.SplashScreenActivity;
import com.sylatra.net.WebServices;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.NewsServer;

/**
 * The host's part for the start and the tests: the news server stand-in on 127.0.0.1 that
 * WebServices is pointed at, and waiting for the main looper, on which Volley delivers.
 */
public final class Host {

    private Host() {
    }

    /**
     * Starts the news server stand-in and points WebServices at it. Each test also gets a fresh
     * default EventBus, so screens that an earlier test left open no longer receive its events.
     */
    public static NewsServer startServer() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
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

    /** Launches the app from SplashScreenActivity with the launch intent; gives the MainActivity it starts, set up. */
    public static ActivityController<MainActivity> launchMain(Intent launch) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }
}
