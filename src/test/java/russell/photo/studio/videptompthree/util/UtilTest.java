/*
 * Checks FileUtils, TimeUtils, ContentUtill and GallarylistAdapter.BitMapToString with real files,
 * a MatrixCursor and a small bitmap.
 */
package russell.photo.studio.videptompthree.util;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import russell.photo.studio.videptompthree.adapter.GallarylistAdapter;
import russell.photo.studio.videptompthree.model.GalleryPhotoAlbum;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void targetFileNameTakesTheNextFreeNumberInTheMusicFolder() throws Exception {
		File music = new File(Environment.getExternalStorageDirectory(), "Video to MP3/music");
		music.mkdirs();
		// An empty music folder gives the number 000, and the source's extension stays in the
		// target name.
		assertEquals(music + "/mp3-000-clip.mp4", FileUtils.getTargetFileName("/x/clip.mp4"));
		new File(music, "mp3-000-clip.mp3").createNewFile();
		new File(music, "mp3-000-other.mp3").createNewFile();
		// With two files numbered 000 present, the next name takes 001.
		assertEquals(music + "/mp3-001-clip.mp4", FileUtils.getTargetFileName("/x/clip.mp4"));
	}

	@Test
	public void durationsReadAsMinutesAndWholeSeconds() {
		assertEquals("00:45", FileUtils.convertDuration(45000));
		// 65999 ms is 65 whole seconds, since the fraction is dropped, shown as 1:05. Under a
		// minute, the minutes read 00.
		assertEquals("1:05", FileUtils.convertDuration(65999));
		assertEquals("00:05", TimeUtils.toFormattedTime(5000));
		// 3725000 ms is 1 h 2 min 5 s, which gives 1:2:05 with the minutes unpadded.
		assertEquals("1:2:05", FileUtils.convertDuration(3725000));
	}

	@Test
	public void cursorColumnsAreReadFromTheCurrentRow() {
		MatrixCursor c = new MatrixCursor(new String[] { "_id", "duration" });
		c.addRow(new Object[] { 42, 65000 });
		c.moveToFirst();
		// getLong reads _id as a string, so 42 becomes "42".
		assertEquals("42", ContentUtill.getLong(c));
		assertEquals("42", FileUtils.getLong(c));
		assertEquals(65000, ContentUtill.getInt(c, "duration"));
		// getTime passes the named column through the duration format, so 65000 gives 1:05.
		assertEquals("1:05", ContentUtill.getTime(c, "duration"));
		try {
			// An absent column throws IllegalArgumentException, as getColumnIndexOrThrow does.
			ContentUtill.getInt(c, "_size");
			throw new AssertionError("no throw for a missing column");
		} catch (IllegalArgumentException expected) {
			c.close();
		}
	}

	@Test
	public void bitmapTextDecodesToTheSameSize() {
		String text = new GallarylistAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<GalleryPhotoAlbum>(), ImageLoader.getInstance())
				.BitMapToString(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888));
		// The text is the Base64 of an image that BitmapFactory can decode back to 3 by 2 pixels.
		byte[] png = Base64.decode(text, Base64.DEFAULT);
		Bitmap back = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(3, back.getWidth());
		assertEquals(2, back.getHeight());
	}
}
