/*
 * Reads the audio rows under the app's "Video to MP3/music" folder into MusicData objects, listed
 * by a MusicAdapter held in a static field. Each public method takes one action: it opens that
 * adapter's popup, starts a player intent, or makes a file the default ringtone or notification
 * sound through setDefaultSound.
 */
package russell.photo.studio.videptompthree;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

import russell.photo.studio.videptompthree.adapter.MusicAdapter;
import russell.photo.studio.videptompthree.model.MusicData;
import russell.photo.studio.videptompthree.util.ContentUtill;

/**
 * "My Creation": the MP3s made so far, the audio files in "Video to MP3/music", each with play,
 * set as ringtone, set as notification sound and delete.
 */
public class MyCreationActivity extends Activity {

	/**
	 * Static and reassigned on every onCreate, so openpopMenu always reaches the adapter of the
	 * most recently created screen. Before any screen has been created, it throws a
	 * NullPointerException.
	 */
	public static MusicAdapter musicListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(getApplicationContext()));

		ArrayList<MusicData> list = new ArrayList<MusicData>();
		// The trailing % of the LIKE pattern matches any file below the folder, subfolders
		// included, while a file such as Music/song.mp3 stays out. Rows come sorted by title.
		Cursor c = getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				null,
				MediaStore.Audio.Media.DATA + " LIKE ?",
				new String[] { Environment.getExternalStorageDirectory()
						+ "/Video to MP3/music/%" }, MediaStore.Audio.Media.TITLE);
		while (c.moveToNext()) {
			// Duration and size become display text here: 5000 ms gives "00:05" and 1024 bytes
			// gives "1.02 kB". The item URI appends the _id, which ContentUtill.getLong reads as a
			// string.
			list.add(new MusicData(
					c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)),
					c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)),
					ContentUtill.getTime(c, MediaStore.Audio.Media.DURATION),
					Formatter.formatFileSize(this, c.getLong(c
							.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))),
					Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							ContentUtill.getLong(c)),
					c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))));
		}
		c.close();

		musicListAdapter = new MusicAdapter(this, list, ImageLoader.getInstance());
		((ListView) findViewById(R.id.listViewMusic)).setAdapter(musicListAdapter);
	}

	public void openpopMenu(View view, Uri uri, String path, int position) {
		musicListAdapter.showPopupWindow(view, uri, path, position);
	}

	public void ViewPlay(String path) {
		startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
				Uri.fromFile(new File(path)), "audio/*"));
	}

	public void Set_Ringtone(String path) {
		setDefaultSound(path, RingtoneManager.TYPE_RINGTONE);
	}

	public void set_notification(String path) {
		setDefaultSound(path, RingtoneManager.TYPE_NOTIFICATION);
	}

	/** Makes the MediaStore row of the file at path the default sound of the given type. */
	void setDefaultSound(String path, int type) {
		Cursor c = getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID },
				MediaStore.Audio.Media.DATA + "=?", new String[] { path }, null);
		// When no row has exactly this path, the current default stays unchanged.
		if (c.moveToFirst()) {
			RingtoneManager.setActualDefaultRingtoneUri(this, type, ContentUris
					.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							c.getLong(0)));
		}
		c.close();
	}

}
