/*
 * Builds a numbered output path in the external storage "Video to MP3/music" folder for a source
 * file. It also reads a cursor row's _ID as a string and formats millisecond durations as clock
 * text. cursorData is a static list of media objects shared across the app.
 */
package russell.photo.studio.videptompthree.util;

import android.database.Cursor;
import android.os.Environment;
import android.provider.BaseColumns;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import russell.photo.studio.videptompthree.model.MediaObject;

public class FileUtils {
	public static ArrayList<MediaObject> cursorData = new ArrayList<MediaObject>();
	
	public static String appFontTitle = "AVENIRLTSTD-MEDIUM.OTF";

	/**
	 * Lists the folder's files named "mp3-...<base>.mp3" and counts up from 000 until that .mp3
	 * name is free. It then returns the path with that number and the source's own extension.
	 * Example: clip.mp4 with mp3-000-clip.mp3 present gives ".../mp3-001-clip.mp4". It expects the
	 * folder to exist and the name to contain a dot.
	 */
	public static String getTargetFileName(String sourcePath) {

		File file = new File(sourcePath).getAbsoluteFile();
		final String fileName = file.getName();
		File musicDir = new File(Environment.getExternalStorageDirectory()
				+ "/Video to MP3/music").getAbsoluteFile();
		String[] filenames = musicDir.list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name != null
						&& name.startsWith("mp3-")
						&& name.endsWith(fileName.substring(0,
								fileName.lastIndexOf(".")) + ".mp3");

			}
		});
		int count = 0;
		String targetFileName1 = null;
		String targetFileName = null;
		List<String> fileList = Arrays.asList(filenames);
		// Both names share the same counter; the .mp3 name is only used to check for an existing file
		do {
			targetFileName1 = "mp3-" + String.format("%03d", count) + "-"
					+ fileName;
			targetFileName = "mp3-" + String.format("%03d", count++) + "-"
					+ fileName.substring(0, fileName.lastIndexOf("."))
					+ ".mp3";
		} while (fileList.contains(targetFileName));
		file = new File(Environment.getExternalStorageDirectory()
				+ "/Video to MP3/music", targetFileName1);

		return file.getPath();

	}

	public static String getLong(final Cursor c) {
		final int i = c.getColumnIndexOrThrow(BaseColumns._ID);
		return c.getLong(i) + "";
	}
	
	 /**
	  * Splits the milliseconds into hours, minutes and seconds. Seconds are padded to two digits,
	  * but minutes are padded only when zero. Example: 3725000 gives "1:2:05", and 125000 gives
	  * "2:05".
	  */
	 public static String convertDuration(long millis)
	    {
	        String duration = null;
	        try 
	        {
	            long hours = (millis / (1000 * 60 * 60));
	            long minutes = ((millis - (1000 * 60 * 60 * hours)) / (1000 * 60));
	            String min = String.valueOf(minutes);
	            if(min.equals("0")) {
	                min = "00";
	            }
	            long seconds = ((millis - ((1000 * 60 * 60 * hours) + (1000 * 60 * minutes)))) / 1000;
	            String sec = String.valueOf(seconds);
	            if(sec.length()<2){
	                sec = "0" + sec;
	            }
	            else {
	                // Seconds are always below 60, so this keeps both digits unchanged.
	                sec = sec.substring(0, 2);
	            }
	            if(hours>0){
	                duration = hours + ":" + min + ":" + sec;
	            }else {
	                duration =  min + ":" + sec;
	            }

	        } catch (Exception e) 
	        {
	            e.printStackTrace();
	        }
	        // This is null only when an exception was caught above.
	        return duration;
	    
	    
	    
}
}
