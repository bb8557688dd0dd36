/*
 * Tests of buying and of the subscription count through FennoTorSdk, steered by
 * GoogleBillingUtil's two static test switches, which are reset after each test. Indexes 0 and 3
 * pick an in-app product and the subscription from ProductCatalog.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.GoogleBillingUtil;
import com.fennotor.catalog.ProductCatalog;

import org.junit.After;
import org.junit.Test;

import java.util.List;

public class PurchaseTest extends GameTest {
    private static final int INAPP = 0;
    private static final int SUBS = 3;

    @After
    public void unpaidAgain() {
        GoogleBillingUtil.testPurchasesPaid = false;
        GoogleBillingUtil.testSubscriptionsOwned = 0;
    }

    @Test
    public void buyGoodsHandsTheGameWhetherItWasPaid() throws Exception {
        launch();
        FennoTorSdk.buyGoods(INAPP);
        FennoTorSdk.buyGoods(SUBS);
        idle();
        // Purchases fail while unpaid, handing the game 0 first and the bought index second.
        assertEquals(List.of("BuyCallBack(0,0)", "BuyCallBack(0,3)"), ShadowFennoTorSdk.callbacks);

        GoogleBillingUtil.testPurchasesPaid = true;
        FennoTorSdk.buyGoods(SUBS);
        idle();
        assertEquals("BuyCallBack(1,3)", ShadowFennoTorSdk.callbacks.get(2));
        String asked = "purchaseInApp " + ProductCatalog.products.get(SUBS).getProductId();
        assertTrue(logs("GoogleBillingUtil").contains(asked));
    }

    @Test
    public void getUserPurchasesCountsOwnedSubscriptions() throws Exception {
        launch();
        FennoTorSdk.getUserPurchases();
        // The count comes from another thread, hence awaitCallbacks rather than idle; with none
        // owned the game gets -200, not 0.
        awaitCallbacks(1);
        GoogleBillingUtil.testSubscriptionsOwned = 2;
        FennoTorSdk.getUserPurchases();
        awaitCallbacks(2);
        assertEquals(List.of("GetUserPurchasesCallBack(-200)", "GetUserPurchasesCallBack(2)"), ShadowFennoTorSdk.callbacks);
    }
}
