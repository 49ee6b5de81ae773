/*
 * Robolectric tests that open an article from the first section's list and check the article
 * screen. Before each test the database is emptied, a local news server is started and
 * MainActivity is launched. `open` and `back` hand the screen between the two activity
 * controllers, pausing MainActivity while DetailsActivity runs and bringing it back after. The
 * `details` field is shared with `tearDown`, so an article screen still open at the end is closed
 * there. One test follows a free article through its page, video bridge, share, font sizes,
 * favourite and swipes; the other walks a premium article from signed out, to signed in, to
 * premium.
 */
package com.sylatra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sylatra.activity.DetailsActivity;
import com.sylatra.activity.MainActivity;
import com.sylatra.activity.ProfilActivity;
import com.sylatra.fragments.DetailsFragment;
import com.sylatra.model.database.RSS;
import com.sylatra.model.manager.FavorisEntityDao;
import com.sylatra.model.manager.RssEntityDao;
import com.sylatra.model.object.User;
import com.sylatra.utils.SharedPreferenceUtils;
import com.sylatra.views.ViewPagerArticlesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.NewsServer;

/** Open and read an article, and the premium paywall. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * Local news server from `BrowseTest.clearAndServe`, stopped in `tearDown` after both screens
     * are closed.
     */
    private NewsServer server;
    private ActivityController<MainActivity> main;
    /**
     * Set by `open` and reset to null by `back`, so it is non-null only while an article screen is
     * running.
     */
    private ActivityController<DetailsActivity> details;

    @Before
    public void setUp() throws Exception {
        // The RSS and favourites tables are emptied first, so no favourite or article left by an
        // earlier test changes what is shown.
        server = BrowseTest.clearAndServe();
        // notifications allowed: the consent form and the interstitials follow at start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Returns only once the first section's list has an adapter, so `open` can tap its rows at
        // once.
        main = BrowseTest.startMain();
    }

    @After
    public void tearDown() {
        // Skipped when `back` has already destroyed the article screen, so it is never closed
        // twice.
        if (details != null) {
            details.close();
        }
        main.close();
        server.stop();
    }

    @Test
    public void tappingAnArticleOpensItsPage() throws Exception {
        // Row 1 comes before the sponsor row at 4, so its article index is also 1 and the pager
        // opens on that page.
        DetailsActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.viewPagerArticles);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("À la une", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The page is read only after its header image has come from the server.
        Host.waitUntil(() -> BrowseTest.loaded(activity.findViewById(R.id.image)));
        View page = page(activity).getView();
        String title = "Reportage vidéo : les apiculteurs face au frelon asiatique";
        assertEquals(title, BrowseTest.text(page, R.id.textViewTitle));
        assertEquals("Publié par Hugo Marchand le Mon, 03 Jun 2024 07:10:00 +0000", BrowseTest.text(page, R.id.textViewCreator));
        WebView body = page.findViewById(R.id.webView2);
        // The body goes into the WebView as HTML data with a base URL; the check looks for one
        // phrase of the article's markup.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("les <strong>apiculteurs</strong> ont perdu"));

        // a tap on the video: the page's script calls the bridge, off the main thread
        Object bridge = shadowOf(body).getJavascriptInterface("Android");
        // The bridge is called on its own thread, as the page's script would call it, and `join`
        // makes sure the call has returned before the started activity is read.
        Thread js = new Thread(() -> ((DetailsFragment.WebViewJavaScriptInterface) bridge).playVideo());
        js.start();
        js.join();
        assertEquals("https://www.youtube.com/embed/Xk3lq9Apic0", shadowOf(activity).getNextStartedActivity().getDataString());

        // The share button starts a chooser, whose `EXTRA_INTENT` holds the share intent; its text
        // is the title, a newline, then the article link on the local server.
        activity.findViewById(R.id.fab).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(title + "\n" + server.baseUrl() + "/une/reportage-video-les-apiculteurs-face-au-frelon-asiatique",
                share.getStringExtra(Intent.EXTRA_TEXT));

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Each row holds a menu item id, the title size before scaling by screen density, and the
        // WebView text zoom in percent; for example medium gives 22 × density pixels and zoom 100.
        // Large is last, which the saved-preference check after the loop relies on.
        int[][] sizes = {{R.id.small, 16, 75}, {R.id.medium, 22, 100}, {R.id.large, 30, 200}};
        for (int[] size : sizes) {
            menu.performIdentifierAction(size[0], 0);
            // Every page the pager holds open is checked, not only the one on screen, so the
            // neighbouring pages must follow the size change too.
            for (DetailsFragment open : pages(activity)) {
                TextView text = open.getView().findViewById(R.id.textViewTitle);
                assertEquals(size[1] * activity.getResources().getDisplayMetrics().density, text.getTextSize(), 0.01);
                assertEquals(size[2], ((WebView) open.getView().findViewById(R.id.webView2)).getSettings().getTextZoom());
            }
        }
        assertEquals("large", SharedPreferenceUtils.getFontSize(activity));

        // The article on page 1, found by its post id, whose favourite row is checked after each
        // tap on the heart.
        RSS article = RssEntityDao.getInstance().getItemFromDatabaseByIdPost(102);
        menu.performIdentifierAction(R.id.action_favorite, 0);
        assertNotNull(FavorisEntityDao.getInstance().getFavoris(article));
        assertEquals(R.drawable.ic_fav_selected, icon(menu));

        // a swipe on the header moves one page; the heart follows the article shown
        fling(activity.findViewById(R.id.image), 300, 20);
        assertEquals(2, pager.getCurrentItem());
        // getItem hands on the page on screen, not a new fragment
        assertTrue(page(activity).isResumed() && page(activity).isMenuVisible());
        assertEquals("Budget régional : la facture énergétique s'envole", BrowseTest.text(page(activity).getView(), R.id.textViewTitle));
        assertEquals(R.drawable.ic_fav, icon(menu));
        fling(activity.findViewById(R.id.image), 20, 300);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.ic_fav_selected, icon(menu));

        // A second tap on the heart removes the favourite that the first tap saved.
        menu.performIdentifierAction(R.id.action_favorite, 0);
        assertNull(FavorisEntityDao.getInstance().getFavoris(article));
        assertEquals(R.drawable.ic_fav, icon(menu));
    }

    @Test
    public void premiumArticleAsksToConnectOrToSubscribe() {
        // Row 2 is a premium article, so its body is hidden and only the description and a button
        // are shown.
        DetailsActivity activity = open(2);
        View page = page(activity).getView();
        assertEquals(View.GONE, page.findViewById(R.id.webView2).getVisibility());
        assertEquals("Chauffage des lycées, éclairage des routes : la dépense de la collectivité a doublé en deux "
                + "exercices. Nos révélations chiffrées....", BrowseTest.text(page, R.id.textViewDescription));
        // With no user saved the button offers to sign in; the tap finishes the article screen,
        // and the profile screen is read from MainActivity once `back` has brought it to the
        // front.
        assertEquals("Se connecter", BrowseTest.text(page, R.id.action_subscribe));
        page.findViewById(R.id.action_subscribe).performClick();
        assertTrue(activity.isFinishing());
        back();
        assertEquals(ProfilActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        // A saved user with an email counts as signed in, so the same button now offers a
        // subscription and its tap brings up the dialog with the choices.
        User user = new User();
        user.setEmail("lu@example.org");
        SharedPreferenceUtils.saveUser(main.get(), user);
        page = page(open(2)).getView();
        assertEquals("S'abonner", BrowseTest.text(page, R.id.action_subscribe));
        page.findViewById(R.id.action_subscribe).performClick();
        back();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.choices));

        // a premium reader reads the article; this third opening comes after an interstitial
        SharedPreferenceUtils.setPremium(main.get(), true);
        page = page(open(2)).getView();
        // Premium turns the ads off, so the full body is shown in place of the subscribe block.
        assertFalse(SharedPreferenceUtils.shouldShowAds(main.get()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.webView2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_subscribe).getVisibility());
    }

    // ----

    /** Taps the row at this position of the first section and opens the article screen it asks for. */
    private DetailsActivity open(int position) {
        // The tap asks MainActivity to start the article screen. Its intent is then used to build
        // DetailsActivity, while MainActivity is paused and stopped as the system would do when
        // another screen covers it. The looper is run idle so that the work the new screen posts
        // has finished before it is returned.
        BrowseTest.row(BrowseTest.list(main.get()), position).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        main.pause().stop();
        details = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return details.get();
    }

    /** The finished article screen closes and MainActivity comes back to the front. */
    private void back() {
        // The article screen is destroyed fully, and MainActivity is restarted and resumed as when
        // a covering screen goes away.
        details.pause().stop().destroy();
        details = null;
        main.restart().resume();
    }

    /** A quick horizontal stroke of a finger across the view, from x0 to x1. */
    private static void fling(View view, float x0, float x1) {
        // All three events share the down time `t` and are 10 ms apart, so they form one gesture
        // that covers 280 px in 20 ms; y stays at 50 so the movement is only horizontal.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The heart's icon (the menu is rebuilt on each page change). */
    private static int icon(Menu menu) {
        // The menu item is looked up again on each call because the menu is rebuilt, and the icon
        // is identified by the resource id it was inflated from.
        return shadowOf(menu.findItem(R.id.action_favorite).getIcon()).getCreatedFromResId();
    }

    /** The page the pager shows, as its adapter hands it on. */
    private static DetailsFragment page(DetailsActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPagerArticles);
        // The page is taken from the adapter's `getItem` at the pager's current index.
        return (DetailsFragment) ((ViewPagerArticlesAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The pages the pager holds open. */
    private static List<DetailsFragment> pages(DetailsActivity activity) {
        List<DetailsFragment> pages = new ArrayList<>();
        // Fragments with no view are left out, since their title and WebView cannot be read.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailsFragment && f.getView() != null) {
                pages.add((DetailsFragment) f);
            }
        }
        return pages;
    }
}
