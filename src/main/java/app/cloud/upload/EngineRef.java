/*
 * A mutable holder for one binding object, read and set directly.
 */
package app.cloud.upload;

/** Points at the Flutter engine binding whose fonts are prefetched. */
public class EngineRef {
    public Object binding;
}
