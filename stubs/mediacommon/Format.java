// Stand-in for Media3's track format, written from its callers here.
package mediacommon;

/** The format of a media track; callers here only hand it on to track outputs. */
public class Format {
}
