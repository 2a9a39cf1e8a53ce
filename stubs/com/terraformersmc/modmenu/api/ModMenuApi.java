// Stand-in for Mod Menu's API: the "modmenu" entrypoint.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here; Mod Menu's default gives a factory returning null.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
