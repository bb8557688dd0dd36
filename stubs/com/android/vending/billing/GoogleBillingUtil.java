// Stand-in for the Google Play billing helper, which cannot be had here. It answers unpaid: every
// purchase fails with BILLING_UNAVAILABLE (3), posted to the main looper, and no subscription is
// owned. Only a test sets the two fields below.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GoogleBillingUtil {
    private static final int BILLING_UNAVAILABLE = 3;
    /**
     * Set only by a test: purchases succeed.
     */
    public static boolean testPurchasesPaid = false;
    /**
     * Set only by a test: how many subscriptions the player owns.
     */
    public static int testSubscriptionsOwned = 0;
    private static GoogleBillingUtil instance;
    private OnPurchaseFinishedListener listener;

    public interface OnPurchaseFinishedListener {
        void onPurchaseSuccess();

        void onPurchaseError();

        void onPurchaseFail(int errorCode);
    }

    public static synchronized GoogleBillingUtil getInstance() {
        if (instance == null) {
            instance = new GoogleBillingUtil();
        }
        return instance;
    }

    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        this.listener = listener;
        return this;
    }

    public void purchaseInApp(Activity activity, String productId) {
        Log.i("GoogleBillingUtil", "purchaseInApp " + productId);
        OnPurchaseFinishedListener asked = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (testPurchasesPaid) {
                asked.onPurchaseSuccess();
            } else {
                asked.onPurchaseFail(BILLING_UNAVAILABLE);
            }
        });
    }

    public int getPurchasesSizeSubs() {
        return testSubscriptionsOwned;
    }
}
