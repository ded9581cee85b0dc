package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import app.binding.LocationRepository
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object LastLocationFetcher {

    /**
     * Lint is silenced because the permission is checked at runtime before lastLocation is read.
     */
    @SuppressLint("MissingPermission")
    suspend fun fetch(scope: CoroutineScope, args: LocationRepository): Any? =
        suspendCancellableCoroutine { continuation ->

            val context = args.context
            // These casts throw ClassCastException if the binding was built with other types.
            val fusedLocationProviderClient =
                args.client

            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The cached last-known location may be null, and the callback passes that on as a
                // null result; a failed lookup gives null too.
                fusedLocationProviderClient.lastLocation
                    .addOnSuccessListener(
                        CurrentLocationCallback(scope, continuation)::invoke
                    )
                    .addOnFailureListener(ResumeOnFailureListener(continuation))
            } else {
                // If permission not granted, resume with null and cancel
                if (continuation.isActive) {
                    continuation.resume(null)
                    continuation.cancel(null)
                }
            }
        }
}
