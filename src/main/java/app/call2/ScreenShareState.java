/*
 * Plain mutable flags, all false on construction, with no locking of their own.
 */
package app.call2;

/** Screen-share progress flags of a call's media; all are reset when the data channel closes. */
public class ScreenShareState {
    public boolean screenShareDesired;
    public boolean screenShareRequested;
    public boolean screenShareActive;
    public boolean screenShareTransitionInFlight;
    public boolean renegotiationInFlight;
}
