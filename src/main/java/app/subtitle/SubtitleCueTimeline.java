/*
 * Keeps TimedCues in a list sorted by start time, with equal starts kept in insertion order. Each
 * query scans that list from the front and stops at the first entry starting after the queried
 * time. The value -9223372036854775807 (Long.MIN_VALUE + 1) serves as the unset-time marker.
 * Active entries are ordered by CUE_ORDER before their cues are returned.
 */
package app.subtitle;

import captions.TimedCues;

import checks.Preconditions;

import immutable.Action;
import immutable.AppLifecycle;
import immutable.CompoundOrder;
import immutable.ListBuilder;
import immutable.MessengerUploadTask;
import immutable.ShareSessionKey;
import immutable.TransferException;

import java.util.ArrayList;

public final class SubtitleCueTimeline implements CueTimeline {
    public static final CompoundOrder CUE_ORDER;
    /**
     * Every method relies on the ascending startTimeUs order that addCue maintains.
     */
    public final ArrayList cues = new ArrayList();

    static {
        // CUE_ORDER chains two Action comparisons, the first paired with PRIMARY and the second
        // with SECONDARY, and applies them in that order.
        TransferException primaryOrder = TransferException.PRIMARY;
        io.flutter.view.b_2 firstKey = new io.flutter.view.b_2(3);
        Action firstAction = new Action(firstKey, primaryOrder);
        TransferException secondaryOrder = TransferException.SECONDARY;
        io.flutter.view.b_2 secondKey = new io.flutter.view.b_2(4);
        CUE_ORDER = new CompoundOrder(firstAction, new Action(secondKey, secondaryOrder));
    }

    @Override // app.subtitle.CueTimeline
    public final long getNextChangeTimeUs(long timeUs) {
        // Returns the earliest end among cues covering timeUs, or the next later start if that
        // comes sooner. Example: cues [0,10) and [5,20) at time 7 give min(10,20)=10; at time 3
        // the second cue's start ends the scan with min(10,5)=5.
        int i = 0;
        long result = -9223372036854775807L;
        while (i < this.cues.size()) {
            long start = ((TimedCues) this.cues.get(i)).startTimeUs;
            long end = ((TimedCues) this.cues.get(i)).endTimeUs;
            if (timeUs >= start) {
                if (timeUs < end) {
                    if (result == -9223372036854775807L) {
                        result = end;
                    } else {
                        result = Math.min(result, end);
                    }
                }
                i++;
            } else {
                return result == -9223372036854775807L ? start : Math.min(result, start);
            }
        }
        // With no covering cue and no later cue, Long.MIN_VALUE reports that nothing changes
        // again.
        return result != -9223372036854775807L ? result : Long.MIN_VALUE;
    }

    @Override // app.subtitle.CueTimeline
    public final ShareSessionKey getCuesAt(long timeUs) {
        // An empty list, or a time before the first start, yields the shared empty result.
        if (!this.cues.isEmpty() && timeUs >= ((TimedCues) this.cues.get(0)).startTimeUs) {
            ArrayList active = new ArrayList();
            for (int i = 0; i < this.cues.size(); i++) {
                TimedCues timedCues = (TimedCues) this.cues.get(i);
                if (timeUs >= timedCues.startTimeUs && timeUs < timedCues.endTimeUs) {
                    active.add(timedCues);
                }
                // The scan stops at the first cue starting after timeUs, because all later entries
                // start later still.
                if (timeUs < timedCues.startTimeUs) {
                    break;
                }
            }
            MessengerUploadTask sorted = ShareSessionKey.sortedCopy(CUE_ORDER, active);
            ListBuilder builder = ShareSessionKey.builder();
            // Only each entry's cues field goes into the result, in CUE_ORDER order.
            for (int i = 0; i < sorted.size; i++) {
                builder.add(((TimedCues) sorted.get(i)).cues);
            }
            return builder.build();
        }
        AppLifecycle emptyIterator = ShareSessionKey.EMPTY_ITERATOR;
        return MessengerUploadTask.EMPTY;
    }

    @Override // app.subtitle.CueTimeline
    public final long getPrecedingCueTime(long timeUs) {
        // Returns the latest start or end at or before timeUs among cues that have begun. Example:
        // cues [0,10) and [5,20) at time 12 give max(0,10,5)=10, and at time 7 they give 5.
        if (!this.cues.isEmpty() && timeUs >= ((TimedCues) this.cues.get(0)).startTimeUs) {
            long result = ((TimedCues) this.cues.get(0)).startTimeUs;
            for (int i = 0; i < this.cues.size(); i++) {
                long start = ((TimedCues) this.cues.get(i)).startTimeUs;
                long end = ((TimedCues) this.cues.get(i)).endTimeUs;
                if (end <= timeUs) {
                    result = Math.max(result, end);
                } else if (start > timeUs) {
                    break;
                } else {
                    result = Math.max(result, start);
                }
            }
            return result;
        }
        // No cue has started by timeUs, so the unset marker is returned.
        return -9223372036854775807L;
    }

    @Override // app.subtitle.CueTimeline
    public final void clear() {
        this.cues.clear();
    }

    @Override // app.subtitle.CueTimeline
    public final boolean addCue(TimedCues timedCues, long timeUs) {
        // Both the start and the duration must be set; the unset marker fails these checks.
        Preconditions.checkArgument(timedCues.startTimeUs != -9223372036854775807L);
        Preconditions.checkArgument(timedCues.durationUs != -9223372036854775807L);
        // The return value tells the caller whether the new cue already covers timeUs.
        boolean active = false;
        if (timedCues.startTimeUs <= timeUs && timeUs < timedCues.endTimeUs) {
            active = true;
        }
        ArrayList list = this.cues;
        // Searches from the end for the last entry whose start is at or before the new start and
        // inserts after it. Equal starts therefore keep arrival order, and in-order arrivals cost
        // one comparison.
        for (int index = list.size() - 1; index >= 0; index--) {
            if (timedCues.startTimeUs >= ((TimedCues) list.get(index)).startTimeUs) {
                list.add(index + 1, timedCues);
                return active;
            }
        }
        // Reached only when the new cue starts before every stored one.
        list.add(0, timedCues);
        return active;
    }

    @Override // app.subtitle.CueTimeline
    public final void removeCuesBefore(long timeUs) {
        int i = 0;
        while (i < this.cues.size()) {
            long start = ((TimedCues) this.cues.get(i)).startTimeUs;
            // A cue is removed only when timeUs is past both its start and its end, and scanning
            // stops at the first cue starting after timeUs. Example: at time 10, [0,5) is removed
            // but [0,10) is kept because its end equals timeUs.
            if (timeUs <= start || timeUs <= ((TimedCues) this.cues.get(i)).endTimeUs) {
                if (timeUs < start) {
                    return;
                }
            } else {
                this.cues.remove(i);
                // Stepping back compensates for the shift after remove, so the next entry is not
                // skipped.
                i--;
            }
            i++;
        }
    }
}
