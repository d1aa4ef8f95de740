/*
 * Declares two time readings in microseconds: elapsed real time and current time.
 */
package app.camera2;

public interface TimeSource {
    long elapsedRealtimeMicros();

    long nowMicros();
}
