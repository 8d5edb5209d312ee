/*
 * An activity that blocks the user with an app-update prompt. The non-cancelable dialog has only
 * the update button, and onBackPressed is overridden to do nothing, so back neither closes the
 * dialog nor the activity. The button sends the user to the app's store listing and then finishes
 * this activity.
 */
package com.jalsarix.milyang;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class NewDialogFile2 extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        createDialog();
    }

    // 뒤로가기가 안되게 하는 함수.
    @Override
    public void onBackPressed() {
    }

    public void createDialog() {
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("기능개선을 위한 앱 업데이트가 있습니다.")
                .setMessage(getApplicationContext().getResources().getString(R.string.app_name) + " 업데이트를 하셔야 합니다.")
                .setCancelable(false)
                .setNeutralButton("업데이트", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final String appPackageName = getPackageName(); // 패키지 명
                        try {
                            // The market scheme is tried first. If no installed app handles it,
                            // ActivityNotFoundException switches to the web store URL for the same
                            // package.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        // Runs after either launch.
                        finish();
                    }
                }).show();
    }
}
