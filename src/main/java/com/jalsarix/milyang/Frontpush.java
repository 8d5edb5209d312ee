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

    int i;
    String NewphoneNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Either permission is enough to try reading the line number.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {

            String phoneNum = telManager.getLine1Number();
            // A null number sets i to 0, which matches no listed value, so the menu is refused.
            if (phoneNum == null) {
                Toast.makeText(this, "관리자만 사용 가능합니다.",Toast.LENGTH_SHORT).show();
                NewphoneNum = "전화기능이 없어서 사용할 수 없습니다.";
                i =0;
            }
            else {
                // The "+82" prefix and any dashes or spaces are removed so the rest parses as an int.
                // Parsing drops any leading zero, so the listed values have none. A number that
                // doesn't parse sets i to 0, which is refused.
                phoneNum = phoneNum.replace("+82","").replaceAll("[^0-9]", "");
                NewphoneNum = phoneNum;
                try {
                    i  = Integer.valueOf(NewphoneNum);
                } catch (NumberFormatException e) {
                    i = 0;
                }
            }

            // Runs only with permission. Otherwise nothing further happens and the activity stays
            // open.
            act_re();
        }


    }

    public void act_re(){
        Handler mHandler = new Handler();
        // The check runs 300 ms later on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(Frontpush.this,"관리자에게만 보이는 메뉴입니다",Toast.LENGTH_SHORT).show();

                // only the listed admin numbers may open CustomPush
                if (i==1029067661 || i ==1076742406 || i ==1024852406 || i == 1089567375) {
                    // Inside this branch, the local Intent named i hides the int field.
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
