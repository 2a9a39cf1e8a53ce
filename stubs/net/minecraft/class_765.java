// Stand-in for Minecraft 1.21.1's LightmapTextureManager (class_765): its update writes a plain grey lightmap.
package net.minecraft;

public class class_765 {
    private final class_310 field_4137;
    public final class_1011 image = new class_1011();

    public class_765(class_310 client) {
        this.field_4137 = client;
    }

    /**
     * Runs on every call; the game's update returns early unless marked dirty.
     */
    public void method_3313(float delta) {
        for (int sky = 0; sky < 16; sky++) {
            for (int block = 0; block < 16; block++) {
                int grey = 17 * Math.max(block, sky);
                image.method_4305(block, sky, 0xFF000000 | grey << 16 | grey << 8 | grey);
            }
        }
    }
}
