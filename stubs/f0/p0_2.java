// Stand-in for CameraX's ImageAnalysis.Analyzer, written from its callers here.
package f0;

/** Receives each analysed image; it must close the image when done. */
public interface p0_2 {
    void a(h1_2 image);
}
