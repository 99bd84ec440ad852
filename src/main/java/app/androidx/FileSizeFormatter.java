/*
 * Turns a byte count into a number string plus a SizeUnit, held in a FormattedSize whose toString
 * gives a short form such as "1.5M" and toDisplayString a spaced one such as "1.5 MB".
 * formatSizeLocalized moves up a unit at 1024, formatSizeCompactLocalized already above 900. Both
 * divide by 1024 at most three times, stopping at GB, then format B and KB as truncated integers,
 * MB with one decimal and GB with two.
 */
package app.androidx;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.Locale;

public final class FileSizeFormatter {
    /** 格式化文件大小（超过900即切换到更大单位） */
    @SuppressLint("DefaultLocale")
    public static FormattedSize formatSize(long size) {
        // Uses the above-900 rule with no locale, so decimals follow the default locale.
        return formatSizeCompactLocalized(size, null);
    }

    /** 格式化文件大小（达到1024才切换到更大单位） */
    public static FormattedSize formatSizeCompact(long size) {
        // Uses the at-1024 rule with no locale.
        return formatSizeLocalized(size, null);
    }

    public static FormattedSize formatSizeLocalized(long size, Locale locale) {
        float value = size;
        // 初始单位为字节
        SizeUnit unit = SizeUnit.B;

        // 根据大小自动选择合适的单位
        if (value >= 1024) {
            unit = SizeUnit.KB;
            value = value / 1024;
        }
        // Each check works on the already divided value: 1,572,864 bytes becomes 1536 KB, then 1.5
        // MB, formatted as "1.5".
        if (value >= 1024) {
            unit = SizeUnit.MB;
            value = value / 1024;
        }
        // Sizes from 1024 GB up stay in GB, so 2 TB shows as "2048.00".
        if (value >= 1024) {
            unit = SizeUnit.GB;
            value = value / 1024;
        }

        String formattedValue = null;
        switch (unit) {
            // The int cast truncates, so 1535 bytes (about 1.499 KB) shows as "1" KB.
            case B:
            case KB:
                // 字节和千字节使用整数格式
                formattedValue = String.valueOf((int) value);
                break;

            // A null locale falls back to the default locale, whose decimal separator may be a
            // comma.
            case MB:
                // 兆字节保留1位小数
                formattedValue = locale == null ? String.format("%.1f", value) : String.format(locale, "%.1f", value);
                break;

            case GB:
                // 千兆字节保留2位小数
                formattedValue =
                        locale == null ? String.format("%.2f", value) : String.format(locale, "%.2f", value);
                break;
        }

        // 返回格式化结果
        return new FormattedSize(formattedValue, unit);
    }

    /** 超过900即切换到更大单位的本地化格式 */
    @SuppressLint("DefaultLocale")
    public static FormattedSize formatSizeCompactLocalized(long size, Locale locale) {
        float value = size;
        // 初始单位为字节
        SizeUnit unit = SizeUnit.B;

        // 根据大小自动选择合适的单位
        if (value > 900) {
            unit = SizeUnit.KB;
            value = value / 1024;
        }
        // Above 900 the value moves up even though it is below 1024: 950 KB becomes 0.93 MB, shown
        // as "0.9", and 950 bytes becomes 0.93 KB, truncated to "0".
        if (value > 900) {
            unit = SizeUnit.MB;
            value = value / 1024;
        }
        // No further unit follows GB, so larger values keep growing there.
        if (value > 900) {
            unit = SizeUnit.GB;
            value = value / 1024;
        }

        String formattedValue = null;
        switch (unit) {
            case B:
            case KB:
                // 字节和千字节使用整数格式
                formattedValue = String.valueOf((int) value);
                break;

            case MB:
                // 兆字节保留1位小数
                formattedValue = locale == null ? String.format("%.1f", value) : String.format(locale, "%.1f", value);
                break;

            case GB:
                // 千兆字节保留2位小数
                formattedValue =
                        locale == null ? String.format("%.2f", value) : String.format(locale, "%.2f", value);
                break;
        }

        // 返回格式化结果
        return new FormattedSize(formattedValue, unit);
    }

    /** 格式化千字节大小 */
    public static FormattedSize formatKilobytes(long kilobytes) {
        // 千字节转换为字节后调用标准格式化方法
        FormattedSize result = formatSize(kilobytes * 1024L);

        // 如果结果为空，设置为千字节单位
        if (TextUtils.isEmpty(result.value)) {
            result.unit = SizeUnit.KB;
        }

        // The input is in KB and goes through the above-900 rule: 1024 KB is 1,048,576 bytes,
        // which becomes 1024 KB, then 1.0 MB, shown as "1.0".
        return result;
    }

    /** 文件大小单位枚举 */
    public enum SizeUnit {
        /**
         * label feeds toDisplayString and symbol feeds toString.
         */
        B("B", "B"), // 字节
        KB("KB", "K"), // 千字节
        MB("MB", "M"), // 兆字节
        GB("GB", "G"); // 千兆字节

        // 完整单位名称
        public String label;
        // 单位符号
        public String symbol;

        SizeUnit(String label, String symbol) {
            this.label = label;
            this.symbol = symbol;
        }
    }

    /** 格式化后的文件大小结果类 */
    public static final class FormattedSize {
        // 文件大小数值
        public String value;
        // 文件大小单位
        public SizeUnit unit;
        // 复用的 StringBuilder，用于拼接字符串
        StringBuilder builder = new StringBuilder();

        public FormattedSize(String value, SizeUnit unit) {
            this.value = value;
            this.unit = unit;
        }

        @Override
        public String toString() {
            // The builder is cleared and reused on each call, so one FormattedSize holds a single
            // builder across calls.
            builder.setLength(0);
            return builder.append(this.value).append(this.unit.symbol).toString();
        }

        /** 以完整单位名称返回格式化大小 */
        public String toDisplayString() {
            return this.value + " " + this.unit.label;
        }
    }
}
