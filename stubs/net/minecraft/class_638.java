// Stand-in for Minecraft 1.21.1's ClientWorld (class_638): its rain gradient and the one biome it holds.
package net.minecraft;

public class class_638 {
    private final float rainGradient;
    private final class_1959 biome;

    public class_638(float rainGradient, class_1959 biome) {
        this.rainGradient = rainGradient;
        this.biome = biome;
    }

    /**
     * delta is ignored; the game interpolates the gradient by it.
     */
    public float method_8430(float delta) {
        return rainGradient;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return new class_6880<>(biome);
    }
}
