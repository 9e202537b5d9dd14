/*
 * Acts as a device media store for tests. insert turns an image's RELATIVE_PATH and DISPLAY_NAME
 * into a file URI under public external storage and creates the directory first. openFile then
 * opens that same path in the requested mode, so bytes written through the resolver end up in a
 * real file. update reports one row and query returns no cursor. getType always answers image/png.
 */
package com.pelbevex.photo.collage.activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;

/** The media store of a device, for a test: an inserted image is a file under its relative path. */
public class MediaFilesProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // mkdirs runs before the URI is returned, so the caller's later openFile can create the
        // file.
        File dir = Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        dir.mkdirs();
        return Uri.fromFile(new File(dir, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            // The URI's path is the file path itself, because insert built it with Uri.fromFile.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
        } catch (java.io.FileNotFoundException e) {
            // openFile here declares no checked exception, so a missing file is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
