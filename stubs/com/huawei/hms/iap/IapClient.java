/*
 * Answers every request locally: readiness depends only on HmsCore.account, and owned purchases
 * come from the HmsCore.owned map.
 */
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

// Stand-in for HMS Core's in-app purchases: it answers unpaid, only HmsCore.pay completes a purchase.
public class IapClient {
    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        if (HmsCore.account == null) {
            Intent signIn = new Intent("com.huawei.hms.account.SIGN_IN");
            return new Task<>(null, new IapApiException(new Status(OrderStatusCode.ORDER_HWID_NOT_LOGIN, signIn)));
        }
        return new Task<>(new IsEnvReadyResult(), null);
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> products = new ArrayList<>();
        // A ProductInfo is built for every requested ID without checking that it exists; the real
        // service returns only configured products.
        for (String productId : req.productIds) {
            products.add(new ProductInfo(productId));
        }
        return new Task<>(new ProductInfoResult(products), null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent purchase = new Intent("com.huawei.hms.iap.PURCHASE").putExtra(HmsCore.PRODUCT_ID, req.productId);
        return new Task<>(new PurchaseIntentResult(new Status(OrderStatusCode.ORDER_STATE_SUCCESS, purchase)), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        String purchaseData = data == null ? null : data.getStringExtra(HmsCore.PURCHASE_DATA);
        int returnCode = purchaseData == null ? OrderStatusCode.ORDER_STATE_CANCEL : OrderStatusCode.ORDER_STATE_SUCCESS;
        return new PurchaseResultInfo(returnCode, purchaseData);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        if (HmsCore.owned.remove(req.purchaseToken) == null) {
            return new Task<>(null, new IapApiException(new Status(OrderStatusCode.ORDER_PRODUCT_NOT_OWNED, null)));
        }
        return new Task<>(new ConsumeOwnedPurchaseResult(), null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> purchases = new ArrayList<>(HmsCore.owned.values());
        List<String> signatures = new ArrayList<>();
        for (String purchase : purchases) {
            // These signatures are hex hash codes of each purchase string, not the server-signed
            // values the real service returns.
            signatures.add(Integer.toHexString(purchase.hashCode()));
        }
        return new Task<>(new OwnedPurchasesResult(purchases, signatures), null);
    }
}
