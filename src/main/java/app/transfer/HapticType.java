/*
 * Three haptic feedback kinds as constants, with no fields or behavior.
 */
package app.transfer;

public enum HapticType {

    TICK,
    CLICK,
    HEAVY_CLICK;

    HapticType(){
    }

}
