package app.androidx;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers shared by the scanners, the file browser and the database loaders.
 */
public final class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Never null: a missing or unreadable folder gives an empty array.
     */
    public static File[] listFiles(String path) {
        File[] files = new File(path).listFiles();
        return files != null ? files : new File[0];
    }

    /**
     * The text after the last dot of the file name, "" when there is none.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Size of a file, or of everything below a folder.
     */
    public static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : listFiles(file.getPath())) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes a file or a whole folder; true when nothing is left at the path.
     */
    public static boolean delete(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            for (File child : listFiles(path)) {
                delete(child.getPath());
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * The folder itself, or the folder holding a file.
     */
    public static String toFolderPath(String path) {
        File file = new File(path);
        return file.isDirectory() ? file.getPath() : file.getParent();
    }

    public static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
        output.flush();
    }

    /**
     * The installed .apk of a package, or null when it is not installed.
     */
    public static String getApkPath(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Copies a file, creating the target's folder; false on any failure.
     */
    public static boolean copyFile(String source, String target) {
        new File(target).getParentFile().mkdirs();
        try (InputStream input = new FileInputStream(source); OutputStream output = new FileOutputStream(target)) {
            copy(input, output);
            return true;
        } catch (IOException e) {
            Logger2.log(e);
            return false;
        }
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    /**
     * A path in a form safe to store as one text value; decodeFileName gives it back.
     */
    public static String encodeFileName(String path) {
        return Base64.encodeToString(path.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * The path encodeFileName stored, or null when the text is not such a value.
     */
    public static String decodeFileName(String encoded) {
        try {
            return new String(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
