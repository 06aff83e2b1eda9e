/*
 * Starts the game headless and reaches into it by reflection. Fields are looked up by class and
 * name through the running MIDlet's class loader, then read or written on a static, on
 * MainCanvas.gamePlay or on a given owner, or polled until they hold a value. Keys go to the
 * emulator's display as press and release events, and each whole key is followed by a pause.
 * Failures, from a missing field to a timeout, surface as an AssertionError.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Test helper: runs the game in MicroEmulator's headless mode and reaches it through its class loader. */
final class Game {
    /**
     * Key codes for the display; digit keys are passed as their characters, so '2' sends 50.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, CLEAR = -8;

    private Game() {
    }

    /** Starts the MIDlet and waits for the "Enable Sound ?" prompt (MainCanvas.gameState 10). */
    static void start() {
        Headless.main(new String[] {"GameMidlet"});
        waitFor("MainCanvas", "gameState", 10);
    }

    /**
     * Names resolved through the running MIDlet's loader reach the classes, and so the static
     * fields, that the game itself uses.
     */
    static ClassLoader loader() {
        return MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
    }

    /** Presses and releases a key, then gives the emulator's event thread time to deliver it. */
    static void key(int code) {
        press(code);
        release(code);
        sleep(100);
    }

    static void press(int code) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
    }

    static void release(int code) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
    }

    /** From the sound prompt: Yes, then select on the title screen, to the main menu. */
    static void toMainMenu() {
        key(LEFT_SOFT);
        waitFor("MainCanvas", "gameState", 2);
        key(SELECT);
        waitFor("MainCanvas", "gameState", 3);
    }

    /** From the main menu with New Game selected: through the in-game loader into play. */
    static void newGame() {
        key(SELECT);
        waitFor("GamePlay", "state", 2);
    }

    static void keys(int... codes) {
        for (int code : codes) {
            key(code);
        }
    }

    /**
     * getField finds public fields only, and any lookup failure becomes an AssertionError.
     */
    static Field field(String cls, String name) {
        try {
            Field f = loader().loadClass(cls).getField(name);
            f.setAccessible(true);
            return f;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Object drona() {
        return get("GamePlay", "drona");
    }

    /**
     * An explicit owner wins; a static field needs none; any other field is read from the object
     * held in MainCanvas.gamePlay.
     */
    static Object target(Field f, Object owner) {
        return owner != null ? owner : java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : get("MainCanvas", "gamePlay");
    }

    /** Reads a static field, or a field of MainCanvas.gamePlay, or of the given owner. */
    static Object get(String cls, String name) {
        return get(cls, name, null);
    }

    static Object get(String cls, String name, Object owner) {
        try {
            Field f = field(cls, name);
            return f.get(target(f, owner));
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static int num(String cls, String name) {
        return ((Number) get(cls, name)).intValue();
    }

    static void set(String cls, String name, Object value) {
        set(cls, name, value, null);
    }

    /**
     * Reflection widens but never narrows, so an Integer headed for a byte field is turned into a
     * Byte first: setting 5 on a byte field stores Byte 5.
     */
    static void set(String cls, String name, Object value, Object owner) {
        try {
            Field f = field(cls, name);
            Class<?> t = f.getType();
            Object v = value;
            if (value instanceof Integer && t == byte.class) {
                v = Byte.valueOf(((Integer) value).byteValue());
            }
            f.set(target(f, owner), v);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes the first public method with this name and argument count, without checking parameter
     * types; owner is null for a static method.
     */
    static Object call(Object owner, String cls, String method, Object... args) {
        try {
            for (Method m : loader().loadClass(cls).getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    return m.invoke(owner, args);
                }
            }
            throw new AssertionError("no method " + method);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * An Integer expectation is compared through num, so a byte field holding 3 matches 3; other
     * values, such as a Boolean, are compared as read. Polls every 20 ms and fails after 20
     * seconds, reporting the value last seen.
     */
    static void waitFor(String cls, String name, Object value) {
        long end = System.currentTimeMillis() + 20000;
        while (!value.equals(value instanceof Integer ? (Object) num(cls, name) : get(cls, name))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(cls + "." + name + " is " + get(cls, name) + ", not " + value);
            }
            sleep(20);
        }
    }

    static void waitUntil(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited for " + what);
            }
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
