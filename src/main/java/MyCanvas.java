import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.midlet.MIDlet;

public class MyCanvas extends GameCanvas implements Runnable {
    public static MIDlet midlet;
    Image tree;
    TiledLayer layer;
    // Cleared by Midlet when the app pauses or ends, so this canvas's render thread stops.
    volatile boolean running = true;

    public void run() {
        Graphics g = getGraphics();
        long startTime;
        long endTime;
        // A 100 ms period caps drawing at about 10 frames per second.
        int framePeriodMs = 100;
        while (running) {
            startTime = System.currentTimeMillis();
            render(g);
            endTime = System.currentTimeMillis();
            // Sleep out the rest of the frame period before flushing
            if ((endTime - startTime) < framePeriodMs) {
                try {
                    Thread.sleep(framePeriodMs - (endTime - startTime));
                } catch (Exception e) {

                }
            }
            flushGraphics();
        }
    }

    public void render(Graphics g) {
        g.setColor(30, 40, 50);
        g.fillRect(0, 0, getWidth(), getHeight());
        layer.paint(g);
    }

    public MyCanvas() {
        super(false);
        try {
            tree = Image.createImage("/tree.png");
        } catch (Exception e) {

        }
        // The image holds three equal tiles side by side, so a 96-pixel-wide image gives 32-pixel
        // tiles, indexed 1 to 3; the grid is 3 columns by 4 rows.
        layer = new TiledLayer(3, 4, tree, tree.getWidth() / 3, tree.getHeight());
        int[][] tileMap = {{1, 2, 3}, {1, 3, 2}, {2, 1, 3}, {3, 2, 1}};
        // Row i of tileMap fills row i of the layer.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                layer.setCell(j, i, tileMap[i][j]);
            }
        }
        setFullScreenMode(true);
        // Started last, because run paints the layer built above.
        new Thread(this).start();
    }
}
