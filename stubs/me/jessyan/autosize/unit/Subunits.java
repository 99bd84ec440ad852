/*
 * Stand-in for AndroidAutoSize's Subunits: the secondary units it can adapt.
 */
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
