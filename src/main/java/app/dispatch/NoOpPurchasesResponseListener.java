/*
 * Supplies a PurchasesResponseListener whose onQueryPurchasesResponse body is empty, so each
 * billing result and purchase list it receives is discarded unread.
 */
package app.dispatch;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class NoOpPurchasesResponseListener implements PurchasesResponseListener {

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
    }
}
