/*
 * Runs one space-lifecycle step against a JournalStore, with kind choosing which step. Kind 0
 * activates a space, kind 2 revokes one, kind 3 reads its root and kind 4 lists its job ids. Kind
 * 1 and every other kind only check that the space is active. Checks fail through requireOrFail
 * with a FailureReason, and any Throwable leaves a unchanged through sneakyThrow.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StorageTask implements of.a_2 {
    public final int kind;
    public final JournalStore store;
    public final String key;

    public StorageTask(JournalStore store, String key, int kind) {
        this.kind = kind;
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object a() {
        try {
        switch (this.kind) {
            case 0: {
        String spaceId = key;
        JournalStore store = this.store;
        // A space with a revocation marker can never be activated again; a null from readFile is
        // taken to mean there is no marker.
        ReminderUploadHelpers.requireOrFail(store.readFile(0, "revoked-" + spaceId) == null, FailureReason.REVOKED);
        String active = store.readActive();
        if (active != null) {
            // Re-activating the space that is already active returns early without rewriting
            // "active".
            if (active.equals(spaceId)) {
                return kotlin.Unit.INSTANCE;
            }
            // another space may only be replaced once it has been revoked
            boolean conflictResult = store.readFile(0, "revoked-".concat(active)) != null;
            ReminderUploadHelpers.requireOrFail(conflictResult, FailureReason.CONFLICT);
        } else {
            // With no active space, every listed name is checked before createKey, so a single
            // unexpected entry fails INVALID and no key is created.
            List<String> entries = store.listEntries();
            // only the lock, pending entries and valid revocation markers may exist before activation
            boolean cleanResult = true;
            for (String name : entries) {
                boolean allowed = kotlin.jvm.internal.Intrinsics.areEqual(name, ".lock") || wf.o.P(name, "pending-", false)
                        || (wf.o.P(name, "revoked-", false)
                        && ReminderUploadHelpers.isUuid(wf.g.e0(name, "revoked-"))
                        && store.readFile(0, name) != null);
                if (!allowed) {
                    cleanResult = false;
                    break;
                }
            }
            ReminderUploadHelpers.requireOrFail(cleanResult, FailureReason.INVALID);
            store.keyProvider.createKey();
        }
        byte[] value = spaceId.getBytes(kotlin.text.Charsets.UTF_8);
        // Any replaced active space is overwritten here; a new key is created only when no space
        // was active.
        store.encryptAndWrite(value, "active", 1L);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
        JournalStore store = this.store;
        store.verifyActive(key);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
        JournalStore store = this.store;
        // Entries are closed before the marker is checked and an existing marker is left as it is,
        // so revoking twice just closes entries again; this kind does not verify that the space is
        // active.
        store.closeEntries();
        if (store.readFile(0, "revoked-" + key) == null) {
            byte[] empty = new byte[0];
            store.writeEntry("revoked-" + key, empty);
        }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
        JournalStore store = this.store;
        String spaceId = key;
        store.verifyActive(spaceId);
        LeasedEntry entry = store.loadEntry("root-".concat(spaceId));
        if (entry == null) {
            throw new ShareException(FailureReason.UNAVAILABLE);
        }
        String result = new String(entry.payload, kotlin.text.Charsets.UTF_8);
        // Length counts chars, so a root of 1 to 4096 chars passes, while an empty root or a
        // 4097-char root fails INVALID.
        boolean validatedResult = result.length() >= 1 && result.length() < 4097;
        ReminderUploadHelpers.requireOrFail(validatedResult, FailureReason.INVALID);
                return result;
            }
            case 4: {
        JournalStore store = this.store;
        String spaceId = key;
        store.verifyActive(spaceId);
        String prefix = "job-" + spaceId + "-";
        List<String> entries = store.listEntries();
        ArrayList filtered = new ArrayList();
        for (String d : entries) {
            if (wf.o.P(d, prefix, false)) {
                filtered.add(d);
            }
        }
        ArrayList destination = new ArrayList(ye.l_2.J(filtered, 10));
        Iterator iterator = filtered.iterator();
        while (iterator.hasNext()) {
            String d = (String) iterator.next();
            String id = wf.g.e0(d, prefix);
            // A single name that yields a non-UUID id fails the whole listing INVALID instead of
            // being skipped.
            ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(id), FailureReason.INVALID);
            destination.add(id);
        }
                return ye.j_2.g0(destination);
            }
            default: {
        JournalStore store = this.store;
        store.verifyActive(key);
                return kotlin.Unit.INSTANCE;
            }
        }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
