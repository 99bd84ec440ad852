/*
 * Maps file-name extensions to a FileCategory through two static tables filled once when the class
 * loads. The static block puts every extension array into the full table. The media table gets
 * every array except text and archive, so "txt" or "zip" resolve to OTHER through the media
 * lookup. The file-name lookups take the extension from FileUtils, lower-case it with Locale.US,
 * and fall back to OTHER when it is empty or unknown. typeOfExtension queries the full table with
 * the string exactly as given.
 */
package app.androidx;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.Locale;

public final class FileExtensions {
	public final static String[] documentExtensions = { "docx", "doc", "docm",
		"dotx", "dotm", "xls", "xlsx", "xlsm", "xltx", "xltm", "xlsb", "xlam",
		"pptx", "ppt", "pptm", "ppsx", "ppsm", "potx", "potm", "ppam", "pdf" };
	public final static String[] textExtensions = {"txt", "log"};
	public final static String[] videoExtensions = { "wmv", "asf", "asx", "rm",
		"rmvb", "mpg", "mpeg", "mpe", "vob", "dv", "3gp", "3g2", "mov", "avi",
		"mkv", "mp4", "m4v", "flv" };
	public final static String[] audioExtensions = { "wav", "mp3", "aif", "cd",
		"midi", "wma" };
	public final static String[] apkExtensions = { "apk" };
	public final static String[] imageExtensions = { "jpg", "bmp", "jpeg", "png", "gif"};
	public final static String[] archiveExtensions = { "rar", "gz", "gtar",
		"tar", "tgz", "z", "zip" };
	
	/**
	 * Initial capacity of the full table, summing every array: 21 + 2 + 18 + 6 + 1 + 5 + 7 = 60
	 * entries, with no extension repeated across arrays.
	 */
	private final static int totalCount =
			documentExtensions.length +
			textExtensions.length +
			videoExtensions.length +
			audioExtensions.length +
			apkExtensions.length +
			imageExtensions.length +
			archiveExtensions.length;
	
	/**
	 * Capacity of the media table, which leaves out the text and archive arrays: 21 + 18 + 6 + 1 +
	 * 5 = 51.
	 */
	private final static int mediaCount =
			documentExtensions.length +
			videoExtensions.length +
			audioExtensions.length +
			apkExtensions.length +
			imageExtensions.length;
	
	private static ArrayMap<String, FileCategory> typeByExtension = new ArrayMap<String, FileCategory>(totalCount);
	private static ArrayMap<String, FileCategory> mediaTypeByExtension = new ArrayMap<String, FileCategory>(mediaCount);
	
	/**
	 * A key registered twice keeps the category of the later call, since put overwrites.
	 */
	private static void registerExtensions(String[] extensions, FileCategory typeOfExt) {
		for (String ext : extensions) {
			typeByExtension.put(ext, typeOfExt);
		}
	}
	
	private static void registerMediaExtensions(String[] extensions, FileCategory typeOfExt) {
		for (String ext : extensions) {
			mediaTypeByExtension.put(ext, typeOfExt);
		}
	}
	
	static {
		registerExtensions(videoExtensions, FileCategory.VIDEO);
		registerExtensions(audioExtensions, FileCategory.MUSIC);
		registerExtensions(documentExtensions, FileCategory.DOCUMENT);
		// Text extensions share DOCUMENT with the office formats, but only in the full table.
		registerExtensions(textExtensions, FileCategory.DOCUMENT);
		registerExtensions(apkExtensions, FileCategory.APK);
		registerExtensions(imageExtensions, FileCategory.IMAGE);
		registerExtensions(archiveExtensions, FileCategory.COMPRESSION);
		
		registerMediaExtensions(videoExtensions, FileCategory.VIDEO);
		registerMediaExtensions(audioExtensions, FileCategory.MUSIC);
		registerMediaExtensions(documentExtensions, FileCategory.DOCUMENT);
		registerMediaExtensions(apkExtensions, FileCategory.APK);
		registerMediaExtensions(imageExtensions, FileCategory.IMAGE);
	}
	
	/**
	 * 根据扩展名返回文件类型
	 */
	public static FileCategory typeOfExtension(String ext) {
		// The key is used without lower-casing, so "PDF" misses the lower-case table and yields
		// OTHER; null or empty input skips the lookup entirely.
		FileCategory type = null;
		if (!TextUtils.isEmpty(ext)) {
			type = typeByExtension.get(ext);
		}
		
		if (type == null) {
			return FileCategory.OTHER;
		}

		return type;
	}
	
	/**
	 * 根据文件名返回文件类型
	 */
	public static FileCategory typeOfFileName(String fileName) {
		return lookupType(typeByExtension, fileName);
	}
	
	public static FileCategory mediaTypeOfFileName(String fileName) {
		return lookupType(mediaTypeByExtension, fileName);
	}
	
	/**
	 * Shared by both file-name lookups. An extension of "PDF" becomes "pdf" and maps to DOCUMENT
	 * in either table, while "zip" gives COMPRESSION here only when the full table is passed in.
	 */
	private static FileCategory lookupType(ArrayMap<String, FileCategory> extensions, String fileName) {
		String ext = FileUtils.getExtension(fileName);
		ext = ext.toLowerCase(Locale.US);
		
		if (TextUtils.isEmpty(ext)) {
			return FileCategory.OTHER;
		}
		
		FileCategory fileType = extensions.get(ext);
		if (fileType == null) {
			return FileCategory.OTHER;
		}
		
		return fileType;
	}
}
