// Stand-in for Media3's frame processor listener as the input switcher keeps it, written from its callers here (they only name the type).
package codecs;

public interface OutputListener {
}
