// Stand-in for Minecraft 1.21.1's RegistryEntry (class_6880): comp_349() is its value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
