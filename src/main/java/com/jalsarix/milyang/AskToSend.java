/*
 * Texts a quiz score to one or two phone numbers. The ss46 extra (correct answers) and the counter
 * extra (questions) give a whole-number percentage. The namee extra supplies the yyyyMMdd date
 * used in the message. The two numbers and the sender's name are kept in the "PREF" preferences,
 * with "nil" marking an absent value, so each visit fills in the last entries. Pressing send saves
 * the fields first, then messages the main number and, if one was given, the extra number.
 */
package com.jalsarix.milyang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class AskToSend extends AppCompatActivity {

    EditText phoneNum;
    EditText extraPhoneNum;
    EditText name1;
    Button send;
    String mp49;
    String correctCount;
    String counter;
    String bulletinDate;
    String year;
    String month;
    String date;
    String testName;
    TextView text5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asktosend2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle("설교퀴즈 결과 점수보내기");
        // Keeps the soft keyboard open as soon as the screen appears, ready for the number field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Intent intent = getIntent();
        counter = intent.getStringExtra("counter");
        mp49 = intent.getStringExtra("mp49");
        correctCount = intent.getStringExtra("ss46");
        bulletinDate = intent.getStringExtra("namee");

        // bulletinDate must hold at least eight characters laid out as yyyyMMdd; a shorter value
        // throws here.
        year = bulletinDate.substring(0, 4);
        month = bulletinDate.substring(4, 6);
        date = bulletinDate.substring(6, 8);

        testName = "지난주 ";

        SharedPreferences sharedPref = getSharedPreferences("PREF", MODE_PRIVATE);
        String toPhone = sharedPref.getString("toPhone", "nil");
        String extraPhone = sharedPref.getString("extraPhone", "nil");
        String name = sharedPref.getString("name", "nil");

        send = (Button) findViewById(R.id.send);
        phoneNum = (EditText) findViewById(R.id.phoneNum);
        extraPhoneNum = (EditText) findViewById(R.id.extraPhoneNum);
        name1 = (EditText) findViewById(R.id.name);

        phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneNum.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        extraPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        extraPhoneNum.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        name1.setInputType(InputType.TYPE_CLASS_TEXT);
        name1.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // "nil" is the default given on read, so it means the key was never saved; a saved empty
        // string still passes and clears the field.
        if(toPhone.equals("nil") == false)
        {
            phoneNum.setText(toPhone);
        }
        if(extraPhone.equals("nil") == false)
        {
            extraPhoneNum.setText(extraPhone);
        }
        if(name.equals("nil") == false)
        {
            name1.setText(name);
        }

        // Integer division truncates: 7 of 10 gives 70, and 2 of 3 gives 66, not 67. The value is
        // computed once here, before any click, and a counter of "0" throws ArithmeticException.
        final int percent = Integer.parseInt(correctCount) * 100 / Integer.parseInt(counter);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPref = getSharedPreferences("PREF", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();

                // The fields are saved before the empty-number check, so typed values persist even
                // when no message is sent.
                editor.putString("toPhone", phoneNum.getText().toString());
                editor.putString("extraPhone", extraPhoneNum.getText().toString());
                editor.putString("name", name1.getText().toString());
                editor.commit();

                String name = name1.getText().toString();
                // Only the message uses this fallback; the empty name has already been saved as
                // typed.
                if(name.equals("")){
                    name = "아무개";
                }

                // The SMS sender refuses an empty number, so the user is asked for one.
                if(phoneNum.getText().toString().equals("")) {
                    Toast.makeText(AskToSend.this, "받는 사람 번호를 입력해주세요", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendSMS(phoneNum.getText().toString(), year + "년" + month + "월 " + date + "일  " + "설교퀴즈" + "문제에서 " + name + "님이 " + percent + "점으로 통과했습니다.");
                // sendSMS calls finish, but finish only schedules the close, so this second send
                // still runs and shows its own toast.
                if(!extraPhoneNum.getText().toString().equals("")) {
                    sendSMS(extraPhoneNum.getText().toString(), year + "년 " + month + "월 " + date + "일  " + "설교퀴즈" + "문제에서 " + name + "님이 " + percent + "점으로 통과했습니다.");
                }
            }
        });
    }

    //---sends an SMS message to another device---
    public void sendSMS(String smsNumber, String smsText){
        // Both delivery intents are null, so no sent or delivered status comes back; the toast
        // only confirms the hand-off to SmsManager.
        SmsManager mSmsManager = SmsManager.getDefault();
        mSmsManager.sendTextMessage(smsNumber, null, smsText, null, null);
        Toast.makeText(getBaseContext(), "점수를 발송했습니다!!",
                Toast.LENGTH_SHORT).show();
        this.finish();
    }

    public void sendSMS1(String smsNumber, String smsText){
        SmsManager mSmsManager = SmsManager.getDefault();
        mSmsManager.sendTextMessage(smsNumber, null, smsText, null, null);
        Toast.makeText(getBaseContext(), "점수를 발송했습니다!!",
                Toast.LENGTH_SHORT).show();
        this.finish();
    }

}
