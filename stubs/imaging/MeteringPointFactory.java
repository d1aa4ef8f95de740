// Stand-in for CameraX's MeteringPointFactory of display-oriented points; here x and y are already normalized.
package imaging;

public class MeteringPointFactory {
    public MeteringPoint createPoint(float x, float y, float size) {
        return new MeteringPoint(x, y, size);
    }
}
