/*
 * Mutable temperature with a unit that converts in place between Celsius, Fahrenheit and Kelvin,
 * with every conversion going through Celsius. Each toX method changes this object's value and
 * unit and returns this, so any holder of the same instance sees the change. Formatting truncates
 * the value toward zero before appending either the full unit label or the bare degree sign.
 */
package app.androidx;

public final class Temperature {
    private float value;
    private TemperatureUnit unit;

    public Temperature(float value, TemperatureUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public int getIntValue() {
        // The cast truncates toward zero, so 36.9 gives 36 and -3.7 gives -3.
        return (int) value;
    }

    public TemperatureUnit getUnit() {
        return this.unit;
    }

    public String formatDegree() {
        return getIntValue() + unit.getLabel();
    }

    public String formatWithUnit() {
        return getIntValue() + unit.getDegreeSign();
    }


    /**
     * 转换
     * F to C, C = (F - 32) / 1.8
     *
     */
    public Temperature toCelsius() {
        if (this.unit == TemperatureUnit.Celsius) {
            return this;
        }

        if (this.unit == TemperatureUnit.Fahrenheit) {
            // For example, 98.6°F becomes (98.6 - 32) / 1.8 = 37.0°C.
            this.value = (this.value - 32.0f) / 1.8f;
        } else if (this.unit == TemperatureUnit.Kelvin) {
            // For example, 310.15K becomes 37.0°C.
            this.value = this.value - 273.15f;
        } else {
            // A null unit reaches this branch, because it matches none of the constants.
            throw new IllegalStateException("new unit?");
        }

        this.unit = TemperatureUnit.Celsius;
        return this;
    }

    /**
     * C to F, F = C * 1.8 + 32
     * @return
     */
    public Temperature toFahrenheit() {
        if (this.unit == TemperatureUnit.Fahrenheit) {
            return this;
        }
        // Non-Celsius values go to Celsius first. For example, 300K becomes 26.85°C and then 26.85
        // * 1.8 + 32 = 80.33°F.
        toCelsius();
        this.value = this.value * 1.8f + 32.0f;
        this.unit = TemperatureUnit.Fahrenheit;
        return this;
    }

    public Temperature toKelvin() {
        if (this.unit == TemperatureUnit.Kelvin) {
            return this;
        }

        toCelsius();

        this.value += 273.15f;
        this.unit = TemperatureUnit.Kelvin;
        return this;
    }

    public Temperature convertTo(TemperatureUnit to) {
        // A null target leaves this object unchanged and returns null rather than this.
        if (to == null) {
            return null;
        }

        if (TemperatureUnit.Celsius.equals(to)) {
            return toCelsius();
        }

        if (TemperatureUnit.Fahrenheit.equals(to)) {
            return toFahrenheit();
        }

        if (TemperatureUnit.Kelvin.equals(to)) {
            return toKelvin();

        }

        throw new IllegalStateException("new unit?");
    }
}
