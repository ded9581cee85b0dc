/*
 * Returns the provided value unchanged, or throws through Dagger's Preconditions if it is null.
 */
package app.checks

import dagger.internal.Preconditions

/**
 * Fails when a provider hands out null.
 */
object ProvisionChecks {
    @JvmStatic
    fun <T : Any> checkProvided(value: T): T = Preconditions.checkNotNullFromProvides(value)
}
