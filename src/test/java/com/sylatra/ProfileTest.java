/*
 * Robolectric tests of the user profile: creating it in ProfilActivity, editing it and logging out
 * in EditProfilActivity, and how MainActivity's user panel, premium state and settings row react.
 * Each test starts a local NewsServer, clears sticky EventBus events and grants notification
 * permission before any activity starts. startMain goes through SplashScreenActivity, which must
 * finish its configuration fetch before MainActivity is built from the intent it recorded. The
 * small helpers type into, check and read fields by view id, so each test is a series of user
 * actions followed by checks on stored preferences and visible views; premium is read from the
 * subscribe button being gone.
 */
package com.sylatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.sylatra.activity.EditProfilActivity;
import com.sylatra.activity.MainActivity;
import com.sylatra.activity.ProfilActivity;
import com.sylatra.activity.SplashScreenActivity;
import com.sylatra.model.object.User;
import com.sylatra.utils.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import server.NewsServer;

/** The profile, created, edited and logged out of (ProfilActivity, EditProfilActivity, MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Preference reads go through the application context, so they see what the activities stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Sticky events stay in the default EventBus after a test, and a new subscriber would
        // receive them, so they are removed first.
        EventBus.getDefault().removeAllStickyEvents();
        // Granted on the application shadow up front, so every test runs with notification posting
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The app's start: the launcher fetches the configuration and opens MainActivity. */
    private static MainActivity startMain() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // peek leaves the recorded intent in place, so the next line can still take it; the wait
        // covers the asynchronous configuration fetch.
        Host.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static User user(String pseudo, String email, String website) {
        User user = new User();
        user.setPseudo(pseudo);
        user.setEmail(email);
        user.setWebsite(website);
        return user;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void check(Activity activity, int id, boolean checked) {
        ((CheckBox) activity.findViewById(id)).setChecked(checked);
    }

    private static void save(Activity activity) {
        activity.findViewById(R.id.buttonEnregistrer).performClick();
    }

    /**
     * Yields null when the layout has no error, so tests can assertNull on an accepted field.
     */
    private static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    private static String panel(MainActivity main) {
        return ((TextView) main.findViewById(R.id.user_info).findViewById(R.id.email)).getText().toString();
    }

    /**
     * Premium is checked through the UI: the subscribe button is hidden once the app is premium.
     */
    private static boolean premiumShown(MainActivity main) {
        return main.findViewById(R.id.btn_appbar_subscribe).getVisibility() == View.GONE;
    }

    @Test
    public void aValidProfileIsStoredAndMainRefreshesWithTheUserEmail() {
        // The server treats this address as a subscriber, so a configuration asked with it comes
        // back premium.
        server.addSubscriber("lea@example.org");
        MainActivity main = startMain();
        assertFalse(premiumShown(main));
        main.findViewById(R.id.btn_appbar_subscribe).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog click, including the start of ProfilActivity.
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfilActivity.class.getName(), login.getComponent().getClassName());

        ProfilActivity profil = Robolectric.buildActivity(ProfilActivity.class, login).setup().get();
        // The surrounding spaces are trimmed: the stored e-mail below has none.
        type(profil, R.id.input_email, " lea@example.org ");
        type(profil, R.id.input_pseudo, "Léa");
        check(profil, R.id.checkBoxEmail, true);
        check(profil, R.id.checkBoxPush, false);
        save(profil);

        assertTrue(profil.isFinishing());
        // The form finishes with RESULT_CANCELED even after a successful save, and MainActivity
        // still refreshes when that result is passed back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(profil).getResultCode());
        User stored = SharedPreferenceUtils.getUser(app);
        assertEquals("Léa", stored.pseudo);
        assertEquals("lea@example.org", stored.email);
        // A website left untouched is stored as an empty string, not null.
        assertEquals("", stored.website);
        assertTrue(SharedPreferenceUtils.isNotificationEmailEnabled(app));
        assertFalse(SharedPreferenceUtils.isNotificationPushEnabled(app));

        // Back in MainActivity: the configuration asked with the subscriber's e-mail is premium.
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        // The refreshed configuration arrives asynchronously, so premium is awaited rather than
        // asserted at once.
        Host.waitUntil(() -> premiumShown(main));
        assertTrue(SharedPreferenceUtils.isPremium(app));
        assertEquals("Léa\nlea@example.org", panel(main));
    }

    @Test
    public void editProfileShowsTheUserSavesItKeepingTheEmailAndLogsOut() {
        // The user is seeded directly, so the edit screen has something to show.
        SharedPreferenceUtils.saveUser(app, user("Léa", "lea@example.org", ""));
        EditProfilActivity edit = Robolectric.setupActivity(EditProfilActivity.class);
        assertEquals("Léa\nlea@example.org", ((TextView) edit.findViewById(R.id.email)).getText().toString());
        assertEquals("Léa", ((EditText) edit.findViewById(R.id.input_pseudo)).getText().toString());
        // With no push setting stored, the box starts checked.
        assertTrue(((CheckBox) edit.findViewById(R.id.checkBoxPush)).isChecked());

        type(edit, R.id.input_pseudo, "Léa M.");
        type(edit, R.id.input_website, "https://lea.example.org");
        check(edit, R.id.checkBoxPush, false);
        save(edit);
        assertTrue(edit.isFinishing());
        User stored = SharedPreferenceUtils.getUser(app);
        assertEquals("Léa M.", stored.pseudo);
        assertEquals("https://lea.example.org", stored.website);
        // The e-mail survives the save although the edit form only changes pseudo, website and
        // push.
        assertEquals("lea@example.org", stored.email);
        assertFalse(SharedPreferenceUtils.isNotificationPushEnabled(app));

        // A fresh activity reads the website back, proving the save reached the preferences and
        // not only the views.
        EditProfilActivity again = Robolectric.setupActivity(EditProfilActivity.class);
        assertEquals("https://lea.example.org", ((EditText) again.findViewById(R.id.input_website)).getText().toString());
        again.findViewById(R.id.logout).performClick();
        assertTrue(again.isFinishing());
        assertNull(SharedPreferenceUtils.getUser(app));
    }

    @Test
    public void theProfileFormRefusesEachBadFieldAndCloses() {
        ProfilActivity profil = Robolectric.setupActivity(ProfilActivity.class);
        type(profil, R.id.input_email, "lea@example");
        type(profil, R.id.input_pseudo, "Léa");
        save(profil);
        assertEquals(app.getString(R.string.err_msg_email), error(profil, R.id.input_layout_email));
        type(profil, R.id.input_email, "lea@example.org");
        type(profil, R.id.input_pseudo, "   ");
        save(profil);
        // The earlier e-mail error is cleared once the address is accepted, so every save checks
        // all fields again.
        assertNull(error(profil, R.id.input_layout_email));
        assertEquals(app.getString(R.string.err_empty_pseudo), error(profil, R.id.input_layout_pseudo));
        type(profil, R.id.input_pseudo, "Léa");
        type(profil, R.id.input_website, "pas un site");
        save(profil);
        assertEquals(app.getString(R.string.err_msg_website), error(profil, R.id.input_layout_website));
        assertFalse(profil.isFinishing());
        // After three refusals the form is still open and nothing is stored; the close button then
        // leaves without saving.
        assertNull(SharedPreferenceUtils.getUser(app));
        profil.findViewById(R.id.buttonFermer).performClick();
        assertTrue(profil.isFinishing());
        assertNull(SharedPreferenceUtils.getUser(app));
    }

    @Test
    public void editProfileRefusesAnEmptyPseudoAndABadWebsite() {
        SharedPreferenceUtils.saveUser(app, user("Léa", "lea@example.org", ""));
        EditProfilActivity edit = Robolectric.setupActivity(EditProfilActivity.class);
        type(edit, R.id.input_pseudo, "");
        save(edit);
        assertEquals(app.getString(R.string.err_empty_pseudo), error(edit, R.id.input_layout_pseudo));
        type(edit, R.id.input_pseudo, "Léa M.");
        // "http//lea" lacks the colon and is refused just like plain text.
        type(edit, R.id.input_website, "http//lea");
        save(edit);
        assertEquals(app.getString(R.string.err_msg_website), error(edit, R.id.input_layout_website));
        assertFalse(edit.isFinishing());
        // Refused saves leave the stored pseudo as it was.
        assertEquals("Léa", SharedPreferenceUtils.getUser(app).pseudo);
    }

    @Test
    public void theUserPanelShowsTheUserAndItsLogoutHidesItAndRefreshes() {
        server.addSubscriber("lea@example.org");
        SharedPreferenceUtils.saveUser(app, user("Léa", "lea@example.org", ""));
        MainActivity main = startMain();
        View panel = main.findViewById(R.id.user_info);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Léa\nlea@example.org", panel(main));
        // A saved subscriber makes the app start premium with the panel shown.
        assertTrue(premiumShown(main));

        main.findViewById(R.id.logout).performClick();
        // Logout removes the user at once, while premium is dropped only after the asynchronous
        // refresh awaited next.
        assertNull(SharedPreferenceUtils.getUser(app));
        Host.waitUntil(() -> !premiumShown(main));
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(SharedPreferenceUtils.isPremium(app));
    }

    @Test
    public void settingsProfileRowOpensProfileWithoutUserAndEditWithOne() {
        MainActivity main = startMain();
        main.findViewById(R.id.settings_menu).performClick();
        // Idling lets the settings list open before its rows are clicked.
        ShadowLooper.idleMainLooper();
        ExpandableListView settings = main.findViewById(R.id.listViewReglage);

        // Flat position 1 is the profile row; because the user is read at click time, the same row
        // opens ProfilActivity here and EditProfilActivity once a user is saved.
        settings.performItemClick(null, 1, 0);
        assertEquals(ProfilActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SharedPreferenceUtils.saveUser(app, user("Léa", "lea@example.org", ""));
        settings.performItemClick(null, 1, 0);
        assertEquals(EditProfilActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
