/*
 * Works out which cameras can run concurrently, from the repository's concurrent camera sets,
 * limited to the ids currently present. onCameraIdsChanged walks each set and skips any set with a
 * member missing from the given list. For sets with two or more members, it pairs the first two
 * ids as mutual partners when both pass a helper check on the repository. setCameraStateListener
 * stores the listener under the lock and then runs the same computation on the repository's
 * current camera list. Failures while reading the concurrency info become a CoordinatorException
 * that is rethrown unchecked.
 */
package app.cache;

import camerainfo.CameraInfoRepository;
import cameracore.CallFuture;
import cameracore.Logger2;
import cameraimpl.CallDirectory;
import cameraimpl.CameraStateListener;
import cameraimpl.CoordinatorException;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.EmptyList;
import collections.EmptySet;
import pipe.CameraIdentifier;
import pipe.CameraPipeHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ConcurrentCameraIdSource implements CallDirectory {
    public final CameraInfoRepository cameraInfoRepository;
    public CameraStateListener listener;
    /**
     * Guards listener.
     */
    public final Object lock = new Object();
    public final ArrayList pendingRequests = new ArrayList<>();
    public int pendingCount;
    public boolean enabled;

    public ConcurrentCameraIdSource(CameraPipeHandle cameraInfoSource, CameraInfoRepository cameraInfoRepository) {
        this.cameraInfoRepository = cameraInfoRepository;
    }

    @Override // cameraimpl.CallDirectory
    public final void onCameraIdsChanged(List cameraIdList) {
        try {
            // Insertion-ordered, so groups and partner lists keep the repository's order.
            Set cameraIdMap = new LinkedHashSet<>();
            LinkedHashMap cameraConcurrencyMap = new LinkedHashMap<>();
            try {
                Set cameraConcurrentInfoSet = CameraInfoRepository.concurrentCameraSets(this.cameraInfoRepository);
                // A null result is treated as no concurrent sets, so no pairs are recorded.
                if (cameraConcurrentInfoSet == null) {
                    cameraConcurrentInfoSet = EmptySet.INSTANCE;
                }
                Iterator it = cameraConcurrentInfoSet.iterator();
                while (it.hasNext()) {
                    Iterable concurrentInfo = (Set) it.next();
                    ArrayList concurrentIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(concurrentInfo, 10));
                    for (CameraIdentifier info : (Iterable<CameraIdentifier>) concurrentInfo) {
                        concurrentIds.add(info.value);
                    }
                    Set concurrentCameraIds = CollectionUtils.toSet(concurrentIds);
                    // Example: with the list ["0","1"], the set {"0","2"} is skipped because "2"
                    // is missing.
                    if (!cameraIdList.containsAll(concurrentCameraIds)) {
                        if (Logger2.isDebugEnabled()) {
                            // Only evaluated for debug output; the values are discarded.
                            concurrentCameraIds.toString();
                            cameraIdList.toString();
                        }
                        continue;
                    }
                    List concurrentCameraInfoList = CollectionUtils.toList(concurrentInfo);
                    // Only the first two members are paired, so any third member gets no partner
                    // entry. Example: {"0","1"} where both checks pass gives "0"→["1"] and
                    // "1"→["0"]; if "0" also pairs with "2" in a later set, its list becomes
                    // ["1","2"].
                    if (concurrentCameraInfoList.size() >= 2) {
                        String cameraId1 = ((CameraIdentifier) concurrentCameraInfoList.get(0)).value;
                        String cameraId2 = ((CameraIdentifier) concurrentCameraInfoList.get(1)).value;
                        try {
                            if (com.bumptech.glide.c_2.F(this.cameraInfoRepository, cameraId1)
                                    && com.bumptech.glide.c_2.F(this.cameraInfoRepository, cameraId2)) {
                                cameraIdMap.add(concurrentInfo);
                                if (!cameraConcurrencyMap.containsKey(cameraId1)) {
                                    cameraConcurrencyMap.put(cameraId1, new ArrayList<>());
                                }
                                Object obj = cameraConcurrencyMap.get(cameraId1);
                                ((List) obj).add(cameraId2);
                                if (!cameraConcurrencyMap.containsKey(cameraId2)) {
                                    cameraConcurrencyMap.put(cameraId2, new ArrayList<>());
                                }
                                Object obj2 = cameraConcurrencyMap.get(cameraId2);
                                ((List) obj2).add(cameraId1);
                            }
                        } catch (CallFuture e) {
                            if (Logger2.isDebugEnabled()) {
                                Objects.toString(concurrentInfo);
                                e.getMessage();
                            }
                        }
                    }
                }
            } catch (Exception e3) {
                // Any other failure aborts the whole computation, wrapped with a message.
                throw new CoordinatorException("Failed to retrieve concurrent camera id info for camera-pipe.", e3);
            }
            synchronized (this.lock) {}
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so callers see the original exception type, including
            // CoordinatorException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The listener is swapped under the lock before recomputing. A null camera list becomes empty,
     * which skips every non-empty set.
     */
    public final void setCameraStateListener(CameraStateListener callStateListener) {
        synchronized (this.lock) {
            this.listener = callStateListener;
        }
        ArrayList cameras = CameraInfoRepository.cameraList(this.cameraInfoRepository);
        List cameraIds;
        if (cameras != null) {
            ArrayList ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(cameras, 10));
            cameraIds = ids;
            int size = cameras.size();
            int i = 0;
            while (i < size) {
                Object camera = cameras.get(i);
                i++;
                ids.add(((CameraIdentifier) camera).value);
            }
        } else {
            cameraIds = EmptyList.INSTANCE;
        }
        onCameraIdsChanged(cameraIds);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
