/*
 * Stand-in for com.universalvideoview's UniversalVideoView, a library that no reachable registry
 * serves: the framework's VideoView does the playing; setMediaController joins the controller.
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        controller.video = this;
    }
}
