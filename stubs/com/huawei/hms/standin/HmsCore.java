package com.huawei.hms.standin;

import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

// Stand-in for HMS Core: the device's state behind the stand-in SDK, and the hooks that only tests and runs call.
public class HmsCore {
    public static final int SIGN_IN_REQUIRED = 2002;
    public static final String PRODUCT_ID = "productId";
    public static final String PURCHASE_DATA = "inAppPurchaseData";

    public static String account;// 设备上登录的华为帐号，默认无
    public static boolean buoyShown;
    public static ApkUpgradeInfo update;
    public static boolean mustUpdate;
    public static final Queue<Integer> initFailures = new ArrayDeque<>();
    public static final Map<String, String> owned = new LinkedHashMap<>();// purchaseToken -> 未消耗的购买数据

    public static void signIn(String name) {
        account = name;
    }

    public static void failInitOnce(int code) {
        initFailures.add(code);
    }

    public static void publishUpdate(String version, boolean mustUpdate) {
        update = new ApkUpgradeInfo(version);
        HmsCore.mustUpdate = mustUpdate;
    }

    // 用户在购买页付款：记下已拥有的商品，返回购买页的结果
    public static Intent pay(Intent purchaseIntent) {
        String token = UUID.randomUUID().toString();
        String data = "{\"productId\":" + JSONObject.quote(purchaseIntent.getStringExtra(PRODUCT_ID))
                + ",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}";
        owned.put(token, data);
        return new Intent().putExtra(PURCHASE_DATA, data);
    }

    public static void reset() {
        account = null;
        buoyShown = false;
        update = null;
        initFailures.clear();
        owned.clear();
    }
}
