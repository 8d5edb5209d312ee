/*
 * An activity with a toolbar and one switch that subscribes the device to the Firebase Cloud
 * Messaging topic "milyang" when on and unsubscribes it when off. The listener fires only when the
 * checked state changes, so the topic is touched only by a flip. The switch's starting position
 * comes from the layout.
 */
package com.jalsarix.milyang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.google.firebase.messaging.FirebaseMessaging;

public class Push_Setting extends AppCompatActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Called after setSupportActionBar so the title appears in the toolbar.
        setTitle("푸시알림 설정");
        Switch e = (Switch) findViewById(R.id.pushswitch);
        e.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    FirebaseMessaging.getInstance().subscribeToTopic("milyang");
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("milyang");
                }
            }
        });
    }
}
