package com.huawei.updatesdk.service.otaupdate;

// Stand-in for HMS Core's update check extras.
public interface UpdateKey {
    String INFO = "updateInfo";
    String MUST_UPDATE = "mustUpdate";
}
