package com.huawei.hms.support.account.request;

// Stand-in for HMS Core's sign-in parameters builder.
public class AccountAuthParamsHelper {
    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}
