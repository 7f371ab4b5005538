/*
 * Sends one text message through the default SmsManager and reports whether the send call threw.
 */
package com.rendabex.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

public class SmsSender {
    private static final String TAG = SmsSender.class.getSimpleName();

    /**
     * str is the destination and str2 the message body. A true result only means sendTextMessage
     * returned without an exception, not that the message was delivered. The sent intent is an
     * immutable broadcast of an empty Intent, and no delivery intent is given.
     */
    public static boolean sendSms(String str, String str2, Context context) {
        SmsManager smsManager = SmsManager.getDefault();
        Log.d("SendSms", new StringBuilder(String.valueOf(str)).append(" ").append(str2).toString());
        try {
            smsManager.sendTextMessage(str, null, str2, PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE), null);
            return true;
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            return false;
        }
    }
}
