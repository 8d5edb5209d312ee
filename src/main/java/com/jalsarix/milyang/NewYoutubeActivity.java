/*
 * Loads the YouTube embed page for the video id in the "videofilename" extra, asking it to
 * autoplay, inside a WebView.
 */
package com.jalsarix.milyang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays the YouTube video whose id is the "videofilename" extra in a WebView.
 */
public class NewYoutubeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webpage);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("영상설교");

        WebView web = (WebView) findViewById(R.id.webview);
        // JavaScript is enabled because the embedded player needs it to run.
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebChromeClient(new WebChromeClient());
        web.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videofilename") + "?autoplay=1");
    }
}
