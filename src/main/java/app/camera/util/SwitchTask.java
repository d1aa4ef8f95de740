/*
 * Runs one deferred action per invoke() call, chosen by an integer case id fixed at construction,
 * after casting the stored payload to the type that branch expects. The camera-side branches hand
 * out executors and control handles, read stream maps and frame-rate ranges, and build the device
 * quirk list. The call-side branches stop timers, cancel handler posts, release audio leases,
 * dispatch a signaling gate and tear down telecom or data-channel objects, while others delete a
 * key store alias or list synced calendars. Callers must pair each id with a payload of the
 * matching type, since a mismatch fails with ClassCastException. Every exception leaves through
 * the single catch-all rethrow unchanged, and branches with no result return Unit.INSTANCE.
 */
package app.camera.util;

import android.app.Activity;
import android.database.Cursor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.telecom.Connection;
import android.util.Range;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk;
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk;
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk;
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk;
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk;
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk;
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk;
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk;
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk;

import analytics.Analytics;

import app.cache.CameraComponent;
import app.cache.StreamConfigProvider;
import app.call2.CallAudioConnection;
import app.call2.CallAudioLease;
import app.call2.CallRecord;
import app.call2.CallRegistry;
import app.call2.IncomingCall;
import app.call2.OutgoingCall;
import app.call2.CallSignalingGate;
import app.call2.MediaWork;
import app.call2.VideoTrackBinder;
import app.callback.ActionCallback;
import app.calendar.DeviceCalendar;
import app.camera.CameraExecutorProvider;
import app.cloud.upload.AccountSettings;
import app.core.TaskHolder;
import app.recorder.AudioRecorder;
import app.recorder.RecorderCallback;
import app.support.permission.CallManager;
import app.support.permission.ControlState;
import app.support.permission.KeyRequestHandler;
import app.transfer.HmacKeys;
import app.transfer.SessionHelper;
import app.transfer.TransferState;
import app.transfer.ServiceStopTask;

import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

import characteristics.CharacteristicsAccessor;

import collections.EmptyList;

import kotlin.Unit;

import control.CameraControlHandle;

import detection.QuirkDetector;

import device.DeviceChecks;

import io.polymorph.polymorph.BackgroundMessengerFinalizeWorker;
import io.polymorph.polymorph.callsv2.CallV2TelecomService;

import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import jobs.Listener;
import async.ResultCallback;

import logging.Logger2;

import metadata.CameraCharacteristicsWrapper;
import metadata.CameraMetadataChecks;

import org.webrtc.DataChannel;

import polling.PollTask;

import providers.CallManagerProvider;

import quirks.QuirkList;
import quirks.QuirkSettings;
import quirks.QuirkSettingsHolder;


import streams.FormatQuery;

import tasks.ExecuteTask;

import text.StringChecks;

/**
 * Runs one of several deferred actions, chosen by {@link #caseId}, on {@link #payload}.
 */
public final class SwitchTask implements ValueSupplier {
    /**
     * Selects the branch in invoke(); values 0 to 28 each have their own case, and any other value
     * falls to the default branch, which expects a CallManager payload.
     */
    public final int caseId;
    /**
     * The single input of the chosen action; its runtime type must match what that case casts it
     * to, or invoke() throws ClassCastException.
     */
    public final Object payload;

    /**
     * Builds the case 5 task, which picks a 30 fps target range from the given characteristics.
     */
    public SwitchTask(CameraCharacteristicsWrapper characteristics, AeFpsRangeLegacyQuirk quirk) {
        this.caseId = 5;
        this.payload = characteristics;
    }

    /**
     * Nothing is cached between calls, so each call repeats the action's side effects, such as
     * deleting a key or posting to a handler.
     */
    @Override
    public final Object invoke() {
        // Every Throwable from a branch, checked or not, leaves through the catch below unchanged,
        // so callers see the original exception type.
        try {
            // These locals live outside the switch and are reused: case 5 uses lowerCount as its
            // loop index and selectedRange and lambdaResult for the best range so far, case 4
            // returns lambdaResult, and case 23 uses lambdaResult and callbackRegistration for the
            // consumed callback.
            int lowerCount = 0;
            Range selectedRange = null;
            TaskHolder callbackRegistration = null;
            Object lambdaResult = null;
            switch (this.caseId) {
                case 0:
                    return (Executor) ((CameraExecutorProvider) this.payload).get();
                case 1:
                    {
                        RecorderCallback recorderCallback = (RecorderCallback) this.payload;
                        AudioRecorder audioRecorder = recorderCallback.recorder;
                        // Only a recorder that exists and is recording is flagged; a null or idle
                        // recorder is left untouched and the case still returns Unit.
                        if (audioRecorder != null && audioRecorder.isRecording()) {
                            audioRecorder.recording.set(true);
                            audioRecorder.paused.set(true);
                        }
                        return Unit.INSTANCE;
                    }
                case 2:
                    return ((FormatQuery) this.payload).formats.lookup(34);
                case 3:
                    {
                        // A new handle is made on every call, so two calls return two distinct
                        // handles over the same control state.
                        ControlState controlState = ((CameraComponent) this.payload).controlState;
                        return new CameraControlHandle(controlState);
                    }
                case 4:
                    {
                        CameraCharacteristicsWrapper characteristics = ((StreamConfigProvider) this.payload).metadata;
                        CameraCharacteristics.Key<StreamConfigurationMap> key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
                        // When the map is absent, an error is reported to analytics and the case
                        // returns null instead of throwing.
                        Object streamConfigurationMap = ((CharacteristicsAccessor) characteristics).get(key);
                        if (streamConfigurationMap != null) {
                            lambdaResult = (StreamConfigurationMap) streamConfigurationMap;
                        } else {
                            Analytics.error("Required value was null.");
                        }
                        return lambdaResult;
                    }
                case 5:
                    {
                        CameraCharacteristicsWrapper wrapper = (CameraCharacteristicsWrapper) this.payload;
                        CameraCharacteristics.Key aeTargetFpsRanges = CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES;
                        Range[] fpsRanges = (Range[]) ((CharacteristicsAccessor) wrapper).get(aeTargetFpsRanges);
                        // With no ranges nothing can be picked, so the case returns null before
                        // the loop runs.
                        if (fpsRanges == null || fpsRanges.length == 0) {
                            return null;
                        }
                        int length = fpsRanges.length;
                        // Ranges reported in thousandths of a frame are scaled down; the 30 fps range
                        // with the lowest lower bound wins.
                        while (lowerCount < length) {
                            Range nextRange = fpsRanges[lowerCount];
                            Integer upper = (Integer) nextRange.getUpper();
                            Integer lower = (Integer) nextRange.getLower();
                            // Each bound is scaled on its own: [15000, 30000] becomes [15, 30],
                            // [7, 30000] becomes [7, 30], and a bound of 999 stays 999 because
                            // only values of at least 1000 are divided.
                            if (((Number) nextRange.getUpper()).intValue() >= 1000) {
                                upper = ((Number) nextRange.getUpper()).intValue() / 1000;
                            }
                            if (((Number) nextRange.getLower()).intValue() >= 1000) {
                                lower = ((Number) nextRange.getLower()).intValue() / 1000;
                            }
                            Range normalizedRange = new Range<>(lower, upper);
                            Integer normalizedUpper = (Integer) normalizedRange.getUpper();
                            // The null check on lambdaResult makes the first qualifying range win
                            // without reading selectedRange, which is still null at that point.
                            // Later ranges replace it only with a strictly smaller lower bound, so
                            // ties keep the earlier one. Example: [24,30], [15,30], [15,30],
                            // [30,60] yields the first [15,30].
                            if (normalizedUpper != null && normalizedUpper.intValue() == 30 && (lambdaResult == null
                                    || ((Number) normalizedRange.getLower()).intValue()
                                    < ((Number) selectedRange.getLower()).intValue())) {
                                selectedRange = normalizedRange;
                                lambdaResult = selectedRange;
                            }
                            lowerCount++;
                        }
                        // Stays null when no normalized range has an upper bound of exactly 30.
                        return lambdaResult;
                    }
                case 6:
                    {
                        CamcorderProfileResolutionQuirk quirk2 = (CamcorderProfileResolutionQuirk) this.payload;
                        Size[] sizes = quirk2.a.a(34);
                        // A null size array becomes the empty list rather than null, so callers
                        // can iterate the result without a check.
                        List supportedSizes = sizes != null ? Arrays.asList(sizes) : EmptyList.INSTANCE;
                        if (Logger2.isDebugEnabled("CXCP")) {
                            supportedSizes.toString();
                        }
                        return supportedSizes;
                    }
                case 7:
                    {
                        QuirkDetector detector = (QuirkDetector) this.payload;
                        QuirkSettingsHolder holder = QuirkSettingsHolder.DEFAULT;
                        QuirkSettings settings;
                        try {
                            // Blocks until the current settings are available; a failure or
                            // interruption becomes an AssertionError, which passes through the
                            // outer catch unchanged.
                            settings = (QuirkSettings) holder.observable.fetchData().get();
                        } catch (ExecutionException | InterruptedException e) {
                            throw new AssertionError("Unexpected error in QuirkSettings StateObservable", e);
                        }
                        ArrayList arrayList = new ArrayList<>();
                        CameraCharacteristicsWrapper wrapper2 = detector.metadata;
                        // Without metadata no facing or hardware check can run, so the code skips
                        // to the warning at the end and returns an empty list.
                        if (wrapper2 != null) {
                            CameraCharacteristics.Key<Integer> lensFacingKey = CameraCharacteristics.LENS_FACING;
                            // Every quirk below follows one pattern: a device condition is
                            // computed and passed to shouldEnableQuirk, and the quirk is added
                            // only when that call returns true. Conditions written as a constant
                            // true or false still go through the settings.
                            if (settings.shouldEnableQuirk(AeFpsRangeLegacyQuirk.class, CameraMetadataChecks.isLegacyHardware(wrapper2))) {
                                arrayList.add(new AeFpsRangeLegacyQuirk(wrapper2));
                            }
                            String manufacturer = Build.MANUFACTURER;
                            boolean afRegionFlip = false;
                            // Manufacturer or brand is matched ignoring case. The facing lookup
                            // runs only below API 33, so from API 33 on afRegionFlip stays false.
                            if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                                if (Build.VERSION.SDK_INT < 33) {
                                    Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                    // A missing facing value counts as no match; every facing
                                    // lookup below keeps this null check.
                                    afRegionFlip = facing != null && facing.intValue() == 0;
                                }
                            }
                            if (settings.shouldEnableQuirk(AfRegionFlipHorizontallyQuirk.class, afRegionFlip)) {
                                arrayList.add(new AfRegionFlipHorizontallyQuirk());
                            }
                            CameraMetadataChecks.isLegacyHardware(wrapper2);
                            if (settings.shouldEnableQuirk(AspectRatioLegacyApi21Quirk.class, false)) {
                                arrayList.add(new AspectRatioLegacyApi21Quirk());
                            }
                            if (settings.shouldEnableQuirk(CamcorderProfileResolutionQuirk.class, CameraMetadataChecks.isLegacyHardware(wrapper2))) {
                                // Unlike the other quirks here, this one is built with the
                                // detector's stream configuration.
                                arrayList.add(new CamcorderProfileResolutionQuirk(detector.streamConfig));
                            }
                            String model = Build.MODEL;
                            boolean noResponseOnFlash = false;
                            // The model is uppercased with Locale.ROOT before the set lookup, so
                            // only entries stored in uppercase can match.
                            if (CameraNoResponseWhenEnablingFlashQuirk.a.contains(model.toUpperCase(Locale.ROOT))) {
                                Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                noResponseOnFlash = facing != null && facing.intValue() == 1;
                            }
                            if (settings.shouldEnableQuirk(CameraNoResponseWhenEnablingFlashQuirk.class, noResponseOnFlash)) {
                                arrayList.add(new CameraNoResponseWhenEnablingFlashQuirk());
                            }
                            if (settings.shouldEnableQuirk(CaptureSessionStuckQuirk.class, false)) {
                                arrayList.add(new CaptureSessionStuckQuirk());
                            }
                            if (settings.shouldEnableQuirk(CloseCaptureSessionOnVideoQuirk.class, true)) {
                                arrayList.add(new CloseCaptureSessionOnVideoQuirk());
                            }
                            if (settings.shouldEnableQuirk(ConfigureSurfaceToSecondarySessionFailQuirk.class, CameraMetadataChecks.isLegacyHardware(wrapper2))) {
                                arrayList.add(new ConfigureSurfaceToSecondarySessionFailQuirk());
                            }
                            if (settings.shouldEnableQuirk(FinalizeSessionOnCloseQuirk.class, true)) {
                                arrayList.add(new FinalizeSessionOnCloseQuirk());
                            }
                            // This is a substring match. The first entry contained in the
                            // uppercased model decides, and the loop stops there even when the
                            // facing does not match, so later entries are never checked.
                            Iterator it = FlashTooSlowQuirk.a.iterator();
                            boolean flashTooSlow = false;
                            while (it.hasNext()) {
                                String devicePart = (String) it.next();
                                if (StringChecks.contains(model.toUpperCase(Locale.ROOT), devicePart, false)) {
                                    Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                    flashTooSlow = facing != null && facing.intValue() == 1;
                                    break;
                                }
                            }
                            if (settings.shouldEnableQuirk(FlashTooSlowQuirk.class, flashTooSlow)) {
                                arrayList.add(new FlashTooSlowQuirk());
                            }
                            Locale locale = Locale.ROOT;
                            boolean autoFlashFails = false;
                            // This lookup lowercases the model, unlike the uppercase lookups
                            // above; each quirk's set is matched in the case used here.
                            if (ImageCaptureFailWithAutoFlashQuirk.a.contains(model.toLowerCase(locale))) {
                                Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                autoFlashFails = facing != null && facing.intValue() == 0;
                            }
                            if (settings.shouldEnableQuirk(ImageCaptureFailWithAutoFlashQuirk.class, autoFlashFails)) {
                                arrayList.add(new ImageCaptureFailWithAutoFlashQuirk());
                            }
                            boolean frontFlashNotFired = false;
                            if (ImageCaptureFlashNotFireQuirk.b.contains(model.toLowerCase(locale))) {
                                Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                frontFlashNotFired = facing != null && facing.intValue() == 0;
                            }
                            // A model in the second set qualifies only with facing value 0, while
                            // a model in this first set qualifies with any facing; either one
                            // enables the quirk.
                            boolean anyFlashNotFired = ImageCaptureFlashNotFireQuirk.a.contains(model.toLowerCase(locale));
                            if (settings.shouldEnableQuirk(ImageCaptureFlashNotFireQuirk.class, frontFlashNotFired || anyFlashNotFired)) {
                                arrayList.add(new ImageCaptureFlashNotFireQuirk());
                            }
                            boolean washedOut = false;
                            if (ImageCaptureWashedOutImageQuirk.a.contains(model.toUpperCase(locale))) {
                                Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                washedOut = facing != null && facing.intValue() == 1;
                            }
                            if (settings.shouldEnableQuirk(ImageCaptureWashedOutImageQuirk.class, washedOut)) {
                                arrayList.add(new ImageCaptureWashedOutImageQuirk());
                            }
                            boolean flashUnderexposure = false;
                            if (ImageCaptureWithFlashUnderexposureQuirk.a.contains(model.toLowerCase(locale))) {
                                Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                flashUnderexposure = facing != null && facing.intValue() == 1;
                            }
                            if (settings.shouldEnableQuirk(ImageCaptureWithFlashUnderexposureQuirk.class, flashUnderexposure)) {
                                arrayList.add(new ImageCaptureWithFlashUnderexposureQuirk());
                            }
                            String device = Build.DEVICE;
                            // This check uses Build.DEVICE rather than Build.MODEL.
                            if (settings.shouldEnableQuirk(JpegHalCorruptImageQuirk.class, JpegHalCorruptImageQuirk.a.contains(device.toLowerCase(locale)))) {
                                arrayList.add(new JpegHalCorruptImageQuirk());
                            }
                            // The class's shared instance is added rather than a new object, so
                            // every list built here holds that same instance.
                            JpegCaptureDownsizingQuirk jpegCaptureDownsizingQuirk = JpegCaptureDownsizingQuirk.a;
                            Set downsizingModels = JpegCaptureDownsizingQuirk.b;
                            boolean jpegDownsizing = false;
                            if (downsizingModels.contains(model.toLowerCase(locale))) {
                                Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                jpegDownsizing = facing != null && facing.intValue() == 0;
                            }
                            if (settings.shouldEnableQuirk(JpegCaptureDownsizingQuirk.class, jpegDownsizing)) {
                                arrayList.add(jpegCaptureDownsizingQuirk);
                            }
                            if (settings.shouldEnableQuirk(PreviewOrientationIncorrectQuirk.class, CameraMetadataChecks.isLegacyHardware(wrapper2))) {
                                arrayList.add(new PreviewOrientationIncorrectQuirk());
                            }
                            if (settings.shouldEnableQuirk(TextureViewIsClosedQuirk.class, false)) {
                                arrayList.add(new TextureViewIsClosedQuirk());
                            }
                            // Exact equality against the uppercased model; as with the substring
                            // loops, the first equal entry ends the loop whatever the facing.
                            ArrayList torchModels = TorchFlashRequiredFor3aUpdateQuirk.a;
                            int torchModelCount = torchModels.size();
                            boolean torchRequired = false;
                            for (int index = 0; index < torchModelCount; index++) {
                                String torchModel = (String) torchModels.get(index);
                                if (model.toUpperCase(Locale.ROOT).equals(torchModel)) {
                                    Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                    torchRequired = facing != null && facing.intValue() == 0;
                                    break;
                                }
                            }
                            if (settings.shouldEnableQuirk(TorchFlashRequiredFor3aUpdateQuirk.class, torchRequired)) {
                                arrayList.add(new TorchFlashRequiredFor3aUpdateQuirk());
                            }
                            // Each later block runs only while no earlier model has matched, so
                            // the first match sticks. Example: a Samsung SM-J415F fails the
                            // Motorola check and the first three Samsung models, then matches at
                            // the fourth. A brand not listed leaves the flag false throughout.
                            boolean yuvPixelShift = (!manufacturer.equalsIgnoreCase("Motorola") && !Build.BRAND.equalsIgnoreCase("Motorola")) ? false : "MotoG3".equalsIgnoreCase(Build.MODEL);
                            if (!yuvPixelShift) {
                                if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                                    yuvPixelShift = "SM-G532F".equalsIgnoreCase(Build.MODEL);
                                } else {
                                    yuvPixelShift = false;
                                }
                            }
                            if (!yuvPixelShift) {
                                if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                                    yuvPixelShift = "SM-J700F".equalsIgnoreCase(Build.MODEL);
                                } else {
                                    yuvPixelShift = false;
                                }
                            }
                            if (!yuvPixelShift) {
                                if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                                    yuvPixelShift = "SM-A920F".equalsIgnoreCase(Build.MODEL);
                                } else {
                                    yuvPixelShift = false;
                                }
                            }
                            if (!yuvPixelShift) {
                                if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                                    yuvPixelShift = "SM-J415F".equalsIgnoreCase(Build.MODEL);
                                } else {
                                    yuvPixelShift = false;
                                }
                            }
                            if (!yuvPixelShift) {
                                if (manufacturer.equalsIgnoreCase("Xiaomi") || Build.BRAND.equalsIgnoreCase("Xiaomi")) {
                                    yuvPixelShift = "Mi A1".equalsIgnoreCase(Build.MODEL);
                                } else {
                                    yuvPixelShift = false;
                                }
                            }
                            if (settings.shouldEnableQuirk(YuvImageOnePixelShiftQuirk.class, yuvPixelShift)) {
                                arrayList.add(new YuvImageOnePixelShiftQuirk());
                            }
                            // Same chained pattern. equalsIgnoreCase lets the lowercase literals
                            // match the model string in whatever case the device reports.
                            boolean previewStretch = (!manufacturer.equalsIgnoreCase("Huawei") && !Build.BRAND.equalsIgnoreCase("Huawei")) ? false : "HUAWEI ALE-L04".equalsIgnoreCase(Build.MODEL);
                            if (!previewStretch) {
                                if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                                    previewStretch = "sm-j320f".equalsIgnoreCase(Build.MODEL);
                                } else {
                                    previewStretch = false;
                                }
                            }
                            if (!previewStretch) {
                                if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                                    previewStretch = "sm-j700f".equalsIgnoreCase(Build.MODEL);
                                } else {
                                    previewStretch = false;
                                }
                            }
                            if (!previewStretch) {
                                if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                                    previewStretch = "sm-j111f".equalsIgnoreCase(Build.MODEL);
                                } else {
                                    previewStretch = false;
                                }
                            }
                            if (!previewStretch) {
                                if (manufacturer.equalsIgnoreCase("Oppo") || Build.BRAND.equalsIgnoreCase("Oppo")) {
                                    previewStretch = "A37F".equalsIgnoreCase(Build.MODEL);
                                } else {
                                    previewStretch = false;
                                }
                            }
                            if (!previewStretch) {
                                if (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung")) {
                                    previewStretch = "sm-j510fn".equalsIgnoreCase(Build.MODEL);
                                } else {
                                    previewStretch = false;
                                }
                            }
                            if (settings.shouldEnableQuirk(PreviewStretchWhenVideoCaptureIsBoundQuirk.class, previewStretch)) {
                                arrayList.add(new PreviewStretchWhenVideoCaptureIsBoundQuirk());
                            }
                            // Any Huawei manufacturer or brand enables this quirk, with no model
                            // check.
                            boolean previewDelay = manufacturer.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("Huawei");
                            if (settings.shouldEnableQuirk(PreviewDelayWhenVideoCaptureIsBoundQuirk.class, previewDelay)) {
                                arrayList.add(new PreviewDelayWhenVideoCaptureIsBoundQuirk());
                            }
                            // Needs both a Samsung manufacturer or brand and legacy hardware.
                            boolean quickCaptureFails = (manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung"))
                                    && CameraMetadataChecks.isLegacyHardware(wrapper2);
                            if (settings.shouldEnableQuirk(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk.class, quickCaptureFails)) {
                                arrayList.add(new QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk());
                            }
                            // Because && binds tighter than ||, only the Pixel 4 XL term depends
                            // on the SDK level, and it requires exactly 29. The terms
                            // short-circuit left to right.
                            boolean captureFailsWithVideo = DeviceChecks.isAffectedDevice() || DeviceChecks.isAffectedModel()
                                    || DeviceChecks.isAffectedProduct() || DeviceChecks.isAffectedHardware()
                                    || "pixel 4 xl".equalsIgnoreCase(Build.MODEL) && Build.VERSION.SDK_INT == 29
                                    || DeviceChecks.isAffectedBoard() || DeviceChecks.isAffectedBrand()
                                    || DeviceChecks.isAffectedBuild() || com.bumptech.glide.d_2.v();
                            if (settings.shouldEnableQuirk(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.class, captureFailsWithVideo)) {
                                arrayList.add(new ImageCaptureFailedWhenVideoCaptureIsBoundQuirk());
                            }
                            String currentModel = Build.MODEL;
                            boolean temporalNoise = false;
                            // The model must equal Pixel 8, ignoring case, and the facing value
                            // must be 0.
                            if ("Pixel 8".equalsIgnoreCase(currentModel)) {
                                Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                temporalNoise = facing != null && facing.intValue() == 0;
                            }
                            if (settings.shouldEnableQuirk(TemporalNoiseQuirk.class, temporalNoise)) {
                                arrayList.add(new TemporalNoiseQuirk());
                            }
                            Set snapshotModels = ImageCaptureFailedForVideoSnapshotQuirk.a;
                            boolean snapshotFails = snapshotModels.contains(currentModel.toLowerCase(Locale.ROOT));
                            // A model in the set, or a true result from d_2.v(), makes the flag
                            // true. Otherwise only a Huawei FIG-LX1 qualifies. d_2.v() is called
                            // only when the set lookup failed.
                            if (!snapshotFails && !com.bumptech.glide.d_2.v()) {
                                snapshotFails = (manufacturer.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("Huawei")) ? "FIG-LX1".equalsIgnoreCase(currentModel) : false;
                            } else {
                                snapshotFails = true;
                            }
                            if (settings.shouldEnableQuirk(ImageCaptureFailedForVideoSnapshotQuirk.class, snapshotFails)) {
                                arrayList.add(new ImageCaptureFailedForVideoSnapshotQuirk());
                            }
                            if (settings.shouldEnableQuirk(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.class,
                                    com.bumptech.glide.c_2.G())) {
                                arrayList.add(new AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk());
                            }
                            List ultraWideModels = UltraWideFlashCaptureUnderexposureQuirk.a;
                            boolean ultraWideUnderexposure = false;
                            // An empty list leaves the flag false. Otherwise the first entry
                            // contained in the lowercased model decides and ends the loop.
                            if (!ultraWideModels.isEmpty()) {
                                Iterator it3 = ultraWideModels.iterator();
                                while (it3.hasNext()) {
                                    String next = (String) it3.next();
                                    if (StringChecks.contains(Build.MODEL.toLowerCase(Locale.ROOT), next, false)) {
                                        Integer facing = (Integer) ((CharacteristicsAccessor) wrapper2).get(lensFacingKey);
                                        ultraWideUnderexposure = facing != null && facing.intValue() == 1;
                                        break;
                                    }
                                }
                            }
                            if (settings.shouldEnableQuirk(UltraWideFlashCaptureUnderexposureQuirk.class, ultraWideUnderexposure)) {
                                arrayList.add(new UltraWideFlashCaptureUnderexposureQuirk());
                            }
                            QuirkList quirks = new QuirkList(arrayList);
                            // The list is logged before it is returned.
                            QuirkList.log(quirks);
                            Logger2.debug("CameraQuirks");
                            return quirks;
                        }
                        // Reached only when the detector has no metadata; the returned list is
                        // empty.
                        Logger2.warn();
                        return new QuirkList(arrayList);
                    }
                case 8:
                    // Asks the provider on every call rather than keeping the manager.
                    return (CallManager) ((CallManagerProvider) this.payload).provider.get();
                case 9:
                    // Treats the account settings' source as a QuirkDetector and looks up the
                    // ultra-wide flash quirk in its quirk collection by class.
                    return ((QuirkDetector) ((AccountSettings) this.payload).source).getQuirks().get(UltraWideFlashCaptureUnderexposureQuirk.class);
                case 10:
                    {
                        String alias = (String) this.payload;
                        ExecutorService executor = HmacKeys.executor;
                        // The platform key store must be loaded before its entries can be read;
                        // load(null) does that for AndroidKeyStore.
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        keyStore.load(null);
                        // A missing alias is a no-op; key store errors propagate through the outer
                        // rethrow. The case always returns null when it completes.
                        if (keyStore.containsAlias(alias)) {
                            keyStore.deleteEntry(alias);
                        }
                        return null;
                    }
                case 11:
                    {
                        BackgroundMessengerFinalizeWorker worker = (BackgroundMessengerFinalizeWorker) this.payload;
                        boolean finalize = worker.isStopped();
                        TransferState session = worker.transferController;
                        // A stopped worker cancels the transfer; the check then throws once it is
                        // canceled.
                        if (finalize) {
                            session.cancel();
                        }
                        session.checkCanceled();
                        return Unit.INSTANCE;
                    }
                case 12:
                    // Returns the helper's existence result for the path as is.
                    return SessionHelper.fileExists((Path) this.payload);
                case 13:
                    {
                        DeviceCalendar host = (DeviceCalendar) this.payload;
                        // The column order here fixes the indices 0 to 4 read below.
                        String[] projection = {"_id", "calendar_displayName", "account_name", "calendar_color", "visible"};
                        ArrayList calendars = new ArrayList<>();
                        Cursor cursor = ((Activity) host.activity).getContentResolver()
                                .query(CalendarContract.Calendars.CONTENT_URI, projection, "sync_events = 1", null, null);
                        if (cursor != null) {
                            try {
                                // Reading stops at 200 rows even if more remain; for example, 350
                                // synced calendars give 200 entries.
                                while (cursor.moveToNext() && calendars.size() < 200) {
                                    // A null name, account or color is passed as null. The visible
                                    // flag treats null or any non-zero value as true, and only 0
                                    // as false.
                                    calendars.add(bridge.CallTelemetry.calendarInfo(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1),
                                            cursor.isNull(2) ? null : cursor.getString(2),
                                            cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3)),
                                            cursor.isNull(4) || cursor.getInt(4) != 0));
                                }
                            } catch (Throwable e) {
                                // On failure closeFinally closes the cursor, and the original
                                // throwable is rethrown.
                                try {
                                    throw e;
                                } finally {
                                    kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, e);
                                }
                            }
                            // On the normal path the cursor is closed after the loop.
                            cursor.close();
                        }
                        return calendars;
                    }
                case 14:
                    {
                        bridge.Logger2 stopRequest = (bridge.Logger2) this.payload;
                        // The stop is posted to the main handler rather than run here, so it
                        // happens later on that handler's thread.
                        CallRegistry.mainHandler.post(new ServiceStopTask(stopRequest, 2));
                        return Unit.INSTANCE;
                    }
                case 15:
                    // Wall-clock time and elapsed realtime are taken back to back and passed
                    // together.
                    return ((CallRecord) this.payload).capture(System.currentTimeMillis(), SystemClock.elapsedRealtime());
                case 16:
                    {
                        OutgoingCall session2 = (OutgoingCall) this.payload;
                        // Stops the outgoing call's renewal timer; case 17 does the same for an
                        // incoming call.
                        session2.renewalTimer.stop();
                        return Unit.INSTANCE;
                    }
                case 17:
                    {
                        IncomingCall session22 = (IncomingCall) this.payload;
                        session22.renewalState.stop();
                        return Unit.INSTANCE;
                    }
                case 18:
                    {
                        ExecuteTask task = (ExecuteTask) this.payload;
                        // Removes pending posts of this task from the main handler; a run already
                        // in progress is not affected. Cases 19 and 20 do the same.
                        CallRegistry.mainHandler.removeCallbacks(task);
                        return Unit.INSTANCE;
                    }
                case 19:
                    {
                        ExecuteTask task = (ExecuteTask) this.payload;
                        CallRegistry.mainHandler.removeCallbacks(task);
                        return Unit.INSTANCE;
                    }
                case 20:
                    {
                        ExecuteTask task = (ExecuteTask) this.payload;
                        CallRegistry.mainHandler.removeCallbacks(task);
                        return Unit.INSTANCE;
                    }
                case 21:
                    {
                        CallAudioLease lease = (CallAudioLease) this.payload;
                        boolean firstRelease = false;
                        // The flag flips under the lock, so only one caller ever sees firstRelease
                        // as true.
                        synchronized (lease.lock) {
                            if (!lease.released) {
                                lease.released = true;
                                firstRelease = true;
                            }
                        }
                        if (firstRelease) {
                            // The host runs outside the lock; repeated calls after the first do
                            // nothing.
                            lease.host.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                case 22:
                    ((MediaWork) this.payload).close();
                    return Unit.INSTANCE;
                case 23:
                    {
                        CallSignalingGate gate = (CallSignalingGate) this.payload;
                        boolean z15 = false;
                        boolean scheduledMuted;
                        Boolean scheduledEnabled;
                        TaskHolder scheduledCallback;
                        ActionCallback scheduledListener;
                        synchronized (gate.lock) {
                            // A released gate has nothing to dispatch.
                            if (gate.released) {
                                return Unit.INSTANCE;
                            }
                            // scheduledMuted and scheduledEnabled hold the same snapshot. One is
                            // compared after the listener returns, and the other is passed to the
                            // listener.
                            scheduledMuted = gate.active;
                            scheduledEnabled = scheduledMuted;
                            scheduledCallback = gate.pendingCallback;
                            scheduledListener = gate.listener;
                            // A null listener throws here, before dispatched is cleared, and the
                            // exception leaves through the outer rethrow.
                            if (scheduledListener == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                        }
                        try {
                            // The listener receives the active flag captured under the lock, not a
                            // value read after it returns.
                            scheduledListener.invoke(scheduledEnabled);
                        } catch (Exception e3) {
                            // A failing listener releases the gate and returns at once, skipping
                            // the second locked section.
                            gate.release();
                            return Unit.INSTANCE;
                        }
                        // Once the listener returns, dispatched is cleared even if the gate was
                        // released while the listener ran.
                        synchronized (gate.lock) {
                            gate.dispatched = false;
                            if (gate.released) {
                                return Unit.INSTANCE;
                            }
                            TaskHolder registeredCopy2 = gate.pendingCallback;
                            // The stored callback is consumed only if neither it nor the active
                            // flag changed while the listener ran. Otherwise the newer state is
                            // sent again through dispatchPending.
                            if (registeredCopy2 == scheduledCallback && gate.active == scheduledMuted) {
                                gate.pendingCallback = null;
                                callbackRegistration = registeredCopy2;
                                lambdaResult = callbackRegistration;
                            } else {
                                z15 = true;
                            }
                        }
                        // The consumed callback runs outside the lock with TRUE, after it has been
                        // taken off the gate.
                        if (lambdaResult != null) {
                            ((UnaryFunction) callbackRegistration.getTarget()).invoke(Boolean.TRUE);
                        }
                        if (z15) {
                            // Re-dispatch also runs outside the lock, so it can take the lock
                            // again itself.
                            gate.dispatchPending();
                        }
                        return Unit.INSTANCE;
                    }
                case 24:
                    {
                        CallV2TelecomService service2 = (CallV2TelecomService) this.payload;
                        // Focus is released only while the service has not been aborted.
                        if (!service2.aborted) {
                            service2.connectionServiceFocusReleased();
                        }
                        return Unit.INSTANCE;
                    }
                case 25:
                    {
                        Connection audioConnection = (CallAudioConnection) this.payload;
                        int connectionCount = CallV2TelecomService.NO_FLAGS;
                        // Destroys the telecom connection and returns Unit.
                        audioConnection.destroy();
                        return Unit.INSTANCE;
                    }
                case 26:
                    {
                        VideoTrackBinder binder2 = (VideoTrackBinder) this.payload;
                        // Posts a PollTask with case 5 for the binder onto its main handler
                        // instead of running it here.
                        binder2.mainHandler.post(new PollTask(binder2, 5));
                        return Unit.INSTANCE;
                    }
                case 27:
                    {
                        Listener listener = (ResultCallback) this.payload;
                        Unit unit = Unit.INSTANCE;
                        // The same Unit is delivered to the listener and returned.
                        listener.deliver(unit);
                        return unit;
                    }
                case 28:
                    {
                        DataChannel webDataChannel = (DataChannel) this.payload;
                        // The channel is closed before dispose, because a disposed WebRTC object
                        // can no longer be used.
                        webDataChannel.close();
                        webDataChannel.dispose();
                        return Unit.INSTANCE;
                    }
                default:
                    // Every case id without its own case lands here, so the payload must be a
                    // CallManager; the handler is fetched fresh on each call.
                    return (KeyRequestHandler) ((CallManager) this.payload).keyRequestHandler.get();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public SwitchTask(Object obj, int i) {
        this.caseId = i;
        this.payload = obj;
    }

    // Rethrows checked exceptions (for example from the key store) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
