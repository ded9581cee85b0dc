/*
 * Runs one token-based request on the view model's billing client. It first checks, in order, that
 * the client is ready, the token is not empty and subscriptions are supported. Each failed check
 * logs a billing event and reports its result to a PurchaseUpdateListener, which ignores anything
 * but success. When the checks pass, RestoreRunnable is queued with a 30-second limit, and
 * TimeoutRunnable runs if that limit expires.
 */
package app.main

import android.text.TextUtils
import app.camera.BillingEvents
import app.camera.BillingResult
import app.camera.BillingResults
import app.camera.RestoreRunnable
import app.delegate.TypedDelegate
import app.util2.TimeoutRunnable
import com.google.android.gms.internal.play_billing.zzb

class RestorePurchasesTask(val viewModel: PremiumViewModel, val purchaseToken: TypedDelegate<String>) {

    operator fun invoke() {
        var billingClient = viewModel.billingClient
        var listener = PurchaseUpdateListener(viewModel)
        var billingResult : BillingResult? = null

        if (!billingClient.isReady()) {
            billingResult = BillingResults.NOT_READY
            billingClient.logEvent(BillingEvents.create(2, 3, billingResult))
            listener.onPurchaseAcknowledged(billingResult)
        } else {
            var token = purchaseToken.delegate
            // TextUtils.isEmpty is true for both a null and an empty token.
            if (TextUtils.isEmpty(token)) {
                zzb.zzk("BillingClient", "Please provide a valid purchase token.")
                billingResult = BillingResults.INVALID_PURCHASE_TOKEN
                billingClient.logEvent(BillingEvents.create(26, 3, billingResult))
                listener.onPurchaseAcknowledged(billingResult)
            } else if (!billingClient.subscriptionsSupported) {
                billingResult = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED
                billingClient.logEvent(BillingEvents.create(27, 3, billingResult))
                listener.onPurchaseAcknowledged(billingResult)
            } else if (
                billingClient.executeWithTimeout(
                    RestoreRunnable(billingClient, purchaseToken, listener, 3),
                    30000L, TimeoutRunnable(11, billingClient, listener), billingClient.handler()) == null) {

                // A null return means the work was not queued, so the client's unavailable result
                // is reported instead.
                billingResult = billingClient.unavailableResult()
                billingClient.logEvent(BillingEvents.create(25, 3, billingResult))
                listener.onPurchaseAcknowledged(billingResult)
            }
        }
    }
}
