/*
 * Bundles many small callbacks and factories into one class whose behaviour is picked by kind and
 * whose single dependency sits in target. Each interface method casts target to the type it
 * expects, so a holder only works for the methods matching what it was built with, and a mismatch
 * fails with ClassCastException. The kind-only constructor supplies a default target for some
 * kinds, while the other constructors take it directly or leave it null for initOnce to fill
 * later. Frame and renderer callbacks only record state and post work to the renderer's executor,
 * and the latch-based callbacks all count down the same latch.
 */
package app.core

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Parcel
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import api.ApiClient
import atomics.AtomicState
import camera.ResultCallback
import cameraimpl.Config
import cameraimpl.MutableOptions
import cameraimpl.Options
import chains.FutureChain
import checks.Preconditions
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.j_2
import com.bumptech.glide.load.data.m_2
import compat.QuirkRegistry
import crypto.EngineFactory
import crypto.EngineWrapper
import di.InstanceProvider
import dispatch.DispatchTask
import muxing.MediaSink
import events.ListenerException
import events.ListenerFactory
import futures.Receiver
import futures.ResultProvider
import gmsclient.CallbackBinder
import gmsclient.ParcelWriter
import gmsclient.ServiceClient
import gmsclient.ServiceProxy
import holders.ValueHolder
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.CountDownLatch
import javax.crypto.NoSuchPaddingException
import app.transfer.ForwardingEventListener
import loaders.AssetFetcherFactory
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ResourceBackedLoader
import loaders.UriBackedLoader
import loaders.UriFetcherFactory
import media.Failures
import media.FrameListener
import media.FrameProcessingException
import opening.CameraController
import opening.OpenState
import playback.PlaybackController
import quirks.DeviceQuirks
import records.Entry
import refs.Refs
import remote.RemoteCall
import remoteloaders.TransportLoader
import requests.ServiceRequest
import session.RequestOptions
import tasks.CancelListener
import tasks.CompletionSource
import tasks.FailureListener
import tasks.SuccessListener
import threading.Handlers
import timing.TimeSource
import transport.CallTransport
import video.FrameRenderer
import video.FrameTask
import video.RateTask
import video.RendererTask

class TaskHolder : RemoteCall, ResultProvider, ApiClient,
    InstanceProvider, FrameListener, EngineFactory, ListenerFactory, ResultCallback,
    SuccessListener, FailureListener, CancelListener,
    LoaderFactory, AssetFetcherFactory, UriFetcherFactory {
    /**
     * Read by the kind-only constructor, onResult and createLoader; every other method ignores it
     * and depends only on target's type.
     */
    val kind: Int
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 7, 10, 13, 17, 18 and 24 get a matching default; every other kind looks up the
        // close-on-graph-close quirk, which may be null when the device lacks it.
        target = when (kind) {
            7 -> DeviceQuirks.quirks.get(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
            10 -> ValueHolder()
            13 -> MutableOptions.create()
            17 -> CountDownLatch(1)
            18 -> Handlers.create(Looper.getMainLooper())
            24 -> CallTransport(28)
            else -> QuirkRegistry.getQuirks()
                .get(CloseCameraDeviceOnCameraGraphCloseQuirk::class.java) as CloseCameraDeviceOnCameraGraphCloseQuirk?
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null, the only state in which initOnce accepts a delegate.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(controller: CameraController) {
        kind = 23
        // Starts the shared reference at PENDING under kind 23.
        target = Refs.create(OpenState.PENDING)
    }

    // Always fails with a NullPointerException.
    suspend fun runSuspend() {
        throw NullPointerException()
    }

    override fun onStop() {
        (target as FrameRenderer).executor.execute(DispatchTask(this, 23))
    }

    /**
     * The result value is ignored: kind 0 completes its pending completion with null, and any
     * other kind counts down the latch.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                CompletionRelay.complete(null, target as PendingCompletion)
            }

            else -> (target as CountDownLatch).countDown()
        }
    }

    override fun onSuccess(result: Any?) = onResult(result)

    /**
     * Writes the request, then the callback binder wrapping the completion source, then a null
     * string, in the order the receiving side must read them. The parcel is sent as a one-way
     * transaction, so this call does not wait for a reply.
     */
    override fun accept(client: Any?, completion: Any?) {
        val source = completion as CompletionSource
        val serviceClient = client as ServiceClient
        val request = target as ServiceRequest
        val service = serviceClient.i() as ServiceProxy
        val callback = CallbackBinder(0, source)
        val parcel: Parcel = service.obtainData()
        ParcelWriter.writeParcelable(parcel, request)
        parcel.writeStrongBinder(callback)
        parcel.writeString(null)
        service.transactOneway(parcel, 63)
    }

    override fun onProcessingError(error: FrameProcessingException) {
        val renderer = target as FrameRenderer
        renderer.executor.execute(RendererTask(renderer, 6, error))
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        (target as FrameRenderer).executor.execute(org.webrtc.q_2(this, width, height, 2))
    }

    override fun entryAt(index: Int): Entry = (target as ListenerFactory).entryAt(index)

    /**
     * The zero-timestamp flag and lastTimestamp are set on the calling thread before the frame
     * task is queued; a zero timestamp is still recorded and dispatched.
     */
    override fun onFrameAvailable(timestamp: Long, flag: Boolean) {
        if (timestamp == 0L) {
            (target as FrameRenderer).zeroTimestampSeen = true
        }
        val renderer = target as FrameRenderer
        renderer.lastTimestamp = timestamp
        renderer.executor.execute(FrameTask(this, timestamp, flag, 0))
    }

    override fun onError(error: Throwable) {
        CompletionRelay.fail(target as PendingCompletion, error)
    }

    override fun onFrameRateChanged(rate: Float) {
        (target as FrameRenderer).executor.execute(RateTask(this, rate, 0))
    }

    /**
     * Delegates to the provider in target; with no provider, Failures.fail is called and null is
     * returned.
     */
    override fun get(): Any? {
        val provider = target as InstanceProvider?
        if (provider != null) {
            return provider.get()
        }
        Failures.fail()
        return null
    }

    /**
     * Kinds 19 to 21 build asset, resource and URI loaders, and any other kind wraps target's
     * CallTransport. Kind 20 first asks the registry for a Uri-to-AssetFileDescriptor loader to
     * wrap.
     */
    override fun createLoader(registry: LoaderRegistry): Loader = when (kind) {
        19 -> ResourceBackedLoader(target as AssetManager, 0, this)
        20 -> ResourceBackedLoader(
            target as Resources,
            registry.buildLoader(Uri::class.java, AssetFileDescriptor::class.java)
        )
        21 -> UriBackedLoader(this)
        else -> TransportLoader(target as CallTransport)
    }

    override fun getMutableOptions(): MutableOptions = target as MutableOptions

    @Throws(ListenerException::class)
    override fun open(name: String): MediaSink = ForwardingEventListener((target as ListenerFactory).open(name))

    override fun setFuture(completer: Receiver): Any {
        val chain = target as FutureChain
        // The check passes only while the chain has no completer, so a second setFuture on the
        // same chain fails instead of replacing it.
        Preconditions.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    /**
     * signal, onFailure and onResult for nonzero kinds all count down the same latch. With the
     * CountDownLatch(1) from kind 17, the first call releases waiters and later calls have no
     * effect.
     */
    override fun signal() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    fun build(): RequestOptions = RequestOptions(Options.from(target as MutableOptions))

    // Returns the length up to the JPEG end-of-image marker when the device needs trimming
    fun validDataLength(bytes: ByteArray): Int {
        // Trimming applies only when the quirk is present and one of three things holds: the brand
        // and model match its list, its e() check passes, or the data exceeds 10,000,000 bytes.
        // Otherwise the full length is returned.
        val quirk = target as LargeJpegImageQuirk?
        if (quirk != null && ("Samsung".equals(Build.BRAND, ignoreCase = true)
                    && LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) || LargeJpegImageQuirk.e()
                    || bytes.size > 10000000)
        ) {
            // Starts after the two-byte start marker and walks the marker segments; each step
            // needs four bytes for the 0xFF prefix, the marker type and a two-byte length.
            var offset = 2
            var end = -1
            scan@ while (offset + 4 <= bytes.size) {
                if (bytes[offset] != (-1).toByte()) {
                    break
                }
                var position = offset + 2
                // Big-endian segment length: for example, bytes 0x00 0x10 give 16, so the next
                // marker is at offset + 18 because the length excludes the two marker bytes.
                val segmentLength = (bytes[position].toInt() and 0xff) shl 8 or (bytes[offset + 3].toInt() and 0xff)
                if (bytes[offset + 1] == (-38).toByte()) {
                    // Start of scan: search for the end-of-image marker
                    while (position + 2 <= bytes.size) {
                        if (bytes[position] == (-1).toByte() && bytes[position + 1] == (-39).toByte()) {
                            // End includes the two marker bytes, so a marker found at index 500
                            // gives a length of 502.
                            end = position + 2
                            break@scan
                        }
                        position++
                    }
                    break
                }
                offset += segmentLength + 2
            }
            // A non-marker byte, a scan without an end marker, or running off the data all leave
            // end at -1 and fall back to the full length.
            if (end != -1) {
                return end
            }
            return bytes.size
        }
        return bytes.size
    }

    fun insertAll(config: Config) {
        for (option in config.listOptions()) {
            (target as MutableOptions).insertOption(option, config.getPriority(option), config.retrieve(option))
        }
    }

    override fun buildUriFetcher(uri: Uri): DataFetcher<*> = m_2(1, uri, target as ContentResolver)

    fun syncTimestamp() {
        val controller = target as PlaybackController
        val timestamp = synchronized(TimeSource.lock) {
            // When no time is available, the controller gets -9223372036854775807L instead, and
            // refresh(true) runs either way.
            if (TimeSource.available) TimeSource.time else -9223372036854775807L
        }
        controller.pendingTime = timestamp
        controller.refresh(true)
    }

    override fun buildAssetFetcher(manager: AssetManager, path: String): DataFetcher<*> = j_2(manager, path, 1)

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(name: String): Any = (target as EngineWrapper).create(name, null)

    override fun release() {
        (target as FrameRenderer).finish()
    }

    fun markCreated() {
        val state = target as AtomicState
        // The swap to CREATED happens atomically, even when the method then throws because the
        // previous state was CREATING.
        if (AtomicState.updater.getAndSet(state, OpenState.CREATED) == OpenState.CREATING) {
            throw NullPointerException()
        }
    }

    companion object {
        @JvmStatic
        fun initOnce(holder: TaskHolder, delegate: InstanceProvider) {
            // Accepts the delegate only while target is null; a holder that already has a target
            // goes to Failures.fail, and target is left unchanged.
            if (holder.target == null) {
                holder.target = delegate
                return
            }
            Failures.fail()
        }
    }
}
