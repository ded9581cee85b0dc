/*
 * Gathers several unrelated callback and factory roles into one class, with the constructor value
 * kind choosing the branch taken inside each method. apply turns a payload into bytes,
 * provideSurface answers a surface request with a texture-backed Surface, construct and
 * createComponents delegate to Gson and Firebase helpers, and the listener methods react to
 * results, cancellation and failure. The methods share no mutable state; only kind links them, so
 * one instance can take a specific branch in one method and the default branch in another.
 */
package app.util

import app.dispatch.SurfaceProvider
import app.dispatch.AreaSaveDialogBinding
import app.dispatch.SurfaceRequest

import reports.ReportPayload

import executors.AppExecutors

import messaging.MessageEncoding

import android.graphics.SurfaceTexture
import android.view.Surface

import androidx.camera.view.PreviewView

import transforms.Transform

import callbacks.SurfaceCallback

import components.ComponentFactory

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.soltezo.finder.planner.gss.HomeActivity

import compat.RatingDialogBinding

import events.EventRecord

import logging.AppLog

import result.ResultCallback
import result.ResultData

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset

import listeners.AdCloseListener

import conversion.Converter

public class MultiAdapter(val kind: Int) : AdCloseListener, SurfaceProvider, Converter, ResultCallback,
    OnFailureListener, OnCanceledListener, Continuation<Any, Any>, ComponentFactory, Transform, ObjectConstructor<Any> {

    /**
     * The PreviewView is not kept; the instance acts as kind 16, which falls to the else branch of
     * every when in this class.
     */
    constructor(view: PreviewView) : this(16)

    @Override
    public override fun apply(input: Any): Any {
        // Kind 6 encodes a ReportPayload to a string and returns its UTF-8 bytes; any other kind
        // casts the input to EventRecord, and either cast throws ClassCastException on a
        // mismatched input.
        return when (kind) {
            6 -> {
                val payload = input as ReportPayload
                EventEncoding.encoder.encode(payload).toByteArray(Charset.forName("UTF-8"))
            }

            else -> {
                val event = input as EventRecord
                val encoder: AreaSaveDialogBinding = MessageEncoding.encoder
                // The encoder writes into an in-memory buffer, and toByteArray copies out whatever
                // it holds at the end.
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    encoder.encode(event, byteArrayOutputStream)
                } catch (e: IOException) {
                    // ignored: whatever was written so far is returned
                }
                byteArrayOutputStream.toByteArray()
            }
        }
    }

    @Override
    public override fun provideSurface(surfaceRequest: SurfaceRequest) {
        val surfaceTexture = SurfaceTexture(0)
        // The texture's buffers are sized to the requested resolution, so frames arrive at that
        // width and height.
        surfaceTexture.setDefaultBufferSize(
            surfaceRequest.resolution.width,
            surfaceRequest.resolution.height
        )
        // Detaches the new texture from the GL context before it backs a Surface.
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        // The callback runs on AppExecutors.executor() and receives both the surface and its
        // texture, so the completion path can reach both objects.
        surfaceRequest.deliverSurface(
            surface,
            AppExecutors.executor(),
            SurfaceCallback(0, surface, surfaceTexture)
        )
    }

    override fun construct(): Any {
        // Kinds 25 to 28 pick specific ConstructorConstructor factories; every other kind uses
        // b().
        return when (kind) {
            25 -> ConstructorConstructor.c()
            26 -> ConstructorConstructor.i()
            27 -> ConstructorConstructor.o()
            28 -> ConstructorConstructor.s()
            else -> ConstructorConstructor.b()
        }
    }

    @Override
    public override fun createComponents(e: RatingDialogBinding): Any {
        // Kinds 8, 9 and 10 go to TransportRegistrar, 17 to FirebaseInstallationsRegistrar, and
        // every other kind, 16 included, to FirebasePerfRegistrar.
        return when (kind) {
            8 -> TransportRegistrar.c(e)
            9 -> TransportRegistrar.b(e)
            10 -> TransportRegistrar.a(e)
            17 -> FirebaseInstallationsRegistrar.a(e)
            else -> FirebasePerfRegistrar.a(e)
        }
    }

    @Override
    public override fun onResult(value: Any) {
        // The cast throws ClassCastException if the value is not a ResultData.
        val result = value as ResultData
        HomeActivity.DEFAULT_FLAG
    }

    @Override
    public override fun onCanceled() {
        HomeActivity.DEFAULT_FLAG
    }

    @Override
    public override fun onFailure(e: Exception) {
        // Kind 12 logs nothing; every other kind logs the exception message, which appears as the
        // text null when the exception has no message.
        when (kind) {
            12 -> {
                HomeActivity.DEFAULT_FLAG
            }

            else -> {
                AppLog.log("Failed to add new orientation listener: " + e.message)
            }
        }
    }

    @Override
    public override fun then(task: Task<Any>): Any {
        // The task's result is not read; kind 19 returns 403 and any other kind returns -1.
        return when (kind) {
            19 -> 403
            else -> -1
        }
    }

}
