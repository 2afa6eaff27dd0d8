/*
 * For each intro button, checks that a click starts VideoTutorialActivity with the matching
 * "video" extra and leaves the intro finishing. The started intent is read from Robolectric's
 * shadow, which records starts instead of performing them.
 */
package me.zalronia.baskettraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The intro: each choice opens its video set and the intro finishes. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void eachChoiceOpensItsVideoSetAndFinishes() {
        int[] buttons = {R.id.videoOneBtn, R.id.videoTwoBtn};
        for (int video = 1; video <= 2; video++) {
            // A fresh activity is set up on each pass because the click in the previous pass
            // finished the old one.
            IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
            activity.findViewById(buttons[video - 1]).performClick();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoTutorialActivity.class.getName(), started.getComponent().getClassName());
            // The default of 0 makes a missing extra fail instead of passing by chance, since the
            // only valid sets are 1 and 2.
            assertEquals(video, started.getIntExtra("video", 0));
            assertTrue(activity.isFinishing());
        }
    }
}
