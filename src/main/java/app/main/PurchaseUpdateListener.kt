package app.main

import android.content.SharedPreferences
import app.camera.BillingResult
import app.camera.ProductDetailsItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PurchaseUpdateListener(val viewModel: PremiumViewModel) {

    fun onPurchasesUpdated(billingResult: BillingResult, purchases: ArrayList<*>) {
        try {
            if (billingResult.responseCode == 0 && !purchases.isEmpty()) {
                for (item in purchases) {
                    val purchase = item as ProductDetailsItem
                    if (purchase.productId == "remove_ads") {
                        viewModel.purchase = purchase
                        val priceString = purchase.getOffer()
                        viewModel.purchaseState.update { ForecastWeatherMode(priceString?.formattedPrice ?: "") }
                        return
                    }
                }
            }

        } catch (e: Exception) {
        }
    }
    fun onPurchaseAcknowledged(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            (viewModel.prefsHolder.prefs as SharedPreferences).edit().putBoolean("IS_APP_PURCHASED_KEY", true).apply()
            viewModel.coroutineScope.launch { viewModel.markPurchased() }
        }
    }
}
