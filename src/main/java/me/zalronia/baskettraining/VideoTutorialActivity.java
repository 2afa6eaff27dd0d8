/*
 * Pages through the tutorial videos of one set, chosen by the "video" intent extra, with
 * PlaceholderFragment supplying each page. The extra fixes the page count (6 for set 1, 3
 * otherwise) and is handed to every fragment as its type. Two page-change listeners, one on the
 * on-screen buttons and one on the menu items, hide the previous control on the first page and the
 * next control on the last. The pager is mirrored to go with the right-to-left layout, and the
 * button bar is hidden in landscape.
 */
package me.zalronia.baskettraining;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import me.zalronia.baskettraining.Fragments.PlaceholderFragment;

public class VideoTutorialActivity extends AppCompatActivity {

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    SectionsPagerAdapter mSectionsPagerAdapter;
    private int VideoID;
    ConstraintLayout pagerControl;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_tutorial);
        LinearLayout layout = findViewById(R.id.main_content);
        ViewCompat.setLayoutDirection(layout, ViewCompat.LAYOUT_DIRECTION_RTL);

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        pagerControl = findViewById(R.id.pagerControl);
        // Set 1 is used when the extra is missing. The value stays fixed after this, which keeps
        // getCount stable for the adapter and for the lastPosition values read below.
        VideoID = getIntent().getIntExtra("video", 1);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Each page's root is rotated 180 degrees as well, so the two flips cancel for the page
        // content.
        mViewPager.setRotationY(180f);


        final Button nextBtn=findViewById(R.id.nextBtn);
        final Button prevBtn=findViewById(R.id.prevBtn);
        // With set 1 this is 5, the index of the sixth page; with other sets it is 2.
        final int lastPosition=mSectionsPagerAdapter.getCount()-1;

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               // position is the index of the leftmost page on screen, so during a swipe from page
               // 1 to 2 it stays 1 until the swipe settles, and the buttons update as soon as
               // scrolling starts.
               if(position==0)
                   prevBtn.setVisibility(View.GONE);
               else
                   prevBtn.setVisibility(View.VISIBLE);
               if(position==lastPosition)
                   nextBtn.setVisibility(View.GONE);
               else
                   nextBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button is hidden on the last page, so this only advances while a later
                // page exists.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });
        prevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and IntroActivity is then started explicitly, so Back
        // always leads to the intro instead of whatever is below in the task.
        super.onBackPressed();
        Intent intent = new Intent(VideoTutorialActivity.this, IntroActivity.class);
        startActivity(intent);
        finish();
    }

    MenuItem actionNext;
    MenuItem actionPrev;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pagerControl.setVisibility(View.GONE);
        } else {
            pagerControl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_video_tutorial, menu);
        actionNext = menu.findItem(R.id.action_next);
        actionPrev = menu.findItem(R.id.action_prev);
        // The pager starts on page 0, so the previous item starts hidden until the first scroll
        // callback updates it.
        actionPrev.setVisible(false);
        final int lastPosition=mSectionsPagerAdapter.getCount()-1;

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The same first-page and last-page rules as for the on-screen buttons, applied to
                // the menu items.
                if(position==0)
                    actionPrev.setVisible(false);
                else
                    actionPrev.setVisible(true);
                if(position==lastPosition)
                    actionNext.setVisible(false);
                else
                    actionNext.setVisible(true);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_next:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
            case R.id.action_prev:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
        }

        // super is called even for the two handled items, so its result, not true, is what is
        // returned.
        return super.onOptionsItemSelected(item);
    }
    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(position, VideoID);
        }

        @Override
        public int getCount() {
            // The first video has 6 pages, the others 3.
            if(VideoID == 1)
                return 6;
            else
                return 3;
        }
    }
}
