// Stand-in for CameraX's SurfaceCombination: surface configs that a camera can stream at once.
package imaging;

import java.util.ArrayList;
import java.util.List;

public final class ImagePairList extends ArrayList<ColorSpaces> {

}
