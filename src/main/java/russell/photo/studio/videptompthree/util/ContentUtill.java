package russell.photo.studio.videptompthree.util;

import android.database.Cursor;
import android.provider.BaseColumns;

public class ContentUtill {
	
	/** Gets the ID of the row the passed in Cursor points at. The caller must
	 * have included the {@link BaseColumns#_ID} column in the passed in Cursor.
	 *
	 * @param c a database query cursor that includes a
	 * {@link BaseColumns#_ID} column
	 * @return the ID of the current row, as a string */
	public static String getLong(final Cursor c) {
		// Throws IllegalArgumentException if the cursor has no _ID column.
		final int i = c.getColumnIndexOrThrow(BaseColumns._ID);
		// The row ID as a decimal string, e.g. 42 becomes "42".
		return c.getLong(i) + "";
	}

	/** @param cursor The {@link Cursor} to use
	 * @param column The name of the column to use
	 * @return The time specified by the content at the given row and column */
	public static String getTime(final Cursor cursor, final String column) {
		// The column is read as an int before formatting.
		return TimeUtils.toFormattedTime(getInt(cursor, column));
	}

	/** @param cursor The {@link Cursor} to use
	 * @param column The name of the column to use
	 * @return The int specified by the content at the given row and column */
	public static int getInt(final Cursor cursor, final String column) {
		// Throws if the column is absent; reads from the cursor's current row.
		return cursor.getInt(cursor.getColumnIndexOrThrow(column));
	}

}
