// Stand-in for WorkManager's StartStopToken under the name the processor uses; one class with work.StartStopToken.
package y6;

public class j_2 extends work.StartStopToken {
    public j_2(app.cloud.upload.SignalingEvent id) {
        super(id);
    }
}
