package com.huawei.hms.iap.entity;

// Stand-in for HMS Core's product information.
public class ProductInfo {
    public final String productId;

    public ProductInfo(String productId) {
        this.productId = productId;
    }
}
