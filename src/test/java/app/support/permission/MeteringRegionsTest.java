/*
 * Checks CameraHelpers.computeMeteringRegions, which maps normalised preview points to
 * MeteringRectangles on a 4000x3000 sensor. Each point becomes a rectangle at maximum weight,
 * centred on the point, sized by a fraction of the sensor and clamped to its edges. Points outside
 * 0..1 are skipped, and the count argument caps the result. Lens value 1 with t.a_2.p mirrors x. A
 * preview wider than the sensor maps y into a centred band.
 */
package app.support.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeteringRegionsTest {
    private static final Rect SENSOR = new Rect(0, 0, 4000, 3000);
    private static final Rational SENSOR_RATIO = new Rational(4, 3);

    private static f0.m1_2 point(float x, float y, float size) {
        return new f0.m1_2(x, y, size, null);
    }

    private static Rect region(List regions, int i) {
        return ((MeteringRectangle) regions.get(i)).getRect();
    }

    @Test
    public void centresSizedRegionOnThePointAtMaximumWeight() {
        List regions = CameraHelpers.computeMeteringRegions(
                Collections.singletonList(point(0.5f, 0.5f, 0.1f)), 3, SENSOR, SENSOR_RATIO, 0, t.a_2.s);
        // Size 0.1 gives 400 by 300 pixels, so the rectangle spans 2000 ± 200 by 1500 ± 150.
        assertEquals(new Rect(1800, 1350, 2200, 1650), region(regions, 0));
        assertEquals(MeteringRectangle.METERING_WEIGHT_MAX,
                ((MeteringRectangle) regions.get(0)).getMeteringWeight());
    }

    @Test
    public void skipsOutOfRangePointsCapsCountAndClampsToTheSensor() {
        List regions = CameraHelpers.computeMeteringRegions(Arrays.asList(
                point(1.5f, 0.5f, 0.1f), point(0f, 0f, 0.1f), point(1f, 1f, 0.1f), point(0.5f, 0.5f, 0.1f)),
                2, SENSOR, SENSOR_RATIO, 0, t.a_2.s);
        // The point at x 1.5 is skipped, and the cap of 2 keeps the two corner points while
        // dropping the centre one.
        assertEquals(2, regions.size());
        // Centred on (0,0), the 400x300 box loses its outside half to clamping, leaving 200 by
        // 150.
        assertEquals(new Rect(0, 0, 200, 150), region(regions, 0));
        assertEquals(new Rect(3800, 2850, 4000, 3000), region(regions, 1));
        // A cap of 0 yields no regions at all.
        assertTrue(CameraHelpers.computeMeteringRegions(Collections.singletonList(point(0.5f, 0.5f, 0.1f)),
                0, SENSOR, SENSOR_RATIO, 0, t.a_2.s).isEmpty());
    }

    @Test
    public void mirrorsXForFrontLensWhenFlipQuirkApplies() {
        List flipped = CameraHelpers.computeMeteringRegions(
                Collections.singletonList(point(0.2f, 0.5f, 0.1f)), 1, SENSOR, SENSOR_RATIO, 1, t.a_2.p);
        // x 0.2 gives a centre of 800; mirrored, it becomes 4000 - 800 = 3200.
        assertEquals(3200, region(flipped, 0).centerX());
        List back = CameraHelpers.computeMeteringRegions(
                Collections.singletonList(point(0.2f, 0.5f, 0.1f)), 1, SENSOR, SENSOR_RATIO, 0, t.a_2.p);
        assertEquals(800, region(back, 0).centerX());
    }

    @Test
    public void widerPreviewSqueezesYIntoTheCentredBand() {
        List regions = CameraHelpers.computeMeteringRegions(Arrays.asList(
                point(0.5f, 0f, 0f), point(0.5f, 1f, 0f)), 2, SENSOR, new Rational(16, 9), 0, t.a_2.s);
        // A 16:9 preview covers 4000 * 9 / 16 = 2250 sensor rows, centred with a margin of (3000 -
        // 2250) / 2 = 375. So y 0 maps to 375 and y 1 to 375 + 2250 = 2625, and size 0 makes the
        // top equal to the centre.
        assertEquals(375, region(regions, 0).top);
        assertEquals(2625, region(regions, 1).top);
    }
}
