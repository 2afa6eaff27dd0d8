/*
 * Wires the intro layout's two buttons to listeners from one factory method. Each listener starts
 * VideoTutorialActivity with the chosen set number, 1 or 2, in the int extra "video", and then
 * finishes this screen.
 */
package me.zalronia.baskettraining;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Lets the user choose one of the two video sets. Finishing keeps the intro out of the back stack;
 * VideoTutorialActivity starts it again on Back.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.videoOneBtn).setOnClickListener(openVideo(1));
        findViewById(R.id.videoTwoBtn).setOnClickListener(openVideo(2));
    }

    /**
     * Each call builds a new listener that captures its own number, so the first button always
     * sends 1 and the second always sends 2. The tests use the same key "video" when they open
     * VideoTutorialActivity directly.
     */
    private View.OnClickListener openVideo(final int video) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntroActivity.this, VideoTutorialActivity.class);
                intent.putExtra("video", video);
                startActivity(intent);
                finish();
            }
        };
    }
}
