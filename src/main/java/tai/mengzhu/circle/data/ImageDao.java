/*
 * Reads image URLs from a SQLite database that ships as an asset and is copied into the app's
 * databases directory on first use. Each static query creates an instance only to call
 * openDatabase and runs one parameterized statement. It collects the img column of every row in
 * order. It closes the cursor and the database before returning, so no connection is kept between
 * calls. Offsets and counts are passed as strings and bound into LIMIT offset,count.
 */
package tai.mengzhu.circle.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;

public class ImageDao {

    /**
     * Returns at most the first 60 rows of the type, with no offset.
     */
    public static List<String> queryImagesByType(String type) {
        ImageDao dao = new ImageDao();
        SQLiteDatabase db = dao.openDatabase(App.getInstance());
        Cursor cursor = db.rawQuery("select * from bzmodel where type=? limit 60", new String[]{type});
        List<String> models = new ArrayList<>();
        // moveToFirst is false for an empty result, which gives an empty list.
        if (cursor.moveToFirst()) {
            do {
                String img = cursor.getString(cursor.getColumnIndex("img"));
                models.add(img);
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return models;
    }

    public static ArrayList<String> queryImagesByTypeRange(String type, int start, int len) {
        ImageDao dao = new ImageDao();
        SQLiteDatabase db = dao.openDatabase(App.getInstance());
        // LIMIT start,len skips start rows. For example, start 60 and len 60 return rows 61 to 120
        // of that type, or fewer near the end.
        Cursor cursor = db.rawQuery("select * from bzmodel where type = ? limit ?,?", new String[]{type, start + "", len + ""});
        ArrayList<String> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String img = cursor.getString(cursor.getColumnIndex("img"));
                models.add(img);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return models;
    }

    public static ArrayList<String> queryRandomImages(int len) {
        ImageDao dao = new ImageDao();
        SQLiteDatabase db = dao.openDatabase(App.getInstance());
        // random() reorders all rows on each call, so two calls usually differ and may overlap.
        Cursor cursor = db.rawQuery("select * from bzmodel order by random() limit ?", new String[]{len + ""});
        ArrayList<String> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String img = cursor.getString(cursor.getColumnIndex("img"));
                models.add(img);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return models;
    }

    public static ArrayList<String> queryImagesByTag(String tag, int start, int len) {
        ImageDao dao = new ImageDao();
        SQLiteDatabase db = dao.openDatabase(App.getInstance());
        // Wrapping the tag in % makes LIKE a substring match, so any tags value that contains the
        // tag anywhere matches.
        Cursor cursor = db.rawQuery("select * from bzmodel where tags like ? limit ?,?", new String[]{"%" + tag + "%", start + "", len + ""});
        ArrayList<String> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {

                String img = cursor.getString(cursor.getColumnIndex("img"));
                models.add(img);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return models;
    }


    public static ArrayList<String> queryTxImages(int start) {
        ImageDao dao = new ImageDao();
        SQLiteDatabase db = dao.openDatabase(App.getInstance());
        // Reads from txmodel rather than bzmodel, with a fixed page of 50 rows after start.
        Cursor cursor = db.rawQuery("select * from txmodel  limit ?,50", new String[]{start + ""});
        ArrayList<String> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String img = cursor.getString(cursor.getColumnIndex("img"));
                models.add(img);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return models;
    }

    // 首次使用时把 assets 中的数据库复制到应用的 databases 目录
    public SQLiteDatabase openDatabase(Context context) {
        // The path is built from the parent of getDatabasePath, so the file lands in the app's
        // databases directory under the fixed name data.db.
        String databaseFilename = "/data.db";
        String pathStr = context.getDatabasePath("data.db").getParent();
        String dbPath = pathStr + databaseFilename;
        File dbFile = new File(dbPath);
        // An existing file is opened as it is, so a later change to the asset is not picked up
        // while the copied file remains.
        if (dbFile.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            return database;
        } else {
            File pathfile = new File(pathStr);
            Log.i("test", "pathStr=" + pathfile);
            // mkdir also returns false when the directory already exists. The result is only
            // logged and does not stop the copy.
            boolean mkdir = pathfile.mkdir();
            Log.i("test", mkdir ? "创建成功" : "创建失败");
            try (
                    InputStream stream = context.getAssets().open("data.db");
                    FileOutputStream fos = new FileOutputStream(dbFile);
            ) {
                Log.i("test", stream + "");

                int count = 0;
                byte[] buffer = new byte[1024];

                // Copies in 1 KB chunks until read reports no more bytes.
                while ((count = stream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A partial file is removed so that the next call copies again.
                // When the copy fails, the method returns null instead of retrying.
                dbFile.delete();
                return null;
            }
            // Recursing reaches the exists branch now that the file is written, so opening happens
            // in one place.
            return openDatabase(context);
        }
    }
}
