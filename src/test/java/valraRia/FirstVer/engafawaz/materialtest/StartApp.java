package valraRia.FirstVer.engafawaz.materialtest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * The app's start: a user launches it, plays the steps given in -Dsteps (see User), and after
 * each one this prints what the screen shows, the messages that popped up and what was opened
 * outside the app; at the end it writes a PNG of the screen (-Dpng, or target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PrintStream out = System.out;
        // what the app and the host log goes nowhere: the screen is what is printed
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        System.setErr(System.out);
        User user = new User();
        show(out, user, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                show(out, user.play(step), step.trim());
            }
        }
        File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
        user.drawScreen(png);
        out.println("Screen written to " + png);
    }

    private static void show(PrintStream out, User user, String step) {
        out.print("---- after " + step + ": " + user.screen());
        for (String intent : user.opened) out.println("  [opened outside the app] " + intent);
        for (String toast : user.toasts) out.println("  [message] " + toast);
        user.opened.clear();
        user.toasts.clear();
    }
}
