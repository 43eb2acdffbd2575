import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {
    public void startApp() {
        // Set before the canvas is created so the static reference is in place as soon as MyCanvas
        // exists.
        MyCanvas.midlet = this;
        Display.getDisplay(this).setCurrent(new MyCanvas());
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
