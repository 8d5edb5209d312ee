package com.jalsarix.milyang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The first page: one entry per church. Church 1 opens its newest stored bulletin, or downloads one when
 * none is stored; church 2 opens through GetNewJoobo2.
 */
public class FirstPage2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstpage2);
        setTitle(R.string.app_name);

        Button church1 = (Button) findViewById(R.id.church1);
        Button church2 = (Button) findViewById(R.id.church2);
        church1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty storage folder means there is nothing to open yet, so ZipDown downloads
                // first. ZipDown then starts GetNewJoobo itself.
                Class<?> next = Splash.storedDates().isEmpty() ? ZipDown.class : GetNewJoobo.class;
                startActivity(new Intent(FirstPage2.this, next));
            }
        });
        church2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Church 2 always goes through GetNewJoobo2, even with nothing stored. In that
                // case mostRecentDate stays unset.
                startActivity(new Intent(FirstPage2.this, GetNewJoobo2.class));
            }
        });
    }
}
