/*
 * Tests how CallGate checks a token against its generation and its readiness flags, and how
 * advance and end move the generation. Every case starts from a gate with generation 0.
 */
package app.call2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CallGateTest {

    /**
     * Sets five flags to true; hasMedia stays false and generation stays at 0.
     */
    private static CallGate ready() {
        CallGate gate = new CallGate();
        gate.active = gate.remoteReady = gate.localReady = gate.connected = gate.accepted = true;
        return gate;
    }

    @Test
    public void currentOnlyWhenGenerationMatchesAndEveryFlagIsReady() {
        CallGate gate = ready();
        assertTrue(gate.isCurrent(0));
        assertFalse(gate.isCurrent(1));
        gate.remoteReady = false;
        assertFalse(gate.isCurrent(0));
        // hasMedia makes up for a missing remoteReady, but it does not make up for a lost
        // connected.
        gate.hasMedia = true;
        assertTrue(gate.isCurrent(0));
        gate.connected = false;
        assertFalse(gate.isCurrent(0));
    }

    @Test
    public void advanceCancelsOnlyForTheCurrentReadyGeneration() {
        CallGate gate = ready();
        // An advance whose generation does not match the current one changes nothing.
        gate.advance(5);
        assertFalse(gate.cancelled);
        // A matching advance cancels and moves generation from 0 to 1, so a token of 1 is still
        // not current.
        gate.advance(0);
        assertTrue(gate.cancelled);
        assertEquals(1, gate.generation);
        assertFalse(gate.isCurrent(1));
    }

    @Test
    public void endIsIdempotentAndRevokesAcceptance() {
        CallGate gate = ready();
        assertTrue(gate.isAccepted());
        gate.end();
        // The second end leaves generation at 1, so ending counts only once.
        gate.end();
        assertEquals(1, gate.generation);
        assertFalse(gate.isAccepted());
        assertFalse(gate.isCurrent(1));
    }
}
