/*
 * Turns incoming push messages into system notifications that open the main activity at a link,
 * and stores and uploads refreshed push tokens. Messages reach onMessageReceived either directly
 * or through handleIntent. When an intent carries a "link" extra, handleIntent rebuilds a
 * RemoteMessage from all of that intent's extras before passing it on. onMessageReceived checks
 * the push preference, then hands the "message", "title" and "link" data entries to
 * sendNotification. New tokens pass through sendRegistrationToServer, which saves them locally and
 * posts them.
 */
package com.sylatra.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.sylatra.R
import com.sylatra.activity.MainActivity
import com.sylatra.net.WebServices
import com.sylatra.utils.SharedPreferenceUtils
import java.util.Random

/**
 * Receives FCM messages and tokens and shows the incoming messages as notifications.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val TAG = "MyFirebaseMsgService"
        private const val CHANNEL_ID = "com.sylatra_channel"
        private const val CHANNEL_NAME = "com.sylatra"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // When push is disabled in preferences, the message is dropped without logging or showing
        // anything.
        if (SharedPreferenceUtils.isNotificationPushEnabled(this)) {
            Log.d(TAG, "From: ${remoteMessage.from}")
            Log.d(TAG, "Message Notification Body: ${remoteMessage.data}")
            // Missing keys give null; a null link is replaced by a default address in
            // sendNotification.
            sendNotification(remoteMessage.data["message"], remoteMessage.data["title"],
                    remoteMessage.data["link"]
             )
        }
    }

    /**
     * Intents whose extras carry a "link" are turned into a RemoteMessage and handled here;
     * everything else goes to the default handling.
     */
    override fun handleIntent(intent: Intent?) {
        try {
            val link = intent?.extras?.getString("link")
            if (link != null) {
                val dataBuilder = RemoteMessage.Builder("MyFirebaseMessagingService")
                for (key in intent!!.extras!!.keySet()) {
                    // getString returns null for extras that are not strings, and toString() then
                    // stores the text "null" as the value.
                    dataBuilder.addData(key, intent.extras!!.getString(key).toString())
                }
                val msg: RemoteMessage = dataBuilder.build()
                onMessageReceived(msg)
            } else {
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            // Any exception while rebuilding the message falls back to the default handling of the
            // same intent.
            super.handleIntent(intent)
        }
    }

    /**
     * Called when a new FCM registration token is generated.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    /**
     * Saves the token locally and sends it to the server.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String?) {
        // Null or empty tokens are ignored; a valid token is saved locally before it is posted.
        if (token != null && token.isNotEmpty()) {
            SharedPreferenceUtils.saveToken(this, token)
            WebServices.postTokenPush(this, token)
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     * @param title Notification title.
     * @param link Link opened when the notification is tapped.
     */
    private fun sendNotification(messageBody: String?, title: String?, link: String?) {
        val config = SharedPreferenceUtils.getConfiguration(applicationContext)
        val menuItems = config.menu.list
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("link", link?: "https://www.newsapp.example/")
        // The link is set both as an extra and as the intent data, so PendingIntents for different
        // links do not match each other.
        intent.data = Uri.parse(link?: "https://www.newsapp.example/")
        // The menu list is serialized to JSON because extras can carry it only as a plain string.
        intent.putExtra("menu_item", Gson().toJson(menuItems))
        // nextInt(80) yields 0..79, so ids range from 65 to 144; separate ids let several
        // notifications stay visible, though two can still collide.
        val notificationId = Random().nextInt(80) + 65
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces
            // its extras; FLAG_IMMUTABLE exists only from API 23.
            PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels are required from API 26. Creating a channel whose id already exists does not
        // change its importance.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            channel.setShowBadge(true)
            notificationManager.createNotificationChannel(channel)
            NotificationCompat.Builder(this, channel.id)
        } else {
            // Below API 26 the channel id is ignored by the builder.
            NotificationCompat.Builder(this, CHANNEL_ID)
        }
        // Auto-cancel removes the notification when it is tapped; the big-text style shows the
        // full body.
        builder.setSmallIcon(R.mipmap.ic_notification).setContentTitle(title)
                .setContentText(messageBody)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true).setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL).setContentIntent(pendingIntent)
        notificationManager.notify(notificationId, builder.build())
    }
}
