/*
 * Builds one shared l0.h1_2 configuration when the class loads. A c1.t0 builder's option map
 * receives six keyed values (the constant 4, STILL_CAPTURE, zero twice, a y0.b_2 selector and
 * g0_2.d), then is wrapped through l0.u1_2.u.
 */
package f0;

import l0.k2_2;
import l0.w2_2;

public final class CameraDisplayProvider {
    public static final l0.h1_2 captureConfig;

    static {
        k2_2 imageColorSpace = k2_2.STILL_CAPTURE;
        Integer zero = 0;
        y0.c_2 strategy = y0.c_2.c;
        y0.b_2 selector = new y0.b_2(y0.a_2.c, strategy, null);
        c1.t0 builder = new c1.t0(2);
        l0.g option = w2_2.w;
        Integer four = 4;
        l0.q1_2 options = builder.o;
        options.x(option, four);
        options.x(w2_2.I, imageColorSpace);
        options.x(l0.j1_2.i, zero);
        options.x(l0.j1_2.q, selector);
        options.x(l0.h1_2.S, zero);
        options.x(l0.i1_2.h, g0_2.d);
        captureConfig = new l0.h1_2(l0.u1_2.u(options));
    }
}
