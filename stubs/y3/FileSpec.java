// Stand-in for a Media3 track output, written from its callers here.
package y3;

public interface FileSpec {
}
