/*
 * Reflection helpers that read a field, write a field or call a method by name, forcing access to
 * non-public members. Any exception is logged as a warning and swallowed. In that case readField
 * and invokeMethod return null, which a caller cannot tell apart from a genuine null value.
 */
package app.androidx;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {

    final private static String logTag = "a.androidx.cnp";

    public static Object readField(Class<?> type, String fieldName, Object target) {
        try {
            // getDeclaredField finds only fields declared on this exact class, not inherited ones,
            // so type must be the declaring class.
            final Field f = type.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f.get(target);
        } catch (Exception e) {
            Log.w(logTag, Log.getStackTraceString(e));
        }
        return null;
    }

    public static void writeField(Class<?> type, String fieldName, Object target, Object value) {
        try {
            final Field f = type.getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(target, value);
        } catch (Exception e) {
            Log.w(logTag, Log.getStackTraceString(e));
        }
    }

    public static Object invokeMethod(Class<?> type, String methodName, Class<?>[] methodParams,
                                      Object target, Object... methodArgs) {
        try {
            final Method m = type.getDeclaredMethod(methodName, methodParams);
            m.setAccessible(true);
            return m.invoke(target, methodArgs);
        } catch (Exception e) {
            Log.w(logTag, Log.getStackTraceString(e));
        }
        return null;
    }
}
