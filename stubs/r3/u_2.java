// Stand-in for Media3's HttpDataSource.InvalidContentTypeException, written from its callers here.
package r3;

public class u_2 extends t_2 {
    public final String contentType;

    public u_2(String contentType) {
        super("Invalid content type: " + contentType, null, 1);
        this.contentType = contentType;
    }
}
