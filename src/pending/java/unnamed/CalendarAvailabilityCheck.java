/*
 * Probes calendar access by querying the Calendars provider's id and name columns. A non-null
 * cursor is read, closed and yields true; a null cursor yields false.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

class CalendarAvailabilityCheck implements CameraChecker {

    private final ContentResolver contentResolver;

    CalendarAvailabilityCheck(Context context) {
        contentResolver = context.getContentResolver();
    }

    @Override
    public boolean test() throws Throwable {
        final String[] calendarName = {"_id", "name"};

        Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
                calendarName, null, null, null);
        if (cursor != null) {
            try {
                CameraChecker.CursorReader.read(cursor);
            } finally {
                cursor.close();
            }
            return true;
        }
        return false;
    }
}
