// Stand-in for CameraX camera-pipe's camera presence query timeout; one class with b0.f_2.
package timing;

public class Timeout extends b0.f_2 {
    public Timeout(long timeoutMillis) {
        super(timeoutMillis);
    }
}
