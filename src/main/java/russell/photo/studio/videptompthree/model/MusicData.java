/*
 * Holds one audio item's name, path, duration, size, content Uri and album id. The constructor
 * sets them once and the getters read them back. Because the fields are public, callers can also
 * read or overwrite them directly.
 */
package russell.photo.studio.videptompthree.model;

import android.net.Uri;

public class MusicData {
	
	

	public String ADuration;
	public String ASize, Audiopath;
	public String Audioname;
	public Uri uri;
	/**
	 * Boxed Long, so it may be null if the caller passes null.
	 */
	public Long album_id;
	
	public MusicData(String audioName, String audioPath, String Duration, String Size, Uri uri, Long album_id) {
		this.Audioname = audioName;
		this.Audiopath = audioPath;
		this.ADuration = Duration;
		this.ASize = Size;
		this.uri = uri;
		this.album_id = album_id;
	}

	public String getAudioName() {
		return Audioname;
	}

	public String getAudioPath() {
		return Audiopath;
	}

	public String getDuration() {
		return ADuration;

	}

	public String getSize() {
		return ASize;
	}
	
	public Uri getURI(){
		return uri;
		
	}
	
	public Long getAlbumid(){
		return album_id;
	}


}
