/*
 * Wraps HMS sign-in, game services, app update and in-app purchase calls behind static methods
 * that share one stored Activity and one buoy client. setActivity must run first, because every
 * other method passes the stored activity to the HMS clients. init starts the app services and, on
 * success, shows the floating buoy and asks MainActivity to log in. A purchase runs as a chain of
 * callbacks: goPay checks the IAP environment, showComm fetches the product chosen by
 * MainActivity.orderID, hwPay opens the purchase screen, and buyResult consumes a returned
 * purchase and reports to MainActivity. budan finds purchased items and passes each one to
 * buyResult. Each failure along the chain writes true to the "bFinishPay" preference, and so does
 * budan when its lookup succeeds.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentSender;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.zenbevio.www.util.DebugUtil;
import com.zenbevio.www.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * @Description   华为管理类
 */
public class HwManager {
    private static String TAG = "test HwManager";
    /**
     * Set together with activity in setActivity; it stays null until that call.
     */
    private static BuoyClient buoyClient;//浮标
    private static Activity activity;
    /**
     * Set only in init's success callback; nothing in this class sets it back to false.
     */
    public static boolean hasInit = false;//是否已初始化
    /**
     * AccountAuthService封装了华为登录&授权接口
     */
    public static AccountAuthService service;

    /**
     * 静默登录
     */
    public static void jmLogin() {
        // Builds the default auth params and stores the service statically, so cancelAuthorization
        // and signOut can reuse it, then tries to sign in without showing any UI. The results are
        // only logged, and the account is not kept.
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams();
        service = AccountAuthManager.getService(activity, authParams);
        Task<AuthAccount> task = service.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                DebugUtil.d(TAG,"displayName:" + authAccount.getDisplayName());
                DebugUtil.d(TAG,"accountFlag:" + authAccount.getAccountFlag());
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException has its status code logged; other failures are ignored.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    DebugUtil.e(TAG,"sign failed status:" + apiException.getStatusCode());
                }
            }
        });

    }

    public static void cancelAuthorization() {
        // Until jmLogin has set the service, this method returns at once, and so does signOut.
        if (service == null){
            return;
        }
        service.cancelAuthorization().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    DebugUtil.d(TAG,"onSuccess: ");
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        int statusCode = ((ApiException) exception).getStatusCode();
                        DebugUtil.e(TAG,"onFailure: " + statusCode );
                    }
                }
            }
        });
    }
    public static void signOut() {
        if (service == null){
            return;
        }
        // The listener does not check the task, so completion is logged the same way whether
        // sign-out succeeded or failed.
        service.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                DebugUtil.d(TAG,"signOut complete" );
            }
        });
    }

    /**
     * Must be called before any other method here, since they all read activity or buoyClient.
     */
    public static void setActivity(Activity activity) {
        HwManager.activity = activity;
        HwManager.buoyClient = Games.getBuoyClient(activity);
    }

    public static void init() {
        AccountAuthParams devParam;
        // The "hwedu" channel uses the plain default auth params; every other channel uses the
        // game-center variant.
        if(Constants.sChannel == "hwedu"){
            devParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM;//华为教育
        }else{
            devParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;//华为游戏中心
        }
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
        // For the "hw" and "hwiaa" channels, the resource loader is given the activity as its
        // context before init.
        if (Constants.sChannel == "hw" || Constants.sChannel == "hwiaa"){
            ResourceLoaderUtil.setmContext(activity);
        }
        // The anti-addiction exit callback finishes the activity and ends the whole process.
        Task<Void> task = appsClient.init(new AppParams(devParam, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                activity.finish();
                System.exit(0);
            }
        }));
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                DebugUtil.d(TAG,"init success");
                // The buoy is shown before MainActivity.login is called, and hasInit is set before
                // either of them.
                hasInit = true;
                showFloatWindow();
                MainActivity.activity.login();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures are handled by status code. 7401, logged as a rejected protocol, quits
                // the app. 7002, logged as a network error, shows a tip and a quit dialog. Every
                // other code calls init again straight from this callback, and the 907135003
                // branch only adds a log line first. A failure that is not an ApiException does
                // nothing, so hasInit stays false.
                if(e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    if (statusCode == 7401) {
                        DebugUtil.i(TAG, "has reject the protocol");
                        activity.finish();
                        System.exit(0);
                    } else if(statusCode == 7002){
                        DebugUtil.i(TAG, "Network error");
                        MainActivity.activity.showTip("网络异常，请检查网络后重试");
                        showDialog();
                    } else if(statusCode == 907135003){
                        DebugUtil.i(TAG, "init statusCode="+statusCode);
                        init();
                    } else{
                        init();
                    }
                }
            }
        });
    }

    private static void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("即将退出游戏");
        builder.setMessage("网络异常,请检查网络后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
                System.exit(0);
            }
        });
        // The dialog cannot be dismissed by Back or by touching outside it, so its only way out is
        // the button, which finishes the activity and ends the process.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 检查游戏更新
     */
    public static void checkUpdate() {
        // The update check's result goes to a MainActivity.UpdateCallBack built around
        // MainActivity.activity.
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, new MainActivity.UpdateCallBack(MainActivity.activity));
    }

    public static void checkUpdatePop(boolean isForceUpdate) {
        //使用默认弹框弹出更新提示
        JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, MainActivity.apkUpgradeInfo, isForceUpdate);
    }

    //登录
    public static void getGamePlayer() {
        // The returned Player is not used; only success or failure is reported, through
        // MainActivity's loginSuc or loginFail.
        Games.getPlayersClient(activity).getGamePlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        DebugUtil.d(TAG,"getGamePlayer:onSuccess");
                        MainActivity.activity.loginSuc();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        DebugUtil.d(TAG,"getGamePlayer:onFailure");
                        MainActivity.activity.loginFail();
                    }
                });
    }

    /*
    * 开启浮标
    * */
    public static void showFloatWindow() {
        // buoyClient comes from setActivity; init's success path calls this method.
        buoyClient.showFloatWindow();
    }
    public static void hideFloatWindow() {
        buoyClient.hideFloatWindow();
    }

    //调起支付
    public static void goPay() {
        // The first step of the payment chain. On success the account flag is read but not acted
        // on, and control moves on to showComm.
        IapClient mClient = Iap.getIapClient(activity);
        Task<IsEnvReadyResult> task = mClient.isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                result.getAccountFlag();
                DebugUtil.d(TAG,"goPay suc");
                showComm();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = status.getStatusCode();
                    // The sign-in screen is launched only when the user is not logged in and the
                    // status carries a resolution. It uses request code 6666, the same code hwPay
                    // uses, and a SendIntentException is swallowed. Every failure, this one
                    // included, then sets bFinishPay.
                    if (returnCode == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(activity, 6666);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else {
                        // 其他外部错误
                    }
                }
                DebugUtil.d(TAG,"goPay fail");
                SPUtil.put(activity,"bFinishPay",true);
            }
        });
    }

    public static void showComm() {
        List<String> productIdList = new ArrayList<>();
        // A single product id, taken from Constants.productId at MainActivity.orderID; orderID
        // must be a valid index into that array.
        productIdList.add(Constants.productId[MainActivity.orderID]);

        ProductInfoReq req = new ProductInfoReq();
        // Requested as a consumable, the same type used by hwPay and by the consume step in
        // buyResult.
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setProductIds(productIdList);
        Task<ProductInfoResult> task = Iap.getIapClient(activity).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // Obtain the commodity information returned by the Huawei payment platform.
                List<ProductInfo> productList = result.getProductInfoList();
                // The returned product list is not used; success goes straight on to hwPay.
                DebugUtil.d(TAG,"showComm suc");
                hwPay();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                }
                DebugUtil.d(TAG,"showComm fail:"+e);
                SPUtil.put(activity,"bFinishPay",true);
            }
        });
    }
    public static void hwPay() {
        // Initiate a purchase request.
        PurchaseIntentReq req = new PurchaseIntentReq();
        // Uses the same product id and consumable type that showComm just looked up.
        req.setProductId(Constants.productId[MainActivity.orderID]);
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setDeveloperPayload("test");
        Task<PurchaseIntentResult> task =  Iap.getIapClient(activity).createPurchaseIntent(req);

        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // Obtain the payment result.
                Status status = result.getStatus();
                // When the status has no resolution, nothing happens, and bFinishPay is not
                // written on this path.
                if (status.hasResolution()) {
                    try {
                        // 6666 is a constant to identify a request.
                        status.startResolutionForResult(activity, 6666);
                    } catch (IntentSender.SendIntentException e) {
                    }
                }
            }
        })
        .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
                DebugUtil.d(TAG,"hwPay fail:"+e);
                SPUtil.put(activity,"bFinishPay",true);
            }
        });

    }
    public static void buyResult(String data, boolean budan) {
        // Null data returns before any request is made. If the JSON cannot be parsed, the token
        // stays empty and the consume request is still sent with it.
        if((data)==null) {return;};
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(data);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException e) {
        }
        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(consumeOwnedPurchaseReq);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // Consume success.
                DebugUtil.d(TAG,"buyResult suc");
                // The purchase is reported only after consumption succeeds. budan is passed
                // through, so MainActivity can tell a redelivered order from a new one.
                MainActivity.buySuccess(budan);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
                DebugUtil.d(TAG,"buyResult fail:"+e);
                SPUtil.put(activity,"bFinishPay",true);
            }
        });
    }
    // Redeliver purchased orders that were not consumed yet.
    public static void budan() {
        // Lists the consumables the account owns. Each entry whose state is PURCHASED is handed to
        // buyResult with budan set to true.
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // Obtain the order information.
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    // The list is fetched through its getter on each pass, and index i is also
                    // read from getInAppSignature, so both lists must have the same length. For
                    // example, with two entries where only the first is PURCHASED, buyResult is
                    // called once.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        int purchaseState = 0;
                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            purchaseState = inAppPurchaseDataBean.getPurchaseState();
                            if (purchaseState == InAppPurchaseData.PurchaseState.PURCHASED) {
                                DebugUtil.d(TAG,"budan Success");
                                buyResult(inAppPurchaseData, true);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
                DebugUtil.d(TAG,"budan suc");
                // Written once after the loop, while the consume requests started by buyResult may
                // still be pending.
                SPUtil.put(activity,"bFinishPay",true);
            }
        })
        .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
                DebugUtil.d(TAG,"budan fail:"+e);
                // A failed lookup also sets bFinishPay, the same as a successful one.
                SPUtil.put(activity,"bFinishPay",true);
            }
        });
    }
}
