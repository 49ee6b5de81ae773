/*
 * Shows one article. onCreate decodes the RSS record passed as JSON, and onCreateView fills the
 * title and byline, applies the font size and starts a Taboola widget. Each onResume runs
 * updateViews, which loads a native ad when enabled and then either shows a paywall teaser or
 * builds the article HTML in the WebView. That page calls back through an inner JavaScript
 * interface named "Android" to open the video URL taken from an embedded iframe. The fragment is
 * registered on EventBus between onStart and onStop; onStop also cancels MyTask, which refreshes
 * the configuration after a cancelled billing result and reloads the article.
 */
package com.sylatra.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.sylatra.R;
import com.sylatra.activity.BillingSubscriptionActivity;
import com.sylatra.databinding.FragmentDetailsBinding;
import com.sylatra.event.FontSizeIChanged;
import com.sylatra.model.database.RSS;
import com.sylatra.model.manager.RssEntityDao;
import com.sylatra.model.object.MenuItem;
import com.sylatra.net.WebServices;
import com.sylatra.utils.ConnectivityUtils;
import com.sylatra.utils.EncodingUtils;
import com.sylatra.utils.IntentUtils;
import com.sylatra.utils.SharedPreferenceUtils;
import com.taboola.android.TBLClassicPage;
import com.taboola.android.Taboola;
import com.taboola.android.utils.TBLSdkDetailsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailsFragment extends Fragment {

    private FragmentDetailsBinding binding;

    /**
     * Article being shown; decoded from the arguments in onCreate and replaced by
     * MyTask.onPostExecute when the database has a record with the same post id.
     */
    RSS detail;

    String section;

    /**
     * Running refresh task, if any; onStop cancels it and clears this reference.
     */
    MyTask myTask;

    /**
     * Set once fetchContent has been called; it belongs to the fragment instance, not the view, so
     * a recreated view does not fetch again.
     */
    private boolean isTaboolaFetched;

    /**
     * URL from the first iframe's src attribute, written by loadWebview and read by playVideo; it
     * stays null when no iframe or src is found.
     */
    private String videoUrl;

    /**
     * Stores the RSS record as a JSON string under "article" and the section under "section";
     * onCreate reads both back, so RSS must round-trip through Gson.
     */
    public static DetailsFragment newInstance(RSS detail, String section){
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString("article", gson.toJson(detail, RSS.class));
        args.putString("section", section);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the stored preference to title size, byline size (dip) and WebView text zoom: "normal"
     * gives 22, 16 and 100%, "small" gives 16, 8 and 75%, and any other value gives 30, 24 and
     * 200%. It needs a live binding, so it is called only from onCreateView and from the event
     * handler while the fragment is started.
     */
    public void adjustFontSize(){
        String fontSize = SharedPreferenceUtils.getFontSize(requireContext());

        if (fontSize.equals("normal")){
            binding.mainContent.textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            binding.mainContent.textViewCreator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            binding.mainContent.webView2.getSettings().setTextZoom(100);
        }else if(fontSize.equals("small")){
            binding.mainContent.textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            binding.mainContent.textViewCreator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            binding.mainContent.webView2.getSettings().setTextZoom(75);
        }else{
            binding.mainContent.textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            binding.mainContent.textViewCreator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            binding.mainContent.webView2.getSettings().setTextZoom(200);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        detail = gson.fromJson(getArguments().getString("article", ""), RSS.class);
        section = getArguments().getString("section");

        if (binding != null){
            binding.mainContent.myTemplate.removeAllViews();
        }
    }

    /**
     * Runs on every onResume, so the ad request and the WebView load repeat each time the fragment
     * comes back to the foreground; it returns early when no activity is attached.
     */
    private void updateViews(){

        if (getActivity() == null){
            return;
        }

        boolean showPost = false;

        // Any exception while reading the premium flag leaves showPost false, so the full article
        // is loaded.
        try {
            showPost = detail.getIsPremium() == 1;
        }catch (Exception exception){

        }

        // A native ad is requested only when the configuration's active flag equals 1; the ad unit
        // id also comes from the configuration.
        if (SharedPreferenceUtils.getConfiguration(requireContext()).getPub().getActiveAdMob() == 1) {
            if (binding != null) {
                binding.mainContent.myTemplate.setVisibility(View.VISIBLE);
            }

            AdLoader adLoader = new AdLoader.Builder(requireContext(), SharedPreferenceUtils.getConfiguration(requireContext()).getPub().getAdmobNative())
                    .forNativeAd(nativeAd -> {
                        // The ad can arrive after the fragment is detached; in that case it is
                        // destroyed instead of bound.
                        if (isDetached()) {
                            nativeAd.destroy();
                            return;
                        }

                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                        // binding is null after onDestroyView, so an ad that arrives late is not
                        // bound.
                        if (binding != null) {
                            binding.mainContent.myTemplate.setStyles(styles);
                            binding.mainContent.myTemplate.setNativeAd(nativeAd);
                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }

        // Paywall case: a premium post (flag 1) shown to a user who is not premium or not logged
        // in gets the plain description with "..." appended and a subscribe button. Everyone else
        // gets the full body through loadWebview.
        if (detail != null && showPost
                && (!SharedPreferenceUtils.isPremium(requireContext()) || SharedPreferenceUtils.getUser(requireContext()) == null)){
            binding.mainContent.webView2.setVisibility(View.GONE);
            binding.mainContent.textViewDescription.setVisibility(View.VISIBLE);

            String description = EncodingUtils.fixEncodingUnicodeHtml(detail.getDescription()) + "...";

            binding.mainContent.textViewDescription.setText(description);

            // Logged-in users see the subscribe label, anonymous users see the connection label.
            String title = getString(SharedPreferenceUtils.getUser(requireContext()) != null ? R.string.action_subscribe : R.string.action_connection);
            binding.mainContent.actionSubscribe.setText(title);
            binding.mainContent.layoutSubscribe.setVisibility(View.VISIBLE);
        }else{
            binding.mainContent.textViewDescription.setVisibility(View.GONE);
            binding.mainContent.layoutSubscribe.setVisibility(View.GONE);
            loadWebview();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            binding = FragmentDetailsBinding.inflate(inflater, container, false);

            View rootView = binding.getRoot();

            // Runs before the title is set, and it also makes the first Taboola fetch.
            buildBelowArticleWidget(requireContext());

            String title = EncodingUtils.fixEncodingUnicode(detail.getTitle());

            String creator = EncodingUtils.fixEncodingUnicode(detail.getCreator());

            adjustFontSize();

            binding.mainContent.textViewTitle.setText(title);

            binding.mainContent.textViewCreator.setText(getString(R.string.info_pub,
                    creator, detail.getPubDate()));

            // Without a user the click sets the show-login preference, otherwise the
            // show-subscribe one; both paths then finish the host activity.
            binding.mainContent.actionSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPreferenceUtils.getUser(requireContext()) == null){
                        SharedPreferenceUtils.setShowLogin(requireContext(), true);
                        getActivity().finish();
                    }else{
                        SharedPreferenceUtils.setShowSubscribe(requireContext(), true);
                        getActivity().finish();
                    }
                }
            });

            return rootView;
        }catch (Exception e){
            // Only an exception whose message contains the lowercase text "webview" gets the
            // alert, whose OK button finishes the activity. Any other exception is swallowed and
            // the method returns null, so there is no view.
            if(e.getMessage() != null && e.getMessage().contains("webview")){
                AlertDialog ad = new AlertDialog.Builder(requireActivity()).create();
                ad.setMessage("ouvrir le système Android Webiew dans Play Store "+
                        "app et désinstallé.Après cliquer sur le bouton Activer et ressayer de lancer l'article.");
                ad.setButton(AlertDialog.BUTTON_NEGATIVE,"OK", (dialog, which) -> requireActivity().finish());
                ad.show();
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A billing result of RESULT_CANCELED starts MyTask, which refreshes the configuration and
        // reloads the article; other codes and results are ignored.
        if (requestCode == BillingSubscriptionActivity.REQ_CODE_BILLING && resultCode == Activity.RESULT_CANCELED){
            myTask = new MyTask(this);
            myTask.execute();
        }
    }

    /**
     * Sets up the below-article Taboola unit keyed on the article link, sizes it to the display
     * height, shows its progress bar and then requests content through fetchIfRequired.
     */
    private void buildBelowArticleWidget(@NonNull final Context context) {
        binding.mainContent.taboolaWidgetBelowArticle.setTargetType("mix");
        final HashMap<String, String> extraProperties = new HashMap<>();
        extraProperties.put("useOnlineTemplate", "true");
        extraProperties.put("hideScrollingBars", "true");
        binding.mainContent.taboolaWidgetBelowArticle.getLayoutParams().height = TBLSdkDetailsHelper
                .getDisplayHeight(context);
        final TBLClassicPage classicPage = Taboola.getClassicPage(detail.getLink(), "article");
        binding.mainContent.taboolaWidgetBelowArticle.setUnitExtraProperties(extraProperties);
        classicPage.addUnitToPage(binding.mainContent.taboolaWidgetBelowArticle, "Below Article Thumbnails Mobile",
                "alternating-thumbnails-a", 2, null);

        binding.mainContent.taboolaWidgetBelowArticle.setProgressBarColor(Color.BLUE);
        binding.mainContent.taboolaWidgetBelowArticle.setProgressBarDuration(1);
        binding.mainContent.taboolaWidgetBelowArticle.setProgressBarEnabled(true);
        binding.mainContent.taboolaWidgetBelowArticle.showProgressBar();

        fetchIfRequired();
    }

    /**
     * Calls fetchContent at most once per fragment instance.
     */
    private void fetchIfRequired() {
        if (!isTaboolaFetched) {
            binding.mainContent.taboolaWidgetBelowArticle.fetchContent();
            isTaboolaFetched = true;
        }
    }

    /**
     * Fetches only when the view and widget exist and no fetch has been made yet.
     */
    public void onPageSelected(){
        if(binding != null && binding.mainContent.taboolaWidgetBelowArticle != null) {
            fetchIfRequired();
        }
    }

    /**
     * Builds a whole HTML page from the article body and loads it. It strips two fixed sizing
     * snippets, reads the iframe height and video URL, wraps each iframe with a tap-catching
     * overlay, appends similar posts and removes the first audio block.
     */
    private void loadWebview() {

        String data = EncodingUtils.fixEncodingUnicodeHtml(detail.getEncoded());

        data = data.replace("<style>img{width:100% !important;height:100% !important}</style>","");
        data = data.replace("data-auto-height=\"true\"", "");

        // article body before it is wrapped into the page
        final String content = data;

        // Overlay height used when no height attribute is found.
        String height = "400";
        String videoTag = "";
        String playVideoScript = "<script type=\"text/javascript\">function androidPlayVideo(){" +
                "Android.playVideo();"+
                "} </script>";

        final boolean containsIframe = data.contains("<iframe");

        if (containsIframe) {

            // The height comes from the first height attribute anywhere in the body, trying double
            // quotes before single: for height="315" src='v' the split yields "315".
            if (data.split("height=\"").length > 1) {
                height = data.split("height=\"")[1].split("\"")[0];
            }else if  (data.split("height='").length > 1) {
                height = data.split("height='")[1].split("'")[0];
            }

            // Takes the text from the first "<iframe" up to, but not including, the first
            // "</iframe>".
            videoTag =  data.substring(data.indexOf("<iframe"), data.indexOf("</iframe>"));

            // A single-quoted src is tried before a double-quoted one, the reverse of the height
            // lookup.
            if (videoTag.split("src='").length > 1){
                videoUrl = videoTag.split("src='")[1].split("'")[0];
            }else if (videoTag.split("src=\"").length > 1){
                videoUrl = videoTag.split("src=\"")[1].split("\"")[0];
            }
        }

        String similarPostContentUrl;

        if (detail.getSimilarposts() != null) {
            similarPostContentUrl = EncodingUtils.fixEncodingUnicodeHtml(detail.getSimilarposts());
        }else{
            similarPostContentUrl = "";
        }

        // Page shell: the CSS keeps iframes, inputs and images within the screen width, and the
        // head defines androidPlayVideo, which calls the interface registered as "Android".
        String base_content = "<html><style> iframe{ width: 100%} input{width : 100%} img {display: inline; width : auto ;height: auto;max-width: 100%;}</style>";
        String head = "<head> " + playVideoScript + "<meta http-equiv='Content-Type' content='text/html; charset=utf-8'/></head>";
        String body = "<body style='width:100%;margin:0;padding:0;'>";
        String normalized_data = base_content + head + body;

        // an invisible button over each iframe forwards taps to playVideo()
        data = data.replace("<iframe", "<div><iframe style=\"position:absolute\" ");
        // Each closing tag is followed by the overlay and an opening div shifted down by the
        // iframe height; with height 315 the rest of the body starts 315px lower, below the
        // absolutely positioned frame.
        data = data.replace("</iframe>", "</iframe><input type=\"button\" onClick='androidPlayVideo()' style=\"position:absolute;height:"+ height+";background-color:lightgray; opacity:0\"/></div><div style=\"position:relative;top:"+height+"px\">");
        data = normalized_data + data + "<br><br>";

        data = data + similarPostContentUrl;

        // Checked on content, the body before wrapping: for <audio src='a'></audio> the captured
        // text is " src='a'>", and every exact copy of the rebuilt tag is removed from the page.
        if (content.contains("<audio")) {
            String audio = content.split("<audio")[1].split("</audio>")[0];
            data = data.replace("<audio" + audio + "</audio>", "");
        }

        binding.mainContent.webView2.setVisibility(View.VISIBLE);
        binding.mainContent.webView2.setWebChromeClient(new WebChromeClient());

        // JavaScript must be on for the overlay's onClick to reach the interface.
        binding.mainContent.webView2.getSettings().setJavaScriptEnabled(true);
        binding.mainContent.webView2.addJavascriptInterface(new WebViewJavaScriptInterface(getActivity()), "Android");
        binding.mainContent.webView2.getSettings().setDefaultTextEncodingName("utf-8");

        // An empty base URL with UTF-8 encoding matches the charset meta tag in the head.
        binding.mainContent.webView2.loadDataWithBaseURL("", data, "text/html", "UTF-8", null);

    }

    /**
     * Refreshes the configuration on a background thread, waits for its callback, then reloads the
     * article; it holds the fragment weakly so a pending task does not keep it alive.
     */
    private static class MyTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<Fragment> fragmentWeakReference;

        /**
         * Written by the onFinish callback and polled by doInBackground; volatile so the polling
         * thread sees the write whichever thread runs the callback.
         */
        volatile boolean finishConfig;

        ProgressDialog mProgressDialog;

        String menuGson = "";

        MyTask(Fragment fragment){
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown only when the fragment is still held, its activity is
            // not finishing and the device has connectivity; otherwise mProgressDialog stays null.
            if (fragmentWeakReference.get() != null && !fragmentWeakReference.get().requireActivity().isFinishing()
                    && ConnectivityUtils.getInstance().getConnectivityStatus(fragmentWeakReference.get().requireContext())){
                mProgressDialog = ProgressDialog.show(fragmentWeakReference.get().requireActivity(), null, fragmentWeakReference.get().getString(R.string.update_contenus));
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (fragmentWeakReference.get() != null){
                WebServices.getConfiguration(fragmentWeakReference.get().requireContext(), new WebServices.CallbackWsConfig() {
                    @Override
                    public void onFinish() {
                        // Checks the stored configuration and cancellation again before requesting
                        // feeds, then calls getAllRss for each menu item whose id is "all" or
                        // "premium".
                        if (SharedPreferenceUtils.getConfiguration(fragmentWeakReference.get().requireContext()) != null && !isCancelled()) {
                            List<MenuItem> items = new ArrayList<>();
                            items.addAll(SharedPreferenceUtils.getConfiguration(fragmentWeakReference.get().requireContext()).getMenu().getList());

                            Gson gson = new Gson();
                            menuGson = gson.toJson(items);

                            for (MenuItem data : items) {
                                if (data.getId().equals("all") || data.getId().equals("premium")) {
                                    WebServices.getAllRss(fragmentWeakReference.get().requireContext(), data, true);
                                }
                            }
                        }
                        // Set on every path through onFinish, including a null configuration or a
                        // cancelled task, so the waiting loop can end.
                        finishConfig = true;
                    }
                });

                // wait until the configuration callback has run, or the task is cancelled
                if (!isCancelled()) {
                    // Polls every 100 ms and ends only when onFinish runs or the task is
                    // cancelled; cancel(true) from onStop interrupts the sleep, the exception is
                    // printed and the next check sees isCancelled.
                    while (!finishConfig && !isCancelled()) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed first, so the dialog goes away even when the fragment is gone.
            if (mProgressDialog != null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
            if (fragmentWeakReference.get() != null
                    && !isCancelled() && !fragmentWeakReference.get().requireActivity().isFinishing()) {
                // A post that the refresh dropped keeps the article already shown.
                RSS detail = RssEntityDao.getInstance().getItemFromDatabaseByIdPost(((DetailsFragment)fragmentWeakReference.get()).detail.getIdPost());
                if (detail != null)
                    ((DetailsFragment)fragmentWeakReference.get()).detail = detail;
                ((DetailsFragment)fragmentWeakReference.get()).loadWebview();
            }
        }

        @Override
        protected void onCancelled() {
            // onPostExecute does not run after cancellation, so the dialog is dismissed here.
            super.onCancelled();
            if (mProgressDialog != null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Non-static inner class so playVideo can read the fragment's videoUrl; it is registered on
     * the WebView as "Android".
     */
    public class WebViewJavaScriptInterface {

        private final Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        /*
         * Called from the page's JavaScript to open the embedded video.
         */
        @JavascriptInterface
        public void playVideo() {
            // WebView calls this on its own background thread; without an extracted URL the tap
            // does nothing.
            if (videoUrl != null) {
                IntentUtils.getInstance().launchUrl(videoUrl, getActivity());
            }
        }

    }

    /**
     * Delivered only while registered, between onStart and onStop, when the binding exists.
     */
    @Subscribe
    public void onEvent(FontSizeIChanged event) {
        adjustFontSize();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        // Cancelling with interruption stops the waiting loop and keeps onPostExecute from
        // reloading a stopped fragment.
        if (myTask != null){
            myTask.cancel(true);
            myTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The WebView is destroyed before the binding is cleared; later callbacks check binding
        // for null.
        binding.mainContent.webView2.destroy();
        binding = null;
    }
}
