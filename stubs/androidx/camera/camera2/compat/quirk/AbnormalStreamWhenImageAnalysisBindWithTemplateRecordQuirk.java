// Stand-in for CameraX camera-pipe's AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

/** The quirk of devices whose stream breaks when image analysis is bound with the record template. */
public class AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk {
}
