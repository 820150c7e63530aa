/*
 * Reads a whole asset into memory through App's instance and decodes it as UTF-8.
 */
package tai.mengzhu.circle.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tai.mengzhu.circle.App;

/**
 * Reads a text asset.
 */
public class AssetReader {

    /**
     * The asset's text in UTF-8, or null when it can't be read.
     */
    public static String read(String name) {
        // Requires App.onCreate to have run first: otherwise getInstance is null and a
        // NullPointerException is thrown, which the IOException catch does not cover.
        try (InputStream stream = App.getInstance().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 at the end of the stream; a count of 0 comes only from an empty
            // buffer, so a 4096-byte buffer never stops early.
            while ((count = stream.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null, not an empty string, when the asset is missing or unreadable.
            return null;
        }
    }
}
