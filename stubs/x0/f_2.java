// Stand-in for CameraX's GL input format of its surface processor, written from its callers here.
package x0;

public enum f_2 {
    DEFAULT, YUV
}
