/*
 * Checks HwManager's HUAWEI ID sign-in, purchase and redelivery flows against the device state
 * held in HmsCore. Each test resets that static state, launches MainActivity, then drives
 * HwManager's static calls and reads results from log lines under the tag "test HwManager",
 * toasts, the bFinishPay flag in shared preferences and the intents started for a result. A
 * purchase runs as goPay, then HmsCore.pay on the returned intent, then that result delivered back
 * to the activity.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hms.standin.HmsCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HwManagerTest {

    @Before
    public void setUp() {
        // Static fields outlive a single test, so each starts with no account, no buoy, no queued
        // init failures, no owned purchases and HMS not initialised.
        HmsCore.reset();
        HwManager.hasInit = false;
    }

    private static List<String> logs() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("test HwManager")) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    private static SharedPreferences prefs() {
        // Opens the private preferences file named after the package, where bFinishPay is read.
        return MainActivity.activity.getSharedPreferences("com.zenbevio.www", Activity.MODE_PRIVATE);
    }

    // 游戏设置商品下标并调起支付，返回购买页（或登录页）的请求
    private static ShadowActivity.IntentForResult goPay(int orderID) {
        // Clearing first makes bFinishPay reflect only the flow started by this call.
        prefs().edit().clear().commit();
        MainActivity.orderID = orderID;
        HwManager.goPay();
        // Takes the next started intent: the purchase screen, or the sign-in screen when no
        // account is signed in.
        return shadowOf(MainActivity.activity).getNextStartedActivityForResult();
    }

    @Test
    public void huaweiIdSignIn() {
        MainActivityTest.launch();
        // With no service set, cancelling authorisation and signing out must not log completion.
        HwManager.service = null;
        HwManager.cancelAuthorization();
        HwManager.signOut();
        assertFalse(logs().contains("signOut complete"));

        HwManager.jmLogin();
        // With no account, silent sign-in fails with HmsCore.SIGN_IN_REQUIRED, which is 2002.
        assertTrue(logs().contains("sign failed status:2002"));
        HmsCore.signIn("Ann");
        HwManager.jmLogin();
        assertTrue(logs().contains("displayName:Ann"));
        HwManager.cancelAuthorization();
        // The first cancel succeeds and clears HmsCore.account, so the second finds no account and
        // fails with 2002.
        assertTrue(logs().contains("onSuccess: "));
        HwManager.cancelAuthorization();
        assertTrue(logs().contains("onFailure: 2002"));
        HwManager.signOut();
        assertTrue(logs().contains("signOut complete"));
    }

    @Test
    public void payConsumesPurchase() {
        HmsCore.signIn("Ann");
        MainActivityTest.launch();
        ShadowActivity.IntentForResult purchase = goPay(1);
        // Purchase screens are started with request code 6666; orderID 1 selects
        // Constants.productId[1].
        assertEquals(6666, purchase.requestCode);
        assertEquals(Constants.productId[1], purchase.intent.getStringExtra(HmsCore.PRODUCT_ID));
        // HmsCore.pay records the purchase as owned and returns the screen's result intent,
        // delivered here with RESULT_OK.
        shadowOf(MainActivity.activity).receiveResult(purchase.intent, Activity.RESULT_OK, HmsCore.pay(purchase.intent));
        // An empty owned map means the purchase was consumed after the success result.
        assertTrue(HmsCore.owned.isEmpty());
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("bFinishPay", false));

        // 取消支付
        purchase = goPay(1);
        shadowOf(MainActivity.activity).receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
        assertTrue(HmsCore.owned.isEmpty());
        // Prefs were cleared in goPay, so a cancelled payment still sets bFinishPay to true.
        assertTrue(prefs().getBoolean("bFinishPay", false));

        // 未登录华为帐号：调起登录页
        HmsCore.account = null;
        // Without an account the purchase request resolves to the sign-in screen instead of the
        // purchase screen.
        Intent signIn = goPay(1).intent;
        assertEquals("com.huawei.hms.account.SIGN_IN", signIn.getAction());
        assertTrue(prefs().getBoolean("bFinishPay", false));
    }

    @Test
    public void redeliveryAfterLogin() {
        HmsCore.signIn("Ann");
        MainActivityTest.launch();
        // 已付款，但应用在回到游戏前退出
        HmsCore.pay(goPay(0).intent);
        HmsCore.pay(goPay(2).intent);
        assertEquals(2, HmsCore.owned.size());
        assertFalse(prefs().getBoolean("bFinishPay", false));

        MainActivityTest.launch();
        // Relaunching signs in again and then consumes every owned purchase, so the redelivery
        // toast comes after the login toast.
        assertTrue(HmsCore.owned.isEmpty());
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals("补单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("bFinishPay", false));
    }
}
