/*
 * Forwards to HttpClient.send with the TLS flag set. setup gives each HTTPS connection a socket
 * factory from a TLS context.
 */
package com.ec.ke.shen;

import android.content.Context;

import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/** 同 HttpClient；https 地址时设置 TLS，http 地址照常请求 */
public class HttpsClient {
    public static HttpResponse get(Context context, String url) {
        return HttpClient.send(url, null, true);
    }

    public static HttpResponse post(Context context, String url, String data) {
        return HttpClient.send(url, data, true);
    }

    static void setup(URLConnection c) throws Exception {
        if (c instanceof HttpsURLConnection) {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null arguments make the context use the default key managers, trust managers and
            // random source.
            sc.init(null, null, null);
            ((HttpsURLConnection) c).setSSLSocketFactory(sc.getSocketFactory());
        }
    }
}
