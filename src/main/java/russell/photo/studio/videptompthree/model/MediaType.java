/*
 * Enumerates the three media kinds: video, photo and audio.
 */
package russell.photo.studio.videptompthree.model;

public enum MediaType {
	VIDEO,
	PHOTO,
	AUDIO,


}
