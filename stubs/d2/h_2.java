// Stand-in for Media3's MediaMetricsListener.ErrorInfo, written from its callers here.
package d2;

public final class h_2 {
    public final int a;
    public final int b;

    public h_2(int errorCode, int subErrorCode) {
        this.a = errorCode;
        this.b = subErrorCode;
    }
}
