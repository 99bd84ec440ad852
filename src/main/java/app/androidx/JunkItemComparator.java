/*
 * Orders junk groups with fully selected groups first, then by size from largest to smallest.
 */
package app.androidx;

import java.util.Comparator;

public final class JunkItemComparator implements Comparator<CleanGroupBean>{
	/**
	 * Both items must be non-null. When both have the same selection state, size decides: sizes
	 * 500 and 300 give -1, so the larger group leads.
	 */
	public int compareItems(CleanGroupBean item1, CleanGroupBean item2) {
		if (item1.isAllSelected() && !item2.isAllSelected()) {
			return -1;
		}
		
		if(!item1.isAllSelected() && item2.isAllSelected()) {
			return 1;
		}
		
		if (item1.getSize() > item2.getSize()) {
			return -1;
		} else if (item1.getSize() == item2.getSize()) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int compare(CleanGroupBean o1,
			CleanGroupBean o2) {
		return compareItems(o1, o2);
	}
}
