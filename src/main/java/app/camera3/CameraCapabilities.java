/*
 * Bundles a CameraInfoSource, a CallTransport and a CallConfig with thirty-one ProviderHandle
 * fields. Each field is built by HashBuilder.lazy from the source, this instance and a distinct
 * integer from 1 to 31. A TaskHolder is also passed to TaskHolder.initOnce together with a
 * CachingProvider-wrapped MultiRoleHolder. Two resolvers read the handles on demand:
 * resolveIntentPreviewCompat inspects device quirks to choose a CapturePolicy, and
 * resolveRangeCompat inspects camera characteristics and the platform to choose a RangeCompat.
 * Neither resolver caches its result, so each call goes through the handles' get again, and every
 * result except the shared FocusParams.DEFAULT is a new object.
 */
package app.camera3;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.util.Range;

import androidx.camera.camera2.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import access.CharacteristicsAccessor;
import capture.AudioSettings;
import capture.CapturePolicy;
import capture.FocusParams;
import channel.MessageChannel;
import compat.Preconditions;
import app.core.TaskHolder;
import device.CameraCharacteristicsWrapper;
import di.CachingProvider;
import di.ProviderHandle;
import factory.HashBuilder;
import features.KeyedRangeCompat;
import features.RangeCompat;
import impl.Quirks;
import app.camera.MultiRoleHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import logging.Logger2;
import metadata.CameraMetadata;
import quirk.QuirkProvider;
import transport.CallTransport;
import app.cloud.upload.CallConfig;
import app.cloud.upload.ComponentHolder;

public final class CameraCapabilities {
    public final CameraInfoSource component;
    public final CallTransport config;
    public final CallConfig context;
    public final ProviderHandle aeLazy;
    public final ProviderHandle afLazy;
    public final ProviderHandle awbLazy;
    public final ProviderHandle characteristicsLazy;
    public final ProviderHandle colorLazy;
    public final ProviderHandle controlLazy;
    public final ProviderHandle cropLazy;
    public final ProviderHandle edgeLazy;
    public final ProviderHandle exposureLazy;
    public final ProviderHandle flashLazy;
    public final ProviderHandle focusLazy;
    public final ProviderHandle fpsLazy;
    public final ProviderHandle hdrLazy;
    public final TaskHolder holder;
    public final ProviderHandle hotPixelLazy;
    public final ProviderHandle lensLazy;
    public final ProviderHandle modeLazy;
    public final ProviderHandle nrLazy;
    public final ProviderHandle outputLazy;
    public final ProviderHandle quirkLazy;
    public final ProviderHandle rangeLazy;
    public final ProviderHandle reprocessLazy;
    public final ProviderHandle sensorLazy;
    public final ProviderHandle shadingLazy;
    public final ProviderHandle sizeLazy;
    public final ProviderHandle stabilizationLazy;
    public final ProviderHandle streamLazy;
    public final ProviderHandle testPatternLazy;
    public final ProviderHandle tonemapLazy;
    public final ProviderHandle torchLazy;
    public final ProviderHandle whiteBalanceLazy;
    public final ProviderHandle zoomLazy;

    /**
     * Each integer from 1 to 31 is used exactly once and is the only argument that differs between
     * the HashBuilder.lazy calls. The assignments are not in numeric order, so match a field to
     * its role by its integer, not by its position in the list.
     */
    public CameraCapabilities(CameraInfoSource cameraInfoSource, CallTransport transport, CallConfig callConfig) {
        this.component = cameraInfoSource;
        this.config = transport;
        this.context = callConfig;
        this.quirkLazy = HashBuilder.lazy(cameraInfoSource, this, 4);
        this.characteristicsLazy = HashBuilder.lazy(cameraInfoSource, this, 3);
        this.sensorLazy = HashBuilder.lazy(cameraInfoSource, this, 2);
        this.controlLazy = HashBuilder.lazy(cameraInfoSource, this, 9);
        this.exposureLazy = HashBuilder.lazy(cameraInfoSource, this, 10);
        this.focusLazy = HashBuilder.lazy(cameraInfoSource, this, 8);
        this.stabilizationLazy = HashBuilder.lazy(cameraInfoSource, this, 7);
        this.flashLazy = HashBuilder.lazy(cameraInfoSource, this, 11);
        this.whiteBalanceLazy = HashBuilder.lazy(cameraInfoSource, this, 6);
        this.torchLazy = HashBuilder.lazy(cameraInfoSource, this, 12);
        this.aeLazy = HashBuilder.lazy(cameraInfoSource, this, 5);
        this.afLazy = HashBuilder.lazy(cameraInfoSource, this, 14);
        this.awbLazy = HashBuilder.lazy(cameraInfoSource, this, 13);
        this.sizeLazy = HashBuilder.lazy(cameraInfoSource, this, 16);
        this.fpsLazy = HashBuilder.lazy(cameraInfoSource, this, 15);
        this.rangeLazy = HashBuilder.lazy(cameraInfoSource, this, 17);
        this.modeLazy = HashBuilder.lazy(cameraInfoSource, this, 18);
        this.outputLazy = HashBuilder.lazy(cameraInfoSource, this, 19);
        this.streamLazy = HashBuilder.lazy(cameraInfoSource, this, 20);
        this.hdrLazy = HashBuilder.lazy(cameraInfoSource, this, 22);
        this.nrLazy = HashBuilder.lazy(cameraInfoSource, this, 21);
        this.edgeLazy = HashBuilder.lazy(cameraInfoSource, this, 23);
        this.holder = new TaskHolder(5, false);
        this.zoomLazy = HashBuilder.lazy(cameraInfoSource, this, 25);
        this.shadingLazy = HashBuilder.lazy(cameraInfoSource, this, 26);
        this.lensLazy = HashBuilder.lazy(cameraInfoSource, this, 28);
        this.hotPixelLazy = HashBuilder.lazy(cameraInfoSource, this, 27);
        this.tonemapLazy = HashBuilder.lazy(cameraInfoSource, this, 29);
        this.testPatternLazy = HashBuilder.lazy(cameraInfoSource, this, 24);
        this.colorLazy = HashBuilder.lazy(cameraInfoSource, this, 30);
        this.cropLazy = HashBuilder.lazy(cameraInfoSource, this, 1);
        this.reprocessLazy = HashBuilder.lazy(cameraInfoSource, this, 31);
        // Runs last, after every handle field has been assigned, so the MultiRoleHolder that
        // receives this is built when none of those fields is still null.
        TaskHolder.initOnce(this.holder, CachingProvider.wrap(new MultiRoleHolder(0, 12, cameraInfoSource, this)));
    }

    public final CapturePolicy resolveIntentPreviewCompat() {
        // The quirks come from the handle stored in stabilizationLazy, cast to QuirkProvider; if
        // that handle yields any other type, the cast throws ClassCastException.
        QuirkProvider quirkProvider = (QuirkProvider) this.stabilizationLazy.get();
        Quirks quirks = quirkProvider.getQuirks();
        ArrayList list = quirks.getAll(CaptureIntentPreviewQuirk.class);
        int size = list.size();
        int index = 0;
        // The index is advanced before the test, and the first CaptureIntentPreviewQuirk whose c()
        // returns true ends the search without checking the rest. An empty list goes straight to
        // the second check.
        while (index < size) {
            Object obj = list.get(index);
            index++;
            if (((CaptureIntentPreviewQuirk) obj).c()) {
                return new AudioSettings(quirks);
            }
        }
        // Reached only when no CaptureIntentPreviewQuirk returned true. The presence of
        // ImageCaptureFailedForVideoSnapshotQuirk alone gives the same AudioSettings result, so
        // either condition is enough.
        if (quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class)) {
            return new AudioSettings(quirks);
        }
        // Shared default when neither condition holds, for example a device whose quirk list
        // contains neither quirk class.
        return FocusParams.DEFAULT;
    }

    public final RangeCompat resolveRangeCompat() {
        CameraMetadata metadata = (CameraMetadata) this.characteristicsLazy.get();
        CameraCharacteristicsWrapper characteristics = metadata.characteristics;
        // When Build.FINGERPRINT is exactly "robolectric", the SDK branch below is skipped
        // entirely, and the result depends only on whether the characteristics contain every
        // required key.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            List listKeys = KeyedRangeCompat.requiredKeys;
            if (listKeys == null || !listKeys.isEmpty()) {
                // The first key whose lookup returns null selects KeyedRangeCompat. If every key
                // is present, control falls through to MessageChannel, never to ComponentHolder.
                for (CameraCharacteristics.Key key : (List<CameraCharacteristics.Key>) listKeys) {
                    if (Logger2.isDebug()) {
                        Objects.toString(key);
                    }
                    if (((CharacteristicsAccessor) characteristics).get(key) == null) {
                        return new KeyedRangeCompat(metadata);
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            Range range = Preconditions.getRange(characteristics);
            // A null range from Preconditions.getRange also falls back to MessageChannel. A
            // non-null range is wrapped together with the metadata and the integer 17.
            if (range != null) {
                return new ComponentHolder(metadata, 17, range);
            }
        }
        return new MessageChannel(metadata);
    }
}
