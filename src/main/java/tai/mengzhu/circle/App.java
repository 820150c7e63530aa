/*
 * Keeps the running Application in a static field so code with no context of its own, such as
 * AssetReader, can reach assets, and hands out the public pictures folder as the place saved
 * pictures go.
 */
package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import java.io.File;

/**
 * The application: gives the data classes a context and the folder that pictures are saved to.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android runs Application.onCreate before any activity starts, so getInstance returns
        // null only before this line has run.
        instance = this;
    }

    /**
     * The pictures folder on external storage, created when missing.
     */
    public String getSaveDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
