/*
 * A pooled, reusable SQL query that stores a query string and its typed arguments and can replay
 * those bindings onto another SqlProgram. acquire takes a pooled instance whose capacity covers
 * the needed argument count, or creates a new one. release puts the instance back, keyed by its
 * capacity, and trims the pool. fromProgram copies another statement's query and bindings into an
 * acquired instance. Bindings live in parallel arrays indexed from 1, and the types array tells
 * bindTo which array to read for each index.
 */
package app.androidx;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

@RestrictTo(LIBRARY_GROUP)
public final class SqlQuery implements SqlProgram, SqlStatement {


    @VisibleForTesting
    // Maximum number of queries we'll keep cached.
    static final int POOL_SIZE_LIMIT = 15; //池最大为15
    @VisibleForTesting
    // Once we hit POOL_SIZE_LIMIT, we'll bring the pool size back to
    // POOL_TRIM_TO when we add a new entry.
    static final int POOL_TRIM_TO = 10;

    private static final int TYPE_NULL = 1;
    private static final int TYPE_LONG = 2;
    private static final int TYPE_DOUBLE = 3;
    private static final int TYPE_STRING = 4;
    private static final int TYPE_BLOB = 5;

    @VisibleForTesting
    final static TreeMap<Integer, SqlQuery> pool = new TreeMap<>();//起到缓存作用

    private volatile String query;//volatile修饰的成员变量在每次被线程访问时，都强迫从共享内存中重读该成员变

    /**
     * The per-index tag that says which array holds the value. A slot never set since construction
     * holds 0, which bindTo matches to no case.
     */
    private final int[] types;
    /**
     * Longs are stored as longs to avoid autoboxing.
     */
    @VisibleForTesting
    final long[] longs;
    @VisibleForTesting
    final double[] doubles;
    /**
     * Strings and blobs are stored as objects.
     */
    @VisibleForTesting
    final String[] strings;
    @VisibleForTesting
    final byte[][] blobs;
    /**
     * The number of argument slots the arrays were built for. It is fixed for the object's life
     * and serves as its key in the pool.
     */
    @VisibleForTesting
    final int capacity;
    @VisibleForTesting
    int argCount;//参数计数器

    public static SqlQuery fromProgram(final SqlStatement statement) {//工厂！
        // The acquired query is sized to the statement's argument count. The statement then pushes
        // each of its bindings through the adapter below, which forwards them into sqlQuery.
        final SqlQuery sqlQuery = SqlQuery.acquire(statement.getQuery(),
                statement.getArgCount());
        statement.bindTo(new SqlProgram() {
            @Override
            public void bindNull(int index) {
                sqlQuery.bindNull(index);
            }

            @Override
            public void bindLong(int index, long value) {
                sqlQuery.bindLong(index, value);
            }

            @Override
            public void bindDouble(int index, double value) {
                sqlQuery.bindDouble(index, value);
            }

            @Override
            public void bindString(int index, String value) {
                sqlQuery.bindString(index, value);
            }

            @Override
            public void bindBlob(int index, byte[] value) {
                sqlQuery.bindBlob(index, value);
            }

            @Override
            public void clearBindings() {
                sqlQuery.clearBindings();
            }

            // The adapter's close does nothing, so the statement cannot end the acquired query
            // through it.
            @Override
            public void close() {
            }
        });
        return sqlQuery;
    }

    public static SqlQuery acquire(String query, int argumentCount) {
        synchronized (pool) {
            // Picks the smallest pooled capacity at or above argumentCount. With capacities 2 and
            // 5 pooled, a request for 3 gets the capacity-5 query, and a request for 6 finds none
            // and builds a new one.
            Map.Entry<Integer, SqlQuery> entry = pool.ceilingEntry(argumentCount);//第一个最小大于等于argumentCount的值
            if (entry != null) {//不为空
                // The entry is removed from the pool before reuse so that no other caller can
                // acquire the same instance.
                pool.remove(entry.getKey());
                SqlQuery sqlQuery = entry.getValue();
                // Old bindings are not cleared here. Slots above the new argCount are ignored by
                // bindTo, but lower slots keep their earlier values until they are rebound.
                sqlQuery.init(query, argumentCount);
                return sqlQuery;
            }
        }
        //如果为空，新建并装载数据
        SqlQuery sqlQuery = new SqlQuery(argumentCount);
        sqlQuery.init(query, argumentCount);
        return sqlQuery;
    }

    private SqlQuery(int capacity) {
        this.capacity = capacity;
        // because bindArgs are 1 based, size is 1 more
        int argCount = capacity + 1;
        types = new int[argCount];
        longs = new long[argCount];
        doubles = new double[argCount];
        strings = new String[argCount];
        blobs = new byte[argCount][];
    }

    void init(String query, int argCount) {
        this.query = query;
        this.argCount = argCount;
    }

    public void release() {
        synchronized (pool) {
            // The pool holds one query per capacity, so putting this one replaces any pooled query
            // of equal capacity.
            pool.put(capacity, this);//返回到池中
            trimPool();//修剪池
        }
    }

    private static void trimPool() {
        // Trimming starts only above 15 entries, so the pool stays between 10 and 15 entries.
        if (pool.size() > POOL_SIZE_LIMIT) {//超过最大值时，则修剪池
            // For example, 16 entries give 6 removals, leaving 10.
            int toBeRemoved = pool.size() - POOL_TRIM_TO;//共有size-10个值
            // Descending key order drops the largest capacities first and keeps the smaller
            // arrays.
            final Iterator<Integer> iterator = pool.descendingKeySet().iterator();
            //迭代
            while (toBeRemoved-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public int getArgCount() {
        return argCount;
    }

    @Override
    public void bindTo(SqlProgram program) {
        // Runs from 1 to argCount inclusive to match SQL's 1-based argument indexes; slot 0 of
        // every array is never read.
        for (int index = 1; index <= argCount; index++) {
            // A slot whose tag matches no case, such as the initial 0, is skipped, so nothing is
            // bound for it.
            switch (types[index]) {
                case TYPE_NULL:
                    program.bindNull(index);
                    break;
                case TYPE_LONG:
                    program.bindLong(index, longs[index]);
                    break;
                case TYPE_DOUBLE:
                    program.bindDouble(index, doubles[index]);
                    break;
                case TYPE_STRING:
                    program.bindString(index, strings[index]);
                    break;
                case TYPE_BLOB:
                    program.bindBlob(index, blobs[index]);
                    break;
            }
        }
    }

    @Override
    public void bindNull(int index) {
        // Only the tag changes. An old value stays in its array, but bindTo no longer reads it for
        // this index.
        types[index] = TYPE_NULL;
    }

    @Override
    public void bindLong(int index, long value) {
        types[index] = TYPE_LONG;
        longs[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        types[index] = TYPE_DOUBLE;
        doubles[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        types[index] = TYPE_STRING;
        strings[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        types[index] = TYPE_BLOB;
        blobs[index] = value;
    }

    public void copyFrom(SqlQuery other) {
        // Copies argCount + 1 slots of every array; when other has 3 arguments, indexes 0 through
        // 3 are copied. This query's arrays must be at least that long, or arraycopy throws. The
        // query string and argCount are not copied.
        int argCount = other.getArgCount() + 1; // +1 for 1-based indexing
        System.arraycopy(other.types, 0, types, 0, argCount);
        System.arraycopy(other.longs, 0, longs, 0, argCount);
        System.arraycopy(other.strings, 0, strings, 0, argCount);
        System.arraycopy(other.blobs, 0, blobs, 0, argCount);
        System.arraycopy(other.doubles, 0, doubles, 0, argCount);
    }

    @Override
    public void clearBindings() {
        // Every slot becomes TYPE_NULL, so afterward bindTo binds null for each index up to
        // argCount. longs and doubles keep their numbers but are no longer read, and argCount is
        // left unchanged.
        Arrays.fill(types, TYPE_NULL);
        Arrays.fill(strings, null);
        Arrays.fill(blobs, null);
        query = null;
    }

    @Override
    public void close() {
    }
}
