/*
 * Opens VideoTutorialActivity with or without the "video" extra and checks the page count of each
 * set. It also checks that the bottom buttons and the action bar items step one page and hide at
 * each end, that Back returns to the intro, and that the button bar follows orientation. The
 * static helpers are shared with PlaceholderFragmentTest. Every page move is followed by settle so
 * the smooth scroll finishes before the current item is read.
 */
package me.zalronia.baskettraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The pager of one video set. */
@RunWith(RobolectricTestRunner.class)
public class VideoTutorialActivityTest {

    /**
     * The parameter is Integer so that null can mean no extra at all. setup() runs the activity
     * through create, start, resume and becoming visible before it is returned.
     */
    static ActivityController<VideoTutorialActivity> open(Integer video) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (video != null) {
            intent.putExtra("video", video);
        }
        return Robolectric.buildActivity(VideoTutorialActivity.class, intent).setup();
    }

    @Test
    public void pageCountFollowsTheSet() {
        assertEquals(6, pager(open(1).get()).getAdapter().getCount());
        // With no extra the activity behaves like set 1, with six pages, while set 2 has three.
        assertEquals(6, pager(open(null).get()).getAdapter().getCount());
        assertEquals(3, pager(open(2).get()).getAdapter().getCount());
    }

    @Test
    public void buttonsMoveOnePageAndHideAtTheEnds() {
        VideoTutorialActivity activity = open(2).get();
        View next = activity.findViewById(R.id.nextBtn);
        View prev = activity.findViewById(R.id.prevBtn);
        // On page 0 of the three-page set, previous is gone and next shows. After two steps the
        // pager is on index 2, the last page, and next hides.
        assertEquals(View.GONE, prev.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        settle(activity);
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(View.VISIBLE, prev.getVisibility());
        next.performClick();
        settle(activity);
        assertEquals(2, pager(activity).getCurrentItem());
        assertEquals(View.GONE, next.getVisibility());

        prev.performClick();
        settle(activity);
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void actionBarItemsMoveOnePageAndHideAtTheEnds() {
        VideoTutorialActivity activity = open(2).get();
        // findViewById with a menu item's id finds that item's view in the action bar, so null
        // shows the item is hidden on this page.
        assertNull(activity.findViewById(R.id.action_prev));
        assertNotNull(activity.findViewById(R.id.action_next));

        activity.findViewById(R.id.action_next).performClick();
        settle(activity);
        assertEquals(1, pager(activity).getCurrentItem());
        activity.findViewById(R.id.action_next).performClick();
        settle(activity);
        assertEquals(2, pager(activity).getCurrentItem());
        assertNull(activity.findViewById(R.id.action_next));

        activity.findViewById(R.id.action_prev).performClick();
        settle(activity);
        assertEquals(1, pager(activity).getCurrentItem());
        assertNotNull(activity.findViewById(R.id.action_next));
    }

    @Test
    public void backLandsOnTheIntro() {
        VideoTutorialActivity activity = open(1).get();
        activity.onBackPressed();

        // Back does not simply pop to an earlier screen: it starts the intro anew and finishes
        // this activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void landscapeHidesTheButtonBarAndPortraitShowsIt() {
        ActivityController<VideoTutorialActivity> controller = open(1);
        // The view is fetched once, before both changes. These checks therefore hold only while
        // the activity handles orientation changes itself, because a recreated activity would
        // leave this old view untouched.
        View pagerControl = controller.get().findViewById(R.id.pagerControl);

        // A qualifier starting with + changes only the orientation of the current configuration,
        // and configurationChange then delivers it.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, pagerControl.getVisibility());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, pagerControl.getVisibility());
    }

    static ViewPager pager(VideoTutorialActivity activity) {
        return activity.findViewById(R.id.container);
    }

    /** Runs the pager's smooth scroll frame by frame, as drawing does on a device. */
    static void settle(VideoTutorialActivity activity) {
        // Sixty frames of 16 ms give 960 ms of clock time for the scroll. Each computeScroll call
        // moves the pager along and, at the end of the scroll, settles it on the new page so that
        // getCurrentItem and the page-change listeners see it.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager(activity).computeScroll();
        }
    }
}
