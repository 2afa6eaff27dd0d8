/*
 * Builds one page of the tutorial pager: a video, or for page 0 of any type other than 1 an image,
 * with an animated caption above it. newInstance stores the page index and a type number in the
 * arguments bundle, and onCreateView reads them back to pick the raw video resource, the caption
 * array and the text alignment. The play button starts the video view, and setUserVisibleHint
 * pauses it and hides its controller when the pager moves off the page.
 */
package me.zalronia.baskettraining.Fragments;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import me.zalronia.baskettraining.R;

public class PlaceholderFragment extends Fragment {
    private static final String TAG = "Basket Training ";
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_VIDEO_NUMBER = "video_number";
    private static final String ARG_FRAGMENT_TYPE = "fragment_type";

    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;

    /**
     * The framework re-creates fragments through this empty constructor, so all per-page data has
     * to come from the arguments bundle rather than constructor parameters.
     */
    public PlaceholderFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PlaceholderFragment newInstance(int sectionNumber, int videoid) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        // The video number is the section number stored again as text, because it is appended to
        // the resource path and parsed back as the caption index.
        args.putString(ARG_VIDEO_NUMBER, String.valueOf(sectionNumber));
        // The second parameter becomes the fragment type that chooses between the two video sets.
        args.putInt(ARG_FRAGMENT_TYPE, videoid);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_tutorial, container, false);
        TextView textView = rootView.findViewById(R.id.section_label);
        String uriPath = "android.resource://" + getContext().getPackageName();
        String[] arr;

        mVideoView = rootView.findViewById(R.id.videoView);
        mMediaController = rootView.findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);
        ImageView imgTeq = rootView.findViewById(R.id.imgTeq);

        FrameLayout videoHolder = rootView.findViewById(R.id.video_holder);
        final ImageButton mPlayButton = rootView.findViewById(R.id.play_button);

        if (this.getArguments().getInt(ARG_FRAGMENT_TYPE) == 1) {
            // Type 1, section 2 gives ".../raw/video_file_002"; any other type with section 1
            // gives ".../raw/video_file_101".
            uriPath += "/raw/video_file_00" + this.getArguments().getString(ARG_VIDEO_NUMBER);
            arr = getResources().getStringArray(R.array.video_one);

        } else {
            uriPath += "/raw/video_file_10" + this.getArguments().getString(ARG_VIDEO_NUMBER);
            arr = getResources().getStringArray(R.array.video_two);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            } else {
                textView.setGravity(Gravity.RIGHT);
            }

            // The first section shows an image instead of a video
            if (this.getArguments().getInt(ARG_SECTION_NUMBER) == 0) {
                videoHolder.setVisibility(View.GONE);
                imgTeq.setVisibility(View.VISIBLE);
            }
        }
        // The caption array must hold an entry for every section index the pager creates, or this
        // lookup throws ArrayIndexOutOfBoundsException.
        int stringNumber = Integer.parseInt(this.getArguments().getString(ARG_VIDEO_NUMBER));
        textView.setText(arr[stringNumber]);
        // Fill-after keeps the caption at the scale animation's final state instead of snapping
        // back when it ends.
        AnimationSet aSet = new AnimationSet(true);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
        aSet.addAnimation(anim);
        aSet.setFillAfter(true);
        aSet.setFillEnabled(true);
        textView.startAnimation(aSet);

        mVideoView.setVideoURI(Uri.parse(uriPath));
        // The seek runs only after the media is prepared, so it moves a loaded video 50 ms in
        // rather than acting before the URI has resolved.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.seekTo(50);
            }
        });

        // The hosting ViewPager is also rotated 180 degrees about Y, so flipping each page again
        // cancels the mirroring for its content while paging keeps the reversed direction.
        rootView.setRotationY(180f);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden on the first tap and nothing here shows it again, so later
                // control goes through the media controller.
                mPlayButton.setVisibility(View.GONE);
                if (mVideoView.isPlaying()) {
                    mVideoView.stopPlayback();
                } else {
                    mVideoView.start();
                    mMediaController.show();
                }
            }
        });

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onCreateView has assigned the views, hence the null
        // checks.
        if (mVideoView != null && mMediaController != null) {
            if (!isVisibleToUser) {

                mVideoView.pause();
                mMediaController.hide();
            }
        }
    }
}
