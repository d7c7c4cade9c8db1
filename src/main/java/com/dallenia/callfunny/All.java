/*
 * Lets the user pick a caller name and a delay, then schedules a fake incoming-call screen.
 * Tapping the first button maps the spinner's label to milliseconds in zm and starts a background
 * thread. That thread sleeps for the delay, then launches MainActivity with the typed name as the
 * "Ad" extra. Right after the thread starts, this activity closes. The second button fills the
 * list from the device contacts, and tapping a row copies it into the name field. On creation an
 * interstitial ad is requested and shown as soon as it loads.
 */
package com.dallenia.callfunny;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class All extends Activity implements AdapterView.OnItemSelectedListener{
    private InterstitialAd interstitialAd;
    /**
     * Delay in milliseconds for the scheduling thread. It is only set when the spinner text
     * matches a known label, so an unmatched label keeps the previous value, which starts at 0 and
     * means no wait.
     */
    public int zm=0;
    EditText isim;
    /**
     * Scratch values overwritten on every row read in displayContacts; after a query they hold the
     * last contact and number seen.
     */
    public String name, phoneNo;
    ListView veriler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainn);
        // Requested before the views are wired, so the ad can load while the user fills the form.
        Reklamİnstall();

		Spinner spinner1 = findViewById(R.id.spinner1);

		isim=findViewById(R.id.editText1);

		Button birdk=findViewById(R.id.button1);

        veriler = findViewById(R.id.listView1);

		Button rehberdensec = findViewById(R.id.button2);
        rehberdensec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displayContacts();
            }
        });
		birdk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String zaman;
				// The labels are compared exactly, so spinner entries must match these strings.
				// For example, "5 Minutes Later" gives 5 × 60 × 1000 = 300000.
				zaman=String.valueOf(spinner1.getSelectedItem());
				if (zaman.equals("10 seconds after")) {
					zm=10000;
				}
				else if (zaman.equals("1 Minute Later")) {
					zm = 60000;
				}
				else if  (zaman.equals("5 Minutes Later")) {
					zm=300000;
				}
				else if  (zaman.equals("15 Minutes Later")) {
					zm=900000;
				}
				else if  (zaman.equals("30 Minutes Later")) {
					zm=1800000;
				}
				// Wait for the chosen delay, then show the fake incoming call screen
				Thread thread = new Thread() {
		            @Override
		            public void run() {
		                int i = 0;
		                // The body runs at most once: i becomes 1 after the call screen starts,
		                // and an interrupt breaks out without starting it.
		                while (i<1) {
		                    try {
		                        sleep(zm);
		                        Intent intent = new Intent(All.this, MainActivity.class);
		                        // The name is read when the timer fires, not when the button was
		                        // tapped.
		                        intent.putExtra("Ad", isim.getText().toString());
		                        startActivity(intent);
		                        i++;
		                    } catch (InterruptedException e) {
		                        e.printStackTrace();
		                        break;
		                    }
		                }
		            }
		        };
				 
		        thread.start();
                   // Closes this form immediately; the thread keeps running and still uses
                   // All.this to start the call screen.
                   onBackPressed();
			}
		});
	}

    /**
     * Adds one row per phone number. A contact with two numbers yields two rows, and contacts
     * without a number are skipped.
     */
    private void displayContacts() {  //rehberi açar
        final ArrayList<String> array = new ArrayList<String>();
        Cursor cur = null;
        ContentResolver cr = getContentResolver();
        cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
                null, null, null);
        // With no contacts the list adapter and click listener are left untouched.
        if (cur.getCount() > 0) {

            while (cur.moveToNext()) {
                String id= cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                name = cur.getString(cur
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                // HAS_PHONE_NUMBER is read as text and parsed; any value above zero triggers the
                // phone lookup.
                if (Integer
                        .parseInt(cur.getString(cur
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    // Fetches only this contact's phone rows, passing the id through the "?"
                    // placeholder.
                    Cursor pCur = cr
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = ?",
                                    new String[] { id }, null);
                    while (pCur.moveToNext()) {
                        phoneNo=pCur
                                .getString(pCur
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        ;
                        // For example, name "Ana" with number "555" becomes the row "Ana\n555".
                        array.add(name+"\n"+phoneNo);
                    }
                    pCur.close();

                }
            }

            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,

                    R.layout.mycolor,R.id.textView51,array
            );

            veriler.setAdapter(adapter);
            veriler.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The whole row, number and line break included, becomes the caller name shown
                    // on the call screen.
                    isim.setText(array.get(position));
                }
            });
        }
        cur.close();

    }

  /**
   * Creates the interstitial, starts loading it and attaches a listener that shows it once loaded.
   */
  public void Reklamİnstall(){
      interstitialAd = new InterstitialAd(this);
      // Defining the Interstitial ad unit id

      interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      // Creating ad Request
      AdRequest adRequest = new AdRequest.Builder()

              .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

              .addTestDevice(" ").build();

      // Load ad

      interstitialAd.loadAd(adRequest);

      interstitialAd.setAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad(int errorCode) {
              // Load failures are otherwise ignored; the returned value is discarded.
              getErrorReason(errorCode, errorCode);
          }

          @Override
          public void onAdLoaded() {

              Log.d("", "onAdLoaded");
              // Checked again before show() so the ad is displayed only if it reports itself
              // loaded.
              if (interstitialAd.isLoaded()) {

                  interstitialAd.show();

              } else
                  Log.d("burdayım", "Interstitial ad was not ready to be shown.");
          }

      });

  }

    protected Object getErrorReason(int roundId, int errorCode) {
		return null;
	}
	/**
	 * Left empty because the spinner's value is read directly when the schedule button is tapped.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}
    /**
     * Also called by the schedule button to close this screen after the timer starts.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
