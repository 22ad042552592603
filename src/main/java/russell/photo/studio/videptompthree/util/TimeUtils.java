/*
 * Widens an int millisecond time to long for FileUtils.convertDuration; 5000 gives "00:05".
 */
package russell.photo.studio.videptompthree.util;

public class TimeUtils {

	/** A time in ms as text, formatted as {@link FileUtils#convertDuration(long)} does. */
	public static String toFormattedTime(int time) {
		return FileUtils.convertDuration(time);
	}

}
