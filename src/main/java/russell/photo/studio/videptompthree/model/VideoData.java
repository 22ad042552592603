/*
 * Holds one video item's name, thumbnail Uri string, path, duration, size and an optional preview
 * Bitmap. The constructor sets them, the getters return them, and the public fields stay writable.
 */
package russell.photo.studio.videptompthree.model;

import android.graphics.Bitmap;

public class VideoData {

	public String videoName, VideoPath, VideoThumbUri, Duration, Size;
	public Bitmap bp;
	/**
	 * The thumbnail Uri comes before the path here, though the fields declare the path first, so
	 * callers must pass them in this order.
	 */
	public VideoData(String videoName, String VideoThumbUri, String VideoPath, String Duration, String VideoSize, Bitmap bitmap) {
		this.videoName = videoName;
		this.VideoThumbUri = VideoThumbUri;
		this.VideoPath = VideoPath;
		this.Duration = Duration;
		this.Size = VideoSize;
		this.bp = bitmap;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getvideoPath() {
		return VideoPath;
	}
	
	public String getVideoThumbUri(){
		return VideoThumbUri;
	}

	public String getVideoDuration() {
		return Duration;

	}

	public String getVideoSize() {
		return Size;
	}
	
public Bitmap getVideoBitmap(){
	
	return bp;
}

}
