/*
 * Sends messages to android.util.Log under one fixed tag, except infoWithTag which takes its own,
 * and drops every message while the static enabled flag is false, its default value. The flag is
 * shared by all callers, so setting it once turns logging on or off everywhere.
 */
package app.androidx;

import android.util.Log;

/** 日志工具类 - 统一管理应用程序日志输出 */
public final class Logger {

  // 日志标签，用于标识应用程序日志
  private static final String TAG = "WxCleaner";

  // 日志开关，控制是否输出日志
  public static boolean enabled;

  /** verbose级别日志 - 最详细的日志信息 */
  public static void verbose(String message) {
    if (enabled) {
      Log.v(TAG, message);
    }
  }

  /** debug级别日志 - 调试信息 */
  public static void debug(String message) {
    if (enabled) {
      Log.d(TAG, message);
    }
  }

  /** warn级别日志 - 警告信息 */
  public static void warn(String message) {
    if (enabled) {
      Log.w(TAG, message);
    }
  }

  /** info级别日志 - 一般信息 */
  public static void info(String message) {
    if (enabled) {
      Log.i(TAG, message);
    }
  }

  /** error级别日志 - 错误信息 */
  public static void error(String message) {
    if (enabled) {
      Log.e(TAG, message);
    }
  }

  /** 自定义标签的info日志 */
  public static void infoWithTag(String tag, String message) {
    if (enabled) {
      Log.i(tag, message);
    }
  }
}
