// Stand-in for AndroidX's Fragment, written from its callers here.
package d3;

import android.view.View;

/** Fragment with its root view U and lazily made animation info. */
public class t_2 {
    /** Animation state of a fragment. */
    public static final class AnimationInfo {
        public Object enterTransition;
        public Object exitTransition;
    }

    public View U;
    public AnimationInfo animationInfo;

    /** Returns the animation info, creating it on first use. */
    public AnimationInfo c() {
        if (animationInfo == null) {
            animationInfo = new AnimationInfo();
        }
        return animationInfo;
    }
}
