package app.call2;

public class NegotiationCleanup {
}
