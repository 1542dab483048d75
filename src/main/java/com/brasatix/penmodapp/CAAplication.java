/*
 * Sets up the app's process-wide state when it starts. onCreate creates the request adapter, then
 * prepares the Room database. On the first start it copies a database bundled in the assets into
 * place before building Room, and on later starts it builds Room straight away. callRequest
 * records a callback and a call in the adapter and starts WSSEvice, so onCreate must have run
 * first. OnExcuteCallBack sends each response to handleSuccess or handleFailed depending on its
 * HTTP code.
 */
package com.brasatix.penmodapp;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brasatix.penmodapp.manager.db.AppDB;
import com.brasatix.penmodapp.service.CARequest;
import com.brasatix.penmodapp.service.WSSEvice;
import com.brasatix.penmodapp.service.WebSeviceAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CAAplication extends Application {

    private static final int CASE_OK = 200;
    private static final int CASE_400 = 400;
    private static final int CASE_404 = 404;
    private static final int CASE_401 = 401;
    private static final int CASE_403 = 403;
    private static final int CASE_500 = 500;
    static final String TAG = CAAplication.class.getName();
    /**
     * The extra key under which callRequest puts the request into the intent that starts WSSEvice.
     */
    public static final String KEY_CA_REQUEST = "KEY_CA_REQUEST";
    /**
     * Used both as the Room database name and, through getDatabasePath, to find the directory that
     * copyDatabase replaces.
     */
    public static final String DB_NAME = "ModDatabase";




    /**
     * Default bodies: most of them only log or do nothing.
     */
    public interface OnExcuteCallBack {
        public default void showLoading(String tag, String msg) {
            Log.i(CAAplication.TAG, "showLoading..." + tag);
        }

        public default void hideLoading(String tag, String msg) {
            Log.i(CAAplication.TAG, "hideLoading..." + tag);
        }

        public default void handleSuccess(Object object, String tag) {
        }

        public default void handleFailed(int msgError, String tag) {
        }

        public default void doFail(String tag, String msg, String code) {
            Log.i(CAAplication.TAG, "doFail..." + msg);
        }

        /**
         * Only code 200 counts as success; any other, such as 201 or 404, calls handleFailed with
         * the R.string.err_500 resource id, not the HTTP code.
         */
        public default void doExcuteSuccess(Response response, String tag, String msg) {
            Log.i(CAAplication.TAG, "doExcuteSuccess..." + tag);
            if (response.code() == CASE_OK) {
                handleSuccess(response.body(), tag);
            } else {
                handleFailed(R.string.err_500, tag);
            }
        }

        public default Call getCall(String tag) {
            return null;
        }
    }

    private WebSeviceAdapter webSeviceAdapter;
    /**
     * Set in the constructor and again in onCreate, so getInstance returns this object as soon as
     * it has been constructed.
     */
    private static CAAplication instance;
    private AppDB mDb;

    public CAAplication() {
        instance = this;
    }

    static {
        new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
            }
        };
    }

    // Replaces the databases directory Room opens (the parent of getDatabasePath) with the database
    // bundled in the assets.
    private boolean copyDatabase() {
        // Both streams are closed on every path, by their try blocks.
        try (InputStream input = getAssets().open("databases/ModDatabase"))
        {

            // If getDatabasePath gives .../databases/ModDatabase, outputDir is .../databases/ and
            // fileDB is that same path, the file Room opens.
            String outputDir = getDatabasePath(DB_NAME).getParent() + "/";
            File fileDB = new File(outputDir + "ModDatabase");

            File databaseDir = new File(outputDir);

            if (databaseDir.exists() && databaseDir.isDirectory()) {
                // forceDelete removes the directory together with everything in it.
                FileUtils.forceDelete(databaseDir);
            }

            // Recreates the now-empty directory so that createNewFile below has a parent to write
            // into.
            databaseDir.mkdirs();

            // createNewFile returns false if the file already exists; the copy then stops and
            // createDB builds no database.
            if (!fileDB.createNewFile()) {
                Log.e(TAG, "copyDatabase...could not create new file");
                return false;
            }
            try (FileOutputStream fos = new FileOutputStream(fileDB)) {
                final int BUFFER_SIZE = 1024;
                int size = 0;
                byte[] bytes = new byte[BUFFER_SIZE];
                // read returns -1 at end of stream; writing only size bytes means a last partial
                // chunk, say 300 of 1024 bytes, is written without padding.
                while ((size = input.read(bytes)) != -1) {
                    fos.write(bytes, 0, size);
                }
            }
        }
        catch (IOException e) {
            // Any failure to open, delete or copy ends here with false, so createDB leaves mDb
            // null.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * When the copy fails, mDb stays null and getDb builds Room later over whatever file is on
     * disk.
     */
    private void createDB() {
        if (copyDatabase()) {
            // allowMainThreadQueries lets queries run on the UI thread;
            // fallbackToDestructiveMigrationFrom(1) recreates the schema, dropping data, when a
            // version-1 file is opened instead of requiring a migration.
            mDb = Room.databaseBuilder(this, AppDB.class, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigrationFrom(1)
                    .build();
        }
    }

    private void createFilmData() {
        SharedPreferences prefs = getSharedPreferences("FILM_SHARE_PREPRENCES", MODE_PRIVATE);
        boolean firstStart = prefs.getBoolean("firstInstall", true);
        // The flag is saved only once the copy has worked, so a copy that fails on first start is
        // tried again on the next start.
        if(firstStart)
        {
            // Written on every first-start attempt, before the copy, so a retried start writes the
            // same comma-separated value again.
            prefs.edit()
                    .putString("KEY_FILM_SHARE_PREPRENCES",
                            "voqYX8_VjvQ,tPQUaEsfBcI,tE-UN-Xx21s,wtRm5JVFC-w")
                    .apply();
            createDB();
            if (mDb != null) {
                prefs.edit().putBoolean("firstInstall", false).apply();
            }
        }else {
            // Later starts open the file already in place, without copying.
            mDb = Room.databaseBuilder(this, AppDB.class, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigrationFrom(1)
                    .build();
        }
    }

    public static CAAplication getInstance() {
        return instance;
    }

    /**
     * The callback is stored under the request's tag and the call under its time.
     */
    public void callRequest(Call call, CARequest request, OnExcuteCallBack callback) {
        webSeviceAdapter.put(request.getTag(), callback);
        webSeviceAdapter.addData(request.getTime(), call);
        Intent intent = new Intent(this, WSSEvice.class);
        intent.putExtra(KEY_CA_REQUEST, request);
        startService(intent);
    }

    /**
     * Lazily builds Room with the same options as createFilmData if startup left mDb null.
     */
    public AppDB getDb() {
        if (mDb == null) {
            mDb = Room.databaseBuilder(this, AppDB.class, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigrationFrom(1)
                    .build();
        }
        return mDb;
    }

    protected Retrofit retrofit;

    public Retrofit getWebService() {
        if (retrofit == null) {
            // The base URL can be overridden with the system property penmod.youtube.baseUrl; the
            // instance is built once and then reused.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("penmod.youtube.baseUrl", "https://www.googleapis.com/youtube/v3/"))
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

    public WebSeviceAdapter getWebSeviceAdapter() {
        return webSeviceAdapter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The adapter must exist before any callRequest, which uses it immediately.
        webSeviceAdapter = new WebSeviceAdapter();
        // The database setup, including any copy, runs synchronously during startup.
        createFilmData();
    }

}
