/*
 * Robolectric tests that start the app through its launch intent and check the launcher screen: a
 * spinner of five delays, a call button that finishes the screen and only later starts
 * MainActivity with the typed name under "Ad", and a contacts button that fills a list from a fake
 * contacts provider. Rehber answers the contacts query with two people and the phone query only
 * for contact id "1". It must be registered before baslat runs. Every test begins with baslat,
 * which also drains the main looper so work posted during startup has run before any assertion.
 */
package com.dallenia.callfunny;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllTest {

    /** The phone's contact book: Ayşe has two numbers, Can has none. */
    public static class Rehber extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The contacts table is recognised by its URI alone; any other URI is answered as the
            // phone table.
            if (uri.equals(Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[] {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
                c.addRow(new Object[] {"1", "Ayşe", "1"});
                c.addRow(new Object[] {"2", "Can", "0"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[] {Phone.CONTACT_ID, Phone.NUMBER});
            // args[0] is read as the contact id. Only "1" gets numbers, so Can, whose
            // HAS_PHONE_NUMBER is "0", and any other id get an empty cursor.
            if (args[0].equals("1")) {
                c.addRow(new Object[] {"1", "555 01"});
                c.addRow(new Object[] {"1", "555 02"});
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts the app as Android does: the activity that the manifest names for the launcher. */
    static Activity baslat() throws Exception {
        String paket = RuntimeEnvironment.getApplication().getPackageName();
        // The launch intent comes from the manifest's launcher entry, so the test follows the
        // manifest instead of naming All; the first test then checks it resolves to All.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(paket);
        Class<? extends Activity> sinif = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(sinif, launcher).setup().get();
        // Runs the tasks queued on the main looper, for example a listener call posted during
        // onCreate.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherStartsAllWithTheDelaysAndSurvivesTheAdFailure() throws Exception {
        Activity activity = baslat();
        assertTrue(activity instanceof All);
        Spinner spinner = activity.findViewById(R.id.spinner1);
        assertEquals(5, spinner.getCount());
        assertEquals("30 Minutes Later", spinner.getItemAtPosition(4));
        // The screen must still be running after startup, including the ad load that reports no
        // fill.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void callButtonClosesTheScreenAndOpensTheCallAfterTheDelay() throws Exception {
        Activity activity = baslat();
        ((EditText) activity.findViewById(R.id.editText1)).setText("Annem");
        activity.findViewById(R.id.button1).performClick();
        assertTrue(activity.isFinishing());
        // Nothing is started at click time; the call screen arrives only after the chosen delay.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent arama = null;
        // Polls on wall-clock time, every 200 ms for up to 15000 ms, instead of advancing the
        // looper, so the delayed start must land within that window.
        for (long son = System.currentTimeMillis() + 15000; arama == null && System.currentTimeMillis() < son; ) {
            Thread.sleep(200);
            arama = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(arama);
        assertEquals(MainActivity.class.getName(), arama.getComponent().getClassName());
        assertEquals("Annem", arama.getStringExtra("Ad"));
    }

    @Test
    public void contactsButtonListsEveryNumberAndARowBecomesTheName() throws Exception {
        // Registered under ContactsContract.AUTHORITY before the activity starts, so its queries
        // reach Rehber.
        Robolectric.buildContentProvider(Rehber.class).create(ContactsContract.AUTHORITY);
        Activity activity = baslat();
        activity.findViewById(R.id.button2).performClick();

        ListView veriler = activity.findViewById(R.id.listView1);
        // One row per number: Ayşe's two numbers give two rows and Can adds none; each row is the
        // name, a newline, then the number.
        assertEquals(2, veriler.getAdapter().getCount());
        assertEquals("Ayşe\n555 01", veriler.getAdapter().getItem(0));

        // Position 1 is the second row, "Ayşe\n555 02", which the test expects copied into the
        // name field.
        veriler.performItemClick(null, 1, 1);
        assertEquals("Ayşe\n555 02", ((EditText) activity.findViewById(R.id.editText1)).getText().toString());
    }
}
