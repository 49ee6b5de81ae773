/*
 * Each request method builds a URL from SERVER_URL or a passed address and wraps it in a
 * StringRequest with a success and an error listener. It allows a single 30-second attempt, adds
 * the request to the shared queue and returns at once. Feed and config responses are XML, read by
 * Simple's Persister into Rss or Config. Outcomes go to EventBus, to SharedPreferenceUtils for the
 * config, or to the database through RssEntityDao; the token and subscription calls drop theirs.
 * Listeners run later on Volley's delivery thread, which is the main thread by default.
 */
package com.sylatra.net;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sylatra.R;
import com.sylatra.event.FailedParsingDatasEvent;
import com.sylatra.event.FailedSendCommentEvent;
import com.sylatra.event.FinishParsingCommentsEvent;
import com.sylatra.event.FinishParsingDatasEvent;
import com.sylatra.event.SuccessSendCommentEvent;
import com.sylatra.model.database.RSS;
import com.sylatra.model.manager.RssEntityDao;
import com.sylatra.model.object.Config;
import com.sylatra.model.object.Item;
import com.sylatra.model.object.MenuItem;
import com.sylatra.model.object.Rss;
import com.sylatra.utils.DeviceInfoUtils;
import com.sylatra.utils.ParseurDatasUtils;
import com.sylatra.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.simpleframework.xml.core.Persister;

/**
 * Volley calls to the site backend. Results are reported through EventBus events or a callback.
 * All calls share one RequestQueue.
 */
public class WebServices {
	
	/**
	 * Timeout in milliseconds, 30 seconds, passed to every DefaultRetryPolicy below.
	 */
	public final static int TIME_OUT_REQUEST = 30000;

	/**
	 * Address of the site backend that every call below goes to.
	 */
	public static String SERVER_URL = "https://www.newsportal.example";
	
	private static RequestQueue requestQueue;

	/**
	 * The queue shared by all calls, started on first use with the application context.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		// Because the method is synchronized, threads racing on first use still create only one
		// queue. The application context keeps this process-long queue from holding on to an
		// activity.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	/**
	 * SERVER_URL is read at call time, so a changed value applies to later requests.
	 */
	public static String getUrlPostToken(){
		return SERVER_URL + "/push/register.php";
	}
	
	public static String getUrlComment(){
		return SERVER_URL + "/wp-comments-post.php";
	}
	
	/**
	 * Get Comments
	 * 
	 * @param context
	 * @param baseUrl
	 */
	public static void getComments(final Context context, final String baseUrl) {
		RequestQueue queue = getRequestQueue(context);
		// Requests baseUrl plus "/feed", so a base of ".../post-slug" fetches
		// ".../post-slug/feed".
		StringRequest strReq = new StringRequest(Request.Method.GET, baseUrl + "/feed", new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					// The third argument false makes the read non-strict, so elements with no
					// matching field are skipped instead of failing the parse.
					Rss rss = new Persister().read(Rss.class, response, false);
					EventBus.getDefault().post(new FinishParsingCommentsEvent(rss));
				} catch (Exception e) {
					e.printStackTrace();
					// Parse failures post the same FailedParsingDatasEvent used for section feeds,
					// so subscribers cannot tell the two apart by event type.
					EventBus.getDefault().post(new FailedParsingDatasEvent(e.getMessage()));
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				EventBus.getDefault().post(new FailedParsingDatasEvent(error.getMessage()));
			}
		});
		// 30-second timeout, zero retries and backoff multiplier 1: each request is tried exactly
		// once.
		strReq.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT_REQUEST, 0, 1));
		queue.add(strReq);
	}

	/**
	 * Post Comment
	 * 
	 * @param ctx
	 * @param comment
	 */
	public static void postComment(final Context ctx, final String comment, final String idPost) {
		RequestQueue queue = getRequestQueue(ctx);
		StringRequest postRequest = new StringRequest(Request.Method.POST, getUrlComment(), new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Any successful HTTP status counts as a posted comment. The response body is not
				// inspected.
				EventBus.getDefault().post(new SuccessSendCommentEvent());
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				EventBus.getDefault().post(new FailedSendCommentEvent());
			}
		}) {

			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Content-Type", "application/x-www-form-urlencoded");
				return params;
			}

			@Override
			public Map<String, String> getParams() {
				// Volley form-encodes these into the POST body. getUser must return a stored user
				// here, or this throws. subscribe is "subscribe" only when email notifications are
				// enabled, otherwise empty.
				Map<String, String> params = new HashMap<String, String>();
				params.put("subscribe", SharedPreferenceUtils.isNotificationEmailEnabled(ctx) ? "subscribe" : "");
				// For example, pseudo "Ann" with app name "News" gives "Ann - (via L'Appli Android
				// News)".
				params.put("author", SharedPreferenceUtils.getUser(ctx).pseudo + " - (via L'Appli Android " + ctx.getString(R.string.app_name) + ")");
				params.put("email", SharedPreferenceUtils.getUser(ctx).email);
				params.put("comment", comment);
				params.put("url", SharedPreferenceUtils.getUser(ctx).website);
				params.put("akismt_comment_nonce", "06e7f2de38");
				params.put("comment_post_ID", idPost);
				return params;
			}
		};
		postRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT_REQUEST, 0, 1));
		queue.add(postRequest);
	}

	/**
	 * Post RegId Google Push to file register.php
	 * 
	 * @param context
	 * @param regId
	 */
	public static void postTokenPush(final Context context, final String regId) {
		RequestQueue queue = getRequestQueue(context);
		// Spaces are stripped from the app name and the device model, so "My News" is sent as
		// "MyNews". The other values are appended as they are.
		String url = getUrlPostToken() + "?" + "appname=" + context.getString(R.string.app_name).replace(" ", "") + "&appversion=7.4.7" + "&deviceuid="
				+ DeviceInfoUtils.getInstance().getUdidDevice(context) + "&devicename=" + Build.MANUFACTURER + "&devicemodel=" + Build.MODEL.replace(" ", "") + "&deviceversion="
				+ Build.VERSION.RELEASE + "&regId=" + regId;
		StringRequest postRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Nothing waits for the token's result.
			}
		}, new Response.ErrorListener() {

			// Errors are dropped too, and with zero retries a failed registration is not resent
			// from here.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		postRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT_REQUEST, 0, 1));
		queue.add(postRequest);
	}	
	
	
	/**
	 * Post : subscription form file addnewsubscriber.php
	 * 
	 * @param context
	 * @param idSubscribe
	 */
	public static void postSubscription(final Context context, final String idSubscribe) {
		RequestQueue queue = getRequestQueue(context);
		String email = "";
		if(SharedPreferenceUtils.getUser(context) != null){
			email = "&email="+Uri.encode(SharedPreferenceUtils.getUser(context).email);
		}
		String url = SERVER_URL + "/services/api/addnewsubscriber.php?idsubscribe=" + idSubscribe + email;
		StringRequest postRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		postRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT_REQUEST, 0, 1));
		queue.add(postRequest);
	}
	
	/**
	 * Called exactly once per getConfiguration request, whatever the outcome. The stored config
	 * tells success from failure.
	 */
	public static interface CallbackWsConfig{
		void onFinish();
	}

	/**
	 * Get Config web service
	 * 
	 * @param ctx
	 * @param callbackWsConfig
	 */
	public static void getConfiguration(final Context ctx,final CallbackWsConfig callbackWsConfig) {
		RequestQueue queue = getRequestQueue(ctx);
		// The bundle value gets "&email=..." appended when a user is stored, so the email travels
		// as its own query parameter. version is the stored config's version, or "1.0" when none
		// is stored.
		String bundle = "com.sylatra";
		if(SharedPreferenceUtils.getUser(ctx) != null){
			bundle += "&email="+Uri.encode(SharedPreferenceUtils.getUser(ctx).email);
		}
		StringRequest strReq = new StringRequest(Request.Method.GET, 
				SERVER_URL + "/services/config/getconfigandroidpremium.php?bundle="+bundle+"&version="+((SharedPreferenceUtils.getConfiguration(ctx)!=null) ? SharedPreferenceUtils.getConfiguration(ctx).getVersion():"1.0"), 
				new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					Config config = new Persister().read(Config.class, response, false);
					// A config is stored only when pub, menu and reglage are all present.
					// Otherwise the stored config is set to null, so a partial config is never
					// kept.
					if(config.getPub() != null && config.getMenu() != null && config.getReglage() != null){
						SharedPreferenceUtils.setConfiguration(ctx, config);
					} else {
						SharedPreferenceUtils.setConfiguration(ctx, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					SharedPreferenceUtils.setConfiguration(ctx, null);
				}
				callbackWsConfig.onFinish();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors also clear the stored config before the callback runs, so the
				// next request sends version "1.0".
				SharedPreferenceUtils.setConfiguration(ctx, null);
				callbackWsConfig.onFinish();
			}
		});
		strReq.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT_REQUEST, 0, 1));
		queue.add(strReq);
	}

	/**
	 * Get all RSS
	 * 
	 * @param context
	 * @param menuItem
	 */
	public static void getAllRss(final Context context, final MenuItem menuItem,final boolean isOnlyStore) {
		// Returns silently, with no event, when the item has no URL or its id is "live". getId is
		// read only after the URL checks pass and must not be null then.
		if (menuItem.getUrl() != null && !menuItem.getUrl().isEmpty() && !menuItem.getId().equals("live")) {
			RequestQueue queue = getRequestQueue(context);
			StringRequest strReq = new StringRequest(Request.Method.GET, menuItem.getUrl(), new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					try {
						Rss rss = new Persister().read(Rss.class, response, false);
						List<RSS> list = new ArrayList<RSS>();
						// A channel with no item elements leaves its list null, so this loop
						// throws and the catch below reports a failure. Each Item becomes an RSS
						// row tagged with the menu item's id.
						for (Item item : rss.getChannel().getList()) {
							list.add(ParseurDatasUtils.getRssFromItem(item, menuItem.getId()));
						}
						// The section is stored even when isOnlyStore is true; only the events are
						// suppressed then.
						RssEntityDao.getInstance().addSectionToDatabase(list, menuItem.getId());
						if(!isOnlyStore){
							EventBus.getDefault().post(new FinishParsingDatasEvent(list, menuItem));
						}
					} catch (Exception e) {
						e.printStackTrace();
						if(!isOnlyStore){
							EventBus.getDefault().post(new FailedParsingDatasEvent(e.getMessage()));
						}
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					if(!isOnlyStore){
						EventBus.getDefault().post(new FailedParsingDatasEvent(error.getMessage()));
					}
				}
			});
			strReq.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT_REQUEST, 0, 1));
			// Clears the whole shared cache, not just this URL, so the feed is fetched fresh, and
			// the cached responses of every other request are dropped as well.
			queue.getCache().clear();
			queue.add(strReq);
		}
	}

}
