/*
 * Adds no behaviour: the constructor passes plan, record, access, files, signal and inFlight
 * unchanged to the transfer package's pipeline, so everything is inherited.
 */
package app.pipeline;

import app.core.DelegateHolder;
import app.transfer.CloudUploadAccess;
import app.transfer.MediaUploadLease;
import app.transfer.TransferState;

/** The messenger media upload pipeline, under the name the upload worker uses. */
public class UploadPipeline extends app.transfer.UploadPipeline {
    public UploadPipeline(MediaUploadLease plan, Object record, CloudUploadAccess access, DelegateHolder files,
            TransferState signal, Object inFlight) {
        super(plan, record, access, files, signal, inFlight);
    }
}
