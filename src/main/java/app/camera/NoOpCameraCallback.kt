/*
 * Map camera callback whose finish and cancel handlers both do nothing.
 */
package app.camera

import com.google.android.gms.maps.GoogleMap

/**
 * Camera callback for an animation whose end needs no action.
 */
class NoOpCameraCallback : GoogleMap.CancelableCallback {
    override fun onFinish() {}

    override fun onCancel() {}
}
