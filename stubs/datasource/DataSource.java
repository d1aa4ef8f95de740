// Stand-in for Media3's DataSource, written from its callers here.
package datasource;

/** A source of bytes; the same contract as ByteSource. */
public interface DataSource extends ByteSource {
}
