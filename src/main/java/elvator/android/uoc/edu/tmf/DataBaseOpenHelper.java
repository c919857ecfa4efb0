/*
 * Opens the version 1 TFM.db SQLite database, which SQLiteAssetHelper copies from the app's assets
 * on first use.
 */
package elvator.android.uoc.edu.tmf;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DataBaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "TFM.db";
    private static final int DATABASE_VERSION = 1;

    public DataBaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
