// Example: an activity doing a B4A app's part.
package me.bralanor.fingerpaintview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Passes this activity as both context and module, so the BA stub looks up event subs among this
 * class's methods.
 */
public class Example extends Activity {
    FingerPaintViewWrapper paint = new FingerPaintViewWrapper();
    FrameLayout panel;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        panel = new FrameLayout(this);
        setContentView(panel);
        paint.Initialize(new BA(this, this), "FP", new PanelWrapper(panel));
        paint.Start();
    }

    /**
     * Must stay public and keep its leading underscore, because the BA stub only finds public
     * methods named "_" plus the event.
     */
    public void _fp_onsaveclick() {
        paint.SavePNG(paint.getCurrentBitmap(), getFilesDir().getPath(), "painting.png");
    }
}
