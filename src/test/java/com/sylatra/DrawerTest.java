/*
 * Robolectric tests of the drawer screens of MainActivity: settings, subscription management,
 * search and favourites. Each test launches the app through Host.launchMain, which goes from the
 * splash screen to the main activity. open() then shows a drawer entry, and helpers scroll, click
 * and read back the intents recorded by the shadow activity. setUp starts the local server and
 * empties the article, favourite and sticky-event stores, so counts and lists come only from what
 * each test loads; tearDown stops the server.
 */
package com.sylatra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.sylatra.activity.DetailsActivity;
import com.sylatra.activity.EditProfilActivity;
import com.sylatra.activity.MainActivity;
import com.sylatra.activity.ProfilActivity;
import com.sylatra.model.database.RSS;
import com.sylatra.model.manager.DBManager;
import com.sylatra.model.manager.FavorisEntityDao;
import com.sylatra.model.manager.RssEntityDao;
import com.sylatra.model.object.MenuItem;
import com.sylatra.net.WebServices;
import com.sylatra.utils.SharedPreferenceUtils;
import com.sylatra.views.MainAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import server.NewsServer;

/** Settings (managing a premium subscription there too), search, favourites. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // stored() counts rows per section, so rows left from earlier tests would break the
        // expected counts.
        DBManager.newSession().getRSSDao().deleteAll();
        DBManager.newSession().getFAVORISDao().deleteAll();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsShowTheConfiguredGroupsAndEachRowStartsWhatItNames() {
        // Notifications allowed earlier, so the consent check runs at start and a form is loaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A null launch intent starts the app as a plain launch, without extras.
        MainActivity main = Host.launchMain(null).get();
        ExpandableListView list = open(main, R.id.settings_menu).findViewById(R.id.listViewReglage);
        // With n groups, groups 0 to n-2 start expanded and the last one starts collapsed.
        int groups = list.getExpandableListAdapter().getGroupCount();
        for (int g = 0; g < groups; g++) {
            assertEquals(g < groups - 1, list.isGroupExpanded(g));
            // Clicking a group header must leave its expanded state unchanged, so the assertion
            // after the click matches the one before.
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
            assertEquals(g < groups - 1, list.isGroupExpanded(g));
        }
        // The profile row carries a separator one pixel high in #DDDDDD.
        View divider = click(list, "Mon profil").findViewById(R.id.separateur);
        assertEquals(Color.parseColor("#DDDDDD"), ((ColorDrawable) divider.getBackground()).getColor());
        assertEquals(1, divider.getLayoutParams().height);
        // No user was saved, so the profile row opens the profile screen.
        assertEquals(ProfilActivity.class.getName(), next(main).intent.getComponent().getClassName());

        // The form shown at start recorded consent; forgetting it shows that the row shows it again.
        main.getSharedPreferences("ump_consent", Context.MODE_PRIVATE).edit().clear().commit();
        click(list, "Gérer mes choix de confidentialité");
        // The consent status is read back from main; OBTAINED shows the form ran again after the
        // stored consent was cleared.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(main).getConsentStatus());
        click(list, "Mon abonnement Premium");
        // Without a user, the subscription row only shows a dialog asking the user to connect.
        assertEquals(main.getString(R.string.msg_connection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        click(list, "Nous contacter");
        Intent mail = chosen(main);
        // For a mailto URI, the scheme-specific part is the address itself.
        assertEquals(main.getString(R.string.email_contact), mail.getData().getSchemeSpecificPart());
        // Each pair is the row's label and the address the row must open.
        String[][] pages = {
                {"Mentions légales", "https://www.acmepress.example/mentions-legales/"},
                {"Qui sommes-nous ?", "https://www.acmepress.example/qui-sommes-nous"},
                {"Annoncer dans l'application", "https://www.acmepress.example/annoncer-sur-acmepress"},
                {"Noter l'application sur le Play Store", "https://play.google.com/store/apps/details?id=com.sylatra&hl=fr"},
                {"Facebook", "http://www.facebook.com/acmepress"},
                {"Twitter", "http://www.twitter.com/acmepress"},
                {"Google+", "https://plus.google.com/000000000000000000000/posts"}};
        for (String[] page : pages) {
            click(list, page[0]);
            Intent view = next(main).intent;
            // The label is the assertion message, so a failure names the row that broke.
            assertEquals(page[0], Intent.ACTION_VIEW, view.getAction());
            assertEquals(page[0], page[1], view.getDataString());
        }
        click(list, "Recommander par e-mail");
        Intent email = chosen(main);
        // A bare mailto: lets the user pick the recipient; the app name appears in the subject.
        assertEquals("mailto:", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains(main.getString(R.string.app_name)));
        click(list, "Recommander par SMS");
        Intent sms = next(main).intent;
        // A bare smsto: likewise leaves the recipient open, and the text goes in the sms_body
        // extra.
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("Je te recommande"));
    }

    @Test
    public void premiumUserManagesTheSubscriptionOnTheWebsiteOrTheStore() {
        // The saved user's address is registered as a subscriber, so the start-up check marks the
        // user premium.
        SharedPreferenceUtils.saveUser(RuntimeEnvironment.getApplication(), PremiumTest.user());
        server.addSubscriber(PremiumTest.EMAIL);
        MainActivity main = Host.launchMain(null).get();
        assertTrue(SharedPreferenceUtils.isPremium(main));
        ExpandableListView list = open(main, R.id.settings_menu).findViewById(R.id.listViewReglage);
        click(list, "Mon abonnement Premium");
        // Picking the website option in the dialog and pressing its button opens the website's
        // management page.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.website).performClick();
        PremiumTest.press(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("https://www.acmepress.example/gerer-mon-abonnement-acmepress-premium", next(main).intent.getDataString());
        click(list, "Mon abonnement Premium");
        // Pressing the button without picking the website opens the store's subscriptions page
        // instead.
        PremiumTest.press(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("https://play.google.com/store/account/subscriptions", next(main).intent.getDataString());

        click(list, "Mon profil");
        IntentForResult profile = next(main);
        assertEquals(EditProfilActivity.class.getName(), profile.intent.getComponent().getClassName());
        // With a user saved, the profile row starts the edit screen for a result, under the
        // request code MainActivity handles.
        assertEquals(MainActivity.REQ_CODE_USER, profile.requestCode);
    }

    @Test
    public void eachSearchListsTheStoredArticlesHoldingItOnceAndATapOpensIt() {
        MainActivity main = Host.launchMain(null).get();
        // The front page's articles are stored a second time, under another section.
        MenuItem archive = new Gson().fromJson("{id:'archive',url:'" + server.baseUrl() + "/feeds/une.xml'}", MenuItem.class);
        WebServices.getAllRss(main, archive, true);
        // The front page's seven articles are now stored twice, under une and under archive.
        Host.waitUntil(() -> stored("politique") == 5 && stored("une") == 7 && stored("archive") == 7);
        RecyclerView results = open(main, R.id.search_menu).findViewById(R.id.listView);
        SearchView field = main.findViewById(R.id.rechercheView);

        // Expected ids are sorted, as ids() returns them; each post appears once even though it is
        // stored under two sections.
        String[][] searches = {{"vidéo", "[102, 204]"}, {"tramway", "[101]"}, {"d'ouverture", "[106]"}};
        for (String[] search : searches) {
            field.setQuery(search[0], false);
            assertEquals(search[0], search[1], ids(results).toString());
        }
        field.setQuery("e", false);
        // Twelve distinct posts contain an e, not the rows counted per section.
        assertEquals(12, ids(results).size());
        View fifth = row(results, 4);
        // An article row, not the sponsor colours a section list has at this place.
        assertEquals(main.getColor(R.color.white), ((ColorDrawable) fifth.findViewById(R.id.root_no_alaune).getBackground()).getColor());
        String title = ((TextView) fifth.findViewById(R.id.descriptionMainItem2)).getText().toString();

        fifth.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("search", open.getStringExtra("sectionId"));
        // The index extra carries the post id, not the row's position, when the list comes from a
        // search.
        assertEquals(((MainAdapter) results.getAdapter()).getItem(4).getIdPost().intValue(), open.getIntExtra("index", -1));
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, open).setup().get();
        // The details screen loads its pages on the looper, so the title view only exists after a
        // pass.
        Host.waitUntil(() -> details.findViewById(R.id.textViewTitle) != null);
        assertEquals(title, ((TextView) details.findViewById(R.id.textViewTitle)).getText().toString());

        // a result whose article a refresh has dropped since: its screen closes at once
        field.setQuery("tramway", false);
        // Replacing both sections with empty lists removes every stored copy of the found article,
        // while the search list still shows it.
        RssEntityDao.getInstance().addSectionToDatabase(new ArrayList<>(), "une");
        RssEntityDao.getInstance().addSectionToDatabase(new ArrayList<>(), "archive");
        row(results, 0).performClick();
        DetailsActivity dropped = Robolectric.buildActivity(DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // A condition that is already true runs the main looper exactly once.
        Host.waitUntil(() -> true);
        assertTrue(dropped.isFinishing());
    }

    @Test
    public void favouritesNewestFirstOpenInThePagerAndRemovingThemUpdatesPagerAndList() throws Exception {
        ActivityController<MainActivity> controller = Host.launchMain(null);
        MainActivity main = controller.get();
        Host.waitUntil(() -> stored("politique") == 5);
        List<RSS> politique = RssEntityDao.getInstance().getListItemFromDatabaseBySectionId("politique");
        // The first three politique articles become favourites in list order.
        for (RSS rss : politique.subList(0, 3)) {
            FavorisEntityDao.getInstance().addFavoris(rss);
            // The pause spaces the additions apart, so their newest-first order is fixed.
            Thread.sleep(5);
        }
        RecyclerView list = open(main, R.id.favoris_menu).findViewById(R.id.listView);
        // The expected order reverses the order of addition: index 2, then 1, then 0.
        List<String> newestFirst = Arrays.asList(politique.get(2).getTitle(), politique.get(1).getTitle(), politique.get(0).getTitle());
        assertEquals(newestFirst, titles(list));

        // Row 1 is the middle favourite, so the pager must open on its page 1.
        row(list, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("favoris", open.getStringExtra("sectionId"));
        // Pausing and stopping main puts it where the details screen would leave it; restart and
        // resume at the end reload its list.
        controller.pause().stop();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, open).setup().get();
        ViewPager pager = details.findViewById(R.id.viewPagerArticles);
        Host.waitUntil(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        assertEquals(newestFirst.get(1), ((TextView) shownPage(pager).findViewById(R.id.textViewTitle)).getText().toString());

        // Removing the shown favourite rebuilds the pager on the others; removing the last closes it.
        for (int left = 2; left > 0; left--) {
            // Each click removes the favourite shown: the pager goes from 3 pages to 2, then to 1,
            // and the screen stays open.
            shadowOf(details).clickMenuItem(R.id.action_favorite);
            Host.waitUntil(() -> true);
            assertEquals(left, pager.getAdapter().getCount());
            assertFalse(details.isFinishing());
        }
        shadowOf(details).clickMenuItem(R.id.action_favorite);
        // Removing the last favourite leaves nothing to show, so the screen finishes.
        assertTrue(details.isFinishing());
        controller.restart().resume();
        // Back on main, the favourites list has no rows left.
        assertEquals(new ArrayList<String>(), titles(list));
    }

    private static View open(MainActivity main, int drawerRow) {
        // getNextStartedActivity pops an intent on each call, so the empty loop drains starts left
        // over from earlier steps.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.findViewById(drawerRow).performClick();
        // Lets the fragment for the chosen row attach before its container is returned.
        Host.waitUntil(() -> true);
        return main.findViewById(R.id.fragment_container);
    }

    /** Clicks the settings row with this text as the list does, and returns the row. */
    private static View click(ExpandableListView list, String text) {
        // Searches every child row of every group for a label equal to the text; group headers are
        // not matched.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (text.equals(adapter.getChild(g, c))) {
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // Scrolls the row into view; only rows on screen exist as children of the
                    // list.
                    list.setSelection(flat);
                    Host.waitUntil(() -> true);
                    // Children are indexed from the first visible row: with flat position 12 and
                    // first visible position 9, the row is child 3.
                    View row = list.getChildAt(flat - list.getFirstVisiblePosition());
                    list.performItemClick(row, flat, c);
                    Host.waitUntil(() -> true);
                    return row;
                }
            }
        }
        // No child row in any group carries this label.
        throw new AssertionError("no row " + text);
    }

    private static IntentForResult next(MainActivity main) {
        // The for-result variant also keeps the request code, and like the plain one it pops the
        // intent.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static Intent chosen(MainActivity main) {
        Intent chooser = next(main).intent;
        // Mail actions are wrapped in a chooser; the real intent is in its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, inner.getAction());
        assertEquals("mailto", inner.getScheme());
        return inner;
    }

    private static int stored(String section) {
        return RssEntityDao.getInstance().getListItemFromDatabaseBySectionId(section).size();
    }

    private static List<Long> ids(RecyclerView results) {
        // Lets the search results reach the adapter before they are read.
        Host.waitUntil(() -> true);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            ids.add(((MainAdapter) results.getAdapter()).getItem(i).getIdPost());
        }
        // Sorting by natural order makes the comparison independent of the order the results are
        // listed in.
        ids.sort(null);
        return ids;
    }

    private static View row(RecyclerView list, int position) {
        // A row exists only after the list is scrolled to it and laid out; without the looper
        // pass, findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        Host.waitUntil(() -> true);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> titles(RecyclerView list) {
        Host.waitUntil(() -> true);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every title goes through row(), so lists longer than the screen are read in full.
            titles.add(((TextView) row(list, i).findViewById(R.id.descriptionMainItem2)).getText().toString());
        }
        return titles;
    }

    /**
     * The page on screen is the child whose left edge equals the pager's scroll offset; null if
     * none matches, as before layout.
     */
    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
