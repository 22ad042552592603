/*
 * Groups the media store's video rows by bucket into GalleryPhotoAlbum objects and lists them
 * through GallarylistAdapter. A tapped row starts GallaryPhotosActivity with that album's bucket
 * name, and the button starts MyCreationActivity.
 */
package russell.photo.studio.videptompthree;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import russell.photo.studio.videptompthree.adapter.GallarylistAdapter;
import russell.photo.studio.videptompthree.model.GalleryPhotoAlbum;

/**
 * The launcher: lists the video albums, one row per bucket with its count, and opens "My
 * Creation".
 */
public class MainActivity extends Activity {

	/**
	 * Filled once in onCreate, in the same order the adapter shows, so a clicked position indexes
	 * it directly.
	 */
	ArrayList<GalleryPhotoAlbum> albums = new ArrayList<GalleryPhotoAlbum>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must run before the adapter is built, because the adapter receives
		// ImageLoader.getInstance() to load the thumbnails.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(getApplicationContext()));

		// One album per bucket; the first video of a bucket gives its thumbnail.
		LinkedHashMap<String, GalleryPhotoAlbum> buckets = new LinkedHashMap<String, GalleryPhotoAlbum>();
		// The rows are sorted by bucket name, so the LinkedHashMap meets the buckets in name order
		// and keeps that order. With Camera/a, Camera/b and Movies/c this yields Camera, then
		// Movies.
		Cursor c = getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.BUCKET_DISPLAY_NAME }, null,
				null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
		while (c.moveToNext()) {
			GalleryPhotoAlbum album = buckets.get(c.getString(1));
			if (album == null) {
				album = new GalleryPhotoAlbum(c.getString(1), "file://"
						+ c.getString(0));
				buckets.put(album.bucket, album);
			}
			// Counts every row, the first one included, so Camera ends at 2 and Movies at 1.
			album.totalCount++;
		}
		c.close();
		albums.addAll(buckets.values());

		ListView listView = findViewById(R.id.listViewAlbums);
		listView.setAdapter(new GallarylistAdapter(this, albums, ImageLoader
				.getInstance()));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// GallaryPhotosActivity reads this extra as its selection argument.
				startActivity(new Intent(MainActivity.this,
						GallaryPhotosActivity.class).putExtra("bucket",
						albums.get(position).getbucket()));
			}
		});

		findViewById(R.id.btnMyCreation).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						startActivity(new Intent(MainActivity.this,
								MyCreationActivity.class));
					}
				});
	}

}
