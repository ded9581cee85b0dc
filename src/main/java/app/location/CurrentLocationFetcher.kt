/*
 * Suspends until the fused location client returns one fresh high-accuracy fix. It resumes with
 * the location, or with null when the fix is null or fine-location permission is missing. Success
 * goes through CurrentLocationCallback, and failure goes to ResumeOnFailureListener with the same
 * continuation.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import app.binding.LocationRepository
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object CurrentLocationFetcher {

    /**
     * The lint check is suppressed because permission is checked at runtime below, before
     * getCurrentLocation is called.
     */
    @SuppressLint("MissingPermission")
    suspend fun fetch(scope: CoroutineScope, args: LocationRepository): Any? =
        suspendCancellableCoroutine { continuation ->

            val context = args.context
            val fusedLocationProviderClient =
                args.client

            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // getCurrentLocation takes a cancellation token, so a new source is created for
                // each fetch.
                val cancellationTokenSource = CancellationTokenSource()
                val token = cancellationTokenSource.token
                fusedLocationProviderClient.getCurrentLocation(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    token
                )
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
