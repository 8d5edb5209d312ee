/*
 * Splits the "coordinates" extra at its comma into latitude and longitude and opens an
 * OpenStreetMap page centred on that point with a marker. The page loads in a WebView with
 * JavaScript on.
 */
package com.jalsarix.milyang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the place of the "coordinates" extra ("latitude,longitude") on a map page, with the "address"
 * extra as the title.
 */
public class Map extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webpage);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra("address"));

        String[] latLon = getIntent().getStringExtra("coordinates").split(",");
        // Only the first two parts are used and their surrounding spaces are trimmed, so "35.5,
        // 128.7" works.
        String lat = latLon[0].trim();
        String lon = latLon[1].trim();
        WebView web = (WebView) findViewById(R.id.webview);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web.setWebViewClient(new WebViewClient());
        // The same coordinates set both the marker and the map centre, at a fixed zoom level of
        // 17.
        web.loadUrl("https://www.openstreetmap.org/?mlat=" + lat + "&mlon=" + lon + "#map=17/" + lat + "/" + lon);
    }
}
