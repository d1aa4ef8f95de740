/*
 * Supplies one of many unrelated values, chosen by the variant fixed at construction. They include
 * codec capability tables, audio MIME lists, camera surface combinations, a backported-fix bit set
 * read from system properties, main-thread Handlers, clock readings in several units, random UUIDs
 * and synthesized 8 kHz 16-bit PCM tones. invoke() switches on variant and builds its result anew
 * on each call, keeping no other state. The int constructor accepts any variant, and the
 * CallTransport constructor selects variant 10.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;

import app.call2.CallRegistry;

import builders.GrowableList;
import builders.GrowableSet;

import callbacks.ValueSupplier;

import camera.CombinationTable;

import codecs.CodecSupport;
import codecs.CodecTypes;

import collect.ArrayUtils;
import collect.CollectionUtils;
import collect.EmptyListHolder;
import collect.EmptySetHolder;
import collect.Lists;
import collect.MapUtils;

import core.LazyHolder;
import core.Pair2;
import kotlin.Unit;
import core.ValueTriple;

import imaging.ColorSpaces;
import imaging.ImageColorSpace;
import imaging.ImageData;
import imaging.ImageFormat;
import imaging.ImagePairList;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import quirks.FixRegistry;

import registry.CapabilityWriter;

import sets.SetBuilders;

import status.ConnectionStatus;

import surfaces.SurfaceConfigs;

import text.Splitter;

import transport.CallTransport;

import workers.BackgroundExecutors;

public final class MediaCapabilityProvider implements ValueSupplier {
    /**
     * Selects the branch taken by invoke(); values 0 to 28 have their own case, and any other
     * value falls to the microsecond clock in the default branch.
     */
    public final int variant;

    /**
     * Fixes variant 10, so invoke() returns the backported-fix bit set.
     */
    public MediaCapabilityProvider(CallTransport callTransport) {
        this.variant = 10;
    }

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        int variant = this.variant;
        // Used only by the surface-combination cases 5 and 6.
        ImageFormat priv = ImageFormat.PRIV;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                return new LazyDefault(0);
            // Builds a map from six ConnectionStatus keys to CodecSupport tables. Each table wraps
            // a LinkedHashMap keyed by Integer 0 or 1. Each inner map is filled by a
            // CapabilityWriter with a MIME list, using profileZeroLevels for group 0 and
            // profileOneLevels for group 1.
            case 1:
                {
                    String baseVideoMime = CodecTypes.baseVideoMime;
                    LinkedHashMap map = new LinkedHashMap<>();
                    Integer integer = 0;
                    // The lookup always misses because the map was just created, so a new inner
                    // map is made; the same pattern repeats for every table below.
                    Object entry = map.get(integer);
                    if (entry == null) {
                        entry = new LinkedHashMap<>();
                        map.put(integer, entry);
                    }
                    Map map1 = (Map) entry;
                    new CapabilityWriter(0, map1, 3)
                            .register(ArrayUtils.toList(new String[]{"video/avc", "video/mp4v-es", "video/3gpp", CodecTypes.baseVideoMime,
                            CodecTypes.optionalVideoMime, CodecTypes.secondaryVideoMime, CodecTypes.tertiaryVideoMime}),
                            (List) CodecTypes.profileZeroLevels.getValue());
                    Integer integer1 = 1;
                    Object entry1 = map.get(integer1);
                    if (entry1 == null) {
                        entry1 = new LinkedHashMap<>();
                        map.put(integer1, entry1);
                    }
                    Map map2 = (Map) entry1;
                    new CapabilityWriter(1, map2, 3)
                            .register(ArrayUtils.toList(new String[]{"video/x-vnd.on2.vp8", CodecTypes.vpxVideoMime}),
                            (List) CodecTypes.profileOneLevels.getValue());
                    // primary gets both groups: the seven-entry MIME list in group 0 and the
                    // two-entry list in group 1.
                    CodecSupport support = new CodecSupport(map);
                    Pair2 pair = new Pair2(ConnectionStatus.primary, support);
                    LinkedHashMap map3 = new LinkedHashMap<>();
                    Object entry3 = map3.get(integer);
                    if (entry3 == null) {
                        entry3 = new LinkedHashMap<>();
                        map3.put(integer, entry3);
                    }
                    Map map4 = (Map) entry3;
                    new CapabilityWriter(0, map4, 3)
                            .register(ArrayUtils.toList(new String[]{CodecTypes.baseVideoMime, CodecTypes.secondaryVideoMime,
                            CodecTypes.tertiaryVideoMime}), (List) CodecTypes.profileZeroLevels.getValue());
                    // secondary gets only group 0, with three MIME types.
                    CodecSupport support3 = new CodecSupport(map3);
                    Pair2 pair4 = new Pair2(ConnectionStatus.secondary, support3);
                    LinkedHashMap map5 = new LinkedHashMap<>();
                    Object entry4 = map5.get(integer);
                    if (entry4 == null) {
                        entry4 = new LinkedHashMap<>();
                        map5.put(integer, entry4);
                    }
                    Map map6 = (Map) entry4;
                    new CapabilityWriter(0, map6, 3)
                            .register(ArrayUtils.toList(new String[]{CodecTypes.baseVideoMime, CodecTypes.secondaryVideoMime,
                            CodecTypes.tertiaryVideoMime}), (List) CodecTypes.profileZeroLevels.getValue());
                    Integer integer2 = 1;
                    Object entry5 = map5.get(integer2);
                    if (entry5 == null) {
                        entry5 = new LinkedHashMap<>();
                        map5.put(integer2, entry5);
                    }
                    Map map7 = (Map) entry5;
                    CapabilityWriter writer = new CapabilityWriter(1, map7, 3);
                    String vpxVideoMime = CodecTypes.vpxVideoMime;
                    // When vpxVideoMime is null, group 1 is still created for tertiary but
                    // registered with an empty list.
                    writer.register(vpxVideoMime != null ? com.bumptech.glide.d_2.x(vpxVideoMime) : EmptyListHolder.INSTANCE,
                            (List) CodecTypes.profileOneLevels.getValue());
                    CodecSupport support5 = new CodecSupport(map5);
                    Pair2 pair6 = new Pair2(ConnectionStatus.tertiary, support5);
                    LinkedHashMap map8 = new LinkedHashMap<>();
                    Object entry6 = map8.get(integer);
                    if (entry6 == null) {
                        entry6 = new LinkedHashMap<>();
                        map8.put(integer, entry6);
                    }
                    Map map9 = (Map) entry6;
                    new CapabilityWriter(0, map9, 3)
                            .register(ArrayUtils.toList(new String[]{CodecTypes.baseVideoMime, CodecTypes.secondaryVideoMime}),
                            (List) CodecTypes.profileZeroLevels.getValue());
                    // quaternary gets only group 0, with two MIME types. senary and quinary each
                    // take the result of a separate CodecTypes.defaults() call.
                    Pair2[] pairs = new Pair2[6];
                    pairs[0] = pair;
                    pairs[1] = pair4;
                    pairs[2] = pair6;
                    CodecSupport support7 = new CodecSupport(map8);
                    pairs[3] = new Pair2(ConnectionStatus.quaternary, support7);
                    CodecSupport support8 = CodecTypes.defaults();
                    pairs[4] = new Pair2(ConnectionStatus.senary, support8);
                    CodecSupport support9 = CodecTypes.defaults();
                    pairs[5] = new Pair2(ConnectionStatus.quinary, support9);
                    return MapUtils.ofPairs(pairs);
                }
            case 2:
                // A fixed list of three audio MIME types; case 3 returns two, one of them read
                // from CodecTypes.
                return ArrayUtils.toList(new String[]{"audio/mp4a-latm", "audio/3gpp", "audio/amr-wb"});
            case 3:
                return ArrayUtils.toList(new String[]{"audio/vorbis", CodecTypes.extraAudioMime});
            case 4:
                return new LazyDefault(1);
            // Starts with two single-surface PRIV groups, 1080p and 720p at 16:9. Then it appends,
            // in call order, every group CombinationTable.combine yields for each listed pair of
            // sizes.
            case 5:
                {
                    LazyHolder table = CombinationTable.lazyTable;
                    ArrayList list = new ArrayList<>();
                    ImagePairList group = new ImagePairList();
                    ImageColorSpace space = ColorSpaces.DEFAULT_COLOR_SPACE;
                    ImageData size1080 = ImageData.S1080P_16_9;
                    ImageColorSpace defaultSpace = ColorSpaces.DEFAULT_COLOR_SPACE;
                    group.add(SurfaceConfigs.create(priv, size1080, defaultSpace));
                    list.add(group);
                    ImagePairList group1 = new ImagePairList();
                    ImageData size720 = ImageData.S720P_16_9;
                    group1.add(SurfaceConfigs.create(priv, size720, defaultSpace));
                    list.add(group1);
                    ImageData maximum = ImageData.MAXIMUM_16_9;
                    list.addAll(CombinationTable.combine(size1080, maximum));
                    ImageData uhd = ImageData.UHD;
                    list.addAll(CombinationTable.combine(size1080, uhd));
                    list.addAll(CombinationTable.combine(size1080, ImageData.S1440P_16_9));
                    list.addAll(CombinationTable.combine(size1080, size1080));
                    list.addAll(CombinationTable.combine(size720, maximum));
                    list.addAll(CombinationTable.combine(size720, uhd));
                    list.addAll(CombinationTable.combine(size720, size1080));
                    ImageData xVga = ImageData.X_VGA;
                    ImageData maximum43 = ImageData.MAXIMUM_4_3;
                    list.addAll(CombinationTable.combine(xVga, maximum43));
                    list.addAll(CombinationTable.combine(ImageData.S1080P_4_3, maximum43));
                    return list;
                }
            // A shorter combination list built by hand; each ImagePairList group becomes one entry
            // in the returned list.
            case 6:
                {
                    ArrayList list = new ArrayList<>();
                    ImagePairList group = new ImagePairList();
                    ImageColorSpace space = ColorSpaces.DEFAULT_COLOR_SPACE;
                    ImageData size1080 = ImageData.S1080P_16_9;
                    ImageColorSpace defaultSpace = ColorSpaces.DEFAULT_COLOR_SPACE;
                    io.flutter.view.g.y(group, SurfaceConfigs.create(priv, size1080, defaultSpace), priv, size1080, defaultSpace);
                    ImagePairList group1 = io.flutter.view.g.r(list, group);
                    group1.add(SurfaceConfigs.create(priv, size1080, defaultSpace));
                    group1.add(SurfaceConfigs.create(priv, ImageData.S1440P_16_9, defaultSpace));
                    list.add(group1);
                    ImagePairList group3 = new ImagePairList();
                    // This group pairs a 1080p PRIV surface with a UHD PRIV surface.
                    group3.add(SurfaceConfigs.create(priv, size1080, defaultSpace));
                    group3.add(SurfaceConfigs.create(priv, ImageData.UHD, defaultSpace));
                    list.add(group3);
                    ImagePairList group4 = new ImagePairList();
                    group4.add(SurfaceConfigs.create(priv, size1080, defaultSpace));
                    io.flutter.view.g.y(group4, SurfaceConfigs.create(ImageFormat.YUV, size1080, defaultSpace), priv, size1080, defaultSpace);
                    list.add(group4);
                    return list;
                }
            case 7:
                return new LazyDefault(2);
            case 8:
                {
                    LazyHolder fixes = BackportedFixQuirk.a;
                    // A new FixRegistry on each call.
                    return new FixRegistry();
                }
            case 9:
                // True only when the device brand exactly equals the literal; String.equals is
                // case-sensitive.
                return Build.BRAND.equals("google");
            case 10:
                {
                    // Reads the comma-separated backported-fix bitset from the system properties.
                    String s = "";
                    // Reflection reaches the hidden SystemProperties.get(key, default). Any
                    // exception, such as a missing class or method, keeps the initial value of s.
                    try {
                        Class propertiesClass = Class.forName("android.os.SystemProperties");
                        Object value = propertiesClass.getMethod("get", String.class, String.class)
                                .invoke(propertiesClass, "ro.build.backported_fixes.alias_bitset.long_list", "");
                        value.getClass();
                        s = (String) value;
                    } catch (Exception e) {}
                    GrowableList words = com.bumptech.glide.d_2.j();
                    // Parsing stops at the first part that is not a valid long, so words holds
                    // only the leading numeric run; for parts 5, x, 7 only 5 is kept.
                    for (String part : (List<String>) Splitter.split(s, new char[]{','}, 6)) {
                        try {
                            words.add(Long.valueOf(Long.parseLong(part)));
                            continue;
                        } catch (NumberFormatException e) {}
                        break;
                    }
                    // Each long supplies 64 bits, lowest first: word i covers bits 64*i to
                    // 64*i+63. BitSet.valueOf drops trailing zero words, so size() is 0 when no
                    // parsed word has a set bit, and the empty set is returned.
                    BitSet set = BitSet.valueOf(CollectionUtils.toLongArray(com.bumptech.glide.d_2.b(words)));
                    int size = set.size();
                    if (size != 0) {
                        GrowableSet bits = new GrowableSet(size);
                        // The first pass tests bit 0 directly. After that, nextSetBit jumps to the
                        // next set bit, or returns -1 past the last one, which ends the loop. For
                        // the single word 5: add 0, jump to 2 and add it, then -1 stops the loop.
                        for (int bit = 0; bit >= 0; bit++, bit = set.nextSetBit(bit)) {
                            if (set.get(bit)) {
                                bits.add(bit);
                            }
                            // Stops before bit++ could overflow into a negative index.
                            if (bit == Integer.MAX_VALUE) {
                                break;
                            }
                        }
                        return SetBuilders.build(bits);
                    }
                    return EmptySetHolder.INSTANCE;
                }
            case 11:
                // A new Handler bound to the main looper on each call; case 12 is identical.
                return new Handler(Looper.getMainLooper());
            case 12:
                return new Handler(Looper.getMainLooper());
            case 13:
                {
                    ExecutorService executor = BackgroundExecutors.executor;
                    return unit;
                }
            case 14:
                {
                    // True while CallRegistry.activeCalls has at least one entry; getClass()
                    // throws NullPointerException first if the collection is null. Case 16 is
                    // identical.
                    Collection s = CallRegistry.activeCalls;
                    s.getClass();
                    return !s.isEmpty();
                }
            case 15:
                // Monotonic milliseconds. Integer division truncates, so 1,999,999 ns reads as 1
                // ms. Cases 17 and 26 return the same.
                return System.nanoTime() / 1000000;
            case 16:
                {
                    Collection s = CallRegistry.activeCalls;
                    s.getClass();
                    return !s.isEmpty();
                }
            case 17:
                return System.nanoTime() / 1000000;
            case 18:
                // Milliseconds since boot, counting time spent in deep sleep.
                return SystemClock.elapsedRealtime();
            case 19:
                // Wall-clock time in fractional seconds, so 1500 ms becomes 1.5; case 23 is the
                // same.
                return System.currentTimeMillis() / 1000.0;
            case 20:
                // Monotonic time in seconds as a double.
                return System.nanoTime() / 1E09;
            case 21:
                {
                    // Three tones separated by short pauses, as 16-bit samples at 8 kHz.
                    short[] ss = new short[3144];
                    // Each triple holds frequency in Hz, duration in ms and peak volume as a
                    // fraction of full scale. The triples with zero frequency and zero volume
                    // write zeros, giving the pauses.
                    ValueTriple[] tones = new ValueTriple[5];
                    Integer integer = 0;
                    tones[0] = new ValueTriple(880, 90, 0.18);
                    Integer integer1;
                    Double d;
                    tones[1] = new ValueTriple(integer, integer1 = 24, d = 0.0);
                    tones[2] = new ValueTriple(659, 105, 0.17);
                    tones[3] = new ValueTriple(integer, integer1, d);
                    tones[4] = new ValueTriple(523, 150, 0.16);
                    int offset = 0;
                    for (ValueTriple tone : (List<ValueTriple>) Lists.of(tones)) {
                        int frequency = ((Number) tone.first).intValue();
                        int durationMs = ((Number) tone.second).intValue();
                        double volume = ((Number) tone.third).doubleValue();
                        // At 8 samples per ms the segments take 720, 192, 840, 192 and 1200
                        // samples, which sum to 3144, exactly the buffer length; longer segments
                        // would overrun it.
                        int samples = durationMs * 8000 / 1000;
                        for (int i4 = 0; i4 < samples; i4++) {
                            double d1 = i4;
                            // A linear 48-sample (6 ms) ramp at each end of a segment. Every
                            // segment starts and ends at zero amplitude, and sample 12 of a tone
                            // is scaled by 0.25.
                            double min = Math.min(1.0, Math.min(d1 / 48.0, (samples - 1 - i4) / 48.0));
                            // The phase is 2π·frequency·i/8000. The sine is scaled by 32767, the
                            // volume and the ramp, and volumes of at most 0.18 keep every sample
                            // inside the short range.
                            ss[offset + i4] = (short) (int) (Math.sin(frequency * 6.283185307179586 * d1 / 8000) * 32767
                                    * volume * min);
                        }
                        offset += samples;
                    }
                    return ss;
                }
            case 22:
                return System.currentTimeMillis();
            case 23:
                return System.currentTimeMillis() / 1000.0;
            case 24:
                {
                    // A new random UUID on each call; case 28 returns one as a string.
                    UUID uuid = UUID.randomUUID();
                    uuid.getClass();
                    return uuid;
                }
            case 25:
                // Returns Unit and has no other effect.
                return unit;
            case 26:
                return System.nanoTime() / 1000000;
            case 27:
                {
                    // One second of tone with harmonics followed by three seconds of silence, at 8 kHz.
                    short[] ss = new short[32000];
                    // 32000 samples at 8 kHz: indices below 8000 (one second) hold the tone, and
                    // the remaining 24000 (three seconds) are zero.
                    for (int i2 = 0; i2 < 32000; i2++) {
                        short s;
                        if (i2 >= 8000) {
                            s = 0;
                        } else {
                            double d = i2;
                            // An 80-sample (10 ms) ramp at each end of the tone.
                            double min = Math.min(1.0, Math.min(d / 80.0, (7999 - i2) / 80.0));
                            // The constant divided by 8000 is the phase step per sample, in
                            // radians.
                            double d1 = d * 2670.353755551324 / 8000;
                            double sin = Math.sin(d1);
                            double d2 = Math.sin(2 * d1) * 0.5 + sin;
                            // The fundamental, plus the second harmonic at half amplitude and the
                            // third at a quarter, never exceeds 1.75 in magnitude. Times 0.36 that
                            // is at most 0.63 of full scale, so the cast to short cannot wrap.
                            s = (short) (int) ((Math.sin(3 * d1) * 0.25 + d2) * 32767 * 0.36 * min);
                        }
                        ss[i2] = s;
                    }
                    return ss;
                }
            case 28:
                {
                    String s = UUID.randomUUID().toString();
                    s.getClass();
                    return s;
                }
            default:
                // Any variant without its own case returns monotonic microseconds.
                return System.nanoTime() / 1000;
        }
    }

    public MediaCapabilityProvider(int i) {
        this.variant = i;
    }
}
