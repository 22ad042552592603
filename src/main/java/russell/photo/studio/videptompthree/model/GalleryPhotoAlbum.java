/*
 * MainActivity creates one per bucket with the first video's URI, then adds 1 to totalCount, which
 * starts at 0, for each video.
 */
package russell.photo.studio.videptompthree.model;

/**
 * One video album: its bucket name, how many videos it holds and the URI of one of them, which
 * the album row shows as its thumbnail.
 */
public class GalleryPhotoAlbum {

	public String bucket, uri;
	public int totalCount;

	public GalleryPhotoAlbum(String bucket, String uri) {
		this.bucket = bucket;
		this.uri = uri;
	}

	public String getbucket() {
		return bucket;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public String getUri() {
		return uri;
	}

}
