package com.huawei.hms.support.account.service;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

// Stand-in for HMS Core's HUAWEI ID service, over the HUAWEI ID signed in on the device (HmsCore.account).
public class AccountAuthService {
    public Task<AuthAccount> silentSignIn() {
        if (HmsCore.account == null) {
            return new Task<>(null, signInRequired());
        }
        return new Task<>(new AuthAccount(HmsCore.account), null);
    }

    // 取消授权：之后静默登录失败
    public Task<Void> cancelAuthorization() {
        if (HmsCore.account == null) {
            return new Task<>(null, signInRequired());
        }
        HmsCore.account = null;
        return new Task<>(null, null);
    }

    public Task<Void> signOut() {
        return new Task<>(null, null);
    }

    private static ApiException signInRequired() {
        return new ApiException(new Status(HmsCore.SIGN_IN_REQUIRED, null));
    }
}
