// Stand-in for Minecraft 1.21.1's ClientPlayerEntity (class_746), standing at x 0, z 0.
package net.minecraft;

public class class_746 {
    private final double y;

    public class_746(double y) {
        this.y = y;
    }

    public double method_23318() {
        return y;
    }

    public class_2338 method_24515() {
        return new class_2338(0, (int) Math.floor(y), 0);
    }
}
