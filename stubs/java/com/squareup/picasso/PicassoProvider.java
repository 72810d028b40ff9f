// Replacement for com.squareup.picasso.PicassoProvider (no registry serves it here): a content provider that only records the application context for Picasso.
package com.squareup.picasso;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Must be declared in the manifest (as Picasso's library manifest does) so that onCreate runs at start. */
public final class PicassoProvider extends ContentProvider {
    /** the application context, set when the provider is created */
    public static Context v;

    @Override
    public boolean onCreate() {
        v = getContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
