/*
 * Splash screen that fades in an image and, after five seconds, replaces itself with
 * IntroActivity. The delayed switch is one Runnable kept in a field so that onStop can cancel it
 * and onRestart can post the same instance again, which restarts the full five-second wait each
 * time the activity comes back.
 */
package me.zalronia.baskettraining;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    ImageView splash;
    TextView introTv;
    Animation anim;
    Handler handler = new Handler();
    Runnable openIntro;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // getSupportActionBar returns null when the theme has no action bar, so this line relies
        // on the theme providing one.
        getSupportActionBar().hide();
        ConstraintLayout layout = findViewById(R.id.main_content);
        ViewCompat.setLayoutDirection(layout, ViewCompat.LAYOUT_DIRECTION_RTL);

        // Leave the splash screen for the intro after five seconds of it being shown
        handler.postDelayed(openIntro = new Runnable(){
            @Override
            public void run() {

                Intent intent = new Intent(MainActivity.this, IntroActivity.class);
                startActivity(intent);
                // Finishing keeps the splash off the back stack, so Back from the intro does not
                // return here.
                finish();
            }
        }, 5000);

        splash = findViewById(R.id.image);
        AnimationSet aSet = new AnimationSet(true);
        aSet.addAnimation(FadeIn(2000));
        splash.setAnimation(aSet);
        introTv=findViewById(R.id.introView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without this the timer would still fire while the app is in the background and open the
        // intro.
        handler.removeCallbacks(openIntro);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(openIntro, 5000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    /**
     * Opacity goes from 0 to 1 over the given milliseconds, starting slowly and speeding up;
     * FadeIn(2000) makes the splash fully opaque after two seconds.
     */
    private Animation FadeIn(int milis) {
        Animation anim = new AlphaAnimation(0.0f,1f);
        anim.setDuration(milis);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }
    private Animation FadeOut(int milis) {
        Animation anim = new AlphaAnimation(1f,0.5f);
        anim.setDuration(milis);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }
}
