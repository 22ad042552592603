package russell.photo.studio.videptompthree.model;

/**
 * One video of an album; its thumbnail loads from videouri.
 */
public class MediaObject {

	public String videouri;

	public MediaObject(String videouri) {
		this.videouri = videouri;
	}

	public String getvideouri() {
		return videouri;
	}

}
