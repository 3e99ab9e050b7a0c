/*
 * Gives Java Sound one mixer whose lines are all a single proxy clip: each start call adds one to
 * starts, which the quiz tests read to count beeps, getLine always hands back that same clip, and
 * the other methods return false, empty arrays, zero or null.
 */
package Templet;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for the phone's speaker in the tests, which run on a machine with no sound device: a
 * mixer whose clips count how often they are started.
 */
public final class Speaker extends MixerProvider {
    /**
     * Volatile because it is written by whichever thread starts a clip and read by the test
     * thread.
     */
    static volatile int starts;

    /**
     * An anonymous subclass, because the constructor of Mixer.Info is protected.
     */
    private static final Mixer.Info INFO = new Mixer.Info("speaker", "tests", "the phone's speaker", "1") {
    };

    private static final Object CLIP = line(Clip.class);

    private static final Mixer MIXER = (Mixer) line(Mixer.class);

    private static Object line(Class<?> type) {
        return Proxy.newProxyInstance(Speaker.class.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            switch (method.getName()) {
                case "start":
                    starts++;
                    return null;
                case "getMixerInfo":
                    return INFO;
                case "getLine":
                    return CLIP;
                case "isLineSupported":
                    return true;
                case "getMaxLines":
                    return AudioSystem.NOT_SPECIFIED;
                case "hashCode":
                    return System.identityHashCode(self);
                case "equals":
                    // Identity-based hashCode and equals keep each proxy usable in collections;
                    // the default branch would give 0 and false instead.
                    return self == args[0];
                default:
                    Class<?> result = method.getReturnType();
                    if (result == boolean.class) {
                        return false;
                    } else if (result.isArray()) {
                        return Array.newInstance(result.getComponentType(), 0);
                    } else if (result.isPrimitive() && result != void.class) {
                        // Gives the zero of the primitive type, such as 0 for int, since a proxy
                        // must not return null where a primitive is expected.
                        return Array.get(Array.newInstance(result, 1), 0);
                    }
                    return null;
            }
        });
    }

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        return MIXER;
    }
}
