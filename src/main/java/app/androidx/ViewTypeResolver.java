/*
 * Declares a single mapping from an item of type T to an int view type.
 */
package app.androidx;

/**
 * 布局类型解析
 */
public interface ViewTypeResolver<T> {

    int getViewType(T item);
}
