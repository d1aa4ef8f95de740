package app.checks;

/** The precondition checks of checks.Preconditions, under the name the callers here use. */
public class Preconditions extends checks.Preconditions {
}
