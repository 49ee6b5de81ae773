/*
 * Robolectric tests of an article's comments, from the count badge on the details toolbar to the
 * comments screen it opens. setUp starts the local NewsServer through Host and clears sticky
 * events and stored rows. It then loads the configuration and the first menu entry's feed, running
 * the main looper until rows exist. Each test builds DetailsActivity for an article index, taps
 * its badge and builds AvisActivity from the intent the tap started. Rows are read straight from
 * the list adapter, and a pull-to-refresh is simulated with touch events plus a direct call to the
 * layout's listener.
 */
package com.sylatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylatra.activity.AvisActivity;
import com.sylatra.activity.DetailsActivity;
import com.sylatra.activity.ProfilActivity;
import com.sylatra.model.manager.DBManager;
import com.sylatra.model.object.MenuItem;
import com.sylatra.model.object.User;
import com.sylatra.net.WebServices;
import com.sylatra.utils.SharedPreferenceUtils;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.NewsServer;

/** The comments of an article, read and written (DetailsActivity badge, AvisActivity). */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Shared by every helper that builds an intent, reads a string resource or reaches a system
     * service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private NewsServer server;

    /**
     * The order matters: the configuration must be stored before its menu is read, and the feed
     * must be stored before a details screen asks for an article by index.
     */
    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Sticky events left by an earlier test would reach the screens built here as soon as they
        // subscribe.
        EventBus.getDefault().removeAllStickyEvents();
        // Emptying the table makes the count wait below reflect this test's feed load, not rows
        // already present.
        DBManager.newSession().getRSSDao().deleteAll();
        // A one-element array, because the callback lambda can only capture an effectively final
        // variable but must flip the flag.
        boolean[] done = {false};
        WebServices.getConfiguration(app, () -> done[0] = true);
        Host.waitUntil(() -> done[0]);
        // Depends on the wait above: the menu comes from the configuration that getConfiguration
        // just stored.
        MenuItem une = SharedPreferenceUtils.getConfiguration(app).getMenu().getList().get(0);
        WebServices.getAllRss(app, une, true);
        // waitUntil idles the main looper, where Volley delivers, and fails after ten seconds if
        // no row appears.
        Host.waitUntil(() -> DBManager.newSession().getRSSDao().count() > 0);
    }

    @After
    public void tearDown() {
        // The server-failure test stops the server itself and sets this field to null, so it is
        // not stopped twice.
        if (server != null) server.stop();
    }

    /** The details screen of the section's article at index, as MainActivity.showArticle opens it. */
    private DetailsActivity details(int index) {
        Intent intent = new Intent(app, DetailsActivity.class)
                .putExtra("index", index).putExtra("section", "À la une").putExtra("sectionId", "une");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // badge() reads menu item 1, so this waits until the menu holds more than one item rather
        // than failing on a short menu.
        Host.waitUntil(() -> menu(details).size() > 1);
        return details;
    }

    /** The options menu, as the toolbar shows it (DetailsActivity does not call super, so ShadowActivity has none). */
    private static Menu menu(DetailsActivity details) {
        return ((Toolbar) details.findViewById(R.id.toolbar)).getMenu();
    }

    private static View badge(DetailsActivity details) {
        // Position 1 of the toolbar menu holds the action view that shows the comment count and
        // takes the tap.
        return menu(details).getItem(1).getActionView();
    }

    /** Taps the article's badge and opens the comments screen it starts. */
    private static AvisActivity openComments(DetailsActivity details) {
        badge(details).performClick();
        // getNextStartedActivity pops the recorded intent, so each call sees a given start only
        // once.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(AvisActivity.class.getName(), next.getComponent().getClassName());
        AvisActivity avis = Robolectric.buildActivity(AvisActivity.class, next).setup().get();
        // A hidden progress view is the sign that the first load of comments has finished, whether
        // it succeeded or not.
        Host.waitUntil(() -> avis.findViewById(R.id.progress).getVisibility() == View.GONE);
        return avis;
    }

    private static ListView list(AvisActivity avis) {
        return avis.findViewById(R.id.listViewAvis);
    }

    private static String badgeText(DetailsActivity details) {
        return ((TextView) badge(details).findViewById(R.id.textViewComment)).getText().toString();
    }

    /** The comment dialog's text field (the view AvisActivity sets on it). */
    private static EditText input(AlertDialog dialog) {
        // The appcompat dialog puts the view set on it inside its custom panel; the text field is
        // that panel's first child.
        return (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    private static String row(AvisActivity avis, int position, int id) {
        // Builds the row from the adapter with no recycled view, so no layout pass is needed;
        // position is an adapter position, 0 being the first item.
        View row = list(avis).getAdapter().getView(position, null, list(avis));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void badgeOpensTheArticleCommentsAndPullToRefreshReloadsThem() throws Exception {
        DetailsActivity details = details(2);
        // The server holds one comment for the article at index 2, and the badge shows that count.
        assertEquals("1", badgeText(details));
        AvisActivity avis = openComments(details);
        assertEquals(1, list(avis).getAdapter().getCount());
        assertEquals("Par Contribuable72", row(avis, 0, R.id.textViewCreator));
        assertEquals("Sun, 02 Jun 2024 19:30:00 +0000", row(avis, 0, R.id.textViewPubDate));
        assertEquals("Et l'isolation des lycées, c'est pour quand ?", row(avis, 0, R.id.textViewDescription));
        String updated = ((TextView) avis.findViewById(R.id.textViewLastUpdate)).getText().toString();
        // The pattern accepts a one- or two-digit day and hour, as in a day of 5 or 15 and an hour
        // of 9 or 21.
        assertTrue(updated, updated.matches("Mis à jour le \\d{1,2}-\\d\\d-\\d{4} à \\d{1,2}:\\d\\d"));

        // Another reader comments meanwhile; pulling the list down shows it, newest first.
        postFromElsewhere(103, "Lucie", "Et les gymnases ?");
        // The posted comment stays invisible until a refresh, so the list still holds one row
        // here.
        SwipeRefreshLayout swipe = avis.findViewById(R.id.swipe_container);
        pullToRefresh(swipe);
        // Two rows means the reload ran: the one shown before plus the comment just posted.
        Host.waitUntil(() -> list(avis).getAdapter().getCount() == 2);
        assertEquals("Par Lucie", row(avis, 0, R.id.textViewCreator));
        // The layout's spinner must be turned off once the reload has delivered.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void withoutNetworkTheBadgeShowsTheNoConnectionDialog() {
        DetailsActivity details = details(0);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network reported as disconnected is what the badge checks before starting the
        // comments screen.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        badge(details).performClick();

        // Null means the tap started no activity at all.
        assertNull(shadowOf(details).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.no_connexion_internet),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aStoredUserPostsANonEmptyCommentAndTheListReloadsWithIt() {
        // With a stored user, the profile button is hidden and the add button opens the comment
        // dialog instead of the profile screen.
        saveUser();
        AvisActivity avis = openComments(details(0));
        assertEquals(View.GONE, avis.findViewById(R.id.buttonProfil).getVisibility());

        avis.findViewById(R.id.buttonAddComment).performClick();
        // Lets the dialog show before it is read back.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.title_comment), shadowOf((Dialog) dialog).getTitle().toString());

        // The text field is still empty at this point.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("an empty comment keeps the dialog open", dialog.isShowing());
        // The server still holds the article's two comments, so the empty text was not posted.
        assertEquals(2, server.comments(101).size());

        input(dialog).setText("Très bon article, merci.");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Three rows are the two earlier comments plus the new one, so the list was reloaded after
        // posting.
        Host.waitUntil(() -> list(avis).getAdapter().getCount() == 3);

        NewsServer.Comment posted = server.comments(101).get(2);
        // The author sent is the stored pseudo followed by a suffix naming the app.
        assertEquals("Zoé - (via L'Appli Android " + app.getString(R.string.app_name) + ")", posted.author());
        assertEquals("zoe@example.org", posted.form.get("email"));
        assertEquals("https://zoe.example.org", posted.form.get("url"));
        // This field is sent because saveUser turned on e-mail notification.
        assertEquals("subscribe", posted.form.get("subscribe"));
        // Row 0 holds the new comment, so the list puts the newest first.
        assertEquals("Très bon article, merci.", row(avis, 0, R.id.textViewDescription));
        assertEquals("Par " + posted.author(), row(avis, 0, R.id.textViewCreator));
        assertEquals(View.GONE, avis.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void withoutUserAddCommentAndProfileButtonOpenTheProfileScreen() {
        AvisActivity avis = openComments(details(0));
        View profil = avis.findViewById(R.id.buttonProfil);
        // No user was saved in this test, so the profile button stays visible.
        assertEquals(View.VISIBLE, profil.getVisibility());

        avis.findViewById(R.id.buttonAddComment).performClick();
        // Without a user, adding a comment starts the profile screen instead of opening the
        // dialog.
        assertEquals(ProfilActivity.class.getName(), shadowOf(avis).getNextStartedActivity().getComponent().getClassName());
        profil.performClick();
        assertEquals(ProfilActivity.class.getName(), shadowOf(avis).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anArticleWithoutCommentsShowsAnEmptyList() {
        DetailsActivity details = details(1);
        assertEquals("0", badgeText(details));
        AvisActivity avis = openComments(details);
        // An article without comments leaves the list with no adapter at all, not an empty one.
        assertNull(list(avis).getAdapter());
        // The swipe layout stays enabled, so the list can still be pulled to reload.
        assertTrue(avis.findViewById(R.id.swipe_container).isEnabled());
    }

    @Test
    public void whenTheServerFailsTheSpinnersStopAndTheListStays() throws Exception {
        saveUser();
        AvisActivity avis = openComments(details(0));
        // Clearing the field stops tearDown from stopping the server a second time.
        server.stop();
        server = null;

        avis.findViewById(R.id.buttonAddComment).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        input(dialog).setText("Perdu ?");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The spinner shows right after the press, before the failed request comes back.
        assertEquals(View.VISIBLE, avis.findViewById(R.id.progress).getVisibility());
        // Only the failure hides it again, since no server is listening.
        Host.waitUntil(() -> avis.findViewById(R.id.progress).getVisibility() == View.GONE);

        SwipeRefreshLayout swipe = avis.findViewById(R.id.swipe_container);
        pullToRefresh(swipe);
        // A failed reload must still end the refreshing state.
        Host.waitUntil(() -> !swipe.isRefreshing());
        assertTrue(swipe.isEnabled());
        // The two comments loaded before the server stopped are still listed.
        assertEquals(2, list(avis).getAdapter().getCount());
    }

    private void saveUser() {
        User user = new User();
        user.setPseudo("Zoé");
        user.setEmail("zoe@example.org");
        user.setWebsite("https://zoe.example.org");
        SharedPreferenceUtils.saveUser(app, user);
        // This setting is what puts the subscribe field into the posted form.
        SharedPreferenceUtils.setNotificationEmailEnabled(app, true);
    }

    /** Another reader's comment, posted to the server as the site's form does. */
    private void postFromElsewhere(int postId, String author, String text) throws Exception {
        // Posts straight to the comment endpoint, without going through the app's screens.
        HttpURLConnection c = (HttpURLConnection) new URL(WebServices.getUrlComment()).openConnection();
        c.setDoOutput(true);
        // The values are URL-encoded so accents, spaces and the question mark reach the server
        // unchanged.
        c.getOutputStream().write(("comment_post_ID=" + postId + "&author=" + URLEncoder.encode(author, "UTF-8")
                + "&comment=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
        // Reading the response code sends the request and waits for the answer.
        assertEquals(200, c.getResponseCode());
    }

    /**
     * A finger pulling the list down from its top. The layout calls its listener when the spinner's
     * animation ends, which Robolectric does not draw: the test calls the listener it holds.
     */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // All events share one down time; each move is stamped later by its y value in
        // milliseconds.
        long t = SystemClock.uptimeMillis();
        // The finger lands at y 100 and moves down in steps of 50 to y 900, an 800-pixel drag,
        // enough to pass the layout's refresh threshold.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 900; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        // One second of looper time lets the layout finish handling the release.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The drag is only counted as a pull if the layout entered its refreshing state.
        assertTrue(swipe.isRefreshing());
        // mListener is a private field of SwipeRefreshLayout, so this reflection breaks if the
        // library renames it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
