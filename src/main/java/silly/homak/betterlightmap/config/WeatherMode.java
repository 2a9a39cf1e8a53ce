/*
 * Values for the weather color mode setting, offered as a dropdown.
 */
package silly.homak.betterlightmap.config;

public enum WeatherMode {
    OVERRIDE,
    MULTIPLY
}
