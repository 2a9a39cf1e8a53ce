// Stand-in for Fabric Loader's Knot class loader: defines the class path's classes itself and passes Minecraft's through Mixin.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
    /** Mixin, ASM and this loader's own classes: the parent's, like the JDK's. */
    private static final String[] PARENT_FIRST = {"org.spongepowered.", "org.objectweb.asm.", "standin.Mixin"};

    static {
        registerAsParallelCapable();
    }

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = name.startsWith("org.spongepowered.asm.synthetic.")
                        ? transformer().generateClass(MixinEnvironment.getCurrentEnvironment(), name)
                        : read(name);
                if (bytes == null) {
                    return super.loadClass(name, resolve);
                }
                // Only classes under net.minecraft. go through Mixin here, unlike Knot, which also
                // passes mod and other game classes through it, so a mixin aimed at any other
                // package is not applied by this loader.
                if (name.startsWith("net.minecraft.")) {
                    bytes = transformer().transformClassBytes(name, name, bytes);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    private byte[] read(String name) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return null;
            }
        }
        URL url = getParent().getResource(name.replace('.', '/') + ".class");
        if (url == null || url.getProtocol().equals("jrt")) {
            return null;
        }
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private static IMixinTransformer transformer() {
        return (IMixinTransformer) MixinEnvironment.getCurrentEnvironment().getActiveTransformer();
    }
}
