/*
 * Puts three videos and three audio files into the media store through MediaProvider and opens the
 * launcher screen before each test. Each test then drives the screens by clicks and menu picks and
 * checks the views, the started intents, the files on disk and the default sounds.
 */
package russell.photo.studio.videptompthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static host.Start.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import host.MediaProvider;
import russell.photo.studio.videptompthree.util.FileUtils;

/** The app's screens, started from the launcher on rows put into the media store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	Application app = RuntimeEnvironment.getApplication();
	Activity main;
	Uri beach, party;

	@Before
	public void start() throws Exception {
		MediaProvider.register();
		// Two videos in Camera and one in Movies make two albums, counting 2 and 1.
		MediaProvider.add(app, "video", "DCIM/Camera/a.mp4", 1000, 10, 0);
		MediaProvider.add(app, "video", "DCIM/Camera/b.mp4", 1000, 10, 0);
		MediaProvider.add(app, "video", "Movies/c.mp4", 1000, 10, 0);
		// Only these two lie under the music folder; their URIs let the tests compare the default
		// sounds and count the remaining rows.
		beach = MediaProvider.add(app, "audio", "Video to MP3/music/mp3-000-beach.mp3", 65000, 2048, 1);
		party = MediaProvider.add(app, "audio", "Video to MP3/music/mp3-000-party.mp3", 5000, 1024, 2);
		MediaProvider.add(app, "audio", "Music/song.mp3", 1000, 10, 3);
		main = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void startScreenListsAlbumsWithCountsOnAlternatingRows() {
		ListView albums = main.findViewById(R.id.listViewAlbums);
		assertEquals(2, albums.getChildCount());
		assertEquals("Camera 2", text(albums.getChildAt(0), R.id.textViewList) + " " + text(albums.getChildAt(0), R.id.textViewTotal));
		assertEquals("Movies 1", text(albums.getChildAt(1), R.id.textViewList) + " " + text(albums.getChildAt(1), R.id.textViewTotal));
		// Backgrounds alternate between album_bg and album_bg2 from row to row.
		assertEquals(R.drawable.album_bg, shadowOf(albums.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.album_bg2, shadowOf(albums.getChildAt(1).getBackground()).getCreatedFromResId());
	}

	@Test
	public void tappingAnAlbumShowsItsVideosInSquareThirdWidthCells() throws Exception {
		ListView albums = main.findViewById(R.id.listViewAlbums);
		// Position 1 is the Movies album, whose only file is c.mp4.
		albums.performItemClick(albums.getChildAt(1), 1, 1);
		Activity photos = open(shadowOf(main).getNextStartedActivity());
		AdapterView<?> grid = photos.findViewById(R.id.gridViewPhotos);
		assertEquals(1, grid.getCount());
		// FileUtils.cursorData is static, so the test can read the grid's list directly.
		assertTrue(FileUtils.cursorData.get(0).getvideouri().endsWith("/Movies/c.mp4"));
		View cell = grid.getChildAt(0);
		// Each cell's width and height equal a third of the screen width.
		int third = photos.getResources().getDisplayMetrics().widthPixels / 3;
		assertEquals(third, cell.getLayoutParams().width);
		assertEquals(third, cell.getLayoutParams().height);
	}

	/**
	 * Opens My Creation from the launcher's button and returns its music list.
	 */
	ListView myCreation() throws Exception {
		main.findViewById(R.id.btnMyCreation).performClick();
		return open(shadowOf(main).getNextStartedActivity()).findViewById(R.id.listViewMusic);
	}

	/** Opens the row's menu with its menu button and picks the item with that title. */
	static void menu(ListView list, int row, String title) {
		// Clicking the row's chkbox view shows a popup whose content is a ListView of MenuItems.
		list.getChildAt(row).findViewById(R.id.chkbox).performClick();
		ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < items.getCount(); i++) {
			if (((MenuItem) items.getItemAtPosition(i)).getTitle().equals(title)) {
				items.performItemClick(null, i, i);
			}
		}
		// Drains the main looper so that any work the picked item posts has finished before the
		// test checks.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
	}

	@Test
	public void myCreationListsTheMusicFolderOnly() throws Exception {
		ListView list = myCreation();
		assertEquals(2, list.getCount());
		View row = list.getChildAt(1);
		assertEquals("mp3-000-party", text(row, R.id.tv_videoName));
		// party lasts 5000 ms, shown as 00:05. Its 1024 bytes format as 1.02 kB because Formatter
		// divides by 1000.
		assertEquals("Time : 00:05", text(row, R.id.fileduration));
		assertEquals("Size : 1.02 kB", text(row, R.id.filesize));
		assertEquals(R.drawable.music_bg2, shadowOf(row.findViewById(R.id.ll_background).getBackground()).getCreatedFromResId());
	}

	@Test
	public void rowTapPlaysItsFile() throws Exception {
		ListView list = myCreation();
		// Rows sort by title, so row 0 is beach.
		list.getChildAt(0).findViewById(R.id.ll_background).performClick();
		Intent play = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("audio/*", play.getType());
		assertEquals(Uri.fromFile(file("mp3-000-beach.mp3")), play.getData());
	}

	@Test
	public void musicSetsTheRingtoneAndShareTheNotificationSound() throws Exception {
		ListView list = myCreation();
		// The menu item titled Music makes row 0 (beach) the ringtone, and Share makes row 1
		// (party) the notification sound.
		menu(list, 0, "Music");
		menu(list, 1, "Share");
		assertEquals(beach, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
		assertEquals(party, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
	}

	static File file(String name) {
		return new File(Environment.getExternalStorageDirectory(), "Video to MP3/music/" + name);
	}

	int rows(Uri uri) {
		Cursor c = app.getContentResolver().query(uri, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Clicks a button of the latest alert dialog, then drains the main looper so its handler has
	 * run.
	 */
	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
	}

	@Test
	public void deleteRemovesFileRowAndEntryOnlyWhenConfirmedAndTheFileExists() throws Exception {
		ListView list = myCreation();
		menu(list, 0, "Delete");
		// Cancelling keeps the file and both rows.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(file("mp3-000-beach.mp3").exists());
		assertEquals(2, list.getCount());

		// With its file already gone, a confirmed delete leaves the party row both in the media
		// store and in the list.
		file("mp3-000-party.mp3").delete();
		menu(list, 1, "Delete");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, rows(party));
		assertEquals(2, list.getCount());

		// beach still exists, so a confirmed delete removes its file, its media row and its list
		// row, leaving party first.
		menu(list, 0, "Delete");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(file("mp3-000-beach.mp3").exists());
		assertEquals(0, rows(beach));
		assertEquals(1, list.getCount());
		assertEquals("mp3-000-party", text(list.getChildAt(0), R.id.tv_videoName));
	}
}
