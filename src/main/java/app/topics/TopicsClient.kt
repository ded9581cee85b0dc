/*
 * Builds a Topics API client by picking a backend from the SDK level and the ad-services extension
 * version. It exposes one fetch that returns a ListenableFuture. create returns null when no
 * branch matches or the service classes cannot be loaded. getTopics runs fetchTopics in a
 * coroutine and converts the resulting Deferred into a future, so callers without coroutines can
 * wait on it.
 */
package app.topics

import adservices.AdServicesExtensions
import adservices.AdServicesModuleExtensions
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import android.util.Log
import backcompat.ServiceFactory
import futures.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import topics.TopicsManagerService
import topics.TopicsRequest
import topics.TopicsService

@Suppress("all")
class TopicsClient(
    private val service: TopicsService,
) {

    companion object {
        private const val TAG = "TopicsManager"

        @JvmStatic
        fun create(context: Context): TopicsClient? {

            // Branches run from the highest extension version down, so the order matters. For
            // example, on SDK 33 version 7 skips the first branch and passes 4, version 4 passes
            // 3, and version 3 matches nothing and gives null.
            val service = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && AdServicesExtensions.version() >= 11) {
                TopicsManagerService(context.getSystemService(TopicsManager::class.java), 2)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && AdServicesExtensions.version() >= 5) {
                TopicsManagerService(context.getSystemService(TopicsManager::class.java), 4)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && AdServicesExtensions.version() == 4) {
                TopicsManagerService(context.getSystemService(TopicsManager::class.java), 3)
            } else if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) && AdServicesModuleExtensions.version() >= 11) {
                loadService(context, 1)
            } else if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) && AdServicesModuleExtensions.version() >= 9) {
                loadService(context, 2)
            } else {
                null
            }

            return service?.let { TopicsClient(it) }
        }

        /**
         * Only NoClassDefFoundError is caught, so missing classes at runtime yield null. Other
         * failures from the factory propagate to create's caller.
         */
        private fun loadService(context: Context, version: Int): TopicsService? {
            val factory = ServiceFactory(context, version)
            return try {
                factory.invoke(context)
            } catch (e: NoClassDefFoundError) {
                // The logged version is the module extension version on S or S_V2 and 0 otherwise.
                Log.d(TAG, "Unable to find adservices code, check manifest for uses-library tag, version" + "S=${if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) AdServicesModuleExtensions.version() else 0}")
                null
            }
        }
    }

    /**
     * Each call makes a new scope on the main dispatcher, so concurrent requests run
     * independently.
     */
    fun getTopics(request: TopicsRequest) = CoroutineScope(Dispatchers.Main).async {
        service.fetchTopics(request)
    }.asListenableFuture()
}
