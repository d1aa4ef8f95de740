// Stand-in for AndroidX window's WindowLayoutInfo, written from its callers here.
package layout;

import java.util.List;

/** The display features of a window; two infos are equal when their features are. */
public class LayoutInfo {
    public final List displayFeatures;

    public LayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutInfo && displayFeatures.equals(((LayoutInfo) other).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
