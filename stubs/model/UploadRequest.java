// Stand-in for a bundled upload part descriptor (source name, offset, length and Base64 SHA-256), written from its callers here.
package model;

/** One part of a cloud upload: where its bytes are and the hash they must have. */
public class UploadRequest {
    public String name;
    public long offset;
    public long length;
    public String hash;

    @Override
    public String toString() {
        return "UploadRequest(name=" + name + ", offset=" + offset + ", length=" + length + ")";
    }
}
