/*
 * Splash screen that opens FirstPage2 only once storage write, storage read and phone-state
 * permissions are all granted. onCreate either moves on at once or requests all three. The answer
 * reaches onRequestPermissionsResult, whose request code equals how many permissions were asked,
 * so case 1, 2 or 3 checks that many results. On a denial a dialog appears, and its OK button runs
 * checkWhich, which asks again for only the still-missing permissions and leads back into the same
 * handler. The screen also subscribes to the "milyang" messaging topic and clears notifications on
 * each resume.
 */
package com.jalsarix.milyang;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

public class BrandNew extends AppCompatActivity {

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    String [] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
    };
    /**
     * All three permissions are asked at once, so the answer lands on the case 3 branch below, which
     * checks all three results.
     */
    int PERMISSION_ALL = 3;
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // check is true only when every entry of PERMISSIONS is granted; it stops at the first one
        // that is not.
        if (check()) {
            Intent intent2 = new Intent(this, FirstPage2.class);
            startActivity(intent2);
            finish();
        } else {
            askPermission();
        }

        // An "event" extra equal to "True" opens FirstPage2 and passes that value on as "value".
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);
                if(key.equals("event") && value.equals("True")){
                    Intent intent = new Intent(this, FirstPage2.class);
                    intent.putExtra("value", value);
                    startActivity(intent);
                    finish();
                }
            }
        }

        // Runs on every creation, granted or not.
        subscribeToPushService();
    }

    private void subscribeToPushService() {
        FirebaseMessaging.getInstance().subscribeToTopic("milyang");
    }

    public boolean check(){

        boolean isGranted = false;
        for (String permission : PERMISSIONS) {
            int result = ActivityCompat.checkSelfPermission(this, permission);
            if(result == PackageManager.PERMISSION_GRANTED){
                isGranted = true;
            }
            else{
                isGranted = false;
                break;
            }
        }

        return isGranted;
    }

    /**
     * Once any single permission is missing, the whole PERMISSIONS array is requested under
     * PERMISSION_ALL (3), so the reply always reaches case 3.
     */
    public  void askPermission(){
        for (String permission : PERMISSIONS) {
            int result = ActivityCompat.checkSelfPermission(this, permission);
            if(result != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
                break;
            }
        }
    }

    /**
     * Both dialogs' OK buttons call this. It collects only the denied permissions and uses their
     * count as the request code: with phone state alone denied, one permission goes out under code
     * 1, and case 1 then checks grantResults[0].
     */
    public void checkWhich(){

        ArrayList<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            int result = ActivityCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }

        String[] permissionsNeeded = listPermissionsNeeded.toArray(new String[0]);

        // Results come back in the order of permissionsNeeded, which follows the order of
        // PERMISSIONS with granted entries left out.
        ActivityCompat.requestPermissions(this, permissionsNeeded, permissionsNeeded.length);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // When no rationale is due, showGoToSettings sends the user to the system settings instead
        // of simply asking again.
        if(noRationaleDue()){
            // Both branches move on only when every result for the request code is granted; they
            // differ only in which dialog appears on a denial.
            switch (requestCode) {
                case 1:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent2 = new Intent(this, FirstPage2.class);
                        startActivity(intent2);
                        finish();
                    } else {
                        showGoToSettings();
                    }
                    break;

                case 2:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent2 = new Intent(this, FirstPage2.class);
                        startActivity(intent2);
                        finish();
                    } else {
                        showGoToSettings();
                    }
                    break;

                // Case 3 comes from askPermission, or from checkWhich when all three are still
                // denied; overridePendingTransition(0, 0) after finish skips the switch animation.
                case 3:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent2 = new Intent(this, FirstPage2.class);
                        startActivity(intent2);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        showGoToSettings();
                    }
                    break;
            }
        }
        else {
            switch (requestCode) {
                case 1:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent2 = new Intent(this, FirstPage2.class);
                        startActivity(intent2);
                        finish();
                    } else {
                        showAllPermissionsNeeded();
                    }
                    break;

                case 2:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent2 = new Intent(this, FirstPage2.class);
                        startActivity(intent2);
                        finish();
                    } else {
                        showAllPermissionsNeeded();
                    }
                    break;

                case 3:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent2 = new Intent(this, FirstPage2.class);
                        startActivity(intent2);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        showAllPermissionsNeeded();
                    }
                    break;
            }
        }
    }

    /**
     * Returns true only when the system wants no rationale for either READ_PHONE_STATE or
     * WRITE_EXTERNAL_STORAGE. No rationale is wanted for a permission that is granted, has never
     * been refused, or was refused with "don't ask again". READ_EXTERNAL_STORAGE is not consulted.
     */
    public boolean noRationaleDue(){

        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return false;
        else
            return true;
    }

    /**
     * Shown after a refusal that may still be asked again; OK re-requests through checkWhich. The
     * dialog is cancelable, so dismissing it leaves the splash open with no new request.
     */
    private void showAllPermissionsNeeded() {
        // AlertDialogBuilder 객체 생성
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        // 다이얼로그에 띄울 타이틀을 설정
        builder1.setTitle(getApplicationContext().getResources().getString(R.string.app_name));

        // 다이얼로그에 띄울 메시지를 설정
        builder1.setMessage("모든 권한사용에 동의하셔야 이용 가능합니다.");

        builder1.setCancelable(true);

        // 확인 버튼을 누르면 거부된 권한을 다시 요청한다
        builder1.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                checkWhich();
            }
        });
        // 다이얼로그 객체를 생성하고, 보여준다.
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Same flow with a message pointing to the system settings. OK also calls checkWhich. After a
     * "don't ask again" refusal that request is denied straight away, which brings this dialog
     * back.
     */
    private void showGoToSettings(){
        // AlertDialogBuilder 객체 생성
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        // 다이얼로그에 띄울 타이틀을 설정
        builder1.setTitle(getApplicationContext().getResources().getString(R.string.app_name));

        // 다이얼로그에 띄울 메시지를 설정
        builder1.setMessage("앱을 이용하시려면 환경설정에 들어가셔서 권한을 허용해주세요.");

        builder1.setCancelable(true);

        // 확인 버튼을 누르면 거부된 권한을 다시 요청한다
        builder1.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                checkWhich();
            }
        });
        // 다이얼로그 객체를 생성하고, 보여준다.
        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    @Override
    protected void onResume() {
        // The one receiver is registered for both local actions, "registrationComplete" and
        // "pushNotification".
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // unregisterReceiver removes the receiver from every filter it was registered with, so
        // both onResume registrations end here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
}
