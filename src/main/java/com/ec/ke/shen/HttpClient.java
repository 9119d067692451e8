/*
 * Sends a GET, or a POST when a body is given, over HttpURLConnection. It waits up to 10 seconds
 * to connect and 10 seconds to read. On HTTP 200 it returns the whole body decoded as UTF-8. Every
 * other status and every exception becomes null, with the exception logged through Ut.logD. The
 * connection is disconnected in all cases.
 */
package com.ec.ke.shen;

import android.content.Context;

import com.ec.union.ad.sdk.Ut;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** HTTP GET/POST（POST 体为 JSON），失败返回 null */
public class HttpClient {
    public static HttpResponse get(Context context, String url) {
        return send(url, null, false);
    }

    public static HttpResponse post(Context context, String url, String data) {
        return send(url, data, false);
    }

    static HttpResponse send(String url, String data, boolean tls) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            // HttpsClient passes true, adding a TLS socket factory to HTTPS connections before the
            // connection is opened.
            if (tls) {
                HttpsClient.setup(c);
            }
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            // A null body leaves the default method, GET. Otherwise the JSON body is written as
            // UTF-8 before the response is read.
            if (data != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                OutputStream os = c.getOutputStream();
                os.write(data.getBytes("UTF-8"));
                os.close();
            }
            // getResponseCode sends the request. Any code other than 200, even another 2xx such as
            // 204, returns null.
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies until read returns -1 at end of stream, buffering the whole body in memory.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            HttpResponse res = new HttpResponse();
            res.body = out.toString("UTF-8");
            return res;
        } catch (Exception e) {
            Ut.logD("http " + url + ": " + e);
            return null;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
