package Templet;

import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * The phone for the tests: starts the MIDlet in MicroEmulator headless inside this JVM, presses its
 * keys and taps its screen through the emulator, and keeps the URLs the MIDlet asks it to open.
 */
final class Phone {
    static final List<String> requests = new ArrayList<String>();

    static void start() throws Exception {
        Message.addListener((level, title, text, throwable) -> {
            synchronized (requests) {
                requests.add(text);
            }
        });
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Templet.ApplicationMidlet"});
    }

    static Displayable current() {
        return Display.getDisplay(ApplicationMidlet.midlet).getCurrent();
    }

    /** Waits up to 30 s for a screen of the given class to be shown. */
    static <T> T await(Class<T> type) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (type.isInstance(current())) {
                return type.cast(current());
            }
            Thread.sleep(100);
        }
        fail("no " + type.getSimpleName() + " shown; the screen is " + current());
        return null;
    }

    /** Waits up to 5 s for a request to open a URL that contains the text. */
    static void awaitRequest(String url) throws Exception {
        for (int i = 0; i < 50; i++) {
            synchronized (requests) {
                for (String text : requests) {
                    if (text.contains(url)) {
                        requests.clear();
                        return;
                    }
                }
            }
            Thread.sleep(100);
        }
        fail("no request to open " + url + " in " + requests);
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
    }

    static void key(int code) throws Exception {
        access().keyPressed(code);
        access().keyReleased(code);
        settle();
    }

    static void tap(int x, int y) throws Exception {
        access().pointerPressed(x, y);
        access().pointerReleased(x, y);
        settle();
    }

    /** Returns once the events sent so far have been handled. */
    static void settle() throws Exception {
        final Object done = new Object();
        synchronized (done) {
            Display.getDisplay(ApplicationMidlet.midlet).callSerially(() -> {
                synchronized (done) {
                    done.notify();
                }
            });
            done.wait(5000);
        }
    }
}
