package com.huawei.hms.iap.entity;

// Stand-in for HMS Core's order status codes.
public interface OrderStatusCode {
    int ORDER_STATE_SUCCESS = 0;
    int ORDER_STATE_CANCEL = 60000;
    int ORDER_HWID_NOT_LOGIN = 60050;
    int ORDER_PRODUCT_NOT_OWNED = 60051;
}
