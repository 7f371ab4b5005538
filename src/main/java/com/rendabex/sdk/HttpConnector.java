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

/**
 * Single HTTP client wrapper. The timing fields are shared by every caller of the one instance.
 */
public final class HttpConnector {
    private static HttpConnector instance = new HttpConnector();
    private long requestElapsedMs;
    private long xmlElapsedMs;
    private static String TAG = "HttpConnector";
    private static Uri APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    private HttpConnector() {
    }

    public static HttpConnector getInstance() {
        return instance;
    }

    /**
     * Reads the preferred APN row and classifies it by its apn or name column, case-insensitively.
     * A WAP type needs neither proxy nor port to pass isProxySet. A NET type needs both to pass.
     * No row, no match, or any exception (null cursor or null column) gives Unknow.
     */
    private static ApnType getCurrentApnType(Context context) {
        ApnType apnType;
        ApnType apnType2 = ApnType.Unknow;
        Log.d(TAG, "getCurrentUsedAPNType");
        try {
            // Column order matters: the getString indexes below follow this projection.
            Cursor query = context.getContentResolver().query(APN_URI, new String[]{"_id", "name", "apn", "proxy", "port"}, null, null, null);
            query.moveToFirst();
            if (query.isAfterLast()) {
                query.close();
                apnType = apnType2;
            } else {
                String string5 = query.getString(0);
                String string6 = query.getString(1);
                String string7 = query.getString(2);
                String string8 = query.getString(3);
                String string9 = query.getString(4);
                ProxyUtils.isProxySet(string8);
                ProxyUtils.isProxySet(string9);
                Log.d(TAG, new StringBuilder(String.valueOf(string5)).append(" proxy:").append(string8).append(" prot:").append(string9).append(" apn:").append(string7).toString());
                query.close();
                if (("CTWAP".equals(string7.toUpperCase()) || "CTWAP".equals(string6.toUpperCase())) && !ProxyUtils.isProxySet(string8) && !ProxyUtils.isProxySet(string9)) {
                    apnType = ApnType.CTWAP;
                } else if (("CTNET".equals(string7.toUpperCase()) || "CTNET".equals(string6.toUpperCase())) && ProxyUtils.isProxySet(string8) && ProxyUtils.isProxySet(string9)) {
                    apnType = ApnType.CTNET;
                } else if (("CMWAP".equals(string7.toUpperCase()) || "CMWAP".equals(string6.toUpperCase())) && !ProxyUtils.isProxySet(string8) && !ProxyUtils.isProxySet(string9)) {
                    apnType = ApnType.CMWAP;
                } else if (("CMNET".equals(string7.toUpperCase()) || "CMNET".equals(string6.toUpperCase())) && ProxyUtils.isProxySet(string8) && ProxyUtils.isProxySet(string9)) {
                    apnType = ApnType.CMNET;
                } else if (("3GWAP".equals(string7.toUpperCase()) || "3GWAP".equals(string6.toUpperCase())) && !ProxyUtils.isProxySet(string8) && !ProxyUtils.isProxySet(string9)) {
                    apnType = ApnType._3GWAP;
                } else if (("3GNET".equals(string7.toUpperCase()) || "3GNET".equals(string6.toUpperCase())) && ProxyUtils.isProxySet(string8) && ProxyUtils.isProxySet(string9)) {
                    apnType = ApnType._3GNET;
                } else {
                    apnType = apnType2;
                }
            }
            return apnType;
        } catch (Exception e) {
            Log.e(TAG, "getCurrentUsedAPNTypeException");
            return apnType2;
        }
    }

    /**
     * Posts the body as UTF-8 and returns the trimmed response text. A status other than 200
     * returns an "Error Response: …" string rather than throwing.
     */
    private String postRequest(String str, String str2, Context context) throws Exception {
        StringEntity stringEntity = new StringEntity(str2, "utf-8");
        HttpHost httpHost = null;
        ApnType currentApnType = getCurrentApnType(context);
        // Only CTWAP and CMWAP get a proxy host. Every other APN type connects directly.
        if (ApnType.CTWAP.equals(currentApnType)) {
            httpHost = new HttpHost("10.0.0.200", Integer.parseInt("80"));
        } else if (ApnType.CMWAP.equals(currentApnType)) {
            httpHost = new HttpHost("10.0.0.172", Integer.parseInt("80"));
        }
        BasicHttpParams basicHttpParams = new BasicHttpParams();
        // Ten seconds each to connect and to wait for data.
        HttpConnectionParams.setConnectionTimeout(basicHttpParams, 10000);
        HttpConnectionParams.setSoTimeout(basicHttpParams, 10000);
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient(basicHttpParams);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connectedOrConnecting;
        // No active network, or background data switched off, counts as not on Wi-Fi. A WAP proxy
        // is then applied.
        if (activeNetworkInfo == null || !connectivityManager.getBackgroundDataSetting()) {
            Log.d(TAG, "!mConnectivity.getBackgroundDataSetting()" + connectivityManager.getBackgroundDataSetting());
            connectedOrConnecting = false;
        } else {
            int type = activeNetworkInfo.getType();
            int subtype = activeNetworkInfo.getSubtype();
            Log.d(TAG, "netType:" + type + " netSubType:" + subtype);
            // 1 is ConnectivityManager.TYPE_WIFI. Any other network type counts as not on Wi-Fi.
            if (1 == type) {
                Log.d(TAG, "TYPE_WIFI");
                connectedOrConnecting = activeNetworkInfo.isConnectedOrConnecting();
            } else {
                connectedOrConnecting = false;
            }
        }
        // Without Wi-Fi, a WAP APN needs the carrier's gateway as proxy
        if (!connectedOrConnecting && httpHost != null) {
            defaultHttpClient.getParams().setParameter("http.route.default-proxy", httpHost);
        }
        try {
            URL url = new URL(str);
            // Rebuilding through the multi-argument URI constructor quotes illegal characters in
            // the path and query. The authority keeps the port; any fragment is dropped.
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpPost httpPost = new HttpPost(uri);
            httpPost.setEntity(stringEntity);
            // The field holds the start time until the call returns, then the elapsed time. Calls
            // over 2000 ms are logged as warnings.
            this.requestElapsedMs = System.currentTimeMillis();
            HttpResponse execute = defaultHttpClient.execute(httpPost);
            this.requestElapsedMs = System.currentTimeMillis() - this.requestElapsedMs;
            if (this.requestElapsedMs > 2000) {
                Log.w("checkTime", "http=" + this.requestElapsedMs);
            } else {
                Log.d("checkTime", "http=" + this.requestElapsedMs);
            }
            String charSequence = execute.getStatusLine().getStatusCode() == 200 ? EntityUtils.toString(execute.getEntity(), "UTF-8").trim() : "Error Response: " + execute.getStatusLine().toString();
            return charSequence;
        } finally {
            // The client is made per call, so its connections are shut down here on success and on
            // failure.
            defaultHttpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Posts the request's XML and lets the request parse the reply. Any failure, including
     * parsing, becomes a NetworkException with a user-facing message. The cause is not kept.
     */
    public final void sendRequest(Context context, String str, XmlRequest xmlRequest) throws NetworkException {
        try {
            String postRequest = postRequest(str, xmlRequest.toString(), context);
            // The reply is decoded with its own charset (UTF-8 when it names none) and handed on as UTF-8.
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(postRequest.getBytes("UTF-8")));
            this.xmlElapsedMs = System.currentTimeMillis();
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
