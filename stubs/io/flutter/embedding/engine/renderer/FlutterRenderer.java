// Stand-in for the Flutter embedding's FlutterRenderer; one class with renderer.k_2.
package io.flutter.embedding.engine.renderer;

public class FlutterRenderer extends k_2 {
}
