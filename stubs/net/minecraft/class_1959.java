// Stand-in for Minecraft 1.21.1's Biome (class_1959): cold where its temperature is below 0.15, as in the game.
package net.minecraft;

public class class_1959 {
    private final float temperature;

    public class_1959(float temperature) {
        this.temperature = temperature;
    }

    public boolean method_33599(class_2338 pos) {
        return temperature < 0.15f;
    }
}
