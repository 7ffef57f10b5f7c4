// Stand-in for Android's MediaStore provider (authority "media"), which Robolectric does not hold.
// The Downloads collection: rows in an in-memory SQLite table, files in the shared Download folder.
// Insert (renaming a clashing name), update, query with the caller's selection and order, and open
// for read and write. The example and the tests register it with Robolectric.setupContentProvider.
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;
    private File folder;

    @Override public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT,"
                + " is_pending INTEGER, _size INTEGER, date_modified INTEGER)");
        folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return true;
    }

    @Override public void shutdown() {
        db.close();
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString("_display_name");
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; new File(folder, name).exists(); n++) name = base + " (" + n + ")" + extension;
        try {
            folder.mkdirs();
            new File(folder, name).createNewFile();
        } catch (IOException e) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        row.put("_display_name", name);
        row.put("_size", 0L);
        row.put("date_modified", System.currentTimeMillis() / 1000L);
        return ContentUris.withAppendedId(uri, db.insert("downloads", null, row));
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = new ContentValues(values);
        File file = file(uri);
        if (file != null) {
            row.put("_size", file.length());
            row.put("date_modified", file.lastModified() / 1000L);
        }
        return db.update("downloads", row, where(uri, selection), args(uri, selectionArgs));
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every URI reads the one downloads table, whatever collection it names, whereas
        // MediaStore keeps images, audio and video apart.
        return db.query("downloads", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    /**
     * Only the row is removed and the file stays in the Download folder, whereas MediaStore
     * deletes the file too.
     */
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("downloads", where(uri, selection), args(uri, selectionArgs));
    }

    /**
     * Always null here, whereas MediaStore answers with the item's MIME type.
     */
    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private File file(Uri uri) {
        if (id(uri) == null) return null;
        try (Cursor row = query(uri, new String[] {"_display_name"}, null, null, null)) {
            return row.moveToFirst() ? new File(folder, row.getString(0)) : null;
        }
    }

    private static String id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && TextUtils.isDigitsOnly(last) ? last : null;
    }

    private static String where(Uri uri, String selection) {
        return id(uri) == null ? selection : DatabaseUtils.concatenateWhere(selection, "_id = ?");
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        String id = id(uri);
        return id == null ? selectionArgs : DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {id});
    }
}
