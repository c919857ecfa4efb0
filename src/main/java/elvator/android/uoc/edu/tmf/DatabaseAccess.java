/*
 * Gives the app a single shared gateway to its SQLite database for user accounts, scores and level
 * text. getInstance builds one DatabaseAccess on its first call. Callers must call open before any
 * query and close afterwards, because every query method uses the handle that open sets. Passwords
 * pass through HashPassword on insert and PasswordMatches on lookup, so the Users table holds only
 * salted hashes; lookups select rows by name and then check the hash in Java.
 */
package elvator.android.uoc.edu.tmf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DatabaseAccess {

    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    /**
     * Process-wide singleton; the Context from the first getInstance call is kept for its
     * lifetime.
     */
    private static DatabaseAccess instance;

    private DatabaseAccess(Context context) {
        this.openHelper = new DataBaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        // Until this runs, database is null and every query method throws a NullPointerException.
        this.database = openHelper.getWritableDatabase();
    }

    public void close() {
        // The field still points at the closed handle afterwards, so open must be called again
        // before the next query.
        if (database != null) {
            this.database.close();
        }
    }

    public List<String> GetUsers() {

        List<String> list = new ArrayList<>();

        // Rows with an empty name are skipped; the rest come highest score first, each formatted
        // as "name: points", so a row with 450 points gives "player: 450".
        String sql = " SELECT us_name, us_points FROM Users where us_name <> '' order by us_points desc";

        Cursor cursor = database.rawQuery(sql, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop runs
        // zero times and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            list.add(cursor.getString(0) + ": " + cursor.getInt(1));
            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }

    public Boolean ExistUser(String UsName, String UsPassword) {

        Boolean _exist_user = false;

        // Bound as parameters; null becomes the text "null"
        String _us_name = String.valueOf(UsName);
        String _us_pass = String.valueOf(UsPassword);

        String sql = "SELECT us_id, us_password FROM Users WHERE us_name =  ?";

        Cursor cursor = database.rawQuery(sql, new String[]{_us_name});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            // Every row with the name is checked, and any one with a positive id and a matching
            // hash makes the result true.
            if (cursor.getShort(0) > 0 && PasswordMatches(_us_pass, cursor.getString(1)))
                _exist_user = true;

            cursor.moveToNext();
        }

        cursor.close();
        return _exist_user;
    }

    public User GetUser(String UsName, String UsPassword) {

        User _user = new User();

        // Bound as parameters; null becomes the text "null"
        String _us_name = String.valueOf(UsName);
        String _us_pass = String.valueOf(UsPassword);

        String sql = "  SELECT  us_id                        " +
                ",us_name                      " +
                ",us_password                  " +
                ",us_level                     " +
                ",us_points               " +
                "FROM  Users                  " +
                "WHERE  us_name =           ?";

        Cursor cursor = database.rawQuery(sql, new String[]{_us_name});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            // If several rows share the name, the last one whose hash matches fills the User; with
            // no match the User comes back as newly constructed rather than null.
            if (PasswordMatches(_us_pass, cursor.getString(2))) {
                _user.us_id = cursor.getInt(0);
                _user.us_name = cursor.getString(1);
                // The column holds only the hash; the user keeps the password it was found with,
                // so callers can look it up again with GetUser.
                _user.us_password = _us_pass;
                _user.us_level = cursor.getInt(3);
                _user.us_points = cursor.getInt(4);
            }
            cursor.moveToNext();
        }

        cursor.close();

        return _user;
    }

    public String GetTextValue(Integer level_id, Integer level_part_id) {

        String _return_text = "";

        // The ids are concatenated into the SQL; when several rows match, the last one read wins,
        // and with none the empty string is returned.
        String sql = "SELECT hc_history FROM History_Content  WHERE hc_level_id =  " + level_id + "  and hc_level_part_id = " + level_part_id;

        Cursor cursor = database.rawQuery(sql, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            _return_text = cursor.getString(0);
            cursor.moveToNext();
        }

        cursor.close();
        return _return_text;
    }

    public Boolean UpdateUserPoints(int id, int points) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("us_points", points);

        // update returns the number of rows changed, so false means no row has that id.
        return database.update("Users", contentValues, "us_id = " + id, null) > 0;

    }


    public User InsertUser(DatabaseAccess databaseAccess, String UserName, String UserPassword){

        ContentValues initialValues = new ContentValues();

        initialValues.put("us_name", UserName);
        // Each new user gets a fresh random salt, so equal passwords are stored differently.
        initialValues.put("us_password", HashPassword(UserPassword, null));
        initialValues.put("us_level", 0);
        initialValues.put("us_points", 0);

        // insert returns the new row id, or -1 on failure. On success the user is read back
        // through the passed-in instance with the plain password, so that instance's database must
        // be open.
        if (database.insert("Users", null, initialValues) > 0)
        {
            return databaseAccess.GetUser(UserName, UserPassword);
        }
        else
            return null;
    }

    /**
     * Salted PBKDF2 hash of a password, stored as "salt:hash" in Base64, so the database keeps no
     * password in plain text. A null salt draws a new random one.
     */
    private static String HashPassword(String password, byte[] salt) {
        // 16 random bytes; PasswordMatches later reads them back from the text before the colon.
        if (salt == null) {
            salt = new byte[16];
            new SecureRandom().nextBytes(salt);
        }
        try {
            // 10000 iterations of PBKDF2-HMAC-SHA1 give a 256-bit, 32-byte key. Base64 turns the
            // 16-byte salt into 24 characters and the hash into 44, so the stored text is 69
            // characters.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Checked algorithm or key-spec errors are rethrown unchecked, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static Boolean PasswordMatches(String password, String stored) {
        // The salt is the Base64 text before the first colon; a stored value with no colon makes
        // substring throw, and a null one throws a NullPointerException.
        byte[] salt = Base64.decode(stored.substring(0, stored.indexOf(':')), Base64.NO_WRAP);
        // Rehashes with the stored salt and compares the whole "salt:hash" strings;
        // MessageDigest.isEqual does not stop at the first byte that differs.
        return MessageDigest.isEqual(HashPassword(password, salt).getBytes(), stored.getBytes());
    }

}
