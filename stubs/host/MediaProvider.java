/*
 * Serves the media authority from an in-memory SQLite database with an audio table and a video
 * table. add writes a file of the given size and inserts its row through the resolver. query,
 * delete and update turn an item URI ending in /ID into "_id=?", placed ahead of the caller's
 * selection and arguments.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Android's media store (authority "media"), which Robolectric lacks: an in-memory
 * SQLite database with one table for content://media/external/audio/media and one for
 * content://media/external/video/media. Every volume name reaches the same tables: Robolectric's
 * external storage lies outside /storage, so MediaStore.Audio.Media.getContentUriForPath names
 * the volume of its files "internal". Album art has no data here: opening it fails as a missing
 * file does.
 */
public class MediaProvider extends ContentProvider {

	/** VOLUME/{audio,video}/media, the path of a table; an item's adds /ID. */
	static final String TABLE = "/\\w+/(audio|video)/media";

	SQLiteDatabase db;

	/** Registers a new, empty store under the authority "media". */
	public static void register() {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
	}

	/**
	 * Creates a file of the given size at path under external storage and adds its row, as the
	 * media scanner would; kind is "audio" or "video". Returns the row's URI.
	 */
	public static Uri add(Context context, String kind, String path, long duration, long size,
			long albumId) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		RandomAccessFile data = new RandomAccessFile(file, "rw");
		data.setLength(size);
		data.close();
		ContentValues values = new ContentValues();
		values.put("_data", file.getPath());
		values.put("duration", duration);
		values.put("_size", size);
		values.put("album_id", albumId);
		values.put("mime_type", kind.equals("audio") ? "audio/mpeg" : "video/mp4");
		return context.getContentResolver().insert(
				Uri.parse("content://media/external/" + kind + "/media"), values);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		for (String table : new String[] { "audio", "video" }) {
			db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT,"
					+ " duration INTEGER, _size INTEGER, album_id INTEGER, bucket_display_name TEXT,"
					+ " mime_type TEXT)");
		}
		return true;
	}

	/** The table of a table's or an item's URI. */
	static String table(Uri uri) {
		// Images, files and any other media table throw IllegalArgumentException here, whereas
		// Android's media store serves them.
		if (!uri.getPath().matches(TABLE + "(/\\d+)?")) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return uri.getPathSegments().get(1);
	}

	static boolean isItem(Uri uri) {
		return uri.getPathSegments().size() == 4;
	}

	/** The selection, narrowed to the row of an item URI. */
	static String where(Uri uri, String selection) {
		if (!isItem(uri)) {
			return selection;
		}
		return "_id=?" + (selection == null ? "" : " AND (" + selection + ")");
	}

	static String[] args(Uri uri, String[] args) {
		if (!isItem(uri)) {
			return args;
		}
		List<String> all = new ArrayList<String>();
		all.add(uri.getLastPathSegment());
		if (args != null) {
			all.addAll(Arrays.asList(args));
		}
		return all.toArray(new String[0]);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs),
				null, null, sortOrder);
	}

	/** As the media scanner does, a row without title or bucket gets them from its _data. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		File file = new File(values.getAsString("_data"));
		String name = file.getName();
		if (!values.containsKey("title")) {
			values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
		}
		if (!values.containsKey("bucket_display_name")) {
			values.put("bucket_display_name", file.getParentFile().getName());
		}
		return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
	}

	/** An item's mime_type; null for anything else, album art included. */
	@Override
	public String getType(Uri uri) {
		if (!uri.getPath().matches(TABLE + "/\\d+")) {
			return null;
		}
		Cursor c = query(uri, new String[] { "mime_type" }, null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

}
