/*
 * Drives MainActivity, the splash, under Robolectric, with the main looper's clock standing in for
 * real time. The first test checks the splash's first screen and that IntroActivity starts once
 * five seconds have passed. The second checks that the delayed start is held while the activity is
 * stopped and fires only after it comes back.
 */
package me.zalronia.baskettraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the splash, then the intro after five seconds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashFadesInThenOpensIntroAndFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.LAYOUT_DIRECTION_RTL,
                activity.findViewById(R.id.main_content).getLayoutDirection());
        // Reads only the first animation recorded on the image view, so the fade-in must be the
        // first animation started on it. Its length must be 2000 ms.
        assertEquals(2000, shadowOf((View) activity.findViewById(R.id.image)).getAnimations().get(0).getDuration());
        assertEquals("Basket Training", ((TextView) activity.findViewById(R.id.introView)).getText());

        // Advancing the main looper's clock by 5000 ms runs the tasks posted with delays up to
        // that, and the intro is started there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheSplashHoldsTheIntroUntilItComesBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping after 2000 ms puts the stop inside the five-second wait, with 3000 ms of it
        // left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        controller.pause().stop();

        // A further 5000 ms while stopped is more than the remaining wait, yet no activity may
        // have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.restart().start().resume();
        // Once the activity is back, the intro must open within the next 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(IntroActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
