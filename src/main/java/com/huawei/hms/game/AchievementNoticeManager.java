/*
 * Shows a short achievement notice in a window of its own over an Activity. show checks the
 * activity, detaches any notice still on screen, builds the window layout params and a new
 * AchievementNoticeView, then posts to the main looper to add the view and slide its top view in.
 * showNotice hands the manager, context and view to ShowAnimationListener. hideNotice slides the
 * view back out, and removeNotice then detaches it from the WindowManager and clears the field.
 * The singleton's achievementNotice field is the state shared by these steps, and the posted
 * runnable checks it so that a notice replaced before it is added is never attached.
 */
package com.huawei.hms.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.huawei.hms.jos.util.Utils;
import com.huawei.hms.support.log.HMSLog;

public class AchievementNoticeManager {

    private static final String TAG = "AchievementFinishNotice";

    /**
     * Created eagerly; callers, including hideNotice's end-of-animation listener, reach it through
     * getInstance, so they all share one achievementNotice field.
     */
    private static AchievementNoticeManager instance = new AchievementNoticeManager();

    /**
     * The notice that is currently added, or is about to be added; null when there is none.
     * removeNotice sets it to null even when removeView throws, so a failed removal does not block
     * the next show.
     */
    private AchievementNoticeView achievementNotice;

    // orientation seen at the previous show; when portrait, the next notice is placed lower
    private boolean portrait;

    public static AchievementNoticeManager getInstance() {
        return instance;
    }

    public void show(Activity activity, String achievementName) {
        // A null or empty name is logged and replaced with an empty string, so the notice is still
        // shown instead of being rejected.
        if (TextUtils.isEmpty(achievementName)) {
            HMSLog.e(TAG, "achievementName is null");
            achievementName = "";
        }
        // A finishing or destroyed activity cannot host a new window, so nothing is shown and the
        // current notice is left as it is.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            HMSLog.e(TAG, "activity is invalid");
            return;
        }
        // Only one notice is kept at a time: the old one is detached and cleared before the new
        // view is created.
        if (this.achievementNotice != null) {
            HMSLog.e(TAG, "achievementNotice is not null");
            removeNotice(activity);
        }

        try {
            WindowManager.LayoutParams windowParams = createLayoutParams(activity);
            achievementNotice = new AchievementNoticeView(activity, achievementName);

            // Anchored at the top-start corner, 8dp in from the side and 24dp down from the top.
            windowParams.gravity = Gravity.START | Gravity.TOP;
            windowParams.x = Utils.dp2Px(activity, 8);
            windowParams.y = Utils.dp2Px(activity, 24);

            if (portrait) {
                windowParams.y = Utils.dp2Px(activity, 32);
            }
            // The orientation is read after y is chosen, so it only affects the next call. For
            // example, a first show uses 24dp, and a show that follows a portrait show uses 32dp.
            portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            final View noticeTopView = achievementNotice.getTopNoticeView();
            // A local copy, so the posted runnable can compare it with the field when it runs.
            final AchievementNoticeView notice = achievementNotice;

            // addView and the slide-in animation run on the main thread, even when show is called
            // from another thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 已被新的提示取代时不再添加
                    if (windowManager != null && notice == achievementNotice) {
                        windowManager.addView(notice, windowParams);
                        showNotice(activity, noticeTopView);
                    }
                }
            });
        } catch (Throwable t) {
            // A failure while building the params or the view hides the new view if it exists,
            // then detaches and clears it. An exception from removeView is caught inside
            // removeNotice and only logged.
            HMSLog.e(TAG, "show Async achievementNotice exception");
            if (achievementNotice != null) {
                achievementNotice.setVisibility(View.GONE);
            }
            removeNotice(activity);
        }
    }

    /**
     * From Android O with an Activity context, the notice is an application window that is
     * translucent and not focusable. Otherwise it is a toast-type window with a transparent format
     * and FLAG_NOT_TOUCH_MODAL, so touches outside it pass to the windows behind. Both use
     * WRAP_CONTENT, so the window takes the size of the view. Because show always passes an
     * Activity, it reaches the else branch only below O.
     */
    private WindowManager.LayoutParams createLayoutParams(Context context) {
        int type = WindowManager.LayoutParams.TYPE_TOAST;
        int format = PixelFormat.TRANSPARENT;
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context instanceof Activity) {
            return new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        } else {
            return new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type, flags,
                    format);
        }
    }

    /**
     * Does nothing when the context is null or when no notice is held.
     */
    private void removeNotice(Context context) {
        if (context == null || achievementNotice == null) {
            return;
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.removeView(achievementNotice);
            }
        } catch (Exception e) {
            HMSLog.e(TAG, "remove achievementNotice exception");
        } finally {
            achievementNotice = null;
        }
    }

    private void showNotice(final Context context, final View view) {
        if (context == null || view == null) {
            return;
        }
        HMSLog.i(TAG, "showAchievementNotice start.");
        // Slides the view in from the left by its own width. X goes from -1.0 (one full width to
        // the left) to 0 over 500 ms, speeding up as it goes; Y stays the same.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new ShowAnimationListener(this, context, view));
        view.startAnimation(animation);
    }

    void hideNotice(final Context context, final View view) {
        // The reverse of showNotice. A view that is already GONE returns early, so a second call
        // does not start another slide-out.
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        HMSLog.i(TAG, "hideAchievementNotice start.");
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal waits until the slide-out has ended, and getInstance reaches the same
                // singleton whose field removeNotice clears.
                view.setVisibility(View.GONE);
                AchievementNoticeManager.getInstance().removeNotice(context);
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Empty versions of all three callbacks, so a listener overrides only the ones it needs, as
     * hideNotice does with onAnimationEnd.
     */
    public static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }
    }

}
