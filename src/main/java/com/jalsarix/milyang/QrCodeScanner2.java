/*
 * Scans QR codes with a ZXing scanner view and posts each accepted 11-character code to an
 * attendance server, with sound and toast feedback. onCreate requests the camera permission if it
 * is denied, loads two sounds and builds the scanner with a custom viewfinder. onResume registers
 * this activity as the result handler and asks for a front or back camera, which is when the
 * camera starts, and onPause stops it. handleResult skips a repeat of the last accepted code,
 * rejects other lengths, and otherwise stores the code in phoneNumber and runs SendAttendance.
 * That task reads phoneNumber in the background and toasts the server's verdict.
 */
package com.jalsarix.milyang;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeScanner2 extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        if (ContextCompat.checkSelfPermission(QrCodeScanner2.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            Log.e("error", "no permission");
            // Request code 1. The request is asynchronous, so setup continues without waiting for
            // the answer.
            ActivityCompat.requestPermissions(QrCodeScanner2.this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Log.e("error", "yes permission");
        }
        // One stream, so only one of the two sounds plays at a time. load returns the ids that
        // play() later takes.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        error_sound = soundPool.load(this, R.raw.error, 1);
        alert_sound = soundPool.load(this, R.raw.alert, 1);

        mScannerView = new ZXingScannerView(this) {   // Programmatically initialize the scanner view
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new CustomZXingScannerView(context);
            }
        };
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        setContentView(mScannerView);
    }
    /**
     * The dialog cannot be cancelled, and the camera starts only from its buttons, so the preview
     * stays off until one is chosen.
     */
    public void chooseCamera(String string) {
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("카메라 선택")
                .setMessage(string)
                .setCancelable(false)
                .setPositiveButton("전방 카메라",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "전방" button passes camera id 1, and the "후방" button passes 0.
                        cameraId = 1;
                        mScannerView.setAutoFocus(true);
                        mScannerView.startCamera(cameraId);

                    }
                }).setNegativeButton("후방 카메라", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cameraId = 0;
                mScannerView.setAutoFocus(true);
                mScannerView.startCamera(cameraId);
            }
        }).show();




    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    int cameraId;
    @Override
    public void onResume() {
        super.onResume();

        // Registered before chooseCamera starts the camera, so the first scan already has a
        // handler.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        // Runs on every resume, so the camera choice is asked again after each pause.
        chooseCamera("카메라를 선택해주세요");
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera(); // Stop camera on pause
    }

    @Override
    public void handleResult(com.google.zxing.Result rawResult) {
        Log.e("result", rawResult.getText());
        // phoneNumber starts as "" and changes only on an accepted scan. The sequence A, then a
        // bad code, then A ignores the second A as a repeat.
        if (phoneNumber.equals(rawResult.getText())) {
            Log.e("error", "continuous_duplicate");
        } else {
            try {
                // Any length other than 11, e.g. a 10-character code, plays the error sound and
                // shows the wrong-format toast.
                if (rawResult.getText().length() != 11) {
                    soundPool.play(error_sound, 1, 1, 0, 0, 1);
                    Log.e("ERROR", "Fail");
                    String message = "잘못된 QR형식입니다";
                    SpannableStringBuilder biggerText = new SpannableStringBuilder(message);
                    // RelativeSizeSpan(1.35f) draws the whole message 35% larger than normal toast
                    // text.
                    biggerText.setSpan(new RelativeSizeSpan(1.35f), 0, message.length(), 0);
                    Toast.makeText(QrCodeScanner2.this, biggerText, Toast.LENGTH_LONG).show();

                } else {
                    soundPool.play(alert_sound, 1, 1, 0, 0, 1);
                    // Stored before the request is sent, so a failed send still blocks an
                    // immediate rescan of the same code.
                    this.phoneNumber = rawResult.getText();
                    new SendAttendance().execute();
                }
            } catch (Exception e) {
                Log.e("error", e.getLocalizedMessage());
            }
        }
        // The scanner view pauses after delivering a result. This resumes it on every path so the
        // next code can be read.
        mScannerView.resumeCameraPreview(this);
    }

    SoundPool soundPool;
    int error_sound;
    int alert_sound;
    JSONParser jsonParser = new JSONParser();
    /**
     * The server endpoint that each accepted code is posted to.
     */
    private static String url_create_product = "https://attendance-server.example/smartappbook/milyang/attendance/create_product.php";
    private ProgressDialog pDialog;
    String phoneNumber = "";
    /**
     * Run once per accepted scan. It sends the current phoneNumber as the "mp40" POST field.
     */
    class SendAttendance extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Per task, and false unless the server answers with success 1.
         */
        Boolean write = false;

        @Override
        protected String doInBackground(String... args) {
            int success;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("mp40", phoneNumber));

            JSONObject json = jsonParser.makeHttpRequest(url_create_product, "POST", params);
            try {
                // Only a success value of 1 confirms the scan. Any other value logs the server's
                // message, and a missing key lands in the JSONException catch.
                success = json.getInt("success");
                if (success == 1) {
                    write = true;
                } else {
                    Log.e("error", json.getString("message"));
                }
            } catch (JSONException e) {
                Log.e("error", e.getLocalizedMessage());
                e.printStackTrace();
            }

            // The result string is unused, and onPostExecute reads write instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Confirmed only when the server reported success.
            String message = write ? "확인되었습니다" : "확인되지 않았습니다";
            SpannableStringBuilder biggerText = new SpannableStringBuilder(message);
            biggerText.setSpan(new RelativeSizeSpan(1.35f), 0, message.length(), 0);
            Toast.makeText(QrCodeScanner2.this, biggerText, Toast.LENGTH_LONG).show();
        }
    }
}
