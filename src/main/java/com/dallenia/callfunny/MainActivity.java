/*
 * Shows the fake incoming call. It lifts the lock screen, turns the display on, plays the default
 * ringtone and shows the name passed in the "Ad" extra. Answering stops the ringtone, closes this
 * screen and opens Ac with the same name. Declining exits the whole process. onDestroy stops the
 * ringtone and re-enables the keyguard disabled in onCreate.
 */
package com.dallenia.callfunny;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class MainActivity extends Activity{
    private KeyguardManager.KeyguardLock mLock;
    private Ringtone r;
 
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ynn);
 
        KeyguardManager manager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        mLock = manager.newKeyguardLock("Arama");
        // Lets the call screen appear over the lock screen; reenableKeyguard in onDestroy undoes
        // this.
        mLock.disableKeyguard();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
 
        final TextView gelenisim=findViewById(R.id.nametext1);
        final TextView kapat=findViewById(R.id.wait_endcall);
        TextView ac=findViewById(R.id.wait_answer);
 
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        // Rings until answer is tapped, which calls r.stop(), the screen closes or the process exits.
        r.play();
 
        // Null if the starter set no "Ad" extra; the text view then shows nothing.
        String ad = getIntent().getStringExtra("Ad");
        gelenisim.setText(ad);
        ac.setOnClickListener(new View.OnClickListener(
                ) {
            public void onClick(View v)
            {
                // finish() only schedules closing, so the ringtone is still stopped and Ac still
                // starts from this handler.
                finish();
                r.stop();
                Intent intent = new Intent(MainActivity.this, Ac.class);
                intent.putExtra("Ad", gelenisim.getText().toString());
                startActivity(intent);
 
            }
        }
                );
 
        kapat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) 
            {
            	 // Ends the whole app process at once rather than just finishing this screen.
            	 System.exit(0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reached after answering or any other teardown; stops ringing and restores the lock
        // screen.
        r.stop();
        mLock.reenableKeyguard();
    }
}
