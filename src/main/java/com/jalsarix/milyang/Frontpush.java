package com.jalsarix.milyang;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * Opens CustomPush only when the device line number, read as an int, matches one of the listed
 * values.
 */
public class Frontpush extends Activity {

    int lineNumber;
    String newPhoneNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Either permission is enough to try reading the line number.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {

            String phoneNum = telManager.getLine1Number();
            // A null number sets lineNumber to 0, which matches no listed value, so the menu is
            // refused.
            if (phoneNum == null) {
                Toast.makeText(this, "관리자만 사용 가능합니다.",Toast.LENGTH_SHORT).show();
                newPhoneNum = "전화기능이 없어서 사용할 수 없습니다.";
                lineNumber = 0;
            }
            else {
                // The "+82" prefix and any dashes or spaces are removed so the rest parses as an int.
                // Parsing drops any leading zero, so the listed values have none. A number that
                // doesn't parse sets lineNumber to 0, which is refused.
                phoneNum = phoneNum.replace("+82","").replaceAll("[^0-9]", "");
                newPhoneNum = phoneNum;
                try {
                    lineNumber = Integer.valueOf(newPhoneNum);
                } catch (NumberFormatException e) {
                    lineNumber = 0;
                }
            }

            // Runs only with permission. Otherwise nothing further happens and the activity stays
            // open.
            checkAdmin();
        }


    }

    public void checkAdmin(){
        Handler mHandler = new Handler();
        // The check runs 300 ms later on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(Frontpush.this,"관리자에게만 보이는 메뉴입니다",Toast.LENGTH_SHORT).show();

                // only the listed admin numbers may open CustomPush
                if (lineNumber==1029067661 || lineNumber ==1076742406 || lineNumber ==1024852406 || lineNumber == 1089567375) {
                    Intent i = new Intent(Frontpush.this, CustomPush.class);
                    startActivity(i);
                    finish();
                }
                else {
                    Toast.makeText(Frontpush.this,"관리자만 사용할 수 있는 메뉴입니다",Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

        }, 300);
    }
}
