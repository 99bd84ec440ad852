package app.androidx;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Opens a file in another app through the app's FileProvider.
 */
public final class FileOpener {

    /**
     * Opens the entry by the type its name gives; false for a type it cannot tell.
     */
    public static boolean tryOpen(Context context, CleanItemInfo item) {
        FileCategory category = FileExtensions.typeOfFileName(item.pkgName);
        return category != FileCategory.OTHER && open(context, category, item.pkgName);
    }

    /**
     * Sends a view intent for the file as the given type; false when no type was given or no app
     * can view it.
     */
    public static boolean open(Context context, FileCategory category, String path) {
        if (category == null) {
            return false;
        }
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // A file opened as another type than its own gets that type's generic MIME type.
        if (mimeType == null || FileExtensions.typeOfFileName(path) != category) {
            mimeType = mimeTypeOf(category);
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static String mimeTypeOf(FileCategory category) {
        switch (category) {
            case IMAGE:
                return "image/*";
            case VIDEO:
                return "video/*";
            case MUSIC:
                return "audio/*";
            case DOCUMENT:
                return "text/plain";
            case APK:
                return "application/vnd.android.package-archive";
            default:
                return "*/*";
        }
    }
}
