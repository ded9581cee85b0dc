/*
 * Declares abstract hooks for window and system-bar handling, and bundles many static helpers in
 * the companion object. The helpers cover camera rotation math and capability checks, recursive
 * storage deletion, mapping primitives to their wrapper classes, turning drawables into colors,
 * building ad errors, converting Topics API responses, escaping bytes and building dependency
 * registrations. The hooks and the helpers share no state. Subclasses must supply applySystemBars,
 * hideSystemBars and showSystemBars. applyWindow and onReset do nothing by default, and
 * supportsEdgeToEdge returns false.
 */
package app.util2

import A.ComponentFactory

import B.AreaSaveDialogBinding
import B.Continuations
import B.TaskDispatcher

import H1.BuilderInitializer
import H1.IndexedInitializer
import H1.LoaderComponent
import H1.Registry

import Q1.DefaultSettings

import U1.LoaderOptions

import X6.EmptyValues

import Y0.EncryptedTopicEntry
import Y0.TopicEntry
import Y0.TopicsResult

import a.ThemeAttrs

import android.adservices.topics.GetTopicsResponse
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.view.View
import android.view.Window

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.datastore.preferences.protobuf.g_2

import c.BarStyle

import com.google.android.gms.ads.AdError
import com.soltezo.finder.planner.gss.core.message_service.MessageService

import d8.Storage
import d8.StoragePath

import java.io.FileNotFoundException
import java.io.IOException

import kotlin.reflect.KClass

import o5.VersionPair

import s4.Registration
import s4.Requirement

import v.CameraManagerWrapper

abstract class AppHelpers {

    /**
     * The default leaves the window untouched, so subclasses override it only when they need to.
     */
    open fun applyWindow(window: Window) {
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun supportsEdgeToEdge(): Boolean {
        return false
    }

    /**
     * Gets two BarStyle values, named for the top and bottom bars, the window and view they apply
     * to, and two dark-theme flags.
     */
    abstract fun applySystemBars(
        topInsets: BarStyle,
        bottomInsets: BarStyle,
        window: Window,
        view: View,
        isDarkTheme: Boolean,
        isDarkTheme2: Boolean
    )

    abstract fun hideSystemBars()

    abstract fun showSystemBars()

    /**
     * The default does nothing.
     */
    open fun onReset() {
    }

    companion object {
        @JvmStatic
        fun surfaceRotationToDegrees(rotation: Int): Int {
            return when (rotation) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> throw IllegalArgumentException(
                    com.google.android.gms.measurement.internal.a_2.h(rotation, "Unsupported surface rotation: ")
                )
            }
        }

        @JvmStatic
        fun createPlannerComponent(context: MessageService): LoaderComponent {
            // One binding feeds both BuilderInitializer instances, which differ only by index 0 or
            // 1. The context, defaults and options later passed to LoaderComponent come from this
            // binding too.
            val exampleLifecycleListener = AreaSaveDialogBinding(context)
            val permissionFragmentCallback = ThemeAttrs.lazyOf(
                BuilderInitializer(
                    exampleLifecycleListener,
                    0
                )
            )
            val log = ThemeAttrs.lazyOf(BuilderInitializer(exampleLifecycleListener, 1))
            val fileLogger = ThemeAttrs.lazyOf(IndexedInitializer(0))
            val empty = EmptyValues.INSTANCE
            // All five Registry slots get the same EmptyValues instance.
            val registry = Registry(empty, empty, empty, empty, empty)
            return LoaderComponent(
                exampleLifecycleListener.context as Context,
                exampleLifecycleListener.defaults as DefaultSettings,
                permissionFragmentCallback,
                log,
                fileLogger,
                registry,
                exampleLifecycleListener.options as LoaderOptions
            )
        }

        @JvmStatic
        fun createPangleError(errorCode: Int, errorMessage: String): AdError {
            // The third AdError argument is the error domain. createPangleSdkError below differs
            // only in this string.
            return AdError(errorCode, errorMessage, "com.google.ads.mediation.pangle")
        }

        @JvmStatic
        @Throws(InitializationException::class)
        fun isBackwardCompatibleCamera(
            cameraId: String?,
            cameraManagerCompat: CameraManagerWrapper
        ): Boolean {
            // Under Robolectric the fingerprint is "robolectric", so the characteristics query is
            // skipped and the camera counts as compatible.
            if ("robolectric" == Build.FINGERPRINT) {
                return true
            }
            try {
                val capabilities =
                    cameraManagerCompat.characteristics(cameraId).get(
                        CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES
                    ) as IntArray?
                if (capabilities != null) {
                    for (capability in capabilities) {
                        // Capability 0 is the platform's BACKWARD_COMPATIBLE constant. One match
                        // anywhere in the array is enough, and a null array falls through to
                        // false.
                        if (capability == 0) {
                            return true
                        }
                    }
                }
                return false
            } catch (e: CameraAccessExceptionCompat) {
                // The access failure is wrapped twice, so callers only need to handle the declared
                // InitializationException.
                throw InitializationException(CameraUnavailableException(e))
            }
        }

        // Deletes the contents of the given directory, rethrowing the first failure after all children were tried.
        @JvmStatic
        fun deleteRecursively(fileSystem: Storage, path: StoragePath) {
            var exception: IOException? = null
            // If the directory does not exist there is nothing to delete, so the method returns
            // quietly.
            val children = try {
                fileSystem.list(path)
            } catch (fileNotFoundException: FileNotFoundException) {
                return
            }
            for (path1 in children) {
                try {
                    // A subdirectory is emptied depth-first before its own delete. If the nested
                    // call throws, that directory's delete is skipped and the error is recorded
                    // here like any other.
                    if (fileSystem.metadata(path1).isDirectory) {
                        deleteRecursively(fileSystem, path1)
                    }
                    fileSystem.delete(path1)
                } catch (e: IOException) {
                    // Only the first IOException is kept. Later ones are dropped, but the loop
                    // still goes on to the remaining children.
                    if (exception == null) {
                        exception = e
                    }
                }
            }
            if (exception != null) {
                throw exception
            }
        }

        @JvmStatic
        fun getPrimitiveWrapperClass(kClass: KClass<*>): Class<*> {
            val javaClass = kClass.java
            // Reference types come back unchanged.
            if (!javaClass.isPrimitive) {
                return javaClass
            }
            // A primitive maps to its boxed class: Int::class, whose java class is the primitive
            // int, gives java.lang.Integer, and Void.TYPE gives java.lang.Void.
            if (javaClass == Integer.TYPE) {
                return Int::class.javaObjectType
            }
            return if (javaClass == Long::class.javaPrimitiveType) {
                Long::class.javaObjectType
            } else if (javaClass == Float::class.javaPrimitiveType) {
                Float::class.javaObjectType
            } else if (javaClass == Double::class.javaPrimitiveType) {
                Double::class.javaObjectType
            } else if (javaClass == Character.TYPE) {
                Char::class.javaObjectType
            } else if (javaClass == Byte::class.javaPrimitiveType) {
                Byte::class.javaObjectType
            } else if (javaClass == Short::class.javaPrimitiveType) {
                Short::class.javaObjectType
            } else if (javaClass == Boolean::class.javaPrimitiveType) {
                Boolean::class.javaObjectType
            } else if (javaClass == Void.TYPE) {
                Void::class.javaObjectType
            } else {
                javaClass
            }
        }

        @JvmField
        var cachedThread: Thread? = null

        @JvmStatic
        fun toColorStateList(drawable: Drawable?): ColorStateList? {
            // A ColorDrawable gives a single-color list on any API level. ColorStateListDrawable
            // exists only from API 29, so below 29 the result is null without checking for it. Any
            // other drawable, or null, also gives null.
            return when {
                drawable is ColorDrawable -> ColorStateList.valueOf((drawable as ColorDrawable).color)
                Build.VERSION.SDK_INT < 29 -> null
                drawable is ColorStateListDrawable -> drawable.colorStateList
                else -> null
            }
        }

        @JvmStatic
        fun createSettingsComponent(
            str: String,
            callback: com.google.gson.internal.c_2
        ): Registration {
            // The registration is for VersionPair with type 1. Unlike buildStringPairComponent, it
            // declares a required Context dependency, and its factory gets the string and
            // callback.
            val builder = Registration.builder(VersionPair::class.java)
            builder.type = 1
            builder.add(Requirement.required(Context::class.java))
            builder.factory = ComponentFactory(14, str, callback)
            return builder.build()
        }

        @JvmStatic
        fun getRelativeImageRotation(
            destRotationDegrees: Int,
            sourceRotationDegrees: Int,
            isOppositeFacing: Boolean
        ): Int {
            // For opposite facing with source 90 and dest 270, (90 - 270 + 360) % 360 = 180;
            // adding 360 keeps the result non-negative when dest is larger than source and both
            // are in 0–359. For the same facing, (90 + 270) % 360 = 0.
            val result: Int = if (isOppositeFacing) {
                (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                (sourceRotationDegrees + destRotationDegrees) % 360
            }
            // The debug string is built only when the logging check passes, so the concatenation
            // costs nothing otherwise.
            if (Continuations.isLoggable(2, Continuations.truncateTag("CameraOrientationUtil"))) {
                val str = "getRelativeImageRotation: destRotationDegrees=" +
                        destRotationDegrees +
                        ", sourceRotationDegrees=" +
                        sourceRotationDegrees +
                        ", isOppositeFacing=" +
                        isOppositeFacing +
                        ", result=" +
                        result
                Continuations.debug("CameraOrientationUtil", str)
            }
            return result
        }

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            // Unlike getPrimitiveWrapperClass, this returns the primitive class for primitive
            // types, so Int::class gives int.
            return kClass.java
        }

        // Escapes bytes like a C string literal; non-printable bytes become three-digit octal escapes.
        @JvmStatic
        fun escapeBytes(bytes: g_2): String {
            // The size is only a starting capacity, since escapes take two to four characters per
            // byte.
            val sb = StringBuilder(bytes.size())
            for (index in 0 until bytes.size()) {
                val value = bytes.a(index).toInt()
                // The control codes 7–13, the double quote, the apostrophe and the backslash get
                // their short escapes. They are checked before the printable range 32–126, so 34,
                // 39 and 92 are never written raw.
                when (value) {
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    9 -> sb.append("\\t")
                    10 -> sb.append("\\n")
                    11 -> sb.append("\\v")
                    12 -> sb.append("\\f")
                    13 -> sb.append("\\r")
                    34 -> sb.append("\\\"")
                    39 -> sb.append("\\'")
                    92 -> sb.append("\\\\")
                    else -> {
                        if (value in 32..126) {
                            sb.append(value.toChar())
                        } else {
                            sb.append('\\')
                            // Three octal digits from the top two bits down, each offset from the
                            // character '0'. For 200: 200 >> 6 = 3, (200 >> 3) & 7 = 1, 200 & 7 =
                            // 0, giving \310. The mask 3 keeps the first digit in 0–3, so bits
                            // above the low eight are dropped.
                            sb.append((((value ushr 6) and 3) + 48).toChar())
                            sb.append((((value ushr 3) and 7) + 48).toChar())
                            sb.append(((value and 7) + 48).toChar())
                        }
                    }
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun buildStringPairComponent(str: String, str2: String): Registration {
            // The pair is built right away from both strings and captured by the factory. This
            // registration declares no dependencies.
            val versionPair = VersionPair(str, str2)
            val builder = Registration.builder(VersionPair::class.java)
            builder.type = 1
            builder.factory = TaskDispatcher(versionPair, 29)
            return builder.build()
        }

        @JvmStatic
        fun createPangleSdkError(errorCode: Int, errorMessage: String): AdError {
            // Same as createPangleError except for the error domain string.
            return AdError(errorCode, errorMessage, "com.pangle.ads")
        }

        @JvmStatic
        fun convertTopicsResponse(getTopicsResponse: GetTopicsResponse): TopicsResult {
            val topics: MutableList<TopicEntry> = mutableListOf()
            for (topic in getTopicsResponse.getTopics()) {
                topics.add(
                    TopicEntry(
                        topic.getTaxonomyVersion(),
                        topic.getModelVersion(),
                        topic.getTopicId()
                    )
                )
            }
            val encryptedTopics: MutableList<EncryptedTopicEntry> = mutableListOf()
            for (encryptedTopic in getTopicsResponse.getEncryptedTopics()) {
                encryptedTopics.add(
                    EncryptedTopicEntry(
                        encryptedTopic.getEncryptedTopic(),
                        encryptedTopic.getKeyIdentifier(),
                        encryptedTopic.getEncapsulatedKey()
                    )
                )
            }
            return TopicsResult(topics, encryptedTopics)
        }
    }
}
