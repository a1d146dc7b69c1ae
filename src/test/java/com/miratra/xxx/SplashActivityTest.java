/*
 * Runs SplashActivity under Robolectric with the stub ad SDK and checks its visible effects: which
 * permissions it requests, the ad view it puts in the container, the landing page an ad click
 * opens, and that the game activity named by MyApplication.GAMENAME starts while the splash
 * finishes. Time on the main looper moves only when a test advances it by hand, so the stub's 5000
 * ms dismissal fires only then.
 */
package com.miratra.xxx;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Saved before any test edits these statics, so restore() can undo the edits and keep them out
     * of later tests.
     */
    private final String gameName = MyApplication.GAMENAME, splashID = MyApplication.splashID;
    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    @After
    public void restore() {
        MyApplication.GAMENAME = gameName;
        MyApplication.splashID = splashID;
    }

    private void launch() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
    }

    private static void advance(long millis) {
        // Moves the main looper's clock forward and runs every post that falls due, such as the
        // stub's delayed dismissal.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent next() {
        return shadowOf(splash).getNextStartedActivity();
    }

    private void assertGameOpened() {
        assertEquals(gameName, next().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchAsksPermissionsShowsAdThenOpensGameAfterCountdown() {
        launch();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Drops whatever launch started, so the null check at 4900 ms sees only what the countdown
        // starts.
        shadowOf(splash).clearNextStartedActivities();
        assertEquals(1, splash.getContainerView().getChildCount());
        controller.pause().resume();
        // Pausing and resuming must not put the game off: nothing has started at 4900 ms, and the
        // next 100 ms reach the stub's 5000 ms dismissal.
        advance(4900);
        assertNull(next());
        advance(100);
        assertGameOpened();
    }

    @Test
    public void withPermissionsGrantedClickOpensLandingPageThenGameOnceOnResume() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        launch();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // The container's only child is the stub's ad view, and clicking it starts an about:blank
        // view intent.
        splash.getContainerView().getChildAt(0).performClick();
        assertEquals("about:blank", next().getDataString());
        // A dismissal that falls due while the splash is paused starts nothing; the game opens on
        // resume, and only once.
        controller.pause();
        advance(5000);
        assertNull(next());
        controller.resume();
        assertGameOpened();
        assertNull(next());
    }

    @Test
    public void emptyUpIdOpensGameAtOnceWithoutAd() {
        // An empty up id makes the stub report a load failure, so no ad view is added and the game
        // is expected to start without any time advancing.
        MyApplication.splashID = "";
        launch();
        assertEquals(0, splash.getContainerView().getChildCount());
        assertGameOpened();
    }

    @Test
    public void badGameNameThrows() {
        MyApplication.GAMENAME = "com.miratra.xxx.NoSuchGame";
        launch();
        // The unknown class name fails only once time reaches the dismissal, and it surfaces as a
        // RuntimeException that wraps ClassNotFoundException.
        assertTrue(assertThrows(RuntimeException.class, () -> advance(5000)).getCause() instanceof ClassNotFoundException);
    }
}
