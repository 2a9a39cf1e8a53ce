// Stand-in for Minecraft 1.21.1's NativeImage (class_1011): the 16x16 lightmap image.
package net.minecraft;

public class class_1011 {
    private final int[] pixels = new int[16 * 16];

    public void method_4305(int x, int y, int color) {
        pixels[y * 16 + x] = color;
    }

    public int getColor(int x, int y) {
        return pixels[y * 16 + x];
    }
}
