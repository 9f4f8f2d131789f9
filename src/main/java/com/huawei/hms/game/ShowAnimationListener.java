/*
 * Once the notice's slide-in animation ends, waits on the main looper and then starts
 * HideNoticeRunnable, handing it this listener so the runnable can reach the manager, context and
 * view kept here.
 */
package com.huawei.hms.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

/**
 * 提示条滑入后停留一段时间，再由 HideNoticeRunnable 滑出并移除
 */
class ShowAnimationListener extends AchievementNoticeManager.AnimationListenerAdapter {

    private static final long DISPLAY_TIME = 3000;

    final AchievementNoticeManager manager;

    final Context context;

    final View view;

    ShowAnimationListener(AchievementNoticeManager manager, Context context, View view) {
        this.manager = manager;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The delay is counted from the end of the slide-in, so the notice stays fully in place
        // for DISPLAY_TIME (3000 ms) before hiding begins.
        new Handler(Looper.getMainLooper()).postDelayed(new HideNoticeRunnable(this), DISPLAY_TIME);
    }
}
