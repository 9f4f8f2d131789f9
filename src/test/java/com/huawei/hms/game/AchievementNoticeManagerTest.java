/*
 * Checks how AchievementNoticeManager shows achievement notices on a Robolectric MainActivity.
 * Time is driven only by idle, which runs the paused main looper's due tasks, so the delayed add
 * and hide steps fire at known points. State is read back by notices, which scans the window roots
 * for AchievementNoticeView instances. The single test runs five cases in order: a plain show and
 * removal, a replacement while one is on screen, two calls before the main thread has run, a null
 * name, and a finished activity, each idling long enough for the previous notice to be removed
 * before the next case starts.
 */
package com.huawei.hms.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.zenbevio.www.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AchievementNoticeManagerTest {

    // 窗口中的成就提示所显示的名称
    private static List<String> notices() {
        List<String> names = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        // Notices are separate windows rather than views inside the activity's layout, so they are
        // found through WindowManagerGlobal's root views.
        for (String root : global.getViewRootNames()) {
            View view = global.getRootView(root);
            if (view instanceof AchievementNoticeView) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
                // Each notice window must be positioned from the top-left corner; any other
                // gravity fails the test here.
                assertEquals(Gravity.START | Gravity.TOP, params.gravity);
                names.add(((TextView) ((AchievementNoticeView) view).getTopNoticeView()).getText().toString());
            }
        }
        return names;
    }

    private static void idle(long millis) {
        // idleFor advances the Robolectric clock and runs every main-looper task due within the
        // span, including postDelayed hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void noticeSlidesInStaysAndIsRemoved() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        AchievementNoticeManager.getInstance().show(activity, "First win");
        idle(2000);
        // Visible at 2000 ms and gone by 4000 ms, so the slide-in, the 3000 ms stay and the
        // removal together fit within 4000 ms.
        assertEquals(List.of("First win"), notices());
        idle(2000);
        assertTrue(notices().isEmpty());

        // 上一个提示未消失时，新的提示取代它
        AchievementNoticeManager.getInstance().show(activity, "First win");
        idle(1000);
        AchievementNoticeManager.getInstance().show(activity, "Ten wins");
        idle(1000);
        // One second after the second call only "Ten wins" is in a window, so the earlier notice
        // was replaced, not stacked.
        assertEquals(List.of("Ten wins"), notices());
        idle(4000);

        // 主线程尚未添加上一个提示时再次调用，只添加后一个
        AchievementNoticeManager.getInstance().show(activity, "First win");
        // No idling between the two calls, so neither add has run on the main thread yet; only the
        // later name may reach a window.
        AchievementNoticeManager.getInstance().show(activity, "Ten wins");
        idle(1000);
        assertEquals(List.of("Ten wins"), notices());
        idle(4000);

        AchievementNoticeManager.getInstance().show(activity, null);
        idle(1000);
        // A null name is shown as empty text rather than failing.
        assertEquals(List.of(""), notices());
        idle(4000);

        activity.finish();
        AchievementNoticeManager.getInstance().show(activity, "First win");
        idle(1000);
        // After finish(), show must add no window to the finished activity.
        assertTrue(notices().isEmpty());
    }
}
