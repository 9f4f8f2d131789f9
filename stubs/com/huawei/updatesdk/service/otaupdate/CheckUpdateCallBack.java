package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

// Stand-in for HMS Core's update check callback.
public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);
}
