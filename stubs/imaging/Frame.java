// Stand-in for AndroidX LiveData, under the name the camera plugin's handler reads a value through.
package imaging;

public class Frame extends androidx.lifecycle.b0_2 {
    public Object getValue() {
        return d();
    }
}
