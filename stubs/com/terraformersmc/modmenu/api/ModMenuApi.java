package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's "modmenu" entrypoint. */
public interface ModMenuApi {
    /**
     * Abstract here, though Mod Menu gives it a default that opens no screen.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
