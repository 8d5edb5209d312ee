/*
 * An activity that exists only to show a non-cancelable light alert saying the app has a data
 * update. The positive button starts ZipDown and the negative one just closes, and both finish
 * this activity so it does not stay behind them.
 */
package com.jalsarix.milyang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class NewDialogFile extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before any content is set, since window features must be requested before that
        // point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        createDialog();
    }
    public void createDialog() {
        // setCancelable(false) stops an outside tap or back press from dismissing the dialog, so
        // one of the two buttons must be chosen.
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("데이터 업데이트")
                .setMessage(getApplicationContext().getResources().getString(R.string.app_name) + "에 데이터 업데이트가 있습니다.")
                .setCancelable(false)
                .setPositiveButton("업데이트 하기(권장)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // ZipDown is started first and this activity then finishes, so going back
                        // from ZipDown does not land on an empty window.
                        Intent i2 = new Intent(NewDialogFile.this, ZipDown.class);
                        startActivity(i2);
                        finish();
                    }
                }).setNegativeButton("나중에 하기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }).show();
    }
}
