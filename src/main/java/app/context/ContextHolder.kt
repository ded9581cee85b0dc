/*
 * Holds one Context, set at construction and exposed as a read-only property.
 */
package app.context

import android.content.Context

class ContextHolder(val context: Context)
