package com.brivetia.arharya;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.arharya.support.SplashDelayTask;

public class SplashActivity extends AppCompatActivity {
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        final TextView versionTV = findViewById(R.id.version);

        // The task runs once, 6000 ms (6 s) later, on the UI thread's looper. Each onCreate posts
        // its own; onDestroy removes it.
        handler.postDelayed(new SplashDelayTask(SplashActivity.this), 6000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
