/*
 * Contract for a cancellable scan that finds junk items and later cleans them.
 */
package app.androidx;

public interface JunkScanner {
	public void scan();
	public boolean hasItems();
	public boolean isCancelled();
	public void cancel();
	public void clean();
}
