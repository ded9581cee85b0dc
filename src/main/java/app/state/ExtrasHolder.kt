/*
 * Holds nullable creation extras; they stay null until something assigns them.
 */
package app.state

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Keeps an activity's first creation extras across configuration changes.
 */
class ExtrasHolder {
    var extras: CreationExtras? = null
}
