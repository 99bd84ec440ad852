/*
 * Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize), which Maven Central does
 * not serve. It keeps the unit settings the app makes; it adapts no screen density.
 */
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
