package Templet;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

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

    /** Waits up to 10 s for the MIDlet to end, when the emulator drops its context. */
    static void awaitEnd() throws Exception {
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(ApplicationMidlet.midlet) != null; i++) {
            Thread.sleep(100);
        }
        assertNull("the MIDlet still runs", MIDletBridge.getMIDletContext(ApplicationMidlet.midlet));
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

    /**
     * Waits up to 5 s for the shown screen's command with the given label and for the screen's command
     * listener, which the ad screen sets just after its commands, and chooses it as its soft key does.
     */
    static void command(String label) throws Exception {
        Field listener = Displayable.class.getDeclaredField("listener");
        listener.setAccessible(true);
        for (int i = 0; i < 50; i++) {
            for (Object ui : access().getCurrentUI().getCommandsUI()) {
                Command command = ((CommandUI) ui).getCommand();
                if (command.getLabel().equals(label) && listener.get(current()) != null) {
                    access().commandAction(command, current());
                    settle();
                    return;
                }
            }
            Thread.sleep(100);
        }
        fail("no command " + label + " on " + current());
    }

    static void tap(int x, int y) throws Exception {
        access().pointerPressed(x, y);
        access().pointerReleased(x, y);
        settle();
    }

    /** Returns once the events sent so far have been handled, or at once when the MIDlet has ended. */
    static void settle() throws Exception {
        if (MIDletBridge.getMIDletContext(ApplicationMidlet.midlet) == null) {
            return;
        }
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

    /** A field that the class keeps to itself. */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Answers the shown question on the quiz, rightly or wrongly, with the arrow and fire keys. */
    static void answer(boolean right) throws Exception {
        int correct = Integer.parseInt(QuestionBank.currentParts[5].trim());
        for (int cell = 1; cell < (right ? correct : correct % 4 + 1); cell++) {
            key(-2);
        }
        key(-5);
    }

    /** Waits up to 30 s for the ghost of a wrong answer to come back, so that answers count again. */
    static void awaitGhost(HangmanCanvas quiz) throws Exception {
        for (int i = 0; i < 300 && quiz.ghostReleased; i++) {
            Thread.sleep(100);
        }
        settle();
    }

    /** The texts that a paint draws, and the sizes of its images, painted on the phone's event thread. */
    static List<String> drawn(final Consumer<Graphics> paint) throws Exception {
        final List<String> texts = new ArrayList<String>();
        final Graphics recorder = new Graphics() {
            public void drawString(String text, int x, int y, int anchor) {
                texts.add(text);
            }
            public void drawChar(char c, int x, int y, int anchor) {
                texts.add(String.valueOf(c));
            }
            public void drawImage(Image image, int x, int y, int anchor) {
                texts.add(image.getWidth() + "x" + image.getHeight());
            }
            public void fillRect(int x, int y, int width, int height) {
            }
            public void drawRect(int x, int y, int width, int height) {
            }
            public void setColor(int red, int green, int blue) {
            }
            public void setFont(Font font) {
            }
            public void setClip(int x, int y, int width, int height) {
            }
        };
        Display.getDisplay(ApplicationMidlet.midlet).callSerially(() -> paint.accept(recorder));
        settle();
        return texts;
    }
}
