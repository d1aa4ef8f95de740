// Stand-in for the Flutter embedding's texture registry, written from its callers here.
package io.flutter.view;

public interface d0_2 extends TextureRegistry {
}
