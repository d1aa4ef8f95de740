// Stand-in for CameraX's TransformUtils, written from its callers here.
package geometry;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

public final class Transforms {
    private Transforms() {
    }

    public static RectF sizeToRect(Size size) {
        return new RectF(0, 0, size.getWidth(), size.getHeight());
    }

    public static Size rectToSize(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    /** The size after a rotation: width and height swap for 90 and 270. */
    public static Size rotateSize(int rotationDegrees, Size size) {
        // This has no check that the rotation is a multiple of 90; CameraX's rotateSize rejects
        // other angles.
        return rotationDegrees % 180 == 0 ? size : new Size(size.getHeight(), size.getWidth());
    }

    /** Whether the two sizes have the same aspect ratio, within a pixel of rounding. */
    public static boolean aspectRatioMatches(Size first, Size second) {
        float ratio = (float) first.getWidth() / first.getHeight();
        float expectedHeight = second.getWidth() / ratio;
        return Math.abs(expectedHeight - second.getHeight()) <= 1f || Math.abs(
                (float) second.getWidth() / second.getHeight() - ratio) < 0.01f;
    }

    /** Maps source onto target after a rotation about the centre and an optional horizontal mirror. */
    public static Matrix rectToRect(RectF source, RectF target, int rotationDegrees, boolean mirroring) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, new RectF(-1, -1, 1, 1), Matrix.ScaleToFit.FILL);
        matrix.postRotate(rotationDegrees);
        if (mirroring) {
            matrix.postScale(-1, 1);
        }
        Matrix toTarget = new Matrix();
        toTarget.setRectToRect(new RectF(-1, -1, 1, 1), target, Matrix.ScaleToFit.FILL);
        matrix.postConcat(toTarget);
        return matrix;
    }
}
