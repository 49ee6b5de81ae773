/*
 * Robolectric tests that drive the premium flow from the app-bar subscribe button to its effects.
 * The button leads to a login prompt or to a website/Google Play choice, the choice opens a
 * billing screen for result, and a purchase held by BillingClient changes the stored premium flag,
 * the feed configuration, the ads and an article's paywall. Each test starts a local NewsServer
 * through Host and empties BillingClient.HELD on both sides. The helpers share one pattern: drain
 * discards recorded activity starts so the next getNextStartedActivity belongs to the click just
 * made, and press clicks a dialog's positive button.
 */
package com.sylatra;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.sylatra.activity.BillingSubscriptionActivity;
import com.sylatra.activity.DetailsActivity;
import com.sylatra.activity.MainActivity;
import com.sylatra.activity.ProfilActivity;
import com.sylatra.model.object.User;
import com.sylatra.utils.SharedPreferenceUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.NewsServer;

/** The subscription choice, the billing screen, a held purchase making the app premium. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Reused by user(); the held-purchase test waits for this address in server.subscribers(), so
     * the saved user and that check must share it.
     */
    static final String EMAIL = "awa.diop@example.org";
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // HELD is static and outlives a test, so clearing it before and after keeps a purchase
        // queued by one test from being reported in the next.
        BillingClient.HELD.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        BillingClient.HELD.clear();
    }

    @Test
    public void subscribeLeadsToProfileWithoutUserAndOffersWebsiteOrPlayWithOne() {
        ActivityController<MainActivity> controller = Host.launchMain(null);
        MainActivity main = controller.get();
        // Launching may have recorded starts already; draining them lets the assertion below see
        // only the ProfilActivity start caused by the click.
        drain(main);
        main.findViewById(R.id.btn_appbar_subscribe).performClick();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        // With no saved user the button shows the connection message, and its positive button
        // leads to ProfilActivity rather than to billing.
        assertEquals(main.getString(R.string.msg_connection), shadowOf(login).getMessage());
        press(login);
        assertEquals(ProfilActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With a user, the flag an article's paywall leaves runs subscribe() on return: the website.
        SharedPreferenceUtils.saveUser(main, user());
        SharedPreferenceUtils.setShowSubscribe(main, true);
        // Saving the user first makes the dialog raised on resume the subscribe choice, not the
        // login prompt; pausing then resuming is what makes MainActivity act on the flag.
        controller.pause().resume();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Selecting the website option before confirming overrides the default Google Play choice.
        choice.findViewById(R.id.website).performClick();
        press(choice);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.news-portal.example/premium-signup", web.getDataString());
        // The flag is expected to be cleared once acted on, so a later resume would not raise the
        // choice again.
        assertFalse(SharedPreferenceUtils.shouldShowSubscribe(main));

        // The app-bar button, Google Play (checked by default): the billing screen, request 77.
        IntentForResult billing = openBilling(main);
        assertEquals(BillingSubscriptionActivity.class.getName(), billing.intent.getComponent().getClassName());
        // The billing screen is started for result with request code 77; the other tests hand its
        // result back to MainActivity with receiveResult.
        assertEquals(77, billing.requestCode);
    }

    @Test
    public void billingScreenShowsPricesLaunchesEachProductUnpaidAndClosesWithOk() {
        BillingSubscriptionActivity billing = startBilling(Host.launchMain(null).get());
        Button year = billing.findViewById(R.id.billing_year);
        Button month = billing.findViewById(R.id.billing_month);
        // Prices are filled in asynchronously, so both buttons are awaited before their texts are
        // compared with the formatted strings.
        Host.waitUntil(() -> year.length() > 0 && month.length() > 0);
        assertEquals(billing.getString(R.string.sub_annuel, "49,99 €"), year.getText().toString());
        assertEquals(billing.getString(R.string.sub_month, "4,99 €"), month.getText().toString());

        // Premium is set beforehand only to see the flow's answer arrive: unpaid clears it.
        for (Button button : new Button[]{year, month}) {
            SharedPreferenceUtils.setPremium(billing, true);
            button.performClick();
            Host.waitUntil(() -> !SharedPreferenceUtils.isPremium(billing));
            // An unpaid answer leaves the billing screen open; only the close button ends it here.
            assertFalse(billing.isFinishing());
        }
        billing.findViewById(R.id.btn_close).performClick();
        assertTrue(billing.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(billing).getResultCode());
    }

    @Test
    public void heldPurchaseIsReportedAcknowledgedAndRefreshMakesTheAppPremium() {
        // An unacknowledged purchase of "annuel" in the PURCHASED state, queued before launch so
        // the billing client reports it when the billing screen connects.
        BillingClient.HELD.add(new Purchase(Arrays.asList("annuel"), "token-1", Purchase.PurchaseState.PURCHASED, false));
        ActivityController<MainActivity> controller = Host.launchMain(null);
        MainActivity main = controller.get();
        // Ads are visible while the app is not yet premium.
        assertEquals(View.VISIBLE, main.findViewById(R.id.container_ads).getVisibility());
        BillingSubscriptionActivity billing = startBilling(main);
        // Pausing mirrors the billing screen covering MainActivity; the matching resume comes only
        // after the result is delivered.
        controller.pause();
        // Three effects must all land: the screen finishes by itself, the purchase is
        // acknowledged, and the server records the user's e-mail as a subscriber.
        Host.waitUntil(() -> billing.isFinishing() && BillingClient.HELD.get(0).isAcknowledged()
                && server.subscribers().contains(EMAIL));
        assertTrue(SharedPreferenceUtils.isPremium(main));

        // The billing screen's own result code goes back to MainActivity before it resumes, as on
        // return from a started-for-result activity.
        shadowOf(main).receiveResult(billing.getIntent(), shadowOf(billing).getResultCode(), null);
        controller.resume();
        // A progress dialog appears for the configuration refresh; the next line waits for it to
        // close before the premium configuration is checked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Host.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The first menu entry now points at the premium feed.
        assertTrue(SharedPreferenceUtils.getConfiguration(main).getMenu().getList().get(0).getUrl().endsWith("rss-all-premium.xml"));
        ImageView logo = main.findViewById(R.id.logoSenenew);
        assertEquals(R.drawable.ic_sylatra_premium, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, main.findViewById(R.id.btn_appbar_subscribe).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.container_ads).getVisibility());

        // Article 103, premium, is the first section's third row: it opens in full.
        ViewPager sections = main.findViewById(R.id.viewpager);
        // row returns null until the page, its list and its adapter hold at least three items, so
        // it is polled.
        Host.waitUntil(() -> row(sections, 2) != null);
        // Clears earlier starts so the next recorded start is the DetailsActivity intent from this
        // row's click.
        drain(main);
        row(sections, 2).performClick();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = details.findViewById(R.id.viewPagerArticles);
        Host.waitUntil(() -> DrawerTest.shownPage(pager) != null);
        View article = DrawerTest.shownPage(pager);
        assertEquals("Budget régional : la facture énergétique s'envole", ((TextView) article.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(View.VISIBLE, article.findViewById(R.id.webView2).getVisibility());
        // The web view is shown and the subscribe block hidden, so the premium article is not cut
        // by the paywall.
        assertEquals(View.GONE, article.findViewById(R.id.layout_subscribe).getVisibility());
    }

    @Test
    public void pendingPurchaseIsNotHonouredAndClosingTheScreenRefreshesNothing() {
        // A PENDING purchase of "mensuel"; the assertions below expect it neither acknowledged nor
        // turned into premium.
        BillingClient.HELD.add(new Purchase(Arrays.asList("mensuel"), "token-2", Purchase.PurchaseState.PENDING, false));
        MainActivity main = Host.launchMain(null).get();
        BillingSubscriptionActivity billing = startBilling(main);
        // The latest dialog is still the subscribe choice from openBilling; comparing it again
        // after the close proves no progress dialog followed.
        Dialog choice = ShadowDialog.getLatestDialog();
        // The month price arriving shows the billing client has answered, so the negative checks
        // below are not made too early.
        Host.waitUntil(() -> ((Button) billing.findViewById(R.id.billing_month)).length() > 0);
        assertFalse(billing.isFinishing());
        assertFalse(SharedPreferenceUtils.isPremium(billing));
        assertFalse(BillingClient.HELD.get(0).isAcknowledged());

        billing.findViewById(R.id.btn_close).performClick();
        shadowOf(main).receiveResult(billing.getIntent(), shadowOf(billing).getResultCode(), null);
        assertSame(choice, ShadowDialog.getLatestDialog());
    }

    /** Logs the user in and follows subscribe -> Google Play to the billing screen. */
    private static BillingSubscriptionActivity startBilling(MainActivity main) {
        SharedPreferenceUtils.saveUser(main, user());
        // Robolectric only records the start-for-result, so the billing activity is built here
        // from that recorded intent.
        return Robolectric.buildActivity(BillingSubscriptionActivity.class, openBilling(main).intent).setup().get();
    }

    /**
     * With a user saved, the subscribe button shows the choice, where Google Play is checked by
     * default, and confirming it records a start for result that is returned here.
     */
    private static IntentForResult openBilling(MainActivity main) {
        drain(main);
        main.findViewById(R.id.btn_appbar_subscribe).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog());
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * Takes the ViewPager child at the current item's index and returns the item view at the given
     * position, or null while the page, list or adapter is missing or has too few items; position
     * 2 needs at least three. Scrolling first lets the holder be bound before it is looked up.
     */
    private static View row(ViewPager sections, int position) {
        View page = sections.getChildAt(sections.getCurrentItem());
        RecyclerView list = page == null ? null : page.findViewById(R.id.listView);
        if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
            return null;
        }
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Package-visible so other tests can save the same user, whose e-mail is EMAIL.
     */
    static User user() {
        User user = new User();
        user.pseudo = "Awa";
        user.email = EMAIL;
        return user;
    }

    /**
     * The always-true condition makes Host.waitUntil return at its first check.
     */
    static void press(AlertDialog dialog) {
        dialog.getButton(BUTTON_POSITIVE).performClick();
        Host.waitUntil(() -> true);
    }

    /**
     * Each getNextStartedActivity call removes one recorded start, so the empty loop runs until
     * none are left.
     */
    private static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }
}
