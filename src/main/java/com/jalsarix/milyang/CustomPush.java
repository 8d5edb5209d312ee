/*
 * Posts the text of the message field to the push endpoint and shows a toast saying whether the
 * server's JSON answer had success equal to 1. The network call runs in SendPush.doInBackground,
 * off the main thread. onPostExecute then shows the outcome on the main thread.
 */
package com.jalsarix.milyang;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The admin's push screen: the message typed is posted to the app server, which sends it out.
 */
public class CustomPush extends AppCompatActivity {

    private static String url_push = "http://app-server.example/appbook/site/send_push.php";
    /**
     * One parser shared by every SendPush this screen starts.
     */
    JSONParser jsonParser = new JSONParser();
    EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompush);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("푸시 보내기");

        message = (EditText) findViewById(R.id.message);
        ((Button) findViewById(R.id.send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so each tap posts what the field holds at that
                // moment, and each tap starts its own task.
                new SendPush().execute(message.getText().toString());
            }
        });
    }

    class SendPush extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The message travels as the single form field named message.
            params.add(new BasicNameValuePair("message", args[0]));
            JSONObject json = jsonParser.makeHttpRequest(url_push, "POST", params);
            // optInt gives 0 for a missing key, so the empty object JSONParser returns on failure
            // counts as not sent.
            return json.optInt("success") == 1;
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            Toast.makeText(CustomPush.this, sent ? "푸시를 보냈습니다" : "푸시를 보내지 못했습니다",
                    Toast.LENGTH_LONG).show();
        }
    }
}
