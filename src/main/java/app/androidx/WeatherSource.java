/*
 * Enumerates the two weather sources, each carrying a short code string, an ARGB color int and a
 * host name; WeatherManager switches on the constant to choose a provider.
 */
package app.androidx;

import androidx.annotation.ColorInt;

public enum WeatherSource {
    CN("cn", 0xFF033566, "weather.com.cn"),
    CAIYUN("caiyun", 0xFF5EBB8E, "caiyun.com");

    @ColorInt
    private int color;
    private String code;
    private String host;

    WeatherSource(String code, @ColorInt int color, String host) {
        this.code = code;
        this.color = color;
        this.host = host;
    }

    public String getCode() {
        return code;
    }

    public int getColor() {
        return color;
    }

    public String getHost() {
        return host;
    }
}
