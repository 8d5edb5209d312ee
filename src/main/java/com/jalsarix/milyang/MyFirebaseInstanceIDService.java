package com.jalsarix.milyang;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives token refresh callbacks from FirebaseInstanceIdService.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    public String refreshedToken;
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
     * Takes the refreshed token. The body is empty, so nothing is stored or posted.
     */
    private void sendRegistrationToServer(final String token) {
        // The token is not sent anywhere
    }
}
