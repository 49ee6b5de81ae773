/*
 * Robolectric tests that launch the app the way the launcher does, from SplashScreenActivity into
 * MainActivity, against a local NewsServer. Each test gets a fresh server and an empty RSS table,
 * and waits with Host.waitUntil on each asynchronous step. The shared start() helper carries the
 * launch through to the point where the first section's feed is stored. Later tests change the
 * server's state (it is stopped, a subscriber is added, or the menu is edited) and check that the
 * splash dialog or a configuration refresh follows it.
 */
package com.sylatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkDispatcher;
import com.sylatra.activity.MainActivity;
import com.sylatra.activity.SplashScreenActivity;
import com.sylatra.model.database.DaoSession;
import com.sylatra.model.manager.DBManager;
import com.sylatra.model.manager.RssEntityDao;
import com.sylatra.model.object.User;
import com.sylatra.net.WebServices;
import com.sylatra.utils.SharedPreferenceUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.NewsServer;

/** The start from the launcher, and the configuration refresh. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Replaced in refreshWithAnotherMenuRebuildsPagerAndDrawerAlike, so tearDown stops whichever
     * server is current.
     */
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Emptying the RSS table keeps feed items from an earlier test from satisfying the wait at
        // the end of start() before this test's download has happened.
        DaoSession session = DBManager.newSession();
        session.getRSSDao().deleteAll();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sylatra");
        // The launcher intent must name the splash screen, so every test enters through the same
        // activity a device would open.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // Robolectric records the splash's startActivity instead of running it; peek waits without
        // consuming the intent, and getNextStartedActivity below takes it to build MainActivity by
        // hand.
        Host.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Without this wait, callers would assert on the "une" section before its feed has been
        // stored.
        Host.waitUntil(() -> !RssEntityDao.getInstance().getListItemFromDatabaseBySectionId("une").isEmpty());
        return main;
    }

    @Test
    public void launcherFetchesConfigurationAndOpensSections() {
        MainActivity main = start();

        assertNotNull(SharedPreferenceUtils.getConfiguration(main));
        ViewPager pager = main.findViewById(R.id.viewpager);
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        // The server's configuration has three sections, and the pager and the drawer must each
        // show all three.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, drawer.getAdapter().getItemCount());
        TextView title = main.findViewById(R.id.toolbar_title);
        assertEquals("À la une", title.getText().toString());
        // The toolbar title takes the colour of the first section.
        assertEquals(Color.parseColor("#1565C0"), title.getCurrentTextColor());
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.listView);
        Host.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The first feed holds eight items.
        assertEquals(8, list.getAdapter().getItemCount());
        Host.waitUntil(() -> list.getChildCount() > 0);
        assertEquals("Le tramway de Montclar inauguré sous la neige",
                ((TextView) list.getChildAt(0).findViewById(R.id.descriptionMainItem)).getText().toString());
        // the configuration and the three feeds went through one request queue and its four threads
        assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }

    @Test
    public void unreachableServerShowsNoConnection() {
        // With the server down before the splash starts, its configuration request fails.
        server.stop();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(splash.getString(R.string.no_connexion_internet), message.getText().toString());
        // The failed start opens no activity; only the dialog appears.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.waitUntil(splash::isFinishing);
    }

    @Test
    public void refreshAfterLoginFollowsServer() {
        MainActivity main = start();
        // The test checks that the account is not premium before login, so the premium state at
        // the end can only come from the refresh.
        assertFalse(SharedPreferenceUtils.isPremium(main));
        User user = new User();
        user.setPseudo("Ana");
        user.setEmail("ana@example.org");
        user.setWebsite("");
        SharedPreferenceUtils.saveUser(main, user);
        // The server now treats this email as a subscriber, which a configuration refresh should
        // pick up.
        server.addSubscriber("ana@example.org");

        main.login();
        // The login screen is answered as canceled without being run, yet the wait below still
        // expects premium state, so the refresh must not hinge on that result code.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Host.waitUntil(() -> SharedPreferenceUtils.isPremium(main)
                && main.findViewById(R.id.user_info).getVisibility() == View.VISIBLE);

        // A subscriber's configuration points the first section at the premium feed.
        assertTrue(SharedPreferenceUtils.getConfiguration(main).getMenu().getList().get(0).getUrl().endsWith("rss-all-premium.xml"));
        assertEquals("Ana\nana@example.org", ((TextView) main.findViewById(R.id.email)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.container_ads).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_appbar_subscribe).getVisibility());
    }

    @Test
    public void refreshWithAnotherMenuRebuildsPagerAndDrawerAlike() throws Exception {
        // the server's data, copied so that its menu can change while the app runs
        Path data = Files.createTempDirectory("news");
        // Copies the server's data tree into a temporary directory so config.xml can be edited
        // without changing the shared files. Files.walk yields each directory before its contents,
        // so a folder exists before its files are copied. The root itself comes first: it
        // relativizes to an empty path that resolves to data, which createDirectories accepts
        // though it already exists.
        try (Stream<Path> files = Files.walk(Paths.get("stubs/server"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = data.resolve(Paths.get("stubs/server").relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy);
                }
            }
        }
        server.stop();
        server = NewsServer.start(0, data);
        // The app must point at the new server before start(), or it would fetch from the one just
        // stopped.
        WebServices.SERVER_URL = server.baseUrl();
        MainActivity main = start();
        Path config = data.resolve("config.xml");
        String xml = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // Drops the whole "politique" MenuItem and leaves three sections as two. (?s) lets .*?
        // span lines, and being lazy it stops at that item's own closing tag rather than the last
        // one in the file.
        Files.write(config, xml.replaceAll("(?s)<MenuItem>\\s*<id>politique</id>.*?</MenuItem>", "").getBytes(StandardCharsets.UTF_8));

        // Logging out is expected to refresh the configuration and rebuild the pager from the
        // edited menu.
        main.logout();
        ViewPager pager = main.findViewById(R.id.viewpager);
        Host.waitUntil(() -> pager.getAdapter().getCount() == 2);
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        assertEquals(2, drawer.getAdapter().getItemCount());
        // Clicking the second drawer row must select the pager's second page. Both must then read
        // "Sport", which shows the drawer and the pager were rebuilt from the same two-item menu.
        drawer.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Sport", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Sport", ((TextView) drawer.getChildAt(1).findViewById(R.id.titleMenuItem)).getText().toString());
    }
}
