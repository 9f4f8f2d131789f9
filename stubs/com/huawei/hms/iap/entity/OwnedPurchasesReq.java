package com.huawei.hms.iap.entity;

// Stand-in for HMS Core's owned purchases request.
public class OwnedPurchasesReq {
    public int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
