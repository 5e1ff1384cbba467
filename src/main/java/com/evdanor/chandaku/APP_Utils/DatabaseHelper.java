package com.evdanor.chandaku.APP_Utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The Class DatabaseHelper, it provide a interface to access embedded database.
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_PATH = "/data/data/com.evdanor.chandaku.exam/databases/";
	private static final String DB_NAME = "exam.db";
	/**
	 * Created once; later calls return the same instance, whatever context they pass.
	 */
	private static DatabaseHelper objDatabaseHelper = null;
	private static SQLiteDatabase myDataBase;
	private static Context mycontext;
	private static boolean isDATABASEPORTED = false;

	/**
	 * Return Singleton instance of DatabaseHelper.
	 *
	 * @param context
	 *            Application context class
	 *
	 * @return Singleton instance of DatabaseHelper.
	 */
	public static DatabaseHelper getDatabaseHelper(Context context) {
		if (objDatabaseHelper == null) {
			objDatabaseHelper = new DatabaseHelper(context);
		}
		return objDatabaseHelper;
	}

	/**
	 *
	 * Constructor for DatabaseHelper, it initialize the DATABASE if not already
	 * initialized.
	 *
	 * @param context
	 *            Calling activity context
	 */
	public DatabaseHelper(Context context) {
		// Version 1, with empty onCreate and onUpgrade: the schema comes from the copied asset,
		// not from this helper.
		super(context, DB_NAME, null, 1);
		// While isDATABASEPORTED is false, every construction re-checks the file and may copy the
		// asset again.
		if (!isDATABASEPORTED) {
			mycontext = context;
			// False both when the file is missing and when its stored key differs from the asset's
			// MD5, so either case recopies.
			boolean dbexist = checkdatabase();
			if (dbexist) {
				System.out.println("Database exists");
				opendatabase();
			} else {
				System.out.println("Database doesn't exist");
				// A failed copy inside createdatabase surfaces as an Error, not as this
				// IOException.
				try {
					createdatabase();
				} catch (IOException e) {
				}
			}
		}
	}

	public void onCreate(SQLiteDatabase db) {
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Creates the database by copying it from the assets directory.
	 *
	 * @exception IOException
	 *
	 */
	private void createdatabase() throws IOException {
		// Opening creates the databases directory and an empty file for copydatabase to overwrite;
		// close() then releases both handles, including the static myDataBase opened during the
		// update check.
		this.getReadableDatabase();
		close();
		try {
			copydatabase();
			// Stamping the key after the copy lets the next start match and skip the copy. If
			// license1 has no row, the update changes nothing and every start recopies.
			updateLicense();
		} catch (IOException e) {
			throw new Error("Error copying database");
		}
	}

	/**
	 * Whenever a new database is copied, it updates the destination license
	 * table to be md5sum of the source database. This helps in matching newer
	 * versions of source database during application upgrades
	 *
	 */
	private void updateLicense() {
		// Create database license entry
		String md5sum = getDBMD5();
		String sql = "update license1 set lkey='" + md5sum + "'";
		setSQL(sql);
	}

	/**
	 * Generates md5sum of the source database which is in assets directory.
	 *
	 */
	private String getDBMD5() {
		AssetManager assetManager = mycontext.getAssets();
		InputStream is;
		// Returned as is when the asset cannot be read.
		String fileMD5 = "";
		try {
			is = assetManager.open(DB_NAME);
			fileMD5 = Util.md5(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileMD5;
	}

	/**
	 * Queries the version of new database saved with the file system and
	 * compares it with latest database packaged with application.
	 *
	 * @return false : No update required true : update required
	 */
	private boolean checkUpdateRequired() {
		boolean isUpdateRequired;
		String fileMD5 = getDBMD5();

		String sql = "select lkey from  license1";
		Cursor c = getSQL(sql);
		// getSQL returns null when the query fails, for example when license1 is absent, which
		// forces a recopy.
		if (c == null) {
			isUpdateRequired = true;
		} else {
			String lkey = "";
			// Only the first row counts; an empty table leaves lkey empty, and it cannot match a
			// 32-character digest.
			if (c.moveToNext()) {
				lkey = c.getString(0);
			}
			c.close();
			Log.d("APP :", "LKEY :" + lkey + "  fileMD5:  " + fileMD5);
			if (lkey.equals(fileMD5)) {
				isUpdateRequired = false;
			} else {
				isUpdateRequired = true;
			}
		}

		return isUpdateRequired;
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 *
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkdatabase() {
		boolean checkdb = false;
		try {
			// Same path that copydatabase writes to.
			String myPath = mycontext.getDatabasePath(DB_NAME).getPath();
			File dbfile = new File(myPath);
			checkdb = dbfile.exists();
		} catch (SQLiteException e) {
			System.out.println("Database doesn't exist");
		}

		if (checkdb) {
			// The check goes through getSQL, which opens myDataBase as a side effect.
			boolean isUpdateRequired = checkUpdateRequired();
			if (isUpdateRequired) {
				checkdb = false;
			}
		}
		Log.d("APP :", "DB Exist........ " + checkdb);
		return checkdb;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 *
	 * */
	private void copydatabase() throws IOException {
		InputStream myinput = mycontext.getAssets().open(DB_NAME);
		String outfilename = mycontext.getDatabasePath(DB_NAME).getPath();
		OutputStream myoutput = new FileOutputStream(outfilename);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1 KB chunks until read returns -1 at end of stream.
		while ((length = myinput.read(buffer)) > 0) {
			myoutput.write(buffer, 0, length);
		}
		myoutput.flush();
		myoutput.close();
		myinput.close();
	}

	/**
	 * Open [write able mode] the database.
	 *
	 * @throws SQLException
	 */
	private void opendatabase() throws SQLException {
		String mypath = mycontext.getDatabasePath(DB_NAME).getPath();
		// Read-write because updateLicense and setSQL write through this handle.
		myDataBase = SQLiteDatabase.openDatabase(mypath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// myDataBase is static, so closing any instance closes the shared handle; getSQL and
		// setSQL reopen it on next use.
		if (myDataBase != null)
			myDataBase.close();
		myDataBase = null;
		super.close();
	}

	/**
	 * Runs a raw query, opening the database if needed; errors are only logged and give null. The
	 * caller closes the cursor.
	 */
	public Cursor getSQL(String sql) {
		Cursor cursor = null;
		try {
			if (myDataBase == null) {
				opendatabase();
			}
			Log.d("APP: ", "SQL Query: " + sql);
			cursor = myDataBase.rawQuery(sql, null);
			Log.d("APP: ", "Raw query executed");

		} catch (Exception e) {
			Log.d("APP: ", "SQL Error: " + sql + "\n" + e.getMessage());
		}
		return cursor;
	}

	/**
	 * Executes an update/insert statement, opening the database first if
	 * needed. Errors are only logged.
	 *
	 * @param sql
	 *            statement to execute.
	 */
	public void setSQL(String sql) {
		try {
			if (myDataBase == null) {
				opendatabase();
			}
			Log.d("APP: ", "SQL Query: " + sql);
			myDataBase.execSQL(sql);
			Log.d("APP: ", "Raw query executed");

		} catch (Exception e) {
			Log.d("APP: ", "SQL Error: " + sql + "\n" + e.getMessage());
		}

	}

}
