package russell.photo.studio.videptompthree;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import russell.photo.studio.videptompthree.adapter.GridAdapter;
import russell.photo.studio.videptompthree.model.MediaObject;
import russell.photo.studio.videptompthree.util.FileUtils;

/**
 * The videos of the album whose bucket name comes in the extra "bucket", as a 3-column grid.
 */
public class GallaryPhotosActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallary_photos);

		// The list is static and shared, so clearing it first keeps the previous album's videos
		// out of this grid.
		FileUtils.cursorData.clear();
		Cursor c = getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA },
				MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?",
				new String[] { getIntent().getStringExtra("bucket") }, null);
		while (c.moveToNext()) {
			FileUtils.cursorData.add(new MediaObject("file://" + c.getString(0)));
		}
		c.close();

		((GridView) findViewById(R.id.gridViewPhotos))
				.setAdapter(new GridAdapter(this, FileUtils.cursorData,
						ImageLoader.getInstance()));
	}

}
