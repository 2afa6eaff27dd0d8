/*
 * Inspects the pages that VideoTutorialActivity's pager creates, reusing the open and settle
 * helpers of VideoTutorialActivityTest. Each page is found through its fragment's tag and then
 * checked for its caption text and animation and for whether the image or the video holder shows.
 * The tests also check the raw video URI and how play, prepare and a page change drive the
 * VideoView through Robolectric's ShadowVideoView.
 */
package me.zalronia.baskettraining;

import static me.zalronia.baskettraining.VideoTutorialActivityTest.open;
import static me.zalronia.baskettraining.VideoTutorialActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** A video page, as the pager of VideoTutorialActivity creates it. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderFragmentTest {

    /**
     * The tag follows FragmentPagerAdapter's "android:switcher:<container id>:<position>" form, so
     * this lookup works only while the pager uses that adapter. It also needs the page at that
     * position to exist, or findFragmentByTag gives null and getView throws. Right after opening,
     * pages 0 and 1 exist because the pager keeps one page beside the current one by default.
     */
    static View page(VideoTutorialActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    /**
     * The returned shadow records the URI that was set, the last play state and the listeners, and
     * nothing is actually played.
     */
    static ShadowVideoView video(View page) {
        return shadowOf((VideoView) page.findViewById(R.id.videoView));
    }

    @Test
    public void firstSetPageShowsItsCaptionAndVideo() throws Exception {
        VideoTutorialActivity activity = open(1).get();
        // Page index 1 carries the caption "part 2", so captions count parts from one.
        View page = page(activity, 1);
        TextView caption = page.findViewById(R.id.section_label);

        assertEquals("Set 1, part 2", caption.getText());
        assertTrue(caption.getAnimation() instanceof AnimationSet);
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_holder).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.imgTeq).getVisibility());
        String uri = video(page).getVideoURIString();
        assertEquals("android.resource://me.zalronia.baskettraining/raw/video_file_001", uri);
        // Opening the stream shows that the raw resource named in the URI really exists in the
        // package, not only that the string is right.
        assertNotNull(activity.getContentResolver().openInputStream(Uri.parse(uri)));
    }

    @Test
    public void secondSetShowsTheTechniqueImageFirstAndAlignsCaptionsToStart() {
        VideoTutorialActivity activity = open(2).get();
        View first = page(activity, 0);
        TextView caption = first.findViewById(R.id.section_label);

        assertEquals("Set 2, part 1", caption.getText());
        assertEquals(View.TEXT_ALIGNMENT_TEXT_START, caption.getTextAlignment());
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgTeq).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.video_holder).getVisibility());
        // In set 2 the first page shows the technique image and no video, so the first video,
        // video_file_101, is on page 1.
        assertEquals("android.resource://me.zalronia.baskettraining/raw/video_file_101",
                video(page(activity, 1)).getVideoURIString());
        assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.video_holder).getVisibility());
    }

    @Test
    public void playButtonStartsTheVideoWhichSeeksTo50msOncePrepared() {
        View page = page(open(1).get(), 0);
        View play = page.findViewById(R.id.play_button);
        assertEquals(View.GONE, page.findViewById(R.id.media_controller).getVisibility());

        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        // START is the shadow's record of the last call, so this shows that start() was called,
        // not that anything played.
        assertEquals(ShadowVideoView.START, video(page).getCurrentVideoState());
        assertEquals(View.VISIBLE, page.findViewById(R.id.media_controller).getVisibility());

        // Robolectric never prepares media, so the test calls the registered listener itself.
        // Because it passes null, the listener must not use its MediaPlayer argument.
        video(page).getOnPreparedListener().onPrepared(null);
        // ShadowVideoView reports the last seekTo value as the current position, so 50 shows the
        // seek happened.
        assertEquals(50, ((VideoView) page.findViewById(R.id.videoView)).getCurrentPosition());
    }

    @Test
    public void leavingAPagePausesItsVideoAndHidesItsController() {
        VideoTutorialActivity activity = open(1).get();
        View page = page(activity, 0);
        page.findViewById(R.id.play_button).performClick();

        // Moving on with the next button, and letting the scroll settle, is what fires the page
        // change that pauses the page being left.
        activity.findViewById(R.id.nextBtn).performClick();
        settle(activity);
        assertEquals(ShadowVideoView.PAUSE, video(page).getCurrentVideoState());
        assertEquals(View.GONE, page.findViewById(R.id.media_controller).getVisibility());
    }
}
