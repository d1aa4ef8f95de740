/*
 * Passed to CallV2Jni.create; takes a failure code, request bytes and a response buffer, and
 * returns an int.
 */
package io.polymorph.polymorph.callsv2;

import java.nio.ByteBuffer;

public interface CallV2PlatformCallback {
  int invoke(int failureCode, byte[] request, ByteBuffer responseBuffer);
}
