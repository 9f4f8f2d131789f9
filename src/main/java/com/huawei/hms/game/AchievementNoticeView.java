/*
 * Builds a container holding one text bar that shows the given achievement name in white on
 * translucent black with even padding. The bar is returned by getTopNoticeView so it can be
 * handled apart from its container.
 */
package com.huawei.hms.game;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.jos.util.Utils;

/**
 * 成就达成提示：窗口中的容器，内含滑入滑出的提示条
 */
public class AchievementNoticeView extends FrameLayout {

    private final TextView topNoticeView;

    public AchievementNoticeView(Activity activity, String achievementName) {
        super(activity);
        // 12 dp converted to pixels for this screen's density, used on all four sides.
        int padding = Utils.dp2Px(activity, 12);
        topNoticeView = new TextView(activity);
        topNoticeView.setText(achievementName);
        topNoticeView.setTextColor(Color.WHITE);
        // ARGB colour: an alpha of 0xCC (204 of 255) gives black at about 80% opacity.
        topNoticeView.setBackgroundColor(0xCC000000);
        topNoticeView.setPadding(padding, padding, padding, padding);
        addView(topNoticeView);
    }

    public View getTopNoticeView() {
        return topNoticeView;
    }
}
