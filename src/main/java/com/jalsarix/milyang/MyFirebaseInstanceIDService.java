/*
 * Receives Firebase token-refresh callbacks and forwards each new registration token to the app
 * server as a POST parameter named "token". onTokenRefresh fetches the current token and hands it
 * to sendRegistrationToServer. That method sends the request through the JSONParser field and logs
 * whether the reply's "success" value equals 1.
 */
package com.jalsarix.milyang;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    public String refreshedToken;
    /**
     * Sets the endpoint that receives the token POST.
     */
    private static String url_create_product = "http://app-server.example/appbook/site/create_product_token.php";
    // Creating JSON Parser object
    JSONParser jsonParser = new JSONParser();
    private static final String TAG_SUCCESS = "success";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Logging the token refresh without the token itself
        Log.d(TAG, "Refreshed token received");

        sendRegistrationToServer(refreshedToken);
    }
    /**
     * Posts the refreshed token to the app server.
     */
    private void sendRegistrationToServer(final String token) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        // Sends the token as the only POST parameter; the request runs on the same thread that
        // delivered onTokenRefresh.
        JSONObject json = jsonParser.makeHttpRequest(url_create_product, "POST", params);
        // optInt returns 0 when "success" is missing or not a number, so such replies are logged
        // as false.
        Log.d(TAG, "Token sent: " + (json.optInt(TAG_SUCCESS) == 1));
    }
}
