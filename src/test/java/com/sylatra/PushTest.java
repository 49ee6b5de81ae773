/*
 * Robolectric tests of push messaging through MyFirebaseMessagingService. They cover storing and
 * registering a new token, turning a message into a notification on a high-importance channel, the
 * notification's intent opening MainActivity, which forwards once to PushActivity, and the
 * fallback link used when a message carries none. setUp starts a local NewsServer and builds the
 * default article link from its base URL; tearDown ends the lifecycle of any MainActivity a test
 * kept before stopping the server. configure runs the splash screen so the configuration is stored
 * before a message arrives, and receive starts the service with a MESSAGING_EVENT intent carrying
 * title, message and link.
 */
package com.sylatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;

import com.sylatra.activity.MainActivity;
import com.sylatra.activity.ProfilActivity;
import com.sylatra.activity.PushActivity;
import com.sylatra.activity.SplashScreenActivity;
import com.sylatra.push.MyFirebaseMessagingService;
import com.sylatra.utils.SharedPreferenceUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NewsServer server;
    private ActivityController<MainActivity> main;
    /**
     * Per-test link; a test may set it to null before receive to send a message without one.
     */
    private String link;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Its first path segment, politique, names the section the notification's menu_item is
        // expected to carry.
        link = server.baseUrl() + "/politique/le-senat-adopte-la-reforme";
    }

    @After
    public void tearDown() {
        if (main != null) {
            // Kept in a field so its lifecycle is ended even when an assertion fails midway.
            main.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void newTokenIsSavedRegisteredAndSentAgainAtStart() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("tok-A");
        // Registration with the server is asynchronous and awaited; the token is also stored
        // locally.
        Host.waitUntil(() -> server.tokens().contains("tok-A"));
        assertEquals("tok-A", SharedPreferenceUtils.getToken(app));

        main = Host.launchMain(new Intent());
        // Starting MainActivity sends the stored token again, so the server ends up with two
        // entries and the second is "tok-A".
        Host.waitUntil(() -> server.tokens().size() == 2);
        assertEquals("tok-A", server.tokens().get(1));
    }

    @Test
    public void messageShowsNotificationOpeningMainUntilPushTurnedOff() {
        // The configuration is stored before any message arrives, as on a started app.
        configure();
        receive("Réforme adoptée", "Le Sénat a voté le texte.");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("com.sylatra_channel", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("com.sylatra_channel").getImportance());
        assertEquals(R.mipmap.ic_notification, notification.getSmallIcon().getResId());
        assertEquals("Réforme adoptée", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Le Sénat a voté le texte.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent wrapped by the notification's PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(link, open.getStringExtra("link"));
        assertTrue(open.getStringExtra("menu_item").contains("\"id\":\"politique\""));

        ProfilActivity profil = Robolectric.setupActivity(ProfilActivity.class);
        ((EditText) profil.findViewById(R.id.input_email)).setText("lea@example.org");
        ((EditText) profil.findViewById(R.id.input_pseudo)).setText("Léa");
        // performClick toggles the push box; the unchanged count after the second message shows
        // push ends up off.
        profil.findViewById(R.id.checkBoxPush).performClick();
        profil.findViewById(R.id.buttonEnregistrer).performClick();
        assertTrue(profil.isFinishing());
        receive("Autre titre", "Autre message");
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void notificationLinkOpensPushScreenOnceUntilPageLoaded() {
        configure();
        receive("Réforme adoptée", "Le Sénat a voté le texte.");
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // MainActivity is built from the notification's own intent and immediately starts
        // PushActivity with the same link.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("link"));
        main.pause().resume();
        // A pause and resume start nothing new, so the link is handled only once.
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        PushActivity push = Robolectric.buildActivity(PushActivity.class, next).setup().get();
        ActionBar bar = push.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        WebView web = push.findViewById(R.id.fragment_container).findViewById(R.id.webView);
        View overlay = push.findViewById(R.id.root);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Robolectric does not load pages, so onPageFinished is called by hand; it hides the
        // overlay and the progress bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, link);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, push.findViewById(R.id.progressWebView).getVisibility());
        shadowOf(push).clickMenuItem(android.R.id.home);
        assertTrue(push.isFinishing());
    }

    @Test
    public void messageWithoutLinkOpensTheSiteHome() {
        configure();
        // A null link puts a null extra, and the service falls back to the site's home address.
        link = null;
        receive("Édition du soir", "Les titres du jour.");
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Édition du soir", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("https://www.newsapp.example/", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("link"));
    }

    /** The app's first start, which stores the configuration. */
    private void configure() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        Host.waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null);
    }

    /** A push message as Firebase delivers it: the intent's extras reach handleIntent. */
    private void receive(String title, String message) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", title).putExtra("message", message).putExtra("link", link);
        // Flags 0 and start id 1; going through startCommand handles the intent as a real delivery
        // would.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }
}
