// Stand-in for the Flutter embedding's texture registry, written from its callers here.
package io.flutter.view;

/** Hands out surfaces whose frames the Flutter side shows as textures. */
public interface TextureRegistry {
    /** A surface the app draws into, known to the Flutter side by its id. */
    interface SurfaceProducer {
        long id();

        void release();

        /** Told when the producer's surface becomes usable and when it must be let go. */
        interface Callback {
            void onSurfaceAvailable();

            void onSurfaceCleanup();
        }
    }
}
