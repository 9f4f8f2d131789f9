package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for HMS Core's purchase data, read from its JSON.
public class InAppPurchaseData {
    public interface PurchaseState {
        int PURCHASED = 0;
    }

    private final JSONObject json;

    public InAppPurchaseData(String data) throws JSONException {
        json = new JSONObject(data);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }
}
