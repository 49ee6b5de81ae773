/*
 * Robolectric tests of the main screen: switching sections, the rows of a section list, pull to
 * refresh and where sponsor rows go. Each test starts from empty RSS and favourites tables and a
 * local news server, then launches MainActivity and waits for the first section's list. The static
 * helpers are shared with ArticleTest. They find the list of the page on screen, scroll a row into
 * view and read its text, and tell whether Glide has loaded an image. Every test must assign
 * `controller` through `startMain`, because `tearDown` closes it without a null check.
 */
package com.sylatra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.sylatra.activity.MainActivity;
import com.sylatra.fragments.MainFragment;
import com.sylatra.event.FinishParsingDatasEvent;
import com.sylatra.model.database.RSS;
import com.sylatra.model.manager.DBManager;
import com.sylatra.model.object.Config;
import com.sylatra.model.object.MenuItem;
import com.sylatra.utils.SharedPreferenceUtils;
import com.sylatra.views.MainAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.NewsServer;

/** Browse the sections, the section list, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Title and link expected on the sponsor row the configuration puts into a section list.
     */
    private static final String SPONSOR = "Partenaire : l'offre du moment de nos annonceurs";
    private static final String SPONSOR_URL = "https://www.newsportal.example/partenaires/offre-du-moment";

    /**
     * One server per test, started in `setUp` and stopped after the activity is closed.
     */
    private NewsServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = clearAndServe();
    }

    @After
    public void tearDown() {
        // closed so that it leaves the event bus, which outlives the test
        controller.close();
        server.stop();
    }

    @Test
    public void swipingThePagerOrPickingADrawerRowShowsThatSection() {
        // Assigned inside the test so that `tearDown` can close this activity.
        MainActivity main = (controller = startMain()).get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        RecyclerView drawer = main.findViewById(R.id.left_drawer);

        // Page 1 is the second section; `assertSection` runs the looper so that the page change
        // has taken effect before it checks anything.
        pager.setCurrentItem(1, true);
        assertSection(main, 1, "Politique", "#C62828", "Le conseil municipal adopte le plan vélo après six heures de débat");

        // Drawer children are in section order, so child 2 selects pager page 2.
        drawer.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertSection(main, 2, "Sport", "#2E7D32", "Rugby : l'US Rivedoux arrache le nul à Bayonne");

        // from the favourites screen, a drawer row brings the pager back
        main.findViewById(R.id.favoris_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drawer.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_container).getVisibility());
        assertSection(main, 0, "À la une", "#1565C0", "Le tramway de Montclar inauguré sous la neige");
    }

    @Test
    public void sectionListShowsHeadlineRowsAndSponsor() {
        MainActivity main = (controller = startMain()).get();
        RecyclerView list = list(main);
        // The count includes the sponsor row put in at position 4.
        assertEquals(8, list.getAdapter().getItemCount());

        // Row 0 uses the headline layout, so the other layout's root is gone; the following rows
        // use the views whose ids end in 2.
        View headline = row(list, 0);
        assertEquals(View.GONE, headline.findViewById(R.id.root_no_alaune).getVisibility());
        assertEquals("Le tramway de Montclar inauguré sous la neige", text(headline, R.id.descriptionMainItem));
        // The comment count comes from the served feed.
        assertEquals("2", text(headline, R.id.textViewComment));
        Host.waitUntil(() -> loaded(headline.findViewById(R.id.mainImageItem)));

        View video = row(list, 1);
        assertEquals(View.GONE, video.findViewById(R.id.root_alaune).getVisibility());
        assertEquals("Reportage vidéo : les apiculteurs face au frelon asiatique", text(video, R.id.descriptionMainItem2));
        assertEquals(View.VISIBLE, video.findViewById(R.id.imageViewVideo2).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.iconPremium2).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.LinearLayoutComment2).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iconPremium2).getVisibility());

        View sponsor = row(list, 4);
        assertEquals(SPONSOR, text(sponsor, R.id.descriptionMainItem2));
        // Action and link are compared as one string, so a failure shows both.
        sponsor.performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + SPONSOR_URL, browser.getAction() + " " + browser.getDataString());
    }

    @Test
    public void pullToRefreshFetchesTheFeedAgain() throws Exception {
        MainActivity main = (controller = startMain()).get();
        RecyclerView before = list(main);
        RecyclerView.Adapter<?> adapter = before.getAdapter();
        assertEquals("2", text(row(before, 0), R.id.textViewComment));

        // Post 101 is the headline, so its count goes from 2 to 3 once the feed is fetched again.
        postComment(101);
        pull((View) before.getParent());
        // A refresh puts a new adapter on the list, so a different adapter instance shows that the
        // refetch has finished.
        Host.waitUntil(() -> list(main).getAdapter() != adapter);
        assertEquals("3", text(row(list(main), 0), R.id.textViewComment));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list(main).getParent();
        assertFalse(swipe.isRefreshing());

        // unreachable site: the spinner stops and the list stays
        server.stop();
        RecyclerView.Adapter<?> shown = list(main).getAdapter();
        pull(swipe);
        // The spinner is already running before the failed fetch ends, and the test then waits for
        // it to stop.
        assertTrue(swipe.isRefreshing());
        Host.waitUntil(() -> !swipe.isRefreshing());
        assertSame(shown, list(main).getAdapter());
    }

    @Test
    public void sponsorRowsTakeTheRowsFourAndTwentyFiveWhileSponsoringIsOn() {
        MainActivity main = (controller = startMain()).get();
        List<RSS> feed = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Thirty articles of the first section with ids 1000 to 1029 and titles "Article 0" to
            // "Article 29".
            feed.add(new RSS(null, 1000L + i, "une", 0, 0, 0, 0, "link" + i, null, null, null, 0, null, null, "", null, 0, null, "Article " + i));
        }
        // Menu entry 0 is the first section, the page on screen, so the posted articles fill the
        // list being checked.
        MenuItem une = SharedPreferenceUtils.getConfiguration(main).getMenu().getList().get(0);
        // The adapter is read right after the post, on the same thread, so the list must be
        // rebuilt by the time the post returns.
        EventBus.getDefault().post(new FinishParsingDatasEvent(feed, une));
        MainAdapter adapter = (MainAdapter) list(main).getAdapter();
        // the sponsor is put in among the 30 articles, which all stay in order
        List<String> titles = new ArrayList<>();
        for (int row = 0; row < adapter.getItemCount(); row++) {
            titles.add(adapter.getItem(row).getTitle());
        }
        // Row 25 is removed first, so that removing row 4 afterwards still targets the first
        // sponsor; in the other order every index past 4 would shift by one.
        assertEquals(SPONSOR, titles.remove(25));
        assertEquals(SPONSOR, titles.remove(4));
        for (int i = 0; i < 30; i++) {
            assertEquals("Article " + i, titles.get(i));
        }
        row(list(main), 25).performClick();
        assertEquals(SPONSOR_URL, shadowOf(main).getNextStartedActivity().getDataString());
        // a tap opens the article of that row: the sponsor rows above it are not counted
        int[][] rowToArticle = {{3, 3}, {5, 4}, {24, 23}, {26, 24}, {31, 29}};
        for (int[] tap : rowToArticle) {
            row(list(main), tap[0]).performClick();
            assertEquals(tap[1], shadowOf(main).getNextStartedActivity().getIntExtra("index", -1));
        }

        // sponsoring off: row 4 is the article
        Config config = SharedPreferenceUtils.getConfiguration(main);
        // Zero turns sponsoring off, and the configuration is saved back so that the list built
        // from the next post reads the change.
        config.getPub().setActiveSponsor(0);
        SharedPreferenceUtils.setConfiguration(main, config);
        EventBus.getDefault().post(new FinishParsingDatasEvent(feed, une));
        assertEquals("Article 4", text(row(list(main), 4), R.id.descriptionMainItem2));
        row(list(main), 4).performClick();
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("index", -1));
    }

    // ---- shared with ArticleTest

    static NewsServer clearAndServe() throws Exception {
        // Fresh DAO sessions clear the stored articles and favourites, so everything shown comes
        // from the server started next.
        DBManager.newSession().getRSSDao().deleteAll();
        DBManager.newSession().getFAVORISDao().deleteAll();
        return Host.startServer();
    }

    /** Starts the app from its launcher, as Start does, and waits for the first section's list. */
    static ActivityController<MainActivity> startMain() {
        // Launches MainActivity with a null argument to `Host.launchMain`.
        ActivityController<MainActivity> main = Host.launchMain(null);
        // The list is null until the section fragment has a view, and its adapter is null until
        // the feed has been parsed.
        Host.waitUntil(() -> list(main.get()) != null && list(main.get()).getAdapter() != null);
        return main;
    }

    /** The list of the page the pager shows. */
    static RecyclerView list(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the page the pager shows has its menu visible, which tells it apart from the
            // neighbouring pages held open; null is returned when no such page has a view yet.
            if (f instanceof MainFragment && f.isMenuVisible() && f.getView() != null) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        return null;
    }

    /** The row at this adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // The looper is run after scrolling so the row gets laid out and bound; otherwise
        // `findViewHolderForAdapterPosition` can return null for a row off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Glide has replaced the placeholder with the image fetched from the server. */
    static boolean loaded(ImageView image) {
        // The placeholder is inflated from a resource, while a drawable made from a downloaded
        // image has no resource id and reports -1.
        return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == -1;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // ----

    private void assertSection(MainActivity main, int position, String title, String color, String firstArticle) {
        // Pending work for the page change, such as the toolbar update, runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toolbarTitle = main.findViewById(R.id.toolbar_title);
        assertEquals(title, toolbarTitle.getText().toString());
        assertEquals(Color.parseColor(color), toolbarTitle.getCurrentTextColor());
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            // Only the drawer row at the section's position is grey; every other row is white.
            int expected = ContextCompat.getColor(main, i == position ? R.color.grey : R.color.white);
            assertEquals(expected, ((ColorDrawable) drawer.getChildAt(i).getBackground()).getColor());
        }
        // The section's feed arrives asynchronously, so this waits until row 0 shows the expected
        // headline.
        Host.waitUntil(() -> list(main) != null && list(main).getAdapter() != null
                && firstArticle.equals(text(row(list(main), 0), R.id.descriptionMainItem)));
    }

    /** A downward drag on the list, as a finger pulls it. */
    private static void pull(View swipe) {
        // The finger goes down at y 50, moves in 30 px steps from 60 to 650 with the event time in
        // ms equal to y, then lifts at 650: a 600 px drag straight down with one gesture time.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 650; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
        // the spinner hands the refresh on when its animation ends, which a draw pass reports:
        // Robolectric runs the animation but draws nothing, so the end is reported here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.callInstanceMethod(((ViewGroup) swipe).getChildAt(1), "onAnimationEnd");
    }

    /** A reader comments on the site: the next fetch of the feed counts it. */
    private void postComment(int postId) throws Exception {
        // The comment is sent as form fields to the local server, and the 200 check makes a
        // rejected post fail here rather than at the later count.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/wp-comments-post.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("comment_post_ID=" + postId + "&author=Lu&comment=Bravo").getBytes());
        assertEquals(200, c.getResponseCode());
    }
}
