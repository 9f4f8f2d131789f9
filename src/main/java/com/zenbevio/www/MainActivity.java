/*
 * Hosts the game screen and runs the HMS flow through HwManager. onCreate stores this instance in
 * the static activity field, hands it to HwManager, and then initialises HwManager and checks for
 * updates, in that order. The float window follows resume and pause once HwManager.hasInit is set.
 * A successful login also calls HwManager.budan. Purchase results arrive in onActivityResult, and
 * both finished and failed payments set the bFinishPay preference.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;
import com.zenbevio.www.util.DebugUtil;
import com.zenbevio.www.util.SPUtil;

import java.io.Serializable;

/**
 * @Description   游戏主界面，启动华为服务
 */
public class MainActivity extends Activity {
    private static String TAG = "test MainActivity";
    /**
     * Set only in onCreate, so the static buySuccess fails with a null reference if it runs before
     * any instance is created.
     */
    public static MainActivity activity;
    /**
     * Index into Constants.productId; for example, 1 selects "zenbevio_gem_300".
     */
    public static int orderID = 0;//购买的商品下标
    public static ApkUpgradeInfo apkUpgradeInfo;//更新信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        HwManager.setActivity(this);
        HwManager.init();
        HwManager.checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after the first onCreate, so this guard keeps the float window
        // off until HwManager reports that init has finished.
        if (HwManager.hasInit) {
            HwManager.showFloatWindow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (HwManager.hasInit) {
            HwManager.hideFloatWindow();
        }
    }

    public void login() {
        HwManager.getGamePlayer();
    }

    public void loginSuc() {
        showTip("登录成功");
        HwManager.budan();
    }

    public void loginFail() {
        showTip("登录失败");
    }

    public void showTip(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void buySuccess(boolean budan) {
        activity.showTip(budan ? "补单成功" : "购买成功");
        // Payment failures in onActivityResult set the same key, so true means the payment flow
        // ended, not that it was paid.
        SPUtil.put(activity, "bFinishPay", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6666 carries a purchase result; all other results are ignored.
        if (requestCode != 6666) {
            return;
        }
        PurchaseResultInfo info = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
        // The budan flag false marks a fresh purchase, while loginSuc's HwManager.budan path
        // handles the restored-order case.
        if (info.getReturnCode() == OrderStatusCode.ORDER_STATE_SUCCESS) {
            HwManager.buyResult(info.getInAppPurchaseData(), false);
        } else {
            DebugUtil.d(TAG, "pay result:" + info.getReturnCode());
            SPUtil.put(this, "bFinishPay", true);
        }
    }

    /**
     * 更新检查回调
     */
    public static class UpdateCallBack implements CheckUpdateCallBack {
        private final MainActivity activity;

        public UpdateCallBack(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            Serializable info = intent.getSerializableExtra(UpdateKey.INFO);
            // Only an ApkUpgradeInfo extra counts as a new version; a missing or other extra
            // leaves apkUpgradeInfo unchanged and shows no popup.
            if (info instanceof ApkUpgradeInfo) {
                apkUpgradeInfo = (ApkUpgradeInfo) info;
                DebugUtil.d(TAG, "checkUpdate: has new version");
                // A missing MUST_UPDATE extra defaults to false, so the update is treated as
                // optional.
                HwManager.checkUpdatePop(intent.getBooleanExtra(UpdateKey.MUST_UPDATE, false));
            }
        }
    }
}
