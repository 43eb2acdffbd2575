/*
 * Tests a MIDlet running in a headless emulator. A one-time setup launches the emulator and polls
 * until the display shows MyCanvas, whose static midlet field both tests then share. One test
 * renders the canvas offscreen and checks each 32-pixel map cell against its tile in tree.png; the
 * other pauses, restarts and destroys the midlet while counting render threads.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

public class MidletTest {
    @BeforeClass
    public static void start() throws Exception {
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "Midlet"});
        // Waits at most 10 seconds, checking every 50 ms, and fails if the canvas never appears.
        long end = System.currentTimeMillis() + 10000;
        while (MyCanvas.midlet == null
                || !(Display.getDisplay(MyCanvas.midlet).getCurrent() instanceof MyCanvas)) {
            assertTrue("canvas not shown", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    @Test
    public void startDrawsEveryCellOfTheMapOnTheBackground() throws Exception {
        MyCanvas canvas = (MyCanvas) Display.getDisplay(MyCanvas.midlet).getCurrent();
        Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.render(screen.getGraphics());
        Image tree = Image.createImage("/tree.png");
        int[][] tileMap = {{1, 2, 3}, {1, 3, 2}, {2, 1, 3}, {3, 2, 1}};
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 3; col++) {
                int tile = tileMap[row][col];
                // Tiles are 1-based slots in the image: tile 3 at column 1, row 0 compares tree
                // pixel (80,16) with screen pixel (48,16).
                assertEquals("cell " + col + "," + row, pixel(tree, (tile - 1) * 32 + 16, 16),
                        pixel(screen, col * 32 + 16, row * 32 + 16));
            }
        }
        // Pixels just right of and just below the 3x4 map must show the background colour.
        assertEquals(0x1E2832, pixel(screen, 3 * 32 + 4, 16));
        assertEquals(0x1E2832, pixel(screen, 16, 4 * 32 + 4));
    }

    @Test
    public void pauseAndDestroyStopTheRenderThread() throws Exception {
        Midlet midlet = (Midlet) MyCanvas.midlet;
        midlet.pauseApp();
        midlet.startApp();
        assertEquals(1, renderThreads(1));
        midlet.destroyApp(true);
        assertEquals(0, renderThreads(0));
    }

    private static int renderThreads(int expected) throws InterruptedException {
        int count = -1;
        // Threads start and stop asynchronously, so this retries up to 40 times (about 2 seconds)
        // and returns the last count even if it never matches.
        for (int tries = 0; tries < 40 && count != expected; tries++) {
            Thread.sleep(50);
            count = 0;
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                count += Arrays.toString(stack).contains("MyCanvas.run(") ? 1 : 0;
            }
        }
        return count;
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so only RGB is compared.
        return rgb[0] & 0xFFFFFF;
    }
}
