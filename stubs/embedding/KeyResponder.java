// Stand-in for the Flutter embedding's keyboard responder, written from its callers here.
package embedding;

public interface KeyResponder extends keys.KeyResponder {
}
