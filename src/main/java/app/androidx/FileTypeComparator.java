/*
 * Orders plain files before directories and treats two entries of the same kind as equal, with
 * nulls placed last through NullSafe.
 */
package app.androidx;

import java.io.File;
import java.util.Comparator;

public final class FileTypeComparator implements Comparator<File> {
	public int compareFileType(File file1, File file2) {
		if (NullSafe.eitherNull(file1, file2)) {
			return NullSafe.compareNullable(file1, file2);
		}
		
		boolean isDir1 = file1.isDirectory();
		boolean isDir2 = file2.isDirectory();
		
		// A file compared with a directory returns -1, so files come before folders.
		if (isDir2 && !isDir1) {
			return -1;
		} else if(isDir1 && !isDir2) {
			return 1;
		}
		
		return 0;
	}
	
	@Override
	public int compare(File lhs, File rhs) {
		return compareFileType(lhs, rhs);
	}
}
