// Stand-in for a holder of the latest audio level, written from its callers here.
package recorder;

public class LevelHolder {
    public double level;
}
