/*
 * Sends XML requests by HTTP POST and passes the reply text to the request's own parser.
 * sendRequest serialises the request with toString and hands it to postRequest. postRequest reads
 * the preferred APN and, when the device is not on Wi-Fi, routes the post through a fixed proxy on
 * port 80 for the CTWAP and CMWAP kinds. One eager instance holds the timing fields, which each
 * call overwrites. Any failure, including parsing, surfaces to callers as a NetworkException.
 */
package com.rendabex.sdk;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.URI;
import java.net.URL;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class HttpConnector {
    private static HttpConnector instance = new HttpConnector();
    /**
     * Holds the start time of the latest HTTP execute, then is replaced by its duration in
     * milliseconds once the response arrives.
     */
    private long requestElapsedMs;
    private long xmlElapsedMs;
    private static String TAG = "HttpConnector";
    /**
     * Content URI for the preferred APN. getCurrentApnType reads only its first row.
     */
    private static Uri APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    private HttpConnector() {
    }

    public static HttpConnector getInstance() {
        return instance;
    }

    /**
     * Classifies the preferred APN by matching the upper-cased apn or name column against each
     * known kind, together with whether proxy and port are set. The WAP kinds match only when
     * neither is set, and the NET kinds only when both are. Example: apn "cmwap" with proxy and
     * port not set gives CMWAP, but with both set it falls through to Unknow. Any exception, such
     * as a null cursor or a null apn or name column, returns Unknow.
     */
    private static ApnType getCurrentApnType(Context context) {
        ApnType apnType;
        ApnType unknown = ApnType.Unknow;
        Log.d(TAG, "getCurrentUsedAPNType");
        try {
            Cursor cursor = context.getContentResolver().query(APN_URI, new String[]{"_id", "name", "apn", "proxy", "port"}, null, null, null);
            cursor.moveToFirst();
            // moveToFirst on an empty result leaves the cursor after the last row, so the kind
            // reported is Unknow.
            if (cursor.isAfterLast()) {
                cursor.close();
                apnType = unknown;
            } else {
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String apn = cursor.getString(2);
                String proxy = cursor.getString(3);
                String port = cursor.getString(4);
                ProxyUtils.isProxySet(proxy);
                ProxyUtils.isProxySet(port);
                Log.d(TAG, new StringBuilder(String.valueOf(id)).append(" proxy:").append(proxy).append(" prot:").append(port).append(" apn:").append(apn).toString());
                cursor.close();
                // Checks run in this order and the first match wins. A match on either the apn or
                // the name is enough.
                if (("CTWAP".equals(apn.toUpperCase()) || "CTWAP".equals(name.toUpperCase())) && !ProxyUtils.isProxySet(proxy) && !ProxyUtils.isProxySet(port)) {
                    apnType = ApnType.CTWAP;
                } else if (("CTNET".equals(apn.toUpperCase()) || "CTNET".equals(name.toUpperCase())) && ProxyUtils.isProxySet(proxy) && ProxyUtils.isProxySet(port)) {
                    apnType = ApnType.CTNET;
                } else if (("CMWAP".equals(apn.toUpperCase()) || "CMWAP".equals(name.toUpperCase())) && !ProxyUtils.isProxySet(proxy) && !ProxyUtils.isProxySet(port)) {
                    apnType = ApnType.CMWAP;
                } else if (("CMNET".equals(apn.toUpperCase()) || "CMNET".equals(name.toUpperCase())) && ProxyUtils.isProxySet(proxy) && ProxyUtils.isProxySet(port)) {
                    apnType = ApnType.CMNET;
                } else if (("3GWAP".equals(apn.toUpperCase()) || "3GWAP".equals(name.toUpperCase())) && !ProxyUtils.isProxySet(proxy) && !ProxyUtils.isProxySet(port)) {
                    apnType = ApnType._3GWAP;
                } else if (("3GNET".equals(apn.toUpperCase()) || "3GNET".equals(name.toUpperCase())) && ProxyUtils.isProxySet(proxy) && ProxyUtils.isProxySet(port)) {
                    apnType = ApnType._3GNET;
                } else {
                    apnType = unknown;
                }
            }
            return apnType;
        } catch (Exception e) {
            Log.e(TAG, "getCurrentUsedAPNTypeException");
            return unknown;
        }
    }

    /**
     * Posts body as a UTF-8 string entity. For status 200 it returns the trimmed response text.
     * For any other status it returns a string beginning with "Error Response: " followed by the
     * status line, rather than throwing, so sendRequest passes it to the parser like a normal
     * reply. The client is built per call with 10-second connect and read timeouts and is shut
     * down in finally, whether the post succeeds or throws.
     */
    private String postRequest(String address, String body, Context context) throws Exception {
        StringEntity stringEntity = new StringEntity(body, "utf-8");
        HttpHost httpHost = null;
        ApnType currentApnType = getCurrentApnType(context);
        if (ApnType.CTWAP.equals(currentApnType)) {
            httpHost = new HttpHost("10.0.0.200", Integer.parseInt("80"));
        } else if (ApnType.CMWAP.equals(currentApnType)) {
            httpHost = new HttpHost("10.0.0.172", Integer.parseInt("80"));
        }
        BasicHttpParams basicHttpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(basicHttpParams, 10000);
        HttpConnectionParams.setSoTimeout(basicHttpParams, 10000);
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient(basicHttpParams);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean onWifi;
        // No active network, or background data switched off, counts as not on Wi-Fi, so a WAP APN
        // still gets its proxy in that case.
        if (activeNetworkInfo == null || !connectivityManager.getBackgroundDataSetting()) {
            Log.d(TAG, "!mConnectivity.getBackgroundDataSetting()" + connectivityManager.getBackgroundDataSetting());
            onWifi = false;
        } else {
            int type = activeNetworkInfo.getType();
            int subtype = activeNetworkInfo.getSubtype();
            Log.d(TAG, "netType:" + type + " netSubType:" + subtype);
            // Any network type other than Wi-Fi counts as not on Wi-Fi.
            if (ConnectivityManager.TYPE_WIFI == type) {
                Log.d(TAG, "TYPE_WIFI");
                // Wi-Fi counts only while the connection is connected or connecting.
                onWifi = activeNetworkInfo.isConnectedOrConnecting();
            } else {
                onWifi = false;
            }
        }
        // Without Wi-Fi, a WAP APN needs the carrier's gateway as proxy
        if (!onWifi && httpHost != null) {
            defaultHttpClient.getParams().setParameter("http.route.default-proxy", httpHost);
        }
        try {
            URL url = new URL(address);
            // Rebuilding through the multi-argument URI constructor quotes illegal characters in
            // the path and query. The authority keeps the port; any fragment is dropped.
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpPost httpPost = new HttpPost(uri);
            httpPost.setEntity(stringEntity);
            // The field holds the start time here and is overwritten with the elapsed time after
            // execute returns. Durations over 2000 ms are logged as warnings.
            this.requestElapsedMs = System.currentTimeMillis();
            HttpResponse execute = defaultHttpClient.execute(httpPost);
            this.requestElapsedMs = System.currentTimeMillis() - this.requestElapsedMs;
            if (this.requestElapsedMs > 2000) {
                Log.w("checkTime", "http=" + this.requestElapsedMs);
            } else {
                Log.d("checkTime", "http=" + this.requestElapsedMs);
            }
            // Example: a 404 reply returns "Error Response: " followed by the protocol, 404 and
            // the reason phrase from the status line.
            return execute.getStatusLine().getStatusCode() == 200 ? EntityUtils.toString(execute.getEntity(), "UTF-8").trim() : "Error Response: " + execute.getStatusLine().toString();
        } finally {
            defaultHttpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Runs the whole exchange synchronously: post, then parse. Every exception from the network,
     * the encoding or the parser is replaced by a NetworkException carrying a fixed retry message.
     */
    public final void sendRequest(Context context, String url, XmlRequest xmlRequest) throws NetworkException {
        try {
            String postRequest = postRequest(url, xmlRequest.toString(), context);
            // The reply is decoded with its own charset (UTF-8 when it names none) and handed on as UTF-8.
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(postRequest.getBytes("UTF-8")));
            this.xmlElapsedMs = System.currentTimeMillis();
            // parse reads an in-memory copy of the reply, so the timing around it measures parsing
            // alone. The same 2000 ms warning threshold applies.
            xmlRequest.parse(dataInputStream);
            this.xmlElapsedMs = System.currentTimeMillis() - this.xmlElapsedMs;
            if (this.xmlElapsedMs > 2000) {
                Log.w("checkTime", "xml=" + this.xmlElapsedMs);
            } else {
                Log.d("checkTime", "xml=" + this.xmlElapsedMs);
            }
        } catch (Exception e) {
            throw new NetworkException("网络错误，请稍候重试...");
        }
    }
}
