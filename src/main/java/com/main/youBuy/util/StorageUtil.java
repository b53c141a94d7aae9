/*
 * Writes an object with Java serialization to a named file under the app's files folder and reads
 * it back; both directions report failure by their return value and never throw.
 */
package com.main.youBuy.util;

import com.main.youBuy.YouNongApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps a serializable object in a file of the app's own files folder.
 */
public class StorageUtil {

    public static boolean SerializeToFile(Object obj, String path) {
        // The file is created or overwritten; try-with-resources closes the stream even when
        // writeObject fails.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(path)))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Object FileToObject(String path) {
        File file = file(path);
        // A missing file gives null, the same as a failed read, so callers cannot tell the two
        // apart.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * path is relative to getFilesDir, e.g. "search_history" names a file directly inside it.
     */
    private static File file(String path) {
        return new File(YouNongApplication.getContext().getFilesDir(), path);
    }
}
