package com.huawei.hms.iap.entity;

// Stand-in for HMS Core's consume result.
public class ConsumeOwnedPurchaseResult {
}
