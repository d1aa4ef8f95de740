// Stand-in for CameraX camera-pipe's CameraDevices, read from Android's CameraManager; written from its callers here.
package camerainfo;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import cameracore.CallFuture;
import flows.StateStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;
import pipe.CameraIdentifier;

/** The platform's cameras: their ids, the sets that may run together, and each one's characteristics. */
public class CameraInfoRepository implements Function<String, CameraCharacteristics> {
    public final CameraManager manager;
    /** The camera ids as found when this repository was made. */
    public final StateStream cameraIdsFlow;
    /** The repository itself, as its metadata's devices. */
    public final CameraInfoRepository devices = this;

    public CameraInfoRepository(CameraManager manager) {
        this.manager = manager;
        this.cameraIdsFlow = new StateStream(cameraList(this));
    }

    public CameraInfoRepository metadata() {
        return this;
    }

    /** The ids of the cameras present; null when the list cannot be read. */
    public static ArrayList<CameraIdentifier> cameraList(CameraInfoRepository repository) {
        try {
            ArrayList<CameraIdentifier> ids = new ArrayList<>();
            for (String id : repository.manager.getCameraIdList()) ids.add(new CameraIdentifier(id));
            return ids;
        } catch (CameraAccessException e) {
            return null;
        }
    }

    /** The sets of cameras that may stream at once; null when the platform cannot tell. */
    public static Set<Set<CameraIdentifier>> concurrentCameraSets(CameraInfoRepository repository) {
        try {
            Set<Set<CameraIdentifier>> sets = new LinkedHashSet<>();
            for (Set<String> ids : repository.manager.getConcurrentCameraIds()) {
                Set<CameraIdentifier> set = new LinkedHashSet<>();
                for (String id : ids) set.add(new CameraIdentifier(id));
                sets.add(set);
            }
            return sets;
        } catch (CameraAccessException e) {
            return null;
        }
    }

    /** The characteristics of camera id; CallFuture when they cannot be read. */
    @Override
    public CameraCharacteristics apply(String id) {
        try {
            return manager.getCameraCharacteristics(id);
        } catch (CameraAccessException e) {
            throw new CallFuture("Failed to read camera " + id, e);
        }
    }
}
