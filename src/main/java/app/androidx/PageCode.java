/*
 * Int page codes grouped by their tens digit, with the units digit numbering entries within a
 * group: 11 to 16, 21 and 22, 31 and 32, 41 to 43, then the single codes 51, 61, 71 and 81. The
 * values are compile-time constants and are copied into every class that reads them.
 */
package app.androidx;

public final class PageCode {
    public static final int stage11 = 11;
    public static final int stage12 = 12;
    public static final int stage13 = 13;
    public static final int stage14 = 14;
    public static final int stage15 = 15;
    public static final int stage16 = 16;

    public static final int stage21 = 21;
    public static final int stage22 = 22;

    public static final int stage31 = 31;
    public static final int stage32 = 32;

    public static final int stage41 = 41;
    public static final int stage42 = 42;
    public static final int stage43 = 43;

    public static final int stage51 = 51;
    public static final int stage61 = 61;
    public static final int stage71 = 71;
    public static final int stage81 = 81;
}
