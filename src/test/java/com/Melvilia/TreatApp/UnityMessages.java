package com.Melvilia.TreatApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Records what Unity receives, from the lines that the UnityPlayer stand-in prints. */
class UnityMessages extends PrintStream {
    private static final String PREFIX = "Unity <- ";
    private final List<String> received = new ArrayList<>();

    private UnityMessages(PrintStream out) {
        super(out, true);
    }

    /**
     * Starts a host activity as Unity's current activity, records what Unity receives from now on
     * and sets up the bridge's messaging, as the game does first.
     */
    static UnityMessages startHost() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        PrintStream out = System.out instanceof UnityMessages ? (PrintStream) ((UnityMessages) System.out).out : System.out;
        UnityMessages messages = new UnityMessages(out);
        System.setOut(messages);
        BlueSnapBridge.setupMessaging("Payments", "OnMessage");
        return messages;
    }

    @Override
    public synchronized void println(String line) {
        super.println(line);
        if (line.startsWith(PREFIX)) {
            received.add(line.substring(PREFIX.length()));
        }
    }

    /** Each message as "object.method: json". */
    synchronized List<String> all() {
        return new ArrayList<>(received);
    }

    /** Each message's JSON alone. */
    synchronized List<String> json() {
        List<String> json = new ArrayList<>();
        for (String line : received) {
            json.add(line.substring(line.indexOf(": ") + 2));
        }
        return json;
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
