/*
 * Checks what launching MainActivity does through HwManager and HmsCore: HMS initialisation, the
 * floating buoy, silent sign-in, init error handling and the update dialog. Each test clears the
 * static HmsCore state and HwManager.hasInit, then sets up conditions in HmsCore before calling
 * launch. Outcomes are read from toasts, the latest AlertDialog, hasInit and HmsCore.buoyShown.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.huawei.hms.standin.HmsCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        HmsCore.reset();
        HwManager.hasInit = false;
    }

    // 如桌面图标一样，经清单中的启动入口启动
    static ActivityController<MainActivity> launch() {
        // Resolving the launcher intent first checks that the manifest's launch entry is
        // MainActivity, as when started from the home screen.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenbevio.www");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so every start-up step has finished when launch
        // returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void launchInitsHmsShowsBuoyAndLogsIn() {
        launch();
        assertTrue(HwManager.hasInit);
        assertTrue(HmsCore.buoyShown);
        // No account is signed in after reset, so silent sign-in fails and the login failure toast
        // is the last one.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // With no published update, no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void initErrors() {
        HmsCore.failInitOnce(7002);
        launch();
        assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        // Init failing with 7002 shows a network toast and a dialog that cannot be dismissed, and
        // leaves HMS uninitialised with the buoy hidden.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        assertFalse(HwManager.hasInit);
        assertFalse(HmsCore.buoyShown);

        HmsCore.failInitOnce(907135003);
        launch();
        assertTrue(HwManager.hasInit);
        // The queued 907135003 failure was polled during launch, yet launch still ends with
        // hasInit set.
        assertTrue(HmsCore.initFailures.isEmpty());
    }

    @Test
    public void buoyFollowsPauseAndResume() {
        ActivityController<MainActivity> controller = launch();
        controller.pause();
        // Pausing hides the buoy and resuming shows it again, tracking the activity's foreground
        // state.
        assertFalse(HmsCore.buoyShown);
        controller.resume();
        assertTrue(HmsCore.buoyShown);
    }

    @Test
    public void publishedUpdateShowsDialog() {
        HmsCore.publishUpdate("2.0.1", true);
        launch();
        // A published must-update is kept in MainActivity.apkUpgradeInfo and shown in a dialog
        // that cannot be dismissed.
        assertEquals("2.0.1", MainActivity.apkUpgradeInfo.getVersion_());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0.1"));
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
