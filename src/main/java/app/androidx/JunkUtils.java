/*
 * Sorts and prunes the lists of junk groups. sortJunk orders each group's children and then the
 * groups themselves by size, largest first. Any failure is reported to AnalyticsReporter rather
 * than thrown. pruneEmptyGroups removes checked children from each opened group, drops groups left
 * empty, and then clears the opened list.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JunkUtils {
	
    /**
     * Largest size first: sizes 10 and 4 give -1. The same instance sorts both groups and
     * children, since both are handled as CleanEntry.
     */
    static final class SizeComparator implements Comparator<CleanEntry> {
        public int compareSize(CleanEntry item1, CleanEntry item2) {
        	if (item1 == null || item2 == null) {
        		return 0;
        	}
        	
        	if (item1.getSize() > item2.getSize()) {
                return -1;
            }  else if (item1.getSize() == item2.getSize()) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int compare(CleanEntry lhs, CleanEntry rhs) {
            return compareSize(lhs, rhs);
        }
    }
    
    public static void sortJunk(ArrayList<? extends CleanGroupBean> groups)
    {
		try
		{
			final SizeComparator comparator = new SizeComparator();
			for (int index = 0, n = groups.size(); index < n; index++) {
	    		 CleanGroupBean parent = groups.get(index);
	    		 if (parent == null) {
	    			 continue;
	    		 }
	    		 
	    		 ArrayList<CleanSubItemBean> children = parent.getChildren();
	    		 // Groups without children are skipped here, but the final sort still places them
	    		 // by their own size.
	    		 if (children == null || children.isEmpty()) {
	    			 continue;
	    		 }
	    		 
		    	 Collections.sort(children, comparator);
	    	 }
			 
	    	 Collections.sort(groups, comparator);
		}
		catch (Exception e)
		{
			// The report carries the exception message and the first group's category name, with
			// "未知" when that category is null. Lists may be left partly sorted.
			Map<String, String> data = new HashMap<String, String>();
			data.put("errorType", e.getMessage());
			String type = "未知";
			if (groups != null && groups.size() > 0) {
				CleanGroupBean group = groups.get(0);
				CleanCategory category = group.getType2();
				if (category != null) {
					type = category.name();
				}
			}
			
			data.put("msg", type);
			AnalyticsReporter.reportEventWithParams("JunkError", data);
		}
    }
    
    /**
     * Together the two branches remove every group that is in groups and ends up with no children.
     * A group with A checked and B unchecked keeps only B, and a group whose children are all
     * checked is dropped. Removal goes through the iterator so the child list can shrink while it
     * is being walked.
     */
    public static void pruneEmptyGroups(final ArrayList<? extends CleanGroupBean> groups, final List<CleanGroupBean> openedGroups) {
    	 for (CleanGroupBean parent : openedGroups) {
    		 ArrayList<CleanSubItemBean> children = parent.getChildren();
    		 
    		 if (!groups.contains(parent) || !children.isEmpty()) {
	    		 Iterator<CleanSubItemBean> iter = children.iterator();
	    		 while(iter.hasNext()) {
	    			 CleanSubItemBean d = iter.next();
	    			 if (d.isChecked()) {
	    				 iter.remove();
	    			 }
	    		 }
	    		 
	    		 if (children.isEmpty()) {
					 groups.remove(parent);
	    		 }
    		 } else {
    			 groups.remove(parent);
    		 }
    	 }
    	 // Emptying the caller's list means the opened groups are pruned once only.
    	 openedGroups.clear();
    }

}
