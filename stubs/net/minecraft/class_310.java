// Stand-in for Minecraft 1.21.1's MinecraftClient (class_310): the world and the player.
package net.minecraft;

public class class_310 {
    public class_638 field_1687;
    public class_746 field_1724;
}
