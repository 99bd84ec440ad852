/*
 * Lists the three supported units, each with a full label such as °C and a bare degree sign that
 * all three share. fromLabel looks for an exact match on the full label and returns Celsius for
 * unknown or null labels.
 */
package app.androidx;

public enum TemperatureUnit {
    Celsius("°C", "°"), Fahrenheit("°F", "°"), Kelvin("°K", "°");

    private String degreeSign;
    private String label;

    /**
     * The label comes first, so each constant's first argument is the full label and the second is
     * the shared sign.
     */
    TemperatureUnit(String label, String degreeSign) {
        this.degreeSign = degreeSign;
        this.label = label;
    }

    public String getDegreeSign() {
        return degreeSign;
    }

    public String getLabel() {
        return label;
    }

    public String getUnitLabel() {
        return label;
    }

    public static TemperatureUnit fromLabel(String label) {
        for (TemperatureUnit u : TemperatureUnit.values()) {
            if (u.getUnitLabel().equals(label)) {
                return u;
            }
        }
        return Celsius;
    }
}
