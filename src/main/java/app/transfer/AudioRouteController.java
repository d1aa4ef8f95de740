/*
 * Routes call audio for one request: it puts the AudioManager into communication mode, picks the
 * speaker, an external device or the default device, applies that choice, reads it back and logs
 * the outcome. Between steps it asks a gate built from the supplier passed to invoke again, and it
 * stops with false as soon as the gate reports false. On API 31 and later the route is set through
 * setCommunicationDevice, and on older versions only through setSpeakerphoneOn. A completed
 * attempt logs "audio_route_set", and any thrown error logs "audio_route_failed" and returns
 * false.
 */
package app.transfer;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import java.util.List;

import app.async.Transform;
import app.camera.util.ActiveCheck;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import collections.ArrayUtils;
import collections.CollectionUtils;
import lang.Pair2;

public final class AudioRouteController implements UnaryFunction {
    public final Context context;
    public final boolean speakerRequested;
    public final String reason;
    public final boolean preferExternal;

    public AudioRouteController(Context context, boolean speakerRequested, String reason, String unused, boolean preferExternal) {
        this.context = context;
        this.speakerRequested = speakerRequested;
        this.reason = reason;
        this.preferExternal = preferExternal;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean speakerRequested = this.speakerRequested;
        String reason = this.reason;
        ValueSupplier callAllowed = (ValueSupplier) obj;

        AudioRouteManager manager = AudioRouteManager.INSTANCE;
        Context context = this.context;
        // Throws NullPointerException here when no context was given, before any audio work
        // starts.
        context.getClass();
        ActiveCheck isCallActive = new ActiveCheck(callAllowed, 1);
        // "audio" is the audio system service name. Any result that is not an AudioManager leaves
        // audioManager null, so the method returns false without logging.
        Object systemService = context.getApplicationContext().getSystemService("audio");

        AudioManager audioManager = null;
        if (systemService instanceof AudioManager) {
            audioManager = (AudioManager) systemService;
        }

        try {
            if (audioManager != null && ((Boolean) isCallActive.invoke()).booleanValue()) {
                // Mode 3 is MODE_IN_COMMUNICATION, and it is set before a device is chosen.
                audioManager.setMode(3);
                if (((Boolean) isCallActive.invoke()).booleanValue()) {
                    boolean allowExternal = this.preferExternal;
                    AudioDeviceInfo externalDevice = null;
                    if (allowExternal) {
                        externalDevice = manager.selectExternalDevice(audioManager);
                    }
                    // An external device wins over the speaker. With speakerRequested true and an
                    // external device found, useSpeaker becomes false and the external device is
                    // targeted instead.
                    boolean useSpeaker = speakerRequested && externalDevice == null;
                    if (((Boolean) isCallActive.invoke()).booleanValue() && ((Boolean) isCallActive.invoke()).booleanValue()) {
                        boolean applied2 = true;
                        if (Build.VERSION.SDK_INT >= 31) {
                            AudioDeviceInfo target = null;
                            if (useSpeaker) {
                                // Device type 2 is the built-in speaker.
                                target = AudioRouteManager.findDeviceByType(audioManager, 2);
                            } else if (externalDevice != null) {
                                target = externalDevice;
                            } else {
                                target = manager.selectDefaultDevice(audioManager);
                            }
                            if (target != null) {
                                applied2 = audioManager.setCommunicationDevice(target);
                            } else {
                                // With no target, the communication device is cleared. That counts
                                // as applied only when the speaker was not wanted: a speaker
                                // request with no speaker device found gives false.
                                audioManager.clearCommunicationDevice();
                                applied2 = !speakerRequested;
                            }
                        }
                        if (((Boolean) isCallActive.invoke()).booleanValue()) {
                            audioManager.setSpeakerphoneOn(useSpeaker);
                            String desc = AudioRouteManager.describeRoute(audioManager);
                            boolean success = false;
                            // The read-back uses the communication device. The speaker case needs
                            // its type to be the built-in speaker, and the other case accepts any
                            // other type or no device at all.
                            if (Build.VERSION.SDK_INT >= 31) {
                                AudioDeviceInfo communicationDevice = audioManager.getCommunicationDevice();
                                Integer type = communicationDevice != null ? communicationDevice.getType() : null;
                                if (useSpeaker) {
                                    success = type != null && type == 2;
                                } else {
                                    success = type == null || type != 2;
                                }
                            } else {
                                // Before API 31 only the speakerphone flag can be checked.
                                success = audioManager.isSpeakerphoneOn() == useSpeaker;
                            }
                            Pair2[] arr = new Pair2[9];
                            arr[0] = new Pair2("speaker_requested", speakerRequested);
                            arr[1] = new Pair2("speaker", useSpeaker);
                            arr[2] = new Pair2("prefer_external", allowExternal);
                            arr[3] = new Pair2("reason", reason);
                            arr[4] = new Pair2("communication", applied2);
                            arr[5] = new Pair2("selected", success);
                            arr[6] = new Pair2("mode", audioManager.getMode());
                            arr[7] = new Pair2("route", desc);
                            List devices;
                            if (Build.VERSION.SDK_INT >= 31) {
                                devices = audioManager.getAvailableCommunicationDevices();
                                devices.getClass();
                            } else {
                                // Older APIs list all output devices (flag 2) in place of the
                                // available communication devices.
                                AudioDeviceInfo[] allDevices = audioManager.getDevices(2);
                                allDevices.getClass();
                                devices = ArrayUtils.toList(allDevices);
                            }
                            // The device list is joined with commas, with each entry formatted by
                            // Transform(14).
                            arr[8] = new Pair2("available", CollectionUtils.joinToString(devices, ",", null, null, new Transform(14), 30));
                            ReminderUploadHelpers.logEvent("audio_route_set", arr);
                            // Example: setCommunicationDevice returns false but the read-back type
                            // matches, so the result is still true.
                            return applied2 || success;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // The failure log records the requested speaker flag, not the computed useSpeaker. The
            // message is an empty string when the throwable has none.
            Pair2[] arr2 = new Pair2[4];
            arr2[0] = new Pair2("speaker", speakerRequested);
            arr2[1] = new Pair2("reason", reason);
            arr2[2] = new Pair2("error", throwable.getClass().getSimpleName());
            String msg = throwable.getMessage();
            if (msg == null) {
                msg = "";
            }
            arr2[3] = new Pair2("message", msg);
            ReminderUploadHelpers.logEvent("audio_route_failed", arr2);
        }
        return false;
    }
}
