/*
 * Orders files newest first by last-modified time, putting null files after non-null ones through
 * NullSafe.
 */
package app.androidx;

import java.io.File;
import java.util.Comparator;

public final class FileTimeComparator implements Comparator<File> {
	public int compareModifiedTime(File file1, File file2) {
		if (NullSafe.eitherNull(file1, file2)) {
			return NullSafe.compareNullable(file1, file2);
		}
		
		long modifiedTime1 = file1.lastModified();
		long modifiedTime2 = file2.lastModified();
		
		// The signs are reversed for descending order: times 200 and 100 return -1, so the newer
		// file sorts first.
		if (modifiedTime1 < modifiedTime2) {
			return 1;
		} else if (modifiedTime1 > modifiedTime2) {
			return -1;
		}
		
		return 0;
	}
	
	@Override
	public int compare(File lhs, File rhs) {
		return compareModifiedTime(lhs, rhs);
	}
}
