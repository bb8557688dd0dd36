/*
 * Connects a Cocos2d-x game's native code to Android services: ads through AdManager, Google Play
 * billing, Firebase and Umeng analytics, Facebook sharing, and a date read from a web server's
 * response header. Native code calls the static methods. These reach the activity through the
 * singleton _instance that the constructor sets, so the constructor must run before any of them.
 * Calls that touch ads or the purchase flow are posted to the activity's UI thread. Results go
 * back to native code through the native *CallBack methods, each wrapped by a run* helper that
 * queues the call on the GL surface's render thread. The static fields time and sIndex carry state
 * from one call to the next.
 */
package com.fennotor;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.android.vending.billing.GoogleBillingUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fennotor.product.ProductInfo;
import com.fennotor.admob_ads.AdManager;
import com.fennotor.admob_ads.ExitView;
import com.fennotor.admob_ads.FirebaseDataStore;
import com.fennotor.admob_ads.RemoteConfigUpdater;
import com.fennotor.admob_ads.RewardListener;
import com.fennotor.catalog.ProductCatalog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.Plugin.Facebook.FacebookShare;
import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FennoTorSdk {

    public AppActivity mActivity;
    /**
     * Set by the constructor and read by nearly every static method, so calling them before an
     * instance exists throws a NullPointerException.
     */
    public static FennoTorSdk _instance;

    /**
     * Holds -200 until a date has been fetched and again after a fetch fails; otherwise it holds
     * year * 1000 + day of year, as computed in getDate.
     */
    private static long time = -200;
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Also fills the static Firebase handle that FirebaselogEvent depends on, so events logged
     * before construction fail.
     */
    public FennoTorSdk(AppActivity activity) {
        this.mActivity = activity;
        _instance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    //显示广告接口
    public static void showBanner(int index) {
        Log.e("----------showBanner", "" + index);


        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });




    }

    public static void hideBanner(int index) {

    }

    /**
     * Posts to the UI thread because the ad SDK shows its interstitial from there. A native caller
     * may be on the GL thread.
     */
    public static void showInters(int index) {

        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.showInterstitial(index);
            }
        });
    }

    public static void loadInters(int index) {

        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.loadInterstitialAd(index);
            }
        });
    }

    /**
     * Unlike show and load, this queries AdManager directly on the caller's thread.
     */
    public static boolean hasInters(final int index) {
        return AdManager.isInterstitialLoaded(index);
    }

    /**
     * Shared by showNative and hideNative. The posted runnables read it when they run on the UI
     * thread, not when they are posted, so a second call made before the runnable runs changes
     * what it sees.
     */
    private static int sIndex = 0;

    /**
     * Maps the game's index to an internal code: below 2 gives 12, 2 gives 11, 3 and 4 give 13, 5
     * gives 10, and 6 stays 6. Anything above 6 returns without posting. Only code 10 triggers an
     * action: for example, index 5 becomes 10 and toggles AdManager's exit view.
     */
    public static void showNative(int index) {

        if (index < 2) {
            sIndex = 12;
        } else if (index < 3) {
            sIndex = 11;
        } else if (index < 5) {
            sIndex = 13;
        } else if (index < 6)
            sIndex = 10;
        else if (index == 6) {
            sIndex = index;
        } else {
            return;
        }
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sIndex == 10) {
                    AdManager.toggleExitView();
                }
            }
        });
    }




    /**
     * Stores the raw index in sIndex, and only index 5 toggles ExitView. This is a different class
     * from the one showNative toggles.
     */
    public static void hideNative(int index) {
        sIndex = index;
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sIndex == 5) {
                    ExitView.toggleExitView();
                }
            }
        });

    }

    public static boolean hasNative(int index) {
        return false;
    }

    /**
     * The index is ignored; the answer is whether AdManager has any rewarded ad ready.
     */
    public static boolean hasVideo(final int index) {

        return AdManager.isAnyRewardedAdReady();
    }

    public native static void HasCallBack(int state, int index);

    public native static void AdCallBack(int state, int index);


    /**
     * queueEvent runs the native callback on the GL render thread, where the Cocos2d-x engine
     * expects calls into C++. This pattern repeats in every run* helper below.
     */
    public static void runHasCallback(int state, int position)

    {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                HasCallBack(state, position);
            }
        });
    }

    public static void runAdCallback(int state, int position)

    {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                AdCallBack(state, position);
            }
        });
    }


    /**
     * The listener is installed before showRewardedAd so that it is in place when the reward or
     * failure result arrives.
     */
    public static void showVideo(final int index) {
        Log.e("------showVideo", "index:" + index);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.setListener(new RewardListener() {
                    @Override
                    public void onRewarded(String type) {


                        // State 0 means rewarded and state 1 means failed. Position is always 1,
                        // whatever index the caller passed.
                        runVideoCallback(0, 1);

                    }

                    @Override
                    public void onRewardFailed(String error) {

                        runVideoCallback(1, 1);
                    }
                });
                AdManager.showRewardedAd();
            }
        });
    }

    public native static void VideoCallBack(int state, int index);

    public static void runVideoCallback(int state, int position)

    {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                VideoCallBack(state, position);
            }
        });
    }


    /**
     * The purchase listener is set before the purchase starts, and it captures index so the result
     * reaches native code tagged with the same catalog position.
     */
    public static void buyGoods(final int index) throws RemoteException, IntentSender.SendIntentException {
        Log.e("------buyGoods", "buyGoods:" + index);
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                GoogleBillingUtil.getInstance().setOnPurchaseFinishedListener(new GoogleBillingUtil.OnPurchaseFinishedListener() {
                    @Override
                    public void onPurchaseSuccess() {

                        // State 1 reports success to native code, and onPurchaseFail reports state
                        // 0.
                        runBuyCallback(1, index);

                    }

                    @Override
                    public void onPurchaseError() {
                        // An error only logs, so native code receives no BuyCallBack in this case.
                        Log.i("_log", "buyGoods : onPurchaseError");
                    }

                    @Override
                    public void onPurchaseFail(int errorCode) {

                        Log.i("_log", "buyGoods : onPurchaseFail");

                        runBuyCallback(0, index);
                    }
                });

                // The index selects the catalog entry whose product id goes to the billing helper.
                // Both the inapp and subs types are started through purchaseInApp.
                ProductInfo info = ProductCatalog.products.get(index);
                if (info.getProductType() == "inapp") {
                        GoogleBillingUtil.getInstance().purchaseInApp(_instance.mActivity,info.getProductId());
                }

                if (info.getProductType() == "subs") {
                    GoogleBillingUtil.getInstance().purchaseInApp(_instance.mActivity,info.getProductId());
                }
            }
        });
    }

    public native static void BuyCallBack(int state, int index);

    public static void runBuyCallback(int state, int position)

    {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                BuyCallBack(state, position);
            }
        });
    }


    /**
     * Type picks which of id, Name and value become which Firebase parameters, and the mapping
     * differs per event. Any other type is logged with an empty bundle. A null Type throws a
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static void FirebaselogEvent(String Type, String id, String Name, String value) {
        Bundle bundle = new Bundle();

        switch (Type) {
            case FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY:
                bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, id);
                // For this event the amount comes from Name. For SPEND_VIRTUAL_CURRENCY it comes
                // from value.
                bundle.putString(FirebaseAnalytics.Param.VALUE, Name);
                break;
            case FirebaseAnalytics.Event.LEVEL_UP:
                bundle.putString(FirebaseAnalytics.Param.CHARACTER, id);
                bundle.putString(FirebaseAnalytics.Param.LEVEL, Name);
                break;
            case FirebaseAnalytics.Event.POST_SCORE:
                bundle.putString(FirebaseAnalytics.Param.SCORE, value);
                bundle.putString(FirebaseAnalytics.Param.LEVEL, id);
                bundle.putString(FirebaseAnalytics.Param.CHARACTER, Name);
                break;
            case FirebaseAnalytics.Event.SELECT_CONTENT:
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Name);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, id);
                break;
            case FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY:
                bundle.putString(FirebaseAnalytics.Param.VALUE, value);
                bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, Name);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, id);
                break;
            case FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT:
                bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, id);
                break;
            case FirebaseAnalytics.Event.TUTORIAL_BEGIN:
                bundle.putString(FirebaseAnalytics.Param.LEVEL, id);
                break;
            case FirebaseAnalytics.Event.TUTORIAL_COMPLETE:
                bundle.putString(FirebaseAnalytics.Param.LEVEL, id);
                break;
            default:
                break;

        }

        // 利用Firebase API发送特殊事件。

        mFirebaseAnalytics.logEvent(Type, bundle);
    }


    /**
     * The level string must parse as an integer, or new Integer throws NumberFormatException after
     * startLevel has already been recorded. The level is bucketed by upper bound, so "1500" logs
     * under game_level_1999 and "999" also lands in that bucket. Levels of 2999 and above send no
     * bucket event.
     */
    public static void UMStartLevel(String level) {
        UMGameAgent.startLevel(level);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_start", level);
        if (new Integer(level) < 999) {
            MobclickAgent.onEventObject(_instance.mActivity, "game_level_999", params);
        } else if (new Integer(level) < 1999) {
            MobclickAgent.onEventObject(_instance.mActivity, "game_level_1999", params);
        } else if (new Integer(level) < 2999) {
            MobclickAgent.onEventObject(_instance.mActivity, "game_level_2999", params);
        }
    }

    /**
     * Uses the same parsing and bucketing as UMStartLevel, with the parameter key game_finish.
     */
    public static void UMFinishLevel(String level) {
        UMGameAgent.finishLevel(level);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_finish", level);
        if (new Integer(level) < 999) {
            MobclickAgent.onEventObject(_instance.mActivity, "game_level_999", params);
        } else if (new Integer(level) < 1999) {
            MobclickAgent.onEventObject(_instance.mActivity, "game_level_1999", params);
        } else if (new Integer(level) < 2999) {
            MobclickAgent.onEventObject(_instance.mActivity, "game_level_2999", params);
        }
    }

    /**
     * Uses the same parsing and bucketing as UMStartLevel, with the parameter key game_fail.
     */
    public static void UMFailLevel(String level) {
        UMGameAgent.failLevel(level);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_fail", level);
        if (new Integer(level) < 999) {
            MobclickAgent.onEventObject(_instance.mActivity, "game_level_999", params);
        } else if (new Integer(level) < 1999) {
            MobclickAgent.onEventObject(_instance.mActivity, "game_level_1999", params);
        } else if (new Integer(level) < 2999) {
            MobclickAgent.onEventObject(_instance.mActivity, "game_level_2999", params);
        }
    }

    /**
     * The bonus check stands apart from the chain below it, so id "bonus" logs an event named
     * after IAP and can still trigger an IAP-based action. In the chain, the first match wins: id
     * "use" with IAP "rate" records a use and skips rateApp.
     */
    public static void UMUserAgent(String id, String IAP) {

        if(id.equals("bonus"))
        {
            MobclickAgent.onEvent(_instance.mActivity, IAP);
        }



        if (id.equals("use")) {
            UMGameAgent.use(IAP, 1, 1.00);
        } else if (IAP.equals("rate")) {
            AdManager.rateApp();
        }
        else if (id.equals("LEVEL")) {
            // Integer.parseInt throws NumberFormatException if IAP is not numeric.
            UMGameAgent.setPlayerLevel(Integer.parseInt(IAP));
        } else if (IAP.equals("newgame")) {
            AdManager.openOtherGame();
        } else if (IAP.equals("gotoPrivacyClause")) {
            AdManager.openUrl("http://www.game-studio.example/private.htm");
        } else if (IAP.equals("like")) {
            AdManager.openUrl("https://www.facebook.com/Example-Game-Page-000000000000000/");

        }

    }

    public static void FacebookShare() {
        FacebookShare.ImageShare(_instance.mActivity);
    }

    public static boolean isFacebookShare() {
        return checkFacebookExist(_instance.mActivity);
    }

    //判断是否安装目标应用
    public static boolean checkFacebookExist(Context ctx) {
        return checkApkExist(ctx, "com.facebook.katana");
    }

    /**
     * An empty or null package name returns false without querying PackageManager. A
     * NameNotFoundException means the package is absent.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
            // data, so those still count as present.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public native static void GetDateCallBack(long date);
    public native static void GetUserPurchasesCallBack(int count);
    public native static void GetDataCallBack(String data);

    /**
     * This is the only helper that checks for a missing GL surface. If there is none, the date is
     * dropped instead of throwing.
     */
    public static void runGetDateCallBack(long date) {
        if(Cocos2dxGLSurfaceView.getInstance() != null) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    GetDateCallBack(date);
                }
            });
        }
    }

    public static void runGetUserPurchasesCallBack(int count) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                GetUserPurchasesCallBack(count);
            }
        });
    }

    public static void runGetDataCallBack(String data) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                GetDataCallBack(data);
            }
        });
    }

    /**
     * The billing query runs on a new thread, not the UI or GL thread. The result is posted back
     * through runGetUserPurchasesCallBack.
     */
    public static void getUserPurchases() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                int count = GoogleBillingUtil.getInstance().getPurchasesSizeSubs();

                if(count>0) {
                    runGetUserPurchasesCallBack(count);
                }else {

                    // A count of zero or less is reported as -200, so native code sees -200, never
                    // 0, when no subscriptions are found.
                    runGetUserPurchasesCallBack(-200);
                }
            }
        }).start();
    }


    /**
     * Acts in two phases. While time is -200, a call only starts a background fetch and reports
     * nothing. A later call, made after the fetch stored a value, sends that cached value to
     * native code without touching the network.
     */
    public static void getDate()
    {
        if(time == -200) {
            new Thread(new Runnable(){
                @Override
                public void run() {
                    try {
                        URL url = new URL("https://www.google.com");
                        HttpURLConnection uc = (HttpURLConnection) url.openConnection();
                        // The connect timeout is 1000 ms, so an unreachable network fails quickly.
                        // The catch block then leaves time at -200.
                        uc.setConnectTimeout(1*1000);//超时设置
                        uc.connect();
                        // getDate returns the server's Date response header in epoch milliseconds.
                        // Calendar converts this using the device's default time zone.
                        long date = uc.getDate();
                        uc.disconnect();
                        Calendar cal = Calendar.getInstance(); //获取实例
                        cal.setTimeInMillis(date);
                        int day = cal.get(Calendar.DAY_OF_YEAR);
                        // The result packs year and day of year into one number. For example, day
                        // 45 of year Y becomes Y * 1000 + 45.
                        time = cal.get(Calendar.YEAR)*1000;
                        time+=day;
                    } catch (Exception e) {
                        // Resetting to -200 means the next call retries the fetch.
                        time = -200;
                    }
                }
            }).start();
        }else {
            runGetDateCallBack(time);
        }
    }

    public static boolean isUpDate() {
        return RemoteConfigUpdater.isUpdateRequired();
    }


    public static void setIsChild(int age) {
        Log.e("------setIsChild", "age: " + age);
    }

    /**
     * Changes the activity window directly, so it must run on the UI thread. On API levels below
     * KITKAT it does nothing.
     */
    protected static void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // for new api versions.
            View decorView = _instance.mActivity.getWindow().getDecorView();
            // Sticky immersive mode is not requested: with plain IMMERSIVE, a user swipe brings
            // the bars back, and they stay until these flags are applied again.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);

            // Makes the navigation bar translucent, so when the bar reappears the content drawn
            // beneath it shows through.
            _instance.mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }


    public static void firebaseSaveDate(String data) {

        Log.e("------firebaseSave", "data: " + data);

        FirebaseDataStore.saveData(data);

    }

    public static void firebaseGetDate() {
        Log.e("------firebaseGet", "data: ");
        FirebaseDataStore.getData();
    }



    public static void isShowOpenAD(boolean isShow) {
    }

    public static void closeOpenAD() {
        Log.e("------closeOpenAd", "closeOpenAdcloseOpenAd: ");
        _instance.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                 FennoTorSdk.isShowOpenAD(false);
            }
        });
    }

    public static void showOpenAD() {
        Log.e("------showOpenAD", "showOpenADshowOpenAD: ");
    }


}
