// Stand-in for Media3's video frame processor config as its input switcher keeps it, written from its callers here (they only name the type).
package mediacore;

public interface ProcessingConfig {
}
