package com.huawei.hms.support.account.result;

// Stand-in for HMS Core's signed-in HUAWEI ID.
public class AuthAccount {
    private final String displayName;

    public AuthAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    // 普通帐号
    public int getAccountFlag() {
        return 0;
    }
}
