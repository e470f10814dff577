/*
 * insert only creates an empty file media<id>.jpg and ignores values, and ids restart at 1 in each
 * new provider.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for Android's media store provider (authority "media"), which a device has and
 * Robolectric lacks. Each row is a file of its own; the tests and the start register it, the app
 * never does.
 */
public class MediaProvider extends ContentProvider {

    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    private File file(Uri uri) {
        return new File(getContext().getFilesDir(), "media" + ContentUris.parseId(uri) + ".jpg");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(uri, ++lastId);
        try {
            file(row).createNewFile();
        } catch (IOException e) {
            return null;
        }
        return row;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        if (file(uri).exists()) {
            cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return file(uri).exists() ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
