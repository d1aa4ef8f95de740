/*
 * Holds a UseCaseCameraConfig and twelve ProviderHandle fields. Each field is a CachingProvider
 * wrapping a JournalEntry built from the same CameraInfoSource, CameraCapabilities and this
 * instance, differing only in a trailing integer. The integers 0 to 11 are each used once, but
 * they do not follow the ordinal in the field names: lazyThird gets 7 and lazyTwelfth gets 0. Find
 * a field's role by its integer, not by its name.
 */
package app.camera3;

import di.CachingProvider;
import di.ProviderHandle;
import journal.JournalEntry;

public final class CameraComponents {
    public final UseCaseCameraConfig graph;
    public final ProviderHandle lazyFifth;
    public final ProviderHandle lazyFirst;
    public final ProviderHandle lazyFourth;
    public final ProviderHandle lazyNinth;
    public final ProviderHandle lazySecond;
    public final ProviderHandle lazySeventh;
    public final ProviderHandle lazySixth;
    public final ProviderHandle lazyTenth;
    public final ProviderHandle lazyThird;
    public final ProviderHandle lazyEighth;
    public final ProviderHandle lazyEleventh;
    public final ProviderHandle lazyTwelfth;

    /**
     * Each JournalEntry receives this while the constructor is still running. graph is already set
     * when the first entry is built, but the handle fields assigned after it are still null at
     * that point.
     */
    public CameraComponents(CameraInfoSource cameraInfoSource, CameraCapabilities capabilities, UseCaseCameraConfig config) {
        this.graph = config;
        this.lazyFirst = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 1));
        this.lazySecond = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 2));
        this.lazyThird = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 7));
        this.lazyFourth = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 8));
        this.lazyFifth = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 6));
        this.lazySixth = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 9));
        this.lazySeventh = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 5));
        this.lazyEighth = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 11));
        this.lazyNinth = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 10));
        this.lazyTenth = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 4));
        this.lazyEleventh = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 3));
        this.lazyTwelfth = CachingProvider.wrap(new JournalEntry(cameraInfoSource, capabilities, this, 0));
    }
}
