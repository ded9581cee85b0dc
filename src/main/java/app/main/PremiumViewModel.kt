/*
 * Drives the one-time remove_ads purchase through a single BillingClient. connect suspends until
 * the client is ready, every non-OK result is reported on resultFlow, and every purchase update
 * goes through onPurchases. loadProducts and checkSubscriptionStatus both connect first, then
 * query product details or owned purchases. launchPurchaseFlow loads the product when purchase is
 * null and opens the billing screen on the UI thread. onPurchases acknowledges purchased items
 * when needed and passes acknowledged ones to PurchaseUpdateListener, which holds this view model.
 */
package app.main

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import app.delegate.PurchaseManager
import app.delegate.TypedDelegate
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The "remove_ads" product on Play Billing: its price, the purchase flow, and the premium state. Premium is
 * stored only by PurchaseUpdateListener.onPurchaseAcknowledged, once Play reports the purchase acknowledged.
 */
class PremiumViewModel(
    val context: Context,
    val networkChecker: TypedDelegate,
    val prefsHolder: PurchaseManager,
    val coroutineScope: CoroutineScope
) : ViewModel() {

    val scope: CoroutineScope get() = coroutineScope
    /**
     * launchPurchaseFlow reads this after loading; if it is still null, the launch ends without a
     * billing flow.
     */
    var purchase: ProductDetails? = null
    val details: ProductDetails? get() = purchase
    /**
     * Starts with an empty formatted price.
     */
    val purchaseState = MutableStateFlow(PriceInfo(""))
    val textState: StateFlow<PriceInfo> get() = purchaseState
    /**
     * Seeded from the stored premium flag, so the state is correct before Play answers.
     */
    val premiumState = MutableStateFlow(prefsHolder.isPremium())
    /**
     * The buffer of one lets report call tryEmit without suspending; with no replay, a failure
     * emitted while nobody collects is not kept.
     */
    val resultFlow = MutableSharedFlow<Result<Unit>>(extraBufferCapacity = 1)

    private val listener = PurchaseUpdateListener(this)

    /**
     * Updates from launchBillingFlow arrive here, and a null purchase list is treated as empty.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(PurchasesUpdatedListener { result, purchases -> onPurchases(result, purchases.orEmpty()) })
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    private suspend fun connect(): BillingResult {
        // A ready client skips startConnection and reports OK at once.
        if (billingClient.isReady) return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        return suspendCancellableCoroutine { cont ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // isActive keeps the continuation from being resumed twice when setup finishes
                    // and a later disconnect reaches the same listener, and from resuming a
                    // cancelled wait.
                    if (cont.isActive) cont.resume(result)
                }

                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) cont.resume(
                        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build()
                    )
                }
            })
        }
    }

    /**
     * OK returns true. Any other code emits a failure carrying the debug message and returns
     * false, so callers only need to stop.
     */
    private fun report(result: BillingResult): Boolean {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) return true
        resultFlow.tryEmit(Result.failure(Exception(result.debugMessage)))
        return false
    }

    suspend fun loadProducts() {
        if (!report(connect())) return
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PRODUCT_ID)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        ).build()
        // Details reach the listener, as a copied list, only when the query itself returned OK.
        billingClient.queryProductDetailsAsync(params) { result, products ->
            if (report(result)) listener.onPurchasesUpdated(result, ArrayList(products))
        }
    }

    /**
     * Looks up the purchases Play holds for this user, so a purchase made earlier (or on another device) is
     * found and acknowledged.
     */
    fun checkSubscriptionStatus() {
        coroutineScope.launch {
            if (!report(connect())) return@launch
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            billingClient.queryPurchasesAsync(params) { result, purchases -> onPurchases(result, purchases) }
        }
    }

    fun launchPurchaseFlow(activity: Activity) {
        coroutineScope.launch {
            // The product is read right after loadProducts returns; a null purchase ends this
            // launch with no flow.
            if (purchase == null) loadProducts()
            val product = purchase ?: return@launch
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build())
            ).build()
            // Only the immediate launch result is reported here; the purchase outcome arrives
            // later through the client's update listener.
            activity.runOnUiThread { report(billingClient.launchBillingFlow(activity, params)) }
        }
    }

    private fun onPurchases(result: BillingResult, purchases: List<Purchase>) {
        if (!report(result)) return
        for (item in purchases) {
            // Skips other products and anything not PURCHASED; a PENDING purchase leaves premium
            // unchanged until a later update reports it purchased.
            if (PRODUCT_ID !in item.products || item.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            // Already acknowledged purchases, such as one found by checkSubscriptionStatus, go
            // straight to the listener; others are acknowledged first, and only an OK
            // acknowledgement reaches it.
            if (item.isAcknowledged) {
                listener.onPurchaseAcknowledged(result)
            } else {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(item.purchaseToken).build()
                billingClient.acknowledgePurchase(params) { ackResult ->
                    if (report(ackResult)) listener.onPurchaseAcknowledged(ackResult)
                }
            }
        }
    }

    suspend fun markPurchased() {
        // Only sets premiumState; nothing is written to prefsHolder here.
        premiumState.value = true
    }

    companion object {
        const val PRODUCT_ID = "remove_ads"
    }
}
