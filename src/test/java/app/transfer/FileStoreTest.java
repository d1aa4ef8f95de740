/*
 * Checks FileStore, a directory of named entries. writeAtomically replaces an entry's bytes in
 * full, and readBounded returns them up to a size cap. resolveEntry confines names to direct
 * children of the root. runLocked runs a body under a store lock that cannot be taken again from
 * inside that body. The root is created owner-only and may not be a symbolic link; entries are
 * owner-only too.
 */
package app.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.stream.Stream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileStoreTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Counts direct entries; try-with-resources closes the directory stream that Files.list opens.
     */
    private static long entries(Path dir) throws Exception {
        try (Stream<Path> s = Files.list(dir)) {
            return s.count();
        }
    }

    @Test
    public void writesAtomicallyAndReadsBackInAnOwnerOnlyDirectory() throws Exception {
        FileStore store = new FileStore(tmp.getRoot().toPath().resolve("store"));

        store.writeAtomically("run-1.json", utf8("first"));
        store.writeAtomically("run-1.json", utf8("second"));

        assertArrayEquals(utf8("second"), store.readBounded(100, "run-1.json"));
        // One entry after two writes shows that no temporary file from the atomic writes was left
        // behind.
        assertEquals(1, entries(store.root));
        assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(store.root)));
        assertEquals("rw-------", PosixFilePermissions.toString(
                Files.getPosixFilePermissions(store.root.resolve("run-1.json"))));
    }

    @Test
    public void readBoundedIsNullWhenMissingAndRejectsOversizeDirectoriesAndLinks() throws Exception {
        FileStore store = new FileStore(tmp.getRoot().toPath());
        // A missing entry yields null, not an error.
        assertNull(store.readBounded(10, "absent"));

        store.writeAtomically("big", utf8("0123456789"));
        assertEquals(10, store.readBounded(10, "big").length);
        // A 10-byte entry passes a cap of 10 but not a cap of 9, so the cap is inclusive.
        assertThrows(IllegalArgumentException.class, () -> store.readBounded(9, "big"));

        Files.createDirectory(store.root.resolve("dir"));
        assertThrows(IllegalArgumentException.class, () -> store.readBounded(10, "dir"));
        Files.createSymbolicLink(store.root.resolve("link"), store.root.resolve("big"));
        // A link is refused even though its target is a valid regular entry.
        assertThrows(IllegalArgumentException.class, () -> store.readBounded(10, "link"));
    }

    @Test
    public void entryNamesAreRestrictedToDirectChildren() {
        FileStore store = new FileStore(tmp.getRoot().toPath());
        assertEquals(store.root.resolve("run-1.json"), store.resolveEntry("run-1.json"));
        String tooLong = new String(new char[101]).replace('\0', 'a');
        // Rejected names: the two dot entries, a name with an uppercase letter, a path separator,
        // the empty name and a 101-character name.
        for (String bad : new String[] {".", "..", "Run", "a/b", "", tooLong}) {
            // The bad name serves as the assertion message, so a failure shows which name was
            // accepted.
            assertThrows(bad, IllegalArgumentException.class, () -> store.resolveEntry(bad));
        }
    }

    @Test
    public void writeWithInvalidNameLeavesNoTemporaryFile() throws Exception {
        FileStore store = new FileStore(tmp.getRoot().toPath());
        assertThrows(IllegalArgumentException.class, () -> store.writeAtomically("../escape", utf8("x")));
        // The name is checked before any file is created, so the directory stays empty.
        assertEquals(0, entries(store.root));
    }

    @Test
    public void rootThatIsASymbolicLinkIsRejected() throws Exception {
        Path real = tmp.newFolder("real").toPath();
        Path link = Files.createSymbolicLink(tmp.getRoot().toPath().resolve("link"), real);
        assertThrows(IllegalArgumentException.class, () -> new FileStore(link));
    }

    @Test
    public void runLockedRunsTheBodyAndRefusesNestedLocking() {
        FileStore store = new FileStore(tmp.getRoot().toPath());
        Object result = store.runLocked(() -> {
            ShareException nested = assertThrows(ShareException.class,
                    () -> store.runLocked(() -> "inner"));
            // The nested call fails at once with BUSY instead of waiting on a lock its own thread
            // holds.
            assertEquals(FailureReason.BUSY, nested.reason);
            return "outer";
        });
        assertEquals("outer", result);
        // The lock is free again once the outer body has returned.
        assertEquals("again", store.runLocked(() -> "again"));
    }
}
