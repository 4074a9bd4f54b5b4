// Stand-in for the device's media store (its gallery) under Robolectric: serves the images of the folder named by the
// system property photodance.gallery as MediaStore image rows (content://media/...), so that the real PictureSelector
// lists them and its crop/decode steps can open them; images the app saves (insert + openFile "w") become files
// there. Not part of the app; the host registers it for "media".
package device;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class GalleryProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    private static final String[] COLUMNS = {"_id", "_data", "mime_type", "width", "height", "duration", "_size",
            "bucket_display_name", "_display_name", "bucket_id", "date_added", "date_modified", "orientation", "media_type"};

    static List<File> images() {
        String dir = System.getProperty("photodance.gallery");
        File[] files = dir == null ? null : new File(dir).listFiles(f -> mimeType(f) != null);
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        list.sort(Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getName));
        return list;
    }

    static long id(File f) {
        return (f.getAbsolutePath().hashCode() & 0x7fffffffL) + 1;
    }

    static String mimeType(File f) {
        String n = f.getName().toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        return null;
    }

    private static File file(Uri uri) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        for (File f : images()) if (id(f) == id) return f;
        File[] saved = new File(String.valueOf(System.getProperty("photodance.gallery"))).listFiles(); // e.g. a saved video
        if (saved != null) for (File f : saved) if (id(f) == id) return f;
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Honours the limit/offset the picker pages with ("60 offset 0"); images only (media_type 1). */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        String[] selectionArgs = args == null ? null : args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
        String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        List<File> images = images();
        // In this stub only the selection arguments are read: the selection text and any row ID in
        // the URI are ignored, so a query whose arguments lack "1" gets no rows and any other gets
        // the folder's images, where the media store would apply the SQL selection and ID.
        if (selectionArgs != null && !Arrays.asList(selectionArgs).contains("1")) images.clear();
        if (limit != null) {
            String[] parts = limit.trim().split("\\s+offset\\s+");
            int offset = parts.length > 1 ? Math.min(Integer.parseInt(parts[1].trim()), images.size()) : 0;
            images = images.subList(offset, Math.min(images.size(), offset + Integer.parseInt(parts[0].trim())));
        }
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File f : images) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            // from a stream: decodeFile fails under NATIVE graphics on JDK 17 (closing its descriptor)
            try (java.io.FileInputStream in = new java.io.FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, size);
            } catch (java.io.IOException e) {
                // no size
            }
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case "_id": row[i] = id(f); break;
                    case "_data": row[i] = f.getAbsolutePath(); break;
                    case "mime_type": row[i] = mimeType(f); break;
                    case "width": row[i] = Math.max(size.outWidth, 0); break;
                    case "height": row[i] = Math.max(size.outHeight, 0); break;
                    case "_size": row[i] = f.length(); break;
                    case "bucket_display_name": row[i] = f.getParentFile().getName(); break;
                    case "_display_name": row[i] = f.getName(); break;
                    case "bucket_id": row[i] = (long) f.getParent().hashCode(); break;
                    case "date_added": case "date_modified": row[i] = f.lastModified() / 1000; break;
                    case "media_type": row[i] = 1; break;
                    case "duration": case "orientation": row[i] = 0; break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The selection and sortOrder strings are dropped here, and only the arguments are passed
        // on.
        Bundle args = new Bundle();
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        return query(uri, projection, args, null);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), mode.contains("w")
                ? ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_TRUNCATE : ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeType(file(uri));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) { // a saved image: a new file in the folder, written via openFile
        String dir = System.getProperty("photodance.gallery");
        File f = new File(dir == null ? "" : dir, values.getAsString("_display_name"));
        try {
            if (dir == null || !f.createNewFile()) return null;
        } catch (java.io.IOException e) {
            return null;
        }
        return ContentUris.withAppendedId(uri, id(f));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and returns 0 in this stub, where the media store removes the matching
        // rows and returns their count.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Also changes nothing and returns 0, ignoring the values.
        return 0;
    }
}
