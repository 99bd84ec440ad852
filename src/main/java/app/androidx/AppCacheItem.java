/*
 * Abstract group bean whose constructor fixes the category of every subclass to APP_CACHE.
 */
package app.androidx;

public abstract class AppCacheItem extends CleanGroupBean {
    public AppCacheItem() {
        super(CleanCategory.APP_CACHE);
    }
}
