package com.huawei.hms.iap.entity;

// Stand-in for HMS Core's environment check result.
public class IsEnvReadyResult {
    // 普通帐号
    public int getAccountFlag() {
        return 0;
    }
}
