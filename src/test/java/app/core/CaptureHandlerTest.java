/*
 * Drives CaptureHandler.v with an argument list and a reply callback. It checks that a failure
 * inside the handled call produces exactly one three-item reply headed by the exception's simple
 * name. It also checks that a long rotation argument is narrowed to int before it reaches the
 * capture object.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureHandlerTest {

    @Test
    public void failureInsideTheCallRepliesOnceWithThreeItems() {
        CaptureHandler handler = new CaptureHandler(new CaptureOptionsApi(null), 0);
        List<Object> replies = new ArrayList<>();

        // The call fails inside the handler, yet v returns normally and sends one reply, so the
        // error reaches the caller through the reply, not as a thrown exception.
        handler.v(Arrays.asList(7L, null, null), replies::add);

        assertEquals(1, replies.size());
        List<?> reply = (List<?>) replies.get(0);
        assertEquals(3, reply.size());
        assertEquals("NullPointerException", reply.get(0));
    }

    @Test
    public void rotationIsNarrowedToIntBeforeItIsApplied() {
        CaptureHandler handler = new CaptureHandler(new CaptureOptionsApi(new CaptureOptionsApi.Registrar()), 2);
        c1.x0_2 capture = new c1.x0_2(new d1.a_2(l0.u1_2.u(l0.q1_2.v())));
        List<Object> replies = new ArrayList<>();

        // 4294967297 is 2^32 + 1, so an int cast keeps only the low 32 bits and yields 1. A null
        // first reply item marks success.
        handler.v(Arrays.asList(capture, 4294967297L), replies::add);

        assertEquals(1, capture.targetRotation);
        assertEquals(1, capture.sentRotation);
        assertEquals(1, replies.size());
        assertNull(((List<?>) replies.get(0)).get(0));
    }
}
