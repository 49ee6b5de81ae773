/*
 * Shows a swipeable pager of articles and a header image for the current page, with actions for
 * sharing, favourites, font size and comments. The "sectionId" extra picks where the articles come
 * from: one post for "search", the stored favourites for "favoris", or a section's list for any
 * other value. The options menu is rebuilt for each selected page to show its favourite state and
 * comment count. Toggling a favourite posts ReloadDataAfterChangeFavoris, which this activity
 * receives while registered between onStart and onStop; in favourites mode it rebuilds the pager
 * from it. When the configuration's AdMob flag equals 1, a banner is added and an interstitial is
 * preloaded; that interstitial can be shown before the comments screen opens.
 */
package com.sylatra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sylatra.R;
import com.sylatra.databinding.ActivityDetailsBinding;
import com.sylatra.event.FontSizeIChanged;
import com.sylatra.event.ReloadDataAfterChangeFavoris;
import com.sylatra.fragments.DetailsFragment;
import com.sylatra.model.database.FAVORIS;
import com.sylatra.model.database.RSS;
import com.sylatra.model.manager.FavorisEntityDao;
import com.sylatra.model.manager.RssEntityDao;
import com.sylatra.utils.ConnectivityUtils;
import com.sylatra.utils.EncodingUtils;
import com.sylatra.utils.SharedPreferenceUtils;
import com.sylatra.views.OnSwipeTouchListener;
import com.sylatra.views.ViewPagerArticlesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailsActivity extends AppCompatActivity {
    /**
     * Inflated in onCreate; the header image, toolbar, title and share button are reached through
     * it.
     */
    private ActivityDetailsBinding binding;
    ViewPager mViewPagerArticles;
    private AdView mAdView;
    /**
     * Backs the pager, so a pager position is also an index into this list; onEvent replaces the
     * whole list in favourites mode.
     */
    List<RSS> items = new ArrayList<>();
    /**
     * Holds a loaded interstitial and is null otherwise, both before a load completes and once an
     * ad has been shown or has failed to show.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Taken from the "sectionId" extra in onCreate and null when that extra is absent, in which
     * case initData loads nothing.
     */
    private String idSection = "";
    /**
     * Stays 0 unless setResultCode is called, and is set as the result again in onDestroy.
     */
    private int mResultCode;
    /**
     * Null until initData finds articles and a "section" extra; onEvent replaces it.
     */
    ViewPagerArticlesAdapter viewPagerArticlesAdapter = null;


    /**
     * inflate the  menu to add the dynamic menu Items
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The group that this and the next line inflate and attach must keep the comment item
        // second: onPrepareOptionsMenu finds it through R.id.action_comment and expects the badge
        // view inside it.
        getMenuInflater().inflate(R.menu.details_menu_action_bar, menu);
        // The badge layout is attached by position to the second menu item.
        menu.getItem(1).setActionView(R.layout.view_comment_badge);
        return true;
    }

    /**
     * This method is called when the menu is invalidated
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // With no article to act on, the menu is not shown.
        if (items.isEmpty())
            return false;
        MenuItem favoris = menu.findItem(R.id.action_favorite);
        // A non-null result means the current article is stored as a favourite.
        FAVORIS itemCourant = FavorisEntityDao.getInstance().getFavoris(items.get(mViewPagerArticles.getCurrentItem()));
        if (itemCourant != null)
            favoris.setIcon(R.drawable.ic_fav_selected);
        else
            favoris.setIcon(R.drawable.ic_fav);
        final MenuItem menuItemComment = menu.findItem(R.id.action_comment);
        View commentBadgeView = menuItemComment.getActionView();
        TextView commentCount = commentBadgeView.findViewById(R.id.textViewComment);
        // Concatenating with an empty string passes the count to the TextView as text.
        commentCount.setText("" + items.get(mViewPagerArticles.getCurrentItem()).getComments());
        // A custom action view receives the clicks itself, so the comment action is handled here
        // rather than in onOptionsItemSelected; the listener is set again each time the menu is
        // prepared.
        menuItemComment.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the comments are not opened and a dialog says there is no connection.
                if (ConnectivityUtils.getInstance().getConnectivityStatus(getApplicationContext())) {
                    if (mInterstitialAd != null) {
                        // The callback is attached just before show so that every outcome ends by
                        // opening the comments through showAvis.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                // The ad cannot be shown again, so it is dropped and the comments
                                // open without it.
                                mInterstitialAd = null;
                                showAvis();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                // An interstitial is shown only once, so the reference is cleared;
                                // until loadAds supplies another, comment clicks open the comments
                                // directly.
                                mInterstitialAd = null;
                                Log.d("PushActivity", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                // The comments open only after the ad is closed, and a new
                                // interstitial is then requested for the next click.
                                showAvis();
                                loadAds();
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
                        mInterstitialAd.show(DetailsActivity.this);

                    } else {
                        // With no ad loaded, for example when loading failed or AdMob is off, the
                        // comments open at once.
                        showAvis();
                    }

                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(DetailsActivity.this).create();
                    alertDialog.setTitle(null);
                    alertDialog.setMessage(getString(R.string.no_connexion_internet));
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }
            }
        });

        return true;
    }

    /**
     * Call when an item of the OptionsItem menu is selected
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // pour le retour (back)
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_favorite) {
            // The same lookup as in onPrepareOptionsMenu decides whether this click adds or
            // removes the current article, so repeated clicks alternate between the two.
            FAVORIS itemCourant = FavorisEntityDao.getInstance().getFavoris(items.get(mViewPagerArticles.getCurrentItem()));
            if (itemCourant == null) {
                item.setIcon(R.drawable.ic_fav_selected);
                FavorisEntityDao.getInstance().addFavoris(items.get(mViewPagerArticles.getCurrentItem()));
            } else {
                item.setIcon(R.drawable.ic_fav);
                FavorisEntityDao.getInstance().deleteFavoris(items.get(mViewPagerArticles.getCurrentItem()));
            }
            // The event is posted sticky, so EventBus also keeps it for subscribers that register
            // later; while registered, this activity's onEvent receives it too.
            EventBus.getDefault().postSticky(new ReloadDataAfterChangeFavoris());
            return true;
        }
        if (item.getItemId() == R.id.small) {
            // The three sizes are stored as "small", "normal" and "large". The event is not
            // sticky, so only subscribers registered at this moment hear of the change.
            SharedPreferenceUtils.saveFontSize(getApplicationContext(), "small");
            EventBus.getDefault().post(new FontSizeIChanged());
            return true;
        }
        if (item.getItemId() == R.id.medium) {
            SharedPreferenceUtils.saveFontSize(getApplicationContext(), "normal");
            EventBus.getDefault().post(new FontSizeIChanged());
            return true;
        }
        if (item.getItemId() == R.id.large) {
            SharedPreferenceUtils.saveFontSize(getApplicationContext(), "large");
            EventBus.getDefault().post(new FontSizeIChanged());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fills items from the source named by idSection and creates the adapter. Setting the adapter
     * is posted to the pager, so it runs before the page-selection runnable that onCreate posts
     * afterwards.
     */
    private void initData() {
        if (idSection != null) {
            if (idSection.equals("search")) {
                // In search mode the "index" extra is read as a post id. onCreate also passes that
                // same value to setCurrentItem, where ViewPager clamps it to the single page: an
                // id of 4521 still shows page 0.
                int index = getIntent().getIntExtra("index", 0);
                RSS found = RssEntityDao.getInstance().getItemFromDatabaseByIdPost(index);
                if (found != null)
                    items.add(found);
            } else if (!idSection.equals("favoris"))
                items.addAll(RssEntityDao.getInstance().getListItemFromDatabaseBySectionId(idSection));
            else {
                items.addAll(FavorisEntityDao.getInstance().getConvertedListFavorisItemFromDatabase());
            }
        }
        // Without articles or a "section" extra no adapter is set; without articles onCreate then
        // closes the screen.
        if (items.size() > 0) {
            if (getIntent().getStringExtra("section") != null) {
                // The adapter receives the same list object, and the section name that also serves
                // as the toolbar title.
                viewPagerArticlesAdapter = new ViewPagerArticlesAdapter(getSupportFragmentManager(), items, getIntent().getStringExtra("section"));

                mViewPagerArticles.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPagerArticles.setAdapter(viewPagerArticlesAdapter);
                    }
                });
            }
        }
    }

    /**
     * Shares the current article's title, put through EncodingUtils, followed by a newline and its
     * link, and attaches the thumbnail URI as the stream extra; the chooser has no title.
     */
    public void partagerArticle() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        Uri screenshotUri = Uri.parse(items.get(mViewPagerArticles.getCurrentItem()).getThumbnail());
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, EncodingUtils.fixEncodingUnicode(items.get(mViewPagerArticles.getCurrentItem()).getTitle())
                + "\n" + items.get(mViewPagerArticles.getCurrentItem()).getLink());
        startActivity(Intent.createChooser(sharingIntent, null));
    }

    /**
     * Opens AvisActivity for the current article, passing its link as "url" and its post id
     * converted to a string as "id".
     */
    void showAvis() {
        Intent intent = new Intent(DetailsActivity.this, AvisActivity.class);
        intent.putExtra("url", items.get(mViewPagerArticles.getCurrentItem()).getLink());
        intent.putExtra("id", String.valueOf(items.get(mViewPagerArticles.getCurrentItem()).getIdPost()));
        startActivity(intent);
    }

    void updateImage() {
        // The solid background shows behind the placeholder until Glide has loaded the image.
        binding.image.setBackgroundColor(Color.parseColor("#43902F"));
        // Loads the large thumbnail of the current page, so calls must follow page changes.
        Glide.with(getApplicationContext())
                .load(items.get(mViewPagerArticles.getCurrentItem()).getThumbnailLarge())
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.sylatra_696_339)
                .into(binding.image);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The pager is looked up by id rather than taken from the binding; either way it must
        // exist before initData posts to it.
        mViewPagerArticles = findViewById(R.id.viewPagerArticles);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //enabling action bar app icon and behaving it as toggle button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The "section" extra serves both as the visible title and as the label handed to the
        // adapter.
        binding.toolbarTitle.setText(getIntent().getStringExtra("section"));

        // Swiping right on the header goes to the previous page and swiping left to the next one;
        // at either end ViewPager clamps the position, so the page stays where it is.
        binding.image.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                mViewPagerArticles.setCurrentItem(mViewPagerArticles.getCurrentItem() - 1);
            }

            public void onSwipeLeft() {
                mViewPagerArticles.setCurrentItem(mViewPagerArticles.getCurrentItem() + 1);
            }

        });
        binding.fab.setOnClickListener(view -> partagerArticle());
        final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        // The configured app color must be a string that Color.parseColor accepts, such as
        // "#43902F", or this call throws.
        collapsingToolbarLayout.setContentScrimColor(Color.parseColor(SharedPreferenceUtils.getConfiguration(getApplicationContext()).getColorApp()));

        // idSection must be set before initData, which chooses the data source from it.
        idSection = getIntent().getStringExtra("sectionId");
        // init data

        initData();
        // With no article to show, the screen closes, as it does once the last favourite is gone.
        if (items.isEmpty()) {
            finish();
            return;
        }
        // The interstitial is preloaded only when the configuration's AdMob flag equals 1.
        if (SharedPreferenceUtils.getConfiguration(getApplicationContext()).getPub().getActiveAdMob() == 1)
            loadAds();

        mViewPagerArticles.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int currentPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int currentPosition) {
                // Rebuilding the menu makes onPrepareOptionsMenu show the new page's favourite
                // icon and comment count.
                invalidateOptionsMenu();
                updateImage();
                this.currentPosition = currentPosition;
                // The cast relies on the adapter returning a DetailsFragment for every position.
                DetailsFragment currentFragment = (DetailsFragment) viewPagerArticlesAdapter.getItem(currentPosition);
                currentFragment.onPageSelected();
            }


            @Override
            public void onPageScrollStateChanged(int state) {

                // While the pager is being dragged or settling, every page view is switched to no
                // layer.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    int childCount = mViewPagerArticles.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = mViewPagerArticles.getChildAt(i);
                        childAt.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
            }

        });
        // Selecting a page that is already current fires no onPageSelected, for example page 0 at
        // start, so updateImage is called here explicitly.
        mViewPagerArticles.post(new Runnable() {
            @Override
            public void run() {
                mViewPagerArticles.setCurrentItem(getIntent().getIntExtra("index", 0));
                updateImage();
            }
        });
        if (SharedPreferenceUtils.getConfiguration(getApplicationContext()).getPub().getActiveAdMob() == 1) {
            RelativeLayout container = findViewById(R.id.container_ads);
            mAdView = new AdView(this);
            // The banner takes the adaptive size worked out from the screen width in getAdSize.
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(SharedPreferenceUtils.getConfiguration(getApplicationContext()).getPub().getAdmobCarre());
            container.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }


    }

    private void loadAds() {
        // The load is posted to the main thread's handler, so it starts on the UI thread whether
        // loadAds runs from onCreate or from an ad callback.
        new Handler(Looper.getMainLooper()).post(() -> InterstitialAd.load(this, SharedPreferenceUtils.getConfiguration(getApplicationContext()).getPub().getAdmobIntertitial(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("DetailsActivity", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("PushActivity", loadAdError.getMessage());
                        // On failure the field stays null, so the next comment click opens the
                        // comments without an ad.
                        mInterstitialAd = null;
                    }
                }
        ));
    }


    /**
     * Runs only in favourites mode: it reloads the list, sets a new adapter and returns to the
     * previous position, which ViewPager clamps. For example, removing the last of three
     * favourites while on page 2 leaves two pages, and position 2 becomes 1.
     */
    @Subscribe
    public void onEvent(ReloadDataAfterChangeFavoris event) {
        // The position is read before setAdapter, because a new adapter resets the pager.
        int currentItem = mViewPagerArticles.getCurrentItem();
        if (idSection.equals("favoris")) {
            items = FavorisEntityDao.getInstance().getConvertedListFavorisItemFromDatabase();
            // Once no favourites remain the screen closes, in the same way onCreate closes when it
            // starts with no articles.
            if (items.isEmpty()) {
                finish();
            }

            viewPagerArticlesAdapter = new ViewPagerArticlesAdapter(getSupportFragmentManager(), items, getIntent().getStringExtra("section"));
            mViewPagerArticles.setAdapter(viewPagerArticlesAdapter);
            mViewPagerArticles.setCurrentItem(currentItem);
        }
    }


    /**
     * Called when leaving the activity
     */
    @Override
    protected void onPause() {
        // The banner is paused and resumed along with the activity's lifecycle.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }


    /**
     * Called before the activity resumes
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
        // Set at once: finish hands the result on before onDestroy runs.
        setResult(resultCode);
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        // The result from setResultCode, 0 by default, is set again; the caller has already been
        // handed the one set before finish.
        setResult(mResultCode);
        if (mAdView != null) {
            mAdView.destroy();
        }
        // The count check ensures that at least one page exists before the current page's fragment
        // is asked for.
        if (viewPagerArticlesAdapter != null && viewPagerArticlesAdapter.getCount() != 0)
            viewPagerArticlesAdapter.getItem(mViewPagerArticles.getCurrentItem()).setUserVisibleHint(false);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registering in onStart and unregistering in onStop means events reach this activity only
        // while it is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Determine the adaptive banner ad size for the ad container width.
     *
     * @return adaptive banner ad size
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent units, for example 1080 px
        // at a density of 3.0 gives an ad width of 360.
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
