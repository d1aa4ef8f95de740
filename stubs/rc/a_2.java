// Stand-in for Firebase's LibraryVersion (a library name and its version), written from its callers here.
package rc;

public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String libraryName, String version) {
        this.a = libraryName;
        this.b = version;
    }
}
