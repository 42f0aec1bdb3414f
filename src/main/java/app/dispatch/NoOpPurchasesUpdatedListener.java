/*
 * Supplies a PurchasesUpdatedListener whose onPurchasesUpdated body is empty, so each billing
 * result and purchase list, which may be null, is discarded without being read.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class NoOpPurchasesUpdatedListener implements PurchasesUpdatedListener {

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
    }
}
