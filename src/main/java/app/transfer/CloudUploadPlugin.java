/*
 * Bridges a Flutter method channel to the cloud upload code. Attaching stores the application
 * context, registers this handler on the "polymorph/cloud_upload_account" channel and publishes
 * the plugin through a static weak reference. On API 26 and later it also queues a context task on
 * TransferScheduler's executor. Each incoming call whose name is on a fixed list is wrapped in a
 * task and run on a single-thread executor, so calls are handled one at a time in arrival order;
 * any other name is answered as not implemented.
 */
package app.transfer;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import fe.FlutterPlugin;
import fe.FlutterPluginBinding;
import je.MethodCall;
import je.MethodCallHandler;
import je.MethodChannel;
import je.CallRoute;
import kotlin.jvm.internal.Intrinsics;
import ye.ArrayUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudUploadPlugin implements FlutterPlugin, MethodCallHandler {

    public static final SessionHelper sessionHelper = new SessionHelper();
    /**
     * Weak, so this static slot does not keep a plugin alive on its own; each attach replaces it.
     */
    public static volatile WeakReference instance = new WeakReference<>(null);
    /**
     * One worker thread, so accepted method calls never run at the same time as each other.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new threads.WorkerThreadFactory(4));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ie.Checkpoint checkpoint = new ie.Checkpoint(new app.async.Factory(20));
    public MethodChannel channel;
    public Context context;
    /**
     * Volatile, so a change made on attach or detach is visible to other threads without locking.
     */
    public volatile boolean attached;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context2 = binding.applicationContext;
        this.context = context2;
        this.attached = true;
        MethodChannel methodChannel = new MethodChannel(binding.binaryMessenger, "polymorph/cloud_upload_account");
        methodChannel.setMethodCallHandler(this);
        this.channel = methodChannel;
        instance = new WeakReference<>(this);
        ExecutorService transferExecutor = TransferScheduler.executor;
        Context current = this.context;
        // Keeps the non-null contract of the field; context was just assigned from the binding, so
        // this fires only if the binding supplied none.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Below API 26 the background task is skipped; the channel is already registered by this
        // point.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        TransferScheduler.executor.execute(new c6.ContextRunnable(current, 3));
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        this.attached = false;
        MethodChannel methodChannel = this.channel;
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
        this.channel = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, je.CallRoute result) {
        String[] strArr = {"checkpoint", "bind", "revoke", "submit", "query", "pause", "resume", "stop", "prepareBegin", "prepareEnd", "diskSpace"};
        // Unlisted names are rejected on the calling thread, without queuing anything on the
        // executor.
        if (!ArrayUtils.toSet(strArr).contains(call.method)) {
            ((ie.Callback) result).notImplemented();
            return;
        }
        app.task.RunnableTask task = new app.task.RunnableTask(call, this, (ie.Callback) result, 24);
        executor.execute(task);
    }
}
