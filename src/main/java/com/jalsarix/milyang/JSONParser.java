/*
 * Builds a URL-encoded query from the name-value pairs. A POST writes it as a form body, and any
 * other method appends it to the URL. The whole response is then read and parsed as one JSON
 * object. Any exception on the way, whether from the network, HTTP or parsing, is logged and
 * turned into an empty object instead of reaching the caller.
 */
package com.jalsarix.milyang;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Sends a GET or a form POST and parses the JSON object that the server answers.
 */
public class JSONParser {

    /**
     * On any failure the object is empty, so the caller's reads throw JSONException.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            // Pairs are joined as name=value&name=value with UTF-8 percent-encoding.
            String query = URLEncodedUtils.format(params, "utf-8");
            HttpURLConnection connection;
            if ("POST".equals(method)) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = connection.getOutputStream();
                os.write(query.getBytes("UTF-8"));
                os.close();
            } else {
                // No question mark is added when there are no parameters.
                connection = (HttpURLConnection) new URL(query.isEmpty() ? url : url + "?" + query).openConnection();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4 KB chunks until read reports the end of the stream with -1.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares. A body that is
            // not a JSON object throws and ends in the catch.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("JSONParser", "request failed: " + e);
            return new JSONObject();
        }
    }
}
