// Stand-in for the Google Mobile Ads SDK's VideoOptions (play-services-ads is not served).
package com.google.android.gms.ads

class VideoOptions private constructor(val startMuted: Boolean) {
    class Builder {
        private var startMuted = true

        fun setStartMuted(startMuted: Boolean): Builder {
            this.startMuted = startMuted
            return this
        }

        fun build(): VideoOptions = VideoOptions(startMuted)
    }
}
