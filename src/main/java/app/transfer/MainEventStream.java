package app.transfer;

import android.os.Handler;
import android.os.Looper;

/**
 * Singleton stream handler that keeps the current event sink in a static field between onListen
 * and onCancel, next to a Handler on the main looper.
 */
public final class MainEventStream implements je.i { public static final MainEventStream INSTANCE = new MainEventStream(); public static final Handler mainHandler = new Handler(Looper.getMainLooper()); public static je.h_2 eventSink; @Override public final void onListen(Object arguments, je.g events) { eventSink = (je.h_2) events; } @Override public final void onCancel(Object arguments) { eventSink = null; } }
