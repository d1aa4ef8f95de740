// Stand-in for Media3's SampleQueue as a track output, written from its callers here.
package i4;

public interface l1_2 extends q4.g0_2 {
}
