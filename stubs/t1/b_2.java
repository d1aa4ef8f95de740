// Stand-in for AndroidX's FileProvider, written from its callers here.
package t1;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the app's files under content://authority/root/relative-path, where root is "files" or
 * "cache".
 */
public class b_2 extends ContentProvider {
    /**
     * No check is made that the provider is not exported and grants URI permissions, unlike
     * AndroidX's FileProvider, whose attachInfo throws SecurityException otherwise.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /** The file a URI names; refuses paths that leave their root. */
    public File fileFor(Uri uri) {
        java.util.List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        Context context = getContext();
        // Only the fixed root names "files" and "cache" are known here, unlike FileProvider, which
        // takes its root names and paths from the provider's XML meta-data.
        File root = "files".equals(segments.get(0)) ? context.getFilesDir()
                : "cache".equals(segments.get(0)) ? context.getCacheDir() : null;
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        try {
            File file = new File(root, uri.getPath().substring(segments.get(0).length() + 2)).getCanonicalFile();
            if (!file.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
            return file;
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(uri);
        String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        java.util.ArrayList<Object> values = new java.util.ArrayList<>();
        for (String column : columns) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) {
                names.add(column);
                values.add(file.getName());
            } else if (OpenableColumns.SIZE.equals(column)) {
                names.add(column);
                values.add(file.length());
            }
        }
        MatrixCursor cursor = new MatrixCursor(names.toArray(new String[0]), 1);
        cursor.addRow(values.toArray());
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = fileFor(uri).getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return fileFor(uri).delete() ? 1 : 0;
    }
}
