import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {
    MyCanvas canvas;

    public void startApp() {
        // Set before the canvas is created so the static reference is in place as soon as MyCanvas
        // exists.
        MyCanvas.midlet = this;
        canvas = new MyCanvas();
        Display.getDisplay(this).setCurrent(canvas);
    }

    public void pauseApp() {
        // startApp builds a new canvas, and with it a new render thread, on resume.
        canvas.running = false;
    }

    public void destroyApp(boolean unconditional) {
        if (canvas != null) {
            canvas.running = false;
        }
    }
}
