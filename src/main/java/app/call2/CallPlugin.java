/*
 * Connects the calls module to the host engine and activity lifecycle. Engine attach stores the
 * application context, a texture registry, the account channel and its event sinks in static state
 * on CallRegistry, CallTrace and CallFailureStore. It then builds a WakeTask that engine detach
 * invokes once. Activity attach and reattach register lifecycleListener and keep only a weak
 * reference to the activity, and both detach paths undo this. Because these fields are static,
 * each new attach overwrites what the previous one stored.
 */
package app.call2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

import activity.ActivityAttachable;
import activity.ActivityBinding;
import channels.Channel;
import channels.Messenger;
import app.async.DispatchFunction;
import engine.EngineBinding;
import engine.EnginePlugin;
import app.cache.MultiTaskHandler;
import host.HostActivityBinding;
import app.transfer.WakeTask;
import media.effect.CallContext;
import app.camera.util.SwitchTask;

public final class CallPlugin implements EnginePlugin, ActivityAttachable {

    /**
     * The same listener instance is added on attach and removed on detach, so removal finds the
     * object that was registered.
     */
    public final CallVoiceResultHandler lifecycleListener = new CallVoiceResultHandler();
    public ActivityBinding activityBinding;
    public WakeTask engine;

    @Override
    public final void onAttachedToActivity(final ActivityBinding binding) {
        // getClass() here only forces a NullPointerException when binding is null.
        binding.getClass();
        activityBinding = binding;
        HostActivityBinding dartListener = (HostActivityBinding) binding;
        dartListener.addListener(lifecycleListener);
        CallRegistry holder = CallRegistry.INSTANCE;
        // A WeakReference lets the activity be collected even while CallRegistry holds it.
        CallRegistry.activityRef = new WeakReference<>((Activity) dartListener.activity);
    }

    @Override
    public final void onAttachedToEngine(final EngineBinding binding) {
        binding.getClass();
        CallRegistry holder = CallRegistry.INSTANCE;
        Context dispatcher = binding.applicationContext;
        dispatcher.getClass();
        Messenger broker = binding.messenger;
        broker.getClass();
        io.flutter.view.d0_2 eventDispatcher = binding.textures;
        eventDispatcher.getClass();
        // Only the application context is stored and cast to Application for attachApplication, so
        // the static field never holds a component-scoped context.
        Context manager = dispatcher.getApplicationContext();
        manager.getClass();
        CallRegistry.appContext = manager;
        CallRegistry.attachApplication((Application) manager);
        // A new Object serves as an identity key shared by textureRegistries, the channel handler
        // and the WakeTask, so each engine attach gets its own entry.
        Object nativeFactory = new Object();
        CallRegistry.textureRegistries.put(nativeFactory, eventDispatcher);
        Channel channel = new Channel(broker, "polymorph/calls_v2_account");
        CallRegistry.accountChannel = channel;
        // The account channel backs both the CallTrace sink and the CallFailureStore change
        // listener, and each is built with 14 as its second argument.
        DispatchFunction sink = new DispatchFunction(channel, 14);
        CallContext mc = CallTrace.guard;
        CallTrace.sink = sink;
        SwitchTask callback = new SwitchTask(channel, 14);
        CallProtocol.initCallStore(manager);
        CallFailureStore pd = CallFailureStore.instance;
        CallFailureStore.changeListener = callback::invoke;
        Handler mainThread = CallManager.mainHandler;
        CallManager.init(manager);
        // Incoming calls on the channel go to a MultiTaskHandler built with the application
        // context and the same identity key.
        channel.setHandler(new MultiTaskHandler(manager, 19, nativeFactory));
        engine = new WakeTask(nativeFactory, sink, callback, channel, eventDispatcher, 4);
    }

    @Override
    public final void onDetachedFromActivity() {
        // The null check keeps removeListener from being called when detach arrives without an
        // earlier attach.
        if (activityBinding != null) {
            CallVoiceResultHandler listener = lifecycleListener;
            ((HostActivityBinding) activityBinding).removeListener(listener);
        }
        activityBinding = null;
        CallRegistry.activityRef = null;
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        if (activityBinding != null) {
            CallVoiceResultHandler listener = lifecycleListener;
            ((HostActivityBinding) activityBinding).removeListener(listener);
        }
        activityBinding = null;
        CallRegistry.activityRef = null;
    }

    @Override
    public final void onDetachedFromEngine(final EngineBinding binding) {
        binding.getClass();
        WakeTask nativeEngine = engine;
        // The WakeTask is invoked and then cleared, so a repeated engine detach does nothing.
        if (nativeEngine != null) {
            nativeEngine.invoke();
        }
        engine = null;
    }

    /**
     * Reattach repeats the attach steps for the new activity instance after a configuration
     * change.
     */
    @Override
    public final void onReattachedToActivityForConfigChanges(final ActivityBinding binding) {
        binding.getClass();
        activityBinding = binding;
        HostActivityBinding dartListener = (HostActivityBinding) binding;
        dartListener.addListener(lifecycleListener);
        CallRegistry holder = CallRegistry.INSTANCE;
        CallRegistry.activityRef = new WeakReference<>((Activity) dartListener.activity);
    }
}
