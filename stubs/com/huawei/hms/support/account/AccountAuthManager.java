package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.service.AccountAuthService;

// Stand-in for HMS Core's HUAWEI ID entry point.
public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams authParams) {
        return new AccountAuthService();
    }
}
