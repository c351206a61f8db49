/*
 * Drives the Example activity under Robolectric and checks pixels and saved files for painted
 * strokes, the Save button, JPEG export with and without a background, and a bad Initialize. JUnit
 * makes a new instance per test, so each test gets a fresh activity.
 */
package me.bralanor.fingerpaintview;

import static android.graphics.Color.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FingerPaintViewWrapperTest {
    Example app = Robolectric.setupActivity(Example.class);
    String dir = app.getFilesDir() + "/";
    ViewGroup view = (ViewGroup) app.panel.getChildAt(0);

    Bitmap load(String file) {
        return BitmapFactory.decodeFile(dir + file);
    }

    /**
     * Touches down at (10,10) and drags to (100,10), drawing a line along y=10, so (50,10) lies on
     * it and (50,100) stays unpainted.
     */
    Bitmap stroke() {
        view.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, 100, 10, 0));
        return app.paint.getCurrentBitmap();
    }

    @Test
    public void startPaintsStroke() {
        Bitmap bitmap = stroke();
        assertEquals(app.panel.getHeight(), bitmap.getHeight());
        assertEquals(BLUE, bitmap.getPixel(50, 10));
        assertEquals(0, bitmap.getPixel(50, 100));
    }

    @Test
    public void saveClickSavesPng() {
        stroke();
        view.getChildAt(0).performClick();
        assertEquals(BLUE, load("painting.png").getPixel(50, 10));
    }

    @Test
    public void savesJpegs() {
        Bitmap bitmap = stroke();
        app.paint.SaveJPEG(bitmap, dir, "a.jpg");
        app.paint.SaveWithBacground(GREEN, bitmap, dir, "b.jpg");
        // JPEG keeps no alpha, so even the unpainted, transparent pixel decodes as opaque.
        assertEquals(255, alpha(load("a.jpg").getPixel(50, 100)));
        Bitmap b = load("b.jpg");
        assertEquals(bitmap.getWidth(), b.getWidth());
        // The > 200 bounds allow for JPEG's lossy colors around the blue stroke and the green
        // background.
        assertTrue(blue(b.getPixel(50, 10)) > 200 && green(b.getPixel(50, 100)) > 200);
    }

    @Test
    public void mistakesAreHandled() {
        // Example has no sub for the "Other" prefix, and the panel is null; the click must then
        // save nothing.
        app.paint.Initialize(new BA(app, app), "Other", new PanelWrapper(null));
        view.getChildAt(0).performClick();
        assertNull(load("painting.png"));
        assertThrows(RuntimeException.class, app.paint::Start);
        assertNotNull(ShadowToast.getLatestToast());
    }
}
