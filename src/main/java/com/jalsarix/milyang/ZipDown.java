/*
 * Fetches church 1's bulletin list, downloads the zip of the first listed date into the base
 * folder while a progress bar fills, unpacks it into a folder named after that date and deletes
 * the zip. GetNewJoobo starts only when every step succeeds; otherwise a toast is shown. The
 * screen finishes either way. The work runs in DownloadTask.doInBackground off the main thread,
 * while progress and the result reach the views on the main thread.
 */
package com.jalsarix.milyang;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Downloads and unpacks church 1's newest bulletin, then starts GetNewJoobo.
 */
public class ZipDown extends AppCompatActivity {

    /**
     * The list file and each date's zip sit directly under this base address, and Splash builds
     * church 1's list address from it too.
     */
    static final String FILE_URL = "https://bulletin-server.example/curl/";

    ProgressBar progressBar;
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        text = (TextView) findViewById(R.id.text);
        text.setText("새로운 주보를 다운받고 있습니다");
        new DownloadTask().execute();
    }

    class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            File zip = null;
            try {
                // When the list can't be read, listDates falls back to the stored dates, so the
                // first date may be one already on the device.
                ArrayList<String> dates = Splash.listDates(FILE_URL + "list.txt");
                // An empty list throws here and ends in the failure branch.
                String date = dates.get(0);
                zip = new File(Splash.basePath(), date + ".zip");
                // Creates the base folder when it is missing, so the zip can be written.
                zip.getParentFile().mkdirs();
                URLConnection connection = new URL(FILE_URL + date + ".zip").openConnection();
                // The content length is -1 when the server does not send it, and progress is then
                // not published.
                int length = connection.getContentLength();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(zip);
                byte[] buffer = new byte[8192];
                long total = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    total += n;
                    if (length > 0) {
                        // The percentage is computed in long so total times 100 cannot overflow an
                        // int: 4 MB read of 8 MB gives 50.
                        publishProgress((int) (total * 100 / length));
                    }
                }
                out.close();
                in.close();
                // Unpacks into the folder named after the date, the name storedDates and the other
                // start-up steps look for.
                ZipUtils.unzip(zip.getAbsolutePath(), new File(Splash.basePath(), date).getAbsolutePath(), false);
                zip.delete();
                return true;
            } catch (Exception e) {
                // A partial zip left in the folder would be taken for the newest bulletin.
                if (zip != null) {
                    zip.delete();
                }
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressBar.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                startActivity(new Intent(ZipDown.this, GetNewJoobo.class));
            } else {
                Toast.makeText(ZipDown.this, "주보를 다운받을 수 없습니다", Toast.LENGTH_LONG).show();
            }
            // Finishing on both outcomes means going back never returns to the download screen.
            finish();
        }
    }
}
