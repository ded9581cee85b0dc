/*
 * Collects unrelated static helpers for Java callers: a shared nullable AreaModel slot,
 * directory-preparing file resolvers, a view visibility diagnosis, a reflective proxy factory,
 * close-with-suppression, small reflection and collection wrappers, and window and tint setters.
 * No helper keeps state between calls except areaModel, which any caller may read or overwrite.
 */
package util.app

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.Window
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import java.io.Closeable
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Collections
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

abstract class AppUtils {
    companion object {
        /**
         * Shared mutable slot with no synchronization; null until some caller assigns it.
         */
        @JvmField
        var areaModel: AreaModel? = null

        @JvmStatic
        fun resolveFile(directoryPath: String, fileName: String): File {
            val directory = File(directoryPath)
            // A plain file occupying the directory path is deleted so mkdirs can create the
            // directory; neither result is checked, so the returned File may still lie under a
            // missing directory.
            if (directory.isFile) {
                directory.delete()
            }
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return File(directory, fileName)
        }

        @JvmStatic
        fun resolveTempFile(directoryPath: String, fileName: String): File {
            val directory = File(directoryPath)
            if (directory.isFile) {
                directory.delete()
            }
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // Same preparation as resolveFile, with a .temp suffix: ("/x", "a.bin") gives
            // /x/a.bin.temp.
            return File(directory, fileName + ".temp")
        }

        @JvmStatic
        fun getViewVisibilityReason(anyView: View): String? {
            // 1. Check if the view is attached to a window hierarchy
            if (!anyView.isAttachedToWindow) {
                // Attachment is checked before visibility, so a detached GONE view reports
                // notAttached.
                return "notAttached"
            }

            // 2. Check the view's own visibility property.
            return when (anyView.visibility) {
                View.GONE -> "viewGone"
                View.INVISIBLE -> "viewInvisible"
                View.VISIBLE -> {
                    // A VISIBLE view can still be transparent; only an alpha of exactly 0f counts,
                    // and parent views are not examined.
                    if (anyView.alpha == 0f) {
                        "viewAlphaZero"
                    } else {
                        // If it passes all checks, it should be visible.
                        null
                    }
                }
                else -> "viewNotVisible"
            }
        }

        @JvmStatic
        fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            // A null handler yields null; otherwise the proxy implements only type, which must be
            // an interface, and uses the class loader of AppUtils.
            if (handler == null) {
                return null
            }
            return type.cast(Proxy.newProxyInstance(AppUtils::class.java.classLoader, arrayOf(type), handler))
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // With no pending failure a close exception propagates; otherwise it is attached
                // to cause as suppressed, so cause stays the primary error.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun invariant(type: KType): KTypeProjection {
            return KTypeProjection(KVariance.INVARIANT, type)
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            val sdkInt = Build.VERSION.SDK_INT
            // Both API branches make the same call; below 30 the legacy flags are cleared when
            // fitting and set otherwise.
            if (sdkInt >= 35) {
                window.setDecorFitsSystemWindows(decorFitsSystemWindows)
            } else if (sdkInt >= 30) {
                window.setDecorFitsSystemWindows(decorFitsSystemWindows)
            } else {
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                // 0x700: layout stable, hide navigation and fullscreen layout flags
                decorView.systemUiVisibility = if (decorFitsSystemWindows) {
                    systemUiVisibility and 0x700.inv()
                } else {
                    systemUiVisibility or 0x700
                }
            }
        }

        @JvmStatic
        fun setTint(drawable: Drawable, tint: Int) {
            drawable.setTint(tint)
        }
    }
}
