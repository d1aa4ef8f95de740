/*
 * Walks PromptState through its decisions. A grant starts only once, a prompt is offered only once
 * and is answered with the sequence token, a denial with no prompt allowed gets an explanation,
 * and once ended the state ignores everything.
 */
package app.call2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PromptStateTest {
    /**
     * JUnit creates a new state for each test, so every test starts from the initial decision.
     */
    private final PromptState state = new PromptState();

    @Test
    public void grantedStartsOnceAndThenIgnores() {
        assertEquals(PromptAction.START, state.decide(true, true));
        assertEquals(PromptAction.IGNORE, state.decide(true, true));
    }

    @Test
    public void promptIsOfferedOnceAndConfirmedWithItsToken() {
        assertEquals(PromptAction.PROMPT, state.decide(false, true));
        // After a PROMPT, sequence is the token that confirm and respond expect.
        long token = state.sequence;
        assertEquals(PromptAction.IGNORE, state.decide(false, true));
        // A wrong token fails, the right token succeeds once, and reusing it fails.
        assertFalse(state.confirm(token + 1));
        assertTrue(state.confirm(token));
        assertFalse(state.confirm(token));
        // After confirmation, a decision that is still denied explains instead of prompting again,
        // and a later grant starts.
        assertEquals(PromptAction.EXPLAIN, state.decide(false, true));
        assertEquals(PromptAction.START, state.decide(true, true));
    }

    @Test
    public void withoutPromptingTheUserGetsAnExplanation() {
        assertEquals(PromptAction.EXPLAIN, state.decide(false, false));
        assertTrue(state.explained);
    }

    @Test
    public void declineBlocksLaterResponsesButAcceptanceClearsThePrompt() {
        state.decide(false, true);
        long token = state.sequence;
        // respond with true succeeds once and refuses a second response, and a grant made
        // afterwards is ignored.
        assertTrue(state.respond(token, true));
        assertFalse(state.respond(token, false));
        assertEquals(PromptAction.IGNORE, state.decide(true, true));

        PromptState other = new PromptState();
        other.decide(false, true);
        // respond with false clears pending, so a grant made afterwards starts.
        assertTrue(other.respond(other.sequence, false));
        assertFalse(other.pending);
        assertEquals(PromptAction.START, other.decide(true, true));
    }

    @Test
    public void endedStateIgnoresEverything() {
        state.decide(false, true);
        long token = state.sequence;
        // Once ended is set, confirm and respond fail even with a valid token, and decide ignores
        // even a grant.
        state.ended = true;
        assertFalse(state.confirm(token));
        assertFalse(state.respond(token, false));
        PromptState fresh = new PromptState();
        fresh.ended = true;
        assertEquals(PromptAction.IGNORE, fresh.decide(true, true));
    }
}
