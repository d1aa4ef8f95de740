// Stand-in for a media session's event value, written from its callers here.
package mediacommon;

/** An event listeners are told of; callers only hand it on. */
public class MediaEvent {
}
