package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.standin.HmsCore;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;

// Stand-in for HMS Core's app store update check: answers the update that HmsCore.publishUpdate published.
public class AppUpdateClient {
    /**
     * Calls back before returning, whereas HMS Core's update check runs in the background and
     * calls back once the server answers.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        if (HmsCore.update != null) {
            intent.putExtra(UpdateKey.INFO, HmsCore.update).putExtra(UpdateKey.MUST_UPDATE, HmsCore.mustUpdate);
        }
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean isForceUpdate) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本 " + info.getVersion_())
                .setPositiveButton("更新", null)
                .setCancelable(!isForceUpdate)
                .show();
    }
}
