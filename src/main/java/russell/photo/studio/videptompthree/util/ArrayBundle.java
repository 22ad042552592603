/*
 * Shared static lists and strings, one set per process, which every class reads and writes
 * directly. Nothing here keeps the lists the same length.
 */
package russell.photo.studio.videptompthree.util;

import java.util.ArrayList;

public class ArrayBundle {

	public static ArrayList<Integer> isSelected = new ArrayList<Integer>();
	public static ArrayList<Long> AlbumId = new ArrayList<Long>();
	public static ArrayList<String> PATH = new ArrayList<String>();
	public static ArrayList<String> Name = new ArrayList<String>();
	public static ArrayList<String> Time = new ArrayList<String>();
	public static ArrayList<String> Size = new ArrayList<String>();
	/**
	 * Single metadata strings shared by all callers; each assignment replaces the previous value
	 * everywhere.
	 */
	public static String  Meta_Title, Meta_Artist, Meta_Album, Meta_Genere, Meta_Year, Meta_File_path;
}
