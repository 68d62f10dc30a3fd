/*
 * Plays a video and shows two images for one manor, using paths passed in as intent extras.
 * initView reads the "videourl", "imgurl" and "chateualogo" extras, initData starts the video and
 * loads the images, and initListener adds back navigation, looping after the first playback and
 * pause or resume on touch. The order in onCreate matters, because initData uses the strings that
 * initView stores.
 */
package com.pelrolor.jzj.acivity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.util.GlideUtil;
import com.bumptech.glide.Glide;

/**
 * 庄园介绍
 */
public class DrinkManorIntroduceActivity extends BaseActivity {

    @BindView(R.id.videoview)
    VideoView videoview;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * These defaults are overwritten in initView by the intent extras, which are null when absent.
     */
    String videourl = "";
    String imgurl = "";
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_title)
    ImageView img_title;
    /**
     * Passed as given to GlideUtil, with no base URL added.
     */
    String chateualogo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drink_manor_introduce);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        videourl = getIntent().getStringExtra("videourl");
        imgurl = getIntent().getStringExtra("imgurl");
        chateualogo = getIntent().getStringExtra("chateualogo");
    }

    @Override
    protected void initData() {
        GlideUtil.showImage(DrinkManorIntroduceActivity.this, chateualogo, img_title);
        // The extra is appended to a fixed base URL; string concatenation turns a missing extra
        // into the text "null".
        videoview.setVideoPath("https://media-bucket.example/" + videourl);
        videoview.requestFocus();
        videoview.start();
        Glide.with(DrinkManorIntroduceActivity.this).load("https://media-bucket.example/" + imgurl).into(img);
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // On the first completion the player restarts and switches to looping, so later
                // plays repeat without reaching this callback.
                mp.start();
                mp.setLooping(true);
            }
        });
        videoview.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for every touch event the view receives, and each one toggles between
                // playing and paused.
                if (videoview.isPlaying()) {
                    videoview.pause();
                } else {
                    videoview.start();
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }
}
