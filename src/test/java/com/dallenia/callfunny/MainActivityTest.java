/*
 * Robolectric tests of the incoming-call screen MainActivity, started with "Ad" set to "Annem".
 * Setup makes the default ringtone playable for ShadowMediaPlayer, raises the ring volume and
 * records each created MediaPlayer into zil before the activity starts, so the tests can tell
 * whether it rings. The tests then check the shown name, the back key, answering, which opens Ac
 * with the same name, and hanging up, which exits the process.
 */
package com.dallenia.callfunny;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MediaPlayer zil;
    private Activity arama;
    private ActivityController<MainActivity> ekran;

    /** The default ringtone, at a ring volume above 0; then the call comes in. */
    @Before
    public void gelenArama() {
        Context context = RuntimeEnvironment.getApplication();
        // MediaInfo(30000, 0) gives the ringtone a 30000 ms duration and no preparation delay, so
        // it can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new MediaInfo(30000, 0));
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // The listener must be set before setup so the activity's player is caught; if several are
        // created, zil holds the last.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> zil = player);

        Intent intent = new Intent(context, MainActivity.class).putExtra("Ad", "Annem");
        ekran = Robolectric.buildActivity(MainActivity.class, intent).setup();
        arama = ekran.get();
    }

    @Test
    public void showsTheNameAndRings() {
        assertEquals("Annem", ((TextView) arama.findViewById(R.id.nametext1)).getText().toString());
        assertTrue(zil.isPlaying());
    }

    @Test
    public void backStopsTheRingAndLocksAgain() {
        // The lock is made before back is pressed; the test expects it enabled once the activity
        // has gone through pause, stop and destroy.
        KeyguardManager.KeyguardLock kilit = arama.getSystemService(KeyguardManager.class).newKeyguardLock("t");
        arama.onBackPressed();
        ekran.pause().stop().destroy();
        // Any state but STARTED passes, so both stopped and released players count as silent.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(zil).getState());
        assertTrue(shadowOf(kilit).isEnabled());
    }

    @Test
    public void answerStopsTheRingAndOpensAcWithTheName() {
        arama.findViewById(R.id.wait_answer).performClick();
        assertTrue(arama.isFinishing());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(zil).getState());

        Intent ac = shadowOf(arama).getNextStartedActivity();
        assertEquals(Ac.class.getName(), ac.getComponent().getClassName());
        // Starting Ac from the captured intent checks that the name survives the hand-over.
        Activity acilan = Robolectric.buildActivity(Ac.class, ac).setup().get();
        assertEquals("Annem", ((TextView) acilan.findViewById(R.id.nametext1)).getText().toString());
    }

    @Test
    public void hangUpEndsTheProcess() {
        SecurityManager onceki = System.getSecurityManager();
        // checkPermission allows everything, so only exit is blocked; checkExit turns
        // System.exit(status) into a SecurityException carrying the status instead of ending the
        // JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            arama.findViewById(R.id.wait_endcall).performClick();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even on failure, so later tests can exit normally.
            System.setSecurityManager(onceki);
        }
    }
}
