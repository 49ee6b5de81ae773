/*
 * Robolectric tests for ads, consent and the rating prompt. Before each test a local NewsServer is
 * started through Host; after each test every activity opened through open() is closed and the
 * server is stopped. The tests drive MainActivity and DetailsActivity with clicks. They check the
 * results through banner unit ids, the "onAdLoaded" and AD_SHOWN log lines, started intents,
 * shadow dialogs and the article counter in SharedPreferenceUtils. openArticle waits for a row on
 * the current page, clicks it and returns the intent the click started; openDetails builds a
 * DetailsActivity from that intent.
 */
package com.sylatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.sylatra.activity.AvisActivity;
import com.sylatra.activity.DetailsActivity;
import com.sylatra.activity.MainActivity;
import com.sylatra.model.object.Config;
import com.sylatra.utils.AppRate;
import com.sylatra.utils.SharedPreferenceUtils;
import com.taboola.android.TBLClassicUnit;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String AD_SHOWN = "The ad was shown.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only controllers added through open() are closed in tearDown; the launches in the rating
     * loop and firstLaunch close themselves.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void consentFormAfterPermissionRequestThenAdsAndSettingsShowsItAgain() {
        MainActivity main = open(Host.launchMain(new Intent()));
        // Notifications are not granted in this test, so the launch asks for POST_NOTIFICATIONS,
        // and the test checks that this is the first request made.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Consent is still required while the permission request is unanswered; the form only
        // follows the answer.
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, consent.getConsentStatus());
        // A denial also moves on to the consent form, which records its answer; the banner then
        // loads.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        Host.waitUntil(() -> consent.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED);
        Host.waitUntil(() -> logged("MainActivity", "onAdLoaded"));

        // consent asked for again (the consent stand-in keeps its status in these preferences):
        // Settings, first group, second row shows the form, which records the new answer
        app.getSharedPreferences("ump_consent", 0).edit().putInt("consent_status", ConsentInformation.ConsentStatus.REQUIRED).commit();
        main.findViewById(R.id.settings_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the settings alone does not show the form; the status stays REQUIRED until the
        // row is clicked.
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, consent.getConsentStatus());
        ExpandableListView settings = main.findViewById(R.id.listViewReglage);
        // Group 0, child 1 is the second row of the first settings group.
        clickChild(settings, 0, 1);
        Host.waitUntil(() -> consent.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED);
    }

    @Test
    public void bannerWithUnitAdmobCarreOnMainAndDetails() {
        grantNotifications();
        MainActivity main = open(Host.launchMain(new Intent()));
        String unit = SharedPreferenceUtils.getConfiguration(app).getPub().getAdmobCarre();
        // The banner is the first child of container_ads, and both screens use the admobCarre unit
        // from the stored configuration.
        assertEquals(unit, ((AdView) ((ViewGroup) main.findViewById(R.id.container_ads)).getChildAt(0)).getAdUnitId());
        DetailsActivity details = openDetails(main, 0);
        assertEquals(unit, ((AdView) ((ViewGroup) details.findViewById(R.id.container_ads)).getChildAt(0)).getAdUnitId());
    }

    @Test
    public void interstitialBeforeEveryThirdArticleAndBeforeComments() {
        grantNotifications();
        MainActivity main = open(Host.launchMain(new Intent()));
        Host.waitUntil(() -> logged("MainActivity", "onAdLoaded"));
        // Rows 1, 0 and 1 are opened in turn (i % 2 alternates between the two rows on screen);
        // every click still starts DetailsActivity, but only the third logs AD_SHOWN.
        for (int i = 1; i <= 3; i++) {
            ShadowLog.clear();
            assertEquals(DetailsActivity.class.getName(), openArticle(main, i % 2).getComponent().getClassName());
            assertEquals(i == 3, shown());
        }
        // After the ad was shown, the counter is back below the point where the next open shows
        // one.
        assertFalse(SharedPreferenceUtils.shouldShowAds(main));

        DetailsActivity details = openDetails(main, 0);
        ShadowLog.clear();
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_comment).getActionView().performClick();
        // shown() searches the logs of every tag, so the interstitial of DetailsActivity counts
        // here too.
        assertTrue(shown());
        assertEquals(AvisActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInterstitialThatFailsToShowIsDroppedAndTheArticleOrCommentsOpen() {
        grantNotifications();
        MainActivity main = open(Host.launchMain(new Intent()));
        Host.waitUntil(() -> logged("MainActivity", "onAdLoaded"));
        openArticle(main, 0);
        openArticle(main, 1);
        // Two opens make the third one due; showing the loaded ad here first makes the third
        // open's show fail, and the app then drops the ad and still opens the article.
        spend(main);
        assertEquals(DetailsActivity.class.getName(), openArticle(main, 0).getComponent().getClassName());
        // The private field is read by its name, so renaming mInterstitialAd in the activity
        // breaks this check.
        assertNull(ReflectionHelpers.getField(main, "mInterstitialAd"));

        DetailsActivity details = openDetails(main, 0);
        Host.waitUntil(() -> logged("DetailsActivity", "onAdLoaded"));
        spend(details);
        ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_comment).getActionView().performClick();
        assertEquals(AvisActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertNull(ReflectionHelpers.getField(details, "mInterstitialAd"));
    }

    @Test
    public void nativeTemplateAndTaboolaUnderEachArticle() {
        grantNotifications();
        MainActivity main = open(Host.launchMain(new Intent()));
        DetailsActivity details = openDetails(main, 0);
        ViewPager pager = details.findViewById(R.id.viewPagerArticles);
        // More than one page is asserted, so the pages next to the current article are checked as
        // well as the one on screen.
        assertTrue(pager.getChildCount() > 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TemplateView template = pager.getChildAt(i).findViewById(R.id.my_template);
            assertEquals(View.VISIBLE, template.getVisibility());
            assertNotNull(template.getNativeAd());
            assertTrue(((TBLClassicUnit) pager.getChildAt(i).findViewById(R.id.taboola_widget_below_article)).isFetched());
        }
    }

    @Test
    public void ratingDialogFromFifthLaunchRateNowOpensStore() {
        grantNotifications();
        Intent launch = firstLaunch();
        // Launches two to four reuse the first launch's intent and are closed at once; no rating
        // dialog appears before the fifth launch.
        for (int i = 2; i <= 4; i++) {
            Robolectric.buildActivity(MainActivity.class, launch).setup().pause().stop().destroy();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity fifth = open(Robolectric.buildActivity(MainActivity.class, launch).setup());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rate_title), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.rate_text), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(fifth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sylatra", store.getDataString());
        // A sixth launch brings no new dialog: the latest dialog is still the one already
        // answered.
        open(Robolectric.buildActivity(MainActivity.class, launch).setup());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateLaterAsksAgainRateNoNeverAgainOnFinishedEachTime() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        int[] finished = {0};
        // The callback count lives in an array because the lambda can only capture an effectively
        // final variable.
        AppRate.CALLBACK_RATE callback = () -> finished[0]++;
        for (int i = 1; i <= 5; i++) {
            new AppRate().init(activity, callback);
        }
        // Traced: inits one to four call back without a dialog (4), the fifth shows one and waits;
        // "later" calls back (5); the next init shows a new dialog, and "no" calls back (6); after
        // that, an init shows nothing and calls back (7).
        assertEquals(4, finished[0]);
        AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
        later.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, finished[0]);
        new AppRate().init(activity, callback);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != later && again.isShowing());
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        new AppRate().init(activity, callback);
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(7, finished[0]);
    }

    @Test
    public void interstitialDueEveryThirdArticleOpened() {
        // Each cycle starts from no counted clicks: false, false after one click, true after two;
        // updateArticlesClicked(app, true) then brings the next cycle back to false.
        for (int cycle = 0; cycle < 2; cycle++) {
            assertFalse(SharedPreferenceUtils.shouldShowAds(app));
            SharedPreferenceUtils.updateArticlesClicked(app, false);
            assertFalse(SharedPreferenceUtils.shouldShowAds(app));
            SharedPreferenceUtils.updateArticlesClicked(app, false);
            assertTrue(SharedPreferenceUtils.shouldShowAds(app));
            SharedPreferenceUtils.updateArticlesClicked(app, true);
        }
        SharedPreferenceUtils.updateArticlesClicked(app, false);
        SharedPreferenceUtils.updateArticlesClicked(app, false);
        // After two clicks the ad would be due, so the false result shows that
        // resetArticlesClicked clears the count.
        SharedPreferenceUtils.resetArticlesClicked(app);
        assertFalse(SharedPreferenceUtils.shouldShowAds(app));
    }

    @Test
    public void adsOffNoBannerNoInterstitialNoNativeAdButTaboola() {
        grantNotifications();
        Intent launch = firstLaunch();
        Config config = SharedPreferenceUtils.getConfiguration(app);
        // Both AdMob switches are turned off and written back with setConfiguration before the
        // second launch starts.
        config.getPub().setActiveAdMob(0);
        config.getPub().setActiveAdMobIntertitial(0);
        SharedPreferenceUtils.setConfiguration(app, config);
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class, launch).setup());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.container_ads)).getChildCount());
        for (int i = 0; i < 3; i++) {
            openArticle(main, i % 2);
        }
        // Three article opens would otherwise have reached the interstitial.
        assertFalse(logged("MainActivity", AD_SHOWN));
        DetailsActivity details = openDetails(main, 0);
        View page = ((ViewPager) details.findViewById(R.id.viewPagerArticles)).getChildAt(0);
        TemplateView template = page.findViewById(R.id.my_template);
        // The native template is hidden and gets no ad, while the Taboola unit below the article
        // is still fetched.
        assertEquals(View.GONE, template.getVisibility());
        assertNull(template.getNativeAd());
        assertTrue(((TBLClassicUnit) page.findViewById(R.id.taboola_widget_below_article)).isFetched());
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.get();
    }

    /** The app's first launch, closed again; gives the intent that started MainActivity. */
    private static Intent firstLaunch() {
        ActivityController<MainActivity> first = Host.launchMain(new Intent());
        first.pause().stop().destroy();
        // The intent is returned so later launches reuse it; this closed launch counts as the
        // first one.
        return first.get().getIntent();
    }

    /** The screen's loaded interstitial is shown once elsewhere, so showing it again fails. */
    private static void spend(Activity activity) {
        ((InterstitialAd) ReflectionHelpers.getField(activity, "mInterstitialAd")).show(activity);
    }

    private void grantNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Taps the article row (of the two on screen) and gives the intent the app started. */
    private Intent openArticle(MainActivity main, int row) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Waits until the current page's list exists and holds at least row + 1 children; list()
        // gives null until that page is laid out.
        Host.waitUntil(() -> list(pager) != null && list(pager).getChildCount() > row);
        list(pager).getChildAt(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private DetailsActivity openDetails(MainActivity main, int row) {
        DetailsActivity details = open(Robolectric.buildActivity(DetailsActivity.class, openArticle(main, row)).setup());
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    private static RecyclerView list(ViewPager pager) {
        View page = pager.getChildAt(pager.getCurrentItem());
        return page == null ? null : page.findViewById(R.id.listView);
    }

    private static void clickChild(ExpandableListView list, int group, int child) {
        // The group and child are turned into a flat list position; the child view index is that
        // position minus the first visible one, because only visible rows are children of the
        // list.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
    }

    private static boolean logged(String tag, String message) {
        // Only log lines under this tag whose message is exactly equal count.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> message.equals(l.msg));
    }

    private static boolean shown() {
        return ShadowLog.getLogs().stream().anyMatch(l -> AD_SHOWN.equals(l.msg));
    }
}
