/*
 * Hosts the app's main screen: a toolbar, a drawer of menu sections mirrored by a ViewPager of
 * section pages, and a fragment container that swaps in search, favourites or settings while the
 * pager is hidden. Startup asks for notification permission on Android 13 and above, then runs the
 * user-consent flow, whose outcome gates interstitial loading; a banner is added when the stored
 * configuration enables it. Article opens arrive as EventBus events between onResume and onPause,
 * optionally behind an interstitial, before DetailsActivity starts. Login, billing and logout end
 * in MyTask, which refetches the configuration, sets the premium flag and rebuilds the menu, pager
 * and user panel. The configuration stored through SharedPreferenceUtils is the shared source for
 * menu, colours and ad settings.
 */
package com.sylatra.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylatra.R;
import com.sylatra.databinding.ActivityMainBinding;
import com.sylatra.event.OpenArticleEvent;
import com.sylatra.event.SearchEvent;
import com.sylatra.fragments.FavorisFragment;
import com.sylatra.fragments.ReglageFragment;
import com.sylatra.fragments.SearchFragment;
import com.sylatra.model.object.MenuItem;
import com.sylatra.model.object.User;
import com.sylatra.net.WebServices;
import com.sylatra.utils.AppRate;
import com.sylatra.utils.ConnectivityUtils;
import com.sylatra.utils.IntentUtils;
import com.sylatra.utils.SharedPreferenceUtils;
import com.sylatra.views.DrawerListAdapter;
import com.sylatra.views.ViewPagerMainAdapter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {
    private static final int NOTIFICATION_REQUEST_CODE = 1234;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED. The grant result is ignored: whether the user
     * allows or denies notifications, the consent flow starts next.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        initAndRequestConsentInfoUpdate();
    });

    /**
     * Asks the User Messaging Platform for the current consent state with default parameters and
     * keeps the ConsentInformation in the field that loadForm and onCreate read later. On success
     * a form is loaded only if one is available; on error the message is only logged, so no form
     * is shown and no ads are requested from this path.
     */
    private void initAndRequestConsentInfoUpdate() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    if (consentInformation.isConsentFormAvailable()) {
                        loadForm();
                    }
                },
                error -> {
                    Log.d("error", error.getMessage());
                });
    }

    /**
     * Shows the form kept by the last successful loadForm and does nothing while none has loaded
     * yet. After a dismissal a new form is loaded so one stays ready for the next call.
     */
    public void presentForm() {
        if (consentForm != null) {
            consentForm.show(
                    this,
                    formError -> {
                        // Handle dismissal by reloading form.
                        loadForm();
                    });
        }
    }

    /**
     * Stores each loaded form in the consentForm field and shows it at once only when the status
     * is REQUIRED. After the user dismisses it, interstitials start if consent is now OBTAINED,
     * and another form is loaded; that reload shows itself again only while the status is still
     * REQUIRED, so the cycle stops once consent is settled. Load errors are ignored.
     */
    private void loadForm() {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(
                this,
                consentForm -> {
                    this.consentForm = consentForm;
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        this.consentForm.show(
                                this,
                                formError -> {
                                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                        // App can start requesting ads.
                                        loadAllAds();
                                    }
                                    // Handle dismissal by reloading form.
                                    loadForm();
                                });
                    }
                },
                formError -> {
                });
    }

    /**
     * Starts interstitial loading only when a configuration is stored and its interstitial switch
     * equals 1; any other value leaves mInterstitialAd unset. The article-click counter kept by
     * SharedPreferenceUtils is reset before the load.
     */
    private void loadAllAds() {
        if (SharedPreferenceUtils.getConfiguration(getApplicationContext()) != null && SharedPreferenceUtils.getConfiguration(getApplicationContext()).getPub().getActiveAdMobIntertitial() == 1) {
            SharedPreferenceUtils.resetArticlesClicked(this);
            loadAds();
        }
    }

    /**
     * View binding inflated in onCreate; the view-handling methods, including those MyTask's
     * onPostExecute calls, need it set.
     */
    private ActivityMainBinding binding;
    /**
     * Request code for ProfilActivity started by login; a RESULT_CANCELED return under it triggers
     * a configuration refresh.
     */
    public static final int REQ_CODE_USER = 22;
    /**
     * Request code that onActivityResult checks for the article screen; under it, the two result
     * codes below ask this activity to run login or subscribe.
     */
    public static final int REQ_OPEN_ARTICLE = 32;
    public static final int REQ_RESULT_CODE_USER = 34;
    public static final int REQ_RESULT_CODE_SUBSCRIBE = 35;
    /**
     * Banner created in onCreate only when the configuration enables it; it stays null otherwise,
     * which is why onResume, onPause and onDestroy check it first.
     */
    private AdView mAdView;
    /**
     * Set by initAndRequestConsentInfoUpdate; on Android 13 and above without the permission it
     * stays null until the permission prompt returns.
     */
    private ConsentInformation consentInformation;
    /**
     * Latest form from loadForm, replaced on each successful load and shown by presentForm.
     */
    private ConsentForm consentForm;
    /**
     * Pager adapter over menuItemList; MyTask replaces it with a new instance after a refresh.
     */
    ViewPagerMainAdapter viewPagerMainAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Notifications became a runtime permission on Android 13 (TIRAMISU). The consent flow
        // starts directly when the permission is already granted or not needed, and otherwise from
        // the permission callback, so it begins in all three cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                initAndRequestConsentInfoUpdate();
            } else {
                requestPermissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS);
            }
        } else {
            initAndRequestConsentInfoUpdate();
        }

        // Cached user; updateUserInfo reloads it on each resume.
        mUser = SharedPreferenceUtils.getUser(this);

        // AppRate gets an empty finish callback, so nothing below depends on its outcome.
        new AppRate().init(this, new AppRate.CALLBACK_RATE() {
            @Override
            public void onFinished() {

            }
        });
        // Ads may be requested once consent has been obtained
        if (consentInformation != null && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            // App can start requesting ads.
            loadAllAds();
        }

        // Forwards a notification link from the launching intent before the rest of the screen is
        // built.
        handleNotification();

        // The built-in title is hidden because toolbarTitle shows the current section name
        // instead.
        setSupportActionBar(binding.appBarLayout.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toggle's open callback scrolls the drawer list to the highlighted section.
        // drawerListAdapter is only assigned further down, which works because the callback runs
        // after onCreate returns.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,
                binding.drawerLayout, binding.appBarLayout.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                binding.leftDrawer.scrollToPosition(drawerListAdapter.getSelected());
            }
        };
        binding.drawerLayout.addDrawerListener(drawerToggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        drawerToggle.syncState();

        // Sections come from the stored configuration, which must already be present here because
        // its result is used without a null check.
        menuItemList = SharedPreferenceUtils.getConfiguration(this).getMenu().getList();
        // A non-empty menu_item extra holding a JSON array of MenuItem replaces the stored list
        // for this launch; the TypeToken lets Gson keep the List element type.
        if (getIntent().getStringExtra("menu_item") != null && !getIntent().getStringExtra("menu_item").isEmpty()) {
            Type type = new TypeToken<List<MenuItem>>() {
            }.getType();
            menuItemList = new Gson().fromJson(getIntent().getStringExtra("menu_item"), type);
        }
        // The pager and, below, the drawer are built over the same list, so page positions and
        // drawer rows share indices.
        viewPagerMainAdapter = new ViewPagerMainAdapter(getSupportFragmentManager(), menuItemList);
        binding.appBarLayout.viewpager.setAdapter(viewPagerMainAdapter);
        // The title starts at the first section, so the list must hold at least one item.
        binding.appBarLayout.toolbarTitle.setText(menuItemList.get(0).getTitle());

        binding.appBarLayout.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions match indices in menuItemList, so one index drives the title,
                // the optional section colour and the drawer highlight. Color.parseColor accepts
                // strings such as "#FF0000" and throws IllegalArgumentException on anything it
                // cannot parse.
                binding.appBarLayout.toolbarTitle.setText(menuItemList.get(position).getTitle());
                if (menuItemList.get(position).getColor() != null) {
                    updateColor(Color.parseColor(menuItemList.get(position).getColor()));
                }

                drawerListAdapter.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While a swipe is dragging or settling, each page view currently attached to the
                // pager has its layer type reset to none.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    int count = binding.appBarLayout.viewpager.getChildCount();
                    for (int pos = 0; pos < count; pos++) {
                        View view = binding.appBarLayout.viewpager.getChildAt(pos);
                        view.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
            }
        });

        // App-wide accent colour from the configuration; a section colour applied later overrides
        // it.
        updateColor(Color.parseColor(SharedPreferenceUtils.getConfiguration(getApplicationContext()).getColorApp()));

        binding.leftDrawer.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a drawer row returns from any search, favourites or settings screen to the pager
        // and jumps to that section without a scroll animation. resetBackgrounds clears the
        // highlight to -1 before setSelected marks the tapped row. When the position changes, the
        // pager's onPageSelected also runs and applies the same title and colour.
        drawerListAdapter = new DrawerListAdapter(this, menuItemList, new DrawerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MenuItem item, int position) {
                resetBackgrounds();
                binding.appBarLayout.fragmentContainer.setVisibility(View.GONE);
                binding.appBarLayout.viewpager.setVisibility(View.VISIBLE);
                binding.drawerLayout.closeDrawer(Gravity.START | Gravity.LEFT);

                binding.appBarLayout.toolbarTitle.setText(item.getTitle());
                drawerListAdapter.setSelected(position);
                binding.appBarLayout.viewpager.setCurrentItem(position, false);
                if (item.getColor() != null) {
                    updateColor(Color.parseColor(item.getColor()));
                }
            }
        });
        binding.leftDrawer.setAdapter(drawerListAdapter);

        // The push token is sent only when Play services are usable and a token is stored.
        // Otherwise checkPlayServices shows a repair dialog or finishes the activity.
        if (checkPlayServices()) {
            if (!SharedPreferenceUtils.getToken(this).isEmpty()) {
                WebServices.postTokenPush(this, SharedPreferenceUtils.getToken(this));
            }
        }

        RelativeLayout adContainerView = findViewById(R.id.container_ads);
        // A banner is shown only when the configuration's banner switch equals 1; its width comes
        // from getAdSize.
        if (SharedPreferenceUtils.getConfiguration(getApplicationContext()) != null && SharedPreferenceUtils.getConfiguration(getApplicationContext()).getPub().getActiveAdMob() == 1) {
            mAdView = new AdView(this);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(SharedPreferenceUtils.getConfiguration(getApplicationContext()).getPub().getAdmobCarre());
            adContainerView.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        }

        binding.appBarLayout.rechercheView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and every text change both post a SearchEvent with the current text,
                // leaving filtering to EventBus subscribers. Returning false keeps SearchView's
                // default handling.
                EventBus.getDefault().post(new SearchEvent(query));
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                EventBus.getDefault().post(new SearchEvent(newText));
                return false;
            }
        });
        binding.appBarLayout.rechercheView.setFocusable(false);
        binding.appBarLayout.rechercheView.setFocusableInTouchMode(false);

        // Each fixed drawer row opens its own screen; logout sits in the user panel.
        binding.searchMenu.getRoot().setOnClickListener(v -> openSearch());
        binding.favorisMenu.getRoot().setOnClickListener(v -> openFavoris());
        binding.settingsMenu.getRoot().setOnClickListener(v -> openSettings());
        binding.appBarLayout.btnAppbarSubscribe.setOnClickListener(v -> subscribe());
        binding.rootView.setOnClickListener(v -> disableTouch());
        binding.userInfo.logout.setOnClickListener(v -> logout());
    }

    /**
     * A link extra marks an opening from a notification; PushActivity receives the link in a new
     * task with CLEAR_TOP.
     */
    private void handleNotification() {
        if (getIntent() != null && getIntent().getStringExtra("link") != null) {
            Intent intent = new Intent(this, PushActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("link", getIntent().getStringExtra("link"));
            startActivity(intent);
            // Removing the extra stops the call in onResume from forwarding the same link again.
            getIntent().removeExtra("link");
        }
    }

    /**
     * Only the separator line and the title text take the colour; the toolbar background is set
     * separately.
     */
    private void updateColor(int c) {
        binding.appBarLayout.toolbarSep.setBackgroundColor(c);
        binding.appBarLayout.toolbarTitle.setTextColor(c);
    }

    /**
     * Current section list, set in onCreate and replaced by MyTask; its order matches pager pages
     * and drawer rows.
     */
    List<MenuItem> menuItemList;
    DrawerListAdapter drawerListAdapter;

    /**
     * Switches from the pager to a SearchFragment for a built-in "article" section, swapping the
     * logo, title and subscribe button for the search field on a grey toolbar. resetBackgrounds
     * runs first so styling left by any earlier secondary screen is undone before the search
     * styling goes on.
     */
    public void openSearch() {
        resetBackgrounds();
        binding.appBarLayout.logoSenenew.setVisibility(View.GONE);
        binding.drawerLayout.closeDrawer(Gravity.START | Gravity.LEFT);

        binding.appBarLayout.toolbarTitle.setVisibility(View.GONE);
        binding.appBarLayout.btnAppbarSubscribe.setVisibility(View.GONE);
        binding.appBarLayout.rechercheView.setVisibility(View.VISIBLE);
        binding.appBarLayout.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey));
        updateColor(ContextCompat.getColor(this, R.color.black_overlay));
        binding.appBarLayout.rechercheView.setBackgroundColor(ContextCompat.getColor(this, R.color.grey));

        MenuItem menuItem = new MenuItem();
        menuItem.setId("article");
        menuItem.setTitle(getString(R.string.article));

        binding.appBarLayout.fragmentContainer.setVisibility(View.VISIBLE);
        binding.appBarLayout.viewpager.setVisibility(View.GONE);
        // replace drops whichever secondary fragment was in the container, so only one of search,
        // favourites or settings is present at a time, which MyTask relies on when it looks the
        // fragment up.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, SearchFragment.newInstance(menuItem)).commit();
    }

    /**
     * Shows FavorisFragment in the container with a built-in "favoris" section and marks the
     * favourites row grey.
     */
    public void openFavoris() {
        resetBackgrounds();
        binding.drawerLayout.closeDrawer(Gravity.START | Gravity.LEFT);

        binding.appBarLayout.toolbarTitle.setText(getString(R.string.vos_favoris));
        updateColor(ContextCompat.getColor(this, R.color.grey));
        binding.favorisMenu.getRoot().setBackgroundColor(ContextCompat.getColor(this, R.color.grey));

        MenuItem menuItem = new MenuItem();
        menuItem.setId("favoris");
        menuItem.setTitle(getString(R.string.vos_favoris));

        binding.appBarLayout.fragmentContainer.setVisibility(View.VISIBLE);
        binding.appBarLayout.viewpager.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, FavorisFragment.newInstance(menuItem)).commit();
    }

    /**
     * Shows ReglageFragment with two empty arguments and marks the settings row grey.
     */
    public void openSettings() {
        resetBackgrounds();
        binding.drawerLayout.closeDrawer(Gravity.START | Gravity.LEFT);

        binding.appBarLayout.toolbarTitle.setText(getString(R.string.parametres));
        updateColor(ContextCompat.getColor(this, R.color.grey));
        binding.settingsMenu.getRoot().setBackgroundColor(ContextCompat.getColor(this, R.color.grey));
        binding.appBarLayout.fragmentContainer.setVisibility(View.VISIBLE);
        binding.appBarLayout.viewpager.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ReglageFragment.newInstance("", "")).commit();
    }

    /**
     * Restores the default look shared by every screen switch: white menu rows and toolbar,
     * visible title and logo, a hidden and emptied search field, and no drawer row highlighted. It
     * reads drawerListAdapter, so it can only run after onCreate has created the adapter.
     */
    private void resetBackgrounds() {
        binding.searchMenu.getRoot().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.favorisMenu.getRoot().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.settingsMenu.getRoot().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.appBarLayout.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.appBarLayout.toolbarTitle.setVisibility(View.VISIBLE);
        updateViewsAppBar();

        binding.appBarLayout.rechercheView.setVisibility(View.GONE);
        binding.appBarLayout.logoSenenew.setVisibility(View.VISIBLE);
        drawerListAdapter.setSelected(-1);
        binding.appBarLayout.rechercheView.setQuery("", false);
    }

    /**
     * The subscribe button shows only for users who are not premium.
     */
    private void updateViewsAppBar() {
        if (!SharedPreferenceUtils.isPremium(getApplicationContext())) {
            binding.appBarLayout.btnAppbarSubscribe.setVisibility(View.VISIBLE);
        } else {
            binding.appBarLayout.btnAppbarSubscribe.setVisibility(View.GONE);
        }
    }

    /**
     * Opens ProfilActivity for a result; a RESULT_CANCELED return makes onActivityResult refresh
     * the configuration.
     */
    public void login() {
        Intent intent = new Intent(this, ProfilActivity.class);
        startActivityForResult(intent, REQ_CODE_USER);
    }

    /**
     * Users who are not logged in are sent to login first. Logged-in users choose between the
     * website and in-app billing, and the billing result returns with REQ_CODE_BILLING.
     */
    public void subscribe() {
        // With no stored user, a dialog offers login first.
        if (SharedPreferenceUtils.getUser(getApplicationContext()) == null) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(null);
            alertDialog.setMessage(getString(R.string.msg_connection));


            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.action_connection),

                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            login();
                        }
                    });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            alertDialog.show();
        } else {
            // Logged-in users pick a channel in the radio group of abonnement_layout.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            View viewInflated = LayoutInflater.from(this).inflate(R.layout.abonnement_layout, null);
            RadioGroup choices = viewInflated.findViewById(R.id.choices);
            alertDialog.setView(viewInflated);

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Valider",
                    (dialog, which) -> {
                        // Only the website choice opens the browser page; any other state,
                        // including no button checked (-1), starts in-app billing.
                        if (choices.getCheckedRadioButtonId() == R.id.website) {
                            IntentUtils.getInstance().launchUrl("https://www.news-portal.example/premium-signup", this);
                        } else {
                            startActivityForResult(new Intent(this, BillingSubscriptionActivity.class), BillingSubscriptionActivity.REQ_CODE_BILLING);
                        }
                    });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            alertDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only otherwise leaves the activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQ_CODE_BILLING is the billing subscription screen and REQ_CODE_USER is the login screen.
        // Both end with RESULT_CANCELED in the normal flow, so that result starts a configuration
        // refresh that updates the menu, premium status and user panel.
        if (requestCode == BillingSubscriptionActivity.REQ_CODE_BILLING || requestCode == REQ_CODE_USER) {
            // A fresh MyTask refetches the configuration and rebuilds the screen for the new login
            // or premium state.
            if (resultCode == RESULT_CANCELED) {
                myTask = new MyTask(this);
                myTask.execute();
            }
        } else if (requestCode == REQ_OPEN_ARTICLE) {

            // The article screen's result code asks for login or subscription; other codes are
            // ignored.
            if (resultCode == REQ_RESULT_CODE_USER) {
                login();
            } else if (resultCode == REQ_RESULT_CODE_SUBSCRIBE) {
                subscribe();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Most recent refresh task, started by a login, billing or logout result.
     */
    private MyTask myTask;

    /**
     * Delivered only while registered, from onResume to onPause. When an interstitial is loaded
     * and shouldShowAds allows it, the ad is shown first and the article opens once it is
     * dismissed or fails to show; otherwise the article opens directly. updateArticlesClicked
     * receives true after a shown ad and false after an article opened without one.
     */
    @Subscribe
    public void onEvent(OpenArticleEvent openArticleEvent) {
        if (mInterstitialAd != null && SharedPreferenceUtils.shouldShowAds(this)) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show. The ad cannot be shown again, so it is
                    // dropped and the article opens without it.
                    super.onAdFailedToShowFullScreenContent(adError);
                    mInterstitialAd = null;
                    showArticle(openArticleEvent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    super.onAdShowedFullScreenContent();
                    mInterstitialAd = null;
                    Log.d("MainActivity", "The ad was shown.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // After dismissal the article opens, the next interstitial is requested and
                    // the click is recorded as one that followed an ad.
                    showArticle(openArticleEvent);
                    loadAds();
                    SharedPreferenceUtils.updateArticlesClicked(MainActivity.this, true);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            });
            // The callback is set before show so the article still opens when showing fails.
            mInterstitialAd.show(this);
        } else {
            SharedPreferenceUtils.updateArticlesClicked(this, false);
            showArticle(openArticleEvent);
        }
    }

    private void showArticle(OpenArticleEvent openArticleEvent) {
        // DetailsActivity receives the event's index, section and sectionId; CLEAR_TOP clears
        // activities stacked above an existing DetailsActivity.
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("index", openArticleEvent.index);
        intent.putExtra("section", openArticleEvent.section);
        intent.putExtra("sectionId", openArticleEvent.sectionId);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Each resume re-checks the notification link and the user panel, then honours at most one
        // pending request stored in preferences, login before subscribe, clearing its flag so it
        // fires once.
        super.onResume();
        handleNotification();
        updateUserInfo();

        if (SharedPreferenceUtils.shouldShowLogin(this)) {
            login();
            SharedPreferenceUtils.setShowLogin(this, false);
        } else if (SharedPreferenceUtils.shouldShowSubscribe(this)) {
            subscribe();
            SharedPreferenceUtils.setShowSubscribe(this, false);
        }

        // Registration is paired with the unregister in onPause; EventBus throws when the same
        // subscriber registers twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void disableTouch() {
    }

    public void logout() {
        // The user is removed before the refresh so MyTask's final updateUserInfo hides the user
        // panel.
        SharedPreferenceUtils.removeUser(this);
        myTask = new MyTask(this);
        myTask.execute();
    }

    /**
     * Refreshes the configuration off the main thread and applies it to the activity. It holds the
     * activity only through a WeakReference so a running task does not keep a destroyed activity
     * in memory, and each step reads the reference again since it may have been cleared.
     */
    private static class MyTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<MainActivity> activityWeakReference;
        ProgressDialog mProgressDialog;
        /**
         * JSON of the refreshed menu, filled in by the configuration callback.
         */
        String menuGson = "";
        /**
         * Set by the configuration callback and polled by doInBackground; volatile so the write is
         * seen across threads.
         */
        volatile boolean finishConfig;

        MyTask(MainActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog appears only when the activity is alive and the network is
            // reachable; offline refreshes run without it.
            if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing() && ConnectivityUtils.getInstance().getConnectivityStatus(activityWeakReference.get()))
                mProgressDialog = ProgressDialog.show(activityWeakReference.get(), null, activityWeakReference.get().getString(R.string.update_contenus));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (activityWeakReference.get() != null) {
                // Fetches and stores the configuration; onFinish then starts an RSS fetch for each
                // section and decides the premium state.
                WebServices.getConfiguration(activityWeakReference.get(), new WebServices.CallbackWsConfig() {
                    @Override
                    public void onFinish() {
                        if (SharedPreferenceUtils.getConfiguration(activityWeakReference.get()) != null && !isCancelled()) {
                            List<MenuItem> menuItems = new ArrayList<>();
                            menuItems.addAll(SharedPreferenceUtils.getConfiguration(activityWeakReference.get()).getMenu().getList());


                            Gson gson = new Gson();
                            menuGson = gson.toJson(menuItems);

                            for (MenuItem menuItem : menuItems) {
                                WebServices.getAllRss(activityWeakReference.get(), menuItem, false);
                            }

                            // Premium comes from the first section's URL: a URL containing
                            // rss-all-premium.xml gives true, hides the banner container and drops
                            // the interstitial, while any other URL loads interstitials and shows
                            // the banner. The menu list must hold at least one item here.
                            boolean isPremium = menuItems.get(0).getUrl().contains("rss-all-premium.xml");
                            SharedPreferenceUtils.setPremium(activityWeakReference.get(), isPremium);
                            if (isPremium) {
                                activityWeakReference.get().findViewById(R.id.container_ads).setVisibility(View.GONE);
                                activityWeakReference.get().mInterstitialAd = null;
                            } else {
                                activityWeakReference.get().loadAds();
                                activityWeakReference.get().findViewById(R.id.container_ads).setVisibility(View.VISIBLE);
                            }
                        }

                        // Set even when no configuration is stored or the task was cancelled, so
                        // the wait below ends whenever onFinish runs.
                        finishConfig = true;
                    }
                });

                // Wait until the configuration callback has run
                if (!isCancelled())
                    while (!finishConfig) {
                        // Polls every 100 ms until onFinish sets finishConfig, unless the task was
                        // already cancelled before the wait; an interruption is printed and
                        // polling continues.
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Screen updates run only when the activity still exists, is not finishing, and the
            // task was not cancelled.
            if (activityWeakReference.get() != null && !isCancelled() && !activityWeakReference.get().isFinishing()) {
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();


                // The drawer takes the refreshed list directly.
                activityWeakReference.get().menuItemList = SharedPreferenceUtils.getConfiguration(activityWeakReference.get()).getMenu().getList();
                activityWeakReference.get().drawerListAdapter.setItems(activityWeakReference.get().menuItemList);

                // When a secondary screen is showing, its open method runs again so the toolbar
                // styling and subscribe button match the new premium state.
                if (activityWeakReference.get().binding.appBarLayout.viewpager.getVisibility() != View.VISIBLE) {
                    Fragment fragment = activityWeakReference.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof SearchFragment) {
                        activityWeakReference.get().openSearch();
                    } else if (fragment instanceof FavorisFragment) {
                        activityWeakReference.get().openFavoris();
                    } else if (fragment instanceof ReglageFragment) {
                        activityWeakReference.get().openSettings();
                    }
                } else {
                    // Otherwise the pager gets a new adapter over the new list and returns to the
                    // same index; with the third page open, index 2 is restored, and ViewPager
                    // clamps it to the last page when the new list is shorter.
                    int position = activityWeakReference.get().binding.appBarLayout.viewpager.getCurrentItem();
                    activityWeakReference.get().viewPagerMainAdapter = new ViewPagerMainAdapter(activityWeakReference.get().getSupportFragmentManager(), activityWeakReference.get().menuItemList);
                    activityWeakReference.get().binding.appBarLayout.viewpager.setAdapter(activityWeakReference.get().viewPagerMainAdapter);
                    activityWeakReference.get().binding.appBarLayout.viewpager.setCurrentItem(position);
                }

                activityWeakReference.get().updateUserInfo();
            }
        }
    }

    /**
     * Shows pseudo and email on two lines in the drawer's user panel and hides the panel when no
     * user is stored. Premium users get the premium logo at 275 dp wide and others the standard
     * logo at 136 dp; at density 2.0 these become 550 and 272 pixels after the int cast.
     */
    private void updateUserInfo() {
        mUser = SharedPreferenceUtils.getUser(this);
        if (mUser != null) {
            binding.userInfo.email.setText(mUser.pseudo + "\n" + mUser.email);
        }
        binding.userInfo.getRoot().setVisibility(mUser != null ? View.VISIBLE : View.GONE);

        if (SharedPreferenceUtils.isPremium(this)) {
            binding.appBarLayout.logoSenenew.setImageResource(R.drawable.ic_sylatra_premium);
            binding.appBarLayout.logoSenenew.getLayoutParams().width = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    275.0f,
                    getResources().getDisplayMetrics()
            );
        } else {
            binding.appBarLayout.logoSenenew.setImageResource(R.drawable.ic_logo_bar);
            binding.appBarLayout.logoSenenew.getLayoutParams().width = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    136.0f,
                    getResources().getDisplayMetrics()
            );
        }
        updateViewsAppBar();
    }

    /**
     * Request code passed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private User mUser;

    @Override
    protected void onPause() {
        // Unregistering before super stops article events from reaching the activity while it is
        // paused.
        EventBus.getDefault().unregister(this);
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super so its resources are released with the activity.
        if(mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Returns true only when Play services report SUCCESS. A user-fixable problem shows the
     * resolution dialog and returns false; any other problem logs and finishes the activity, also
     * returning false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("PlayServices", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Posts the load to the main looper so callers on any thread can request an interstitial,
     * since the Mobile Ads SDK expects loads on the main thread. A loaded ad replaces
     * mInterstitialAd and a failure clears it, so onEvent shows only a ready ad. The configuration
     * is read without a null check, so one must be stored.
     */
    private void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> InterstitialAd.load(this, SharedPreferenceUtils.getConfiguration(getApplicationContext()).getPub().getAdmobIntertitial(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("MainActivity", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("MainActivity", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        }));
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the display width from pixels to dp for the adaptive banner: 1080 px at density
        // 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Return the anchored adaptive banner size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
