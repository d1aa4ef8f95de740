// Stand-in for the Flutter embedding's UI-displayed listener, written from its callers here.
package io.flutter.embedding.engine.renderer;

/** Told when the Flutter UI starts and stops showing; keeps whether it is shown. */
public class a_2 {
    public final Object owner;
    public final int kind;
    public volatile boolean displayed;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onFlutterUiDisplayed() {
        displayed = true;
    }

    public void onFlutterUiNoLongerDisplayed() {
        displayed = false;
    }
}
