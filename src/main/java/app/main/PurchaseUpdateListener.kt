/*
 * Turns billing callbacks into PremiumViewModel state. Product details set the ad-removal product
 * and its price, and a successful acknowledgement records the purchase.
 */
package app.main

import android.content.SharedPreferences
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PurchaseUpdateListener(val viewModel: PremiumViewModel) {

    fun onPurchasesUpdated(billingResult: BillingResult, purchases: ArrayList<*>) {
        try {
            // Response code 0 is Play Billing's OK. Only the first remove_ads item counts, and it
            // gets an empty price when there is no one-time offer. Any exception, such as a list
            // element that is not ProductDetails, leaves the state unchanged.
            if (billingResult.responseCode == 0 && !purchases.isEmpty()) {
                for (item in purchases) {
                    val purchase = item as ProductDetails
                    if (purchase.productId == "remove_ads") {
                        viewModel.purchase = purchase
                        val priceString = purchase.oneTimePurchaseOfferDetails
                        viewModel.purchaseState.update { PriceInfo(priceString?.formattedPrice ?: "") }
                        return
                    }
                }
            }

        } catch (e: Exception) {
        }
    }
    fun onPurchaseAcknowledged(billingResult: BillingResult) {
        // Any other code, such as the failures RestorePurchasesTask reports, writes nothing.
        if (billingResult.responseCode == 0) {
            (viewModel.prefsHolder.prefs as SharedPreferences).edit().putBoolean("IS_APP_PURCHASED_KEY", true).apply()
            viewModel.coroutineScope.launch { viewModel.markPurchased() }
        }
    }
}
