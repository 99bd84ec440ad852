/*
 * Classifies a temperature into one of three Celsius bands, or State4 for anything else.
 */
package app.androidx;

/**
 * 按摄氏温度划分的状态，State4 表示温度无效。
 */
public enum TemperatureState {
    State1,
    State2,
    State3,
    State4;

    public static TemperatureState fromTemperature(Temperature temperature) {
        TemperatureState result = State4;

        if (temperature == null) {
            return result;
        }

        // This converts the caller's Temperature to Celsius in place and does not work on a copy.
        temperature.toCelsius();
        // The value is truncated before the band checks, so 41.9 gives 41 and State1, and 10.5
        // gives 10 and State4. In whole degrees, State1 covers 11 to 41, State2 42 to 49 and
        // State3 50 to 89.
        int value = temperature.getIntValue();


        // 10 < # < 42
        if (10 < value && value < 42) {
            result = State1;
        }

        // 42 <= # < 50
        if (42 <= value && value < 50) {
            result = State2;
        }

        // 50 <= # < 90
        if (50 <= value && value < 90) {
            result = State3;
        }

        return result;
    }

    /**
     * 只要是有价值的温度内容就要显示，状态无所谓
     * @param temperature
     * @return
     */
    public static boolean isValid(Temperature temperature) {
        return !State4.equals(fromTemperature(temperature));
    }
}
