package app.androidx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip helper for the bundled data files.
 */
public final class FileUtils2 {

    /**
     * Extracts every file of the zip into the folder and returns the first one, or null when the
     * zip holds no file.
     */
    public static File unzip(File zipFile, File targetDir) throws IOException {
        File first = null;
        try (ZipInputStream input = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = input.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                File file = new File(targetDir, new File(entry.getName()).getName());
                try (OutputStream output = new FileOutputStream(file)) {
                    FileUtils.copy(input, output);
                }
                if (first == null) {
                    first = file;
                }
            }
        }
        return first;
    }
}
