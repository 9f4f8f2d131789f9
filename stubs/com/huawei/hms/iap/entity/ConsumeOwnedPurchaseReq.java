package com.huawei.hms.iap.entity;

// Stand-in for HMS Core's consume request.
public class ConsumeOwnedPurchaseReq {
    public String purchaseToken;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
