// Stand-in for the upload part descriptor; one class with model.UploadRequest, written from its callers here.
package uploads;

public class UploadRequest extends model.UploadRequest {
}
