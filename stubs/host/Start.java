/*
 * Runs the app without a device: start loads the media list into MediaProvider and opens the
 * launch activity. For each tap it tries the topmost root first and falls back to the activity
 * window. It then drains the main looper, follows any started activity, and prints and saves each
 * screen.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, in place of an Android device: puts the files of a media list (stubs/media.txt,
 * or -Dmedia=FILE; a line a file: kind, duration in ms, size in bytes, album id, path under external
 * storage) and their rows into the media store stand-in, starts the app as the launcher does,
 * prints the texts each screen shows and saves it as target/screen-N.png. -Dtap=TEXT,TEXT taps,
 * one after the other, the views with those texts (or descriptions), as a user would.
 * Not part of the test run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MediaProvider.register();
		for (String line : Files.readAllLines(new File(System.getProperty("media", "stubs/media.txt")).toPath())) {
			String[] f = line.split(" ", 5);
			MediaProvider.add(app, f[0], f[4], Long.parseLong(f[1]), Long.parseLong(f[2]), Long.parseLong(f[3]));
		}
		Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		show(screen, 0);
		String[] taps = System.getProperty("tap", "").split(",");
		for (int n = 0; n < taps.length && !taps[n].isEmpty(); n++) {
			List<View> roots = roots(screen);
			if (!tap(roots.get(roots.size() - 1), taps[n]) && !tap(roots.get(0), taps[n])) {
				System.out.println("nothing shows \"" + taps[n] + "\"");
			}
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				screen = open(next);
			} else if (next != null) {
				System.out.println("started " + next);
			}
			show(screen, n + 1);
		}
		System.out.println("ringtone: " + RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)
				+ ", notification sound: " + RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
	}

	/** Starts the activity that intent names, as Android would. */
	public static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		return activity;
	}

	/** The activity's window, then a popup or dialog shown over it. */
	static List<View> roots(Activity screen) {
		List<View> roots = new ArrayList<View>();
		roots.add(screen.getWindow().getDecorView());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			roots.add(popup.getContentView());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			roots.add(dialog.getWindow().getDecorView());
		}
		return roots;
	}

	static void show(Activity screen, int n) throws Exception {
		System.out.println("--- screen " + n + ": " + screen.getClass().getSimpleName());
		List<View> roots = roots(screen);
		for (View root : roots) {
			print(root);
		}
		View top = roots.get(roots.size() - 1);
		Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
		top.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}

	/** Clicks the first view under root showing text: its own listener, a clickable parent's, or its list's. */
	static boolean tap(View root, String text) {
		if (text.equals(root instanceof TextView ? ((TextView) root).getText().toString() : null)
				|| text.equals(root.getContentDescription())) {
			for (View v = root; v.getParent() instanceof View; v = (View) v.getParent()) {
				if (v.hasOnClickListeners()) {
					return v.performClick();
				}
				if (v.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) v.getParent();
					int position = list.getPositionForView(v);
					return list.performItemClick(v, position, list.getItemIdAtPosition(position));
				}
			}
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (tap(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

}
