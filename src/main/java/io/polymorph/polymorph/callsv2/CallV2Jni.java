/*
 * Declares the native library's entry points. create takes a platform callback and returns the
 * handle that the other methods receive as nativeContext. Every other method returns an int, and
 * lastFailureCause is read separately. A single INSTANCE exists although every method is static.
 */
package io.polymorph.polymorph.callsv2;

import java.nio.ByteBuffer;

public final class CallV2Jni {
  public static final CallV2Jni INSTANCE = new CallV2Jni();
  public static final native int account(long nativeContext, byte[] request, ByteBuffer responseBuffer, ByteBuffer error);
  public static final native int buildFeatures();
  public static final native int close(long nativeContext);
  public static final native int control(long nativeContext, long requestId, int action);
  public static final native long create(CallV2PlatformCallback callback, boolean allowDesktopUpdateOverride);
  public static final native int lastFailureCause();
  public static final native int media(long nativeContext, byte[] request, ByteBuffer responseBuffer, ByteBuffer error);
  public static final native int receiveExchange(long nativeContext, long credential);
  public static final native int request(long nativeContext, byte[] request, byte[] error);
  public static final native int version();
  private CallV2Jni() {}
}
