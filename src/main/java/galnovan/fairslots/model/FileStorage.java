/*
 * Writes one Java-serialized object per app-private file and reads it back. All three methods are
 * static synchronized, so no two of them run at once in the process. load returns null when the
 * file is absent or unreadable, and deletes a file whose stream or class could not be decoded.
 * save writes the object and syncs the file, or deletes the file when given null. Exceptions are
 * passed with TAG to e_2.a and not rethrown.
 */
package galnovan.fairslots.model;

import android.content.Context;

import com.b.a.e_2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Helpers to store object into default app file
 */

public class FileStorage {

    private static final String TAG = FileStorage.class.getSimpleName();

    public static synchronized Object load(Context context, String path) {
        ObjectInputStream inputStream = null;
        FileInputStream fileInput = null;
        Object resultObject = null;
        // Starts true so an IOException or ClassNotFoundException leaves it set and the file is
        // deleted after the finally block; only a successful read or a FileNotFoundException
        // clears it.
        boolean remove = true;
        try {
            boolean hasFile = false;
            // Checking the file list first means a missing file, or a null list, returns null
            // straight away, and that early return also skips the delete below.
            String[] fileNames = context.getApplicationContext().fileList();
            if (fileNames != null) {
                for (String fileName : fileNames) if (fileName != null && fileName.equals(path)) {
                    hasFile = true;
                }
            }
            if (hasFile) {
                fileInput = context.getApplicationContext().openFileInput(path);
                inputStream = new ObjectInputStream(fileInput);
                resultObject = inputStream.readObject();
                remove = false;
            } else {
                return null;
            }
        } catch (FileNotFoundException ex) {
            e_2.a(TAG, ex.getMessage());
            // A file that was listed but could not be opened is left in place, and load returns
            // null.
            remove = false;
        } catch (IOException ex) {
            e_2.a(TAG, ex.getMessage());
        } catch (ClassNotFoundException ex) {
            e_2.a(TAG, ex.getMessage());
        } finally {
            // Closing the ObjectInputStream also closes the FileInputStream it wraps. The file
            // stream is closed on its own only when the object stream was never built, for example
            // when reading its header threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    e_2.a(TAG, ex.getMessage());
                }
            } else if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (IOException ex) {
                    e_2.a(TAG, ex.getMessage());
                }
            }
        }

        // a file that could not be read back is dropped
        if (remove) FileStorage.delete(context, path);

        return resultObject;
    }

    public static synchronized void save(Context context, Object object, String path) {
        if (object != null) {
            ObjectOutputStream outputStream = null;
            FileOutputStream fileOutput = null;
            try {
                // Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file of the same
                // name.
                fileOutput = context.openFileOutput(path, 0);
                outputStream = new ObjectOutputStream(fileOutput);
                outputStream.writeObject(object);
                fileOutput.getFD().sync();
            } catch (IOException ex) {
                e_2.a(TAG, ex.getMessage());
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ex) {
                        e_2.a(TAG, ex.getMessage());
                    }
                } else if (fileOutput != null) {
                    try {
                        fileOutput.close();
                    } catch (IOException ex) {
                        e_2.a(TAG, ex.getMessage());
                    }
                }
            }
        } else {
            // A null object clears the stored value by deleting the file, so a later load returns
            // null.
            context.deleteFile(path);
        }
    }

    public static synchronized void delete(Context context, String path) {
        try {
            // Catches every exception, so a failed delete never reaches callers such as load.
            context.getApplicationContext().deleteFile(path);
        } catch (Exception ex) {
            e_2.a(TAG, ex.getMessage());
        }
    }
}
