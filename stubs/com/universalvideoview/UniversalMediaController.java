/*
 * Stand-in for com.universalvideoview's UniversalMediaController, a library that no reachable
 * registry serves: a bar from the layout, hidden until show(), that pauses or resumes the video it
 * is joined to when tapped.
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UniversalMediaController extends FrameLayout implements View.OnClickListener {
    UniversalVideoView video;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        hide();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (video.isPlaying()) {
            video.pause();
        } else {
            video.start();
        }
    }
}
