package calls;

/** The call session a lease check runs against, as the reply tasks name it. */
public class CallSession extends session.CallSession {
}
