// Stand-in for play-services-location's DeviceOrientationRequest (Google Play services are absent here): the sampling
// period, in microseconds, for orientation updates.
package com.google.android.gms.location

class DeviceOrientationRequest private constructor(val samplingPeriodMicros: Long) {
    class Builder(private val samplingPeriodMicros: Long) {
        fun build() = DeviceOrientationRequest(samplingPeriodMicros)
    }
}
