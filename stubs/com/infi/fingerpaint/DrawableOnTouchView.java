// Working replacement for the painting library's view.
package com.infi.fingerpaint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws straight blue lines between successive touch points onto a bitmap that is made once, at
 * the first size change, and shown as the view's background. The Save button passes clicks to the
 * action listener, and the save methods write a given bitmap to a file at quality 100.
 */
public class DrawableOnTouchView extends FrameLayout {
    public interface OnActionListener {
        void OnCancel();
        void killSelf();
        void OnDone(Bitmap bitmap);
        void show();
        void onSaveClick();
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
        void onStrokeWidthChanged(float width);
        void onBrushChanged(int brush);
    }

    private Button save;
    private Paint paint = new Paint();
    private int width, height;
    private float lastX, lastY;
    private Bitmap bitmap;
    private Canvas canvas;

    public DrawableOnTouchView(Context context) {
        super(context);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(12);
        save = new Button(context);
        save.setText("Save");
        addView(save, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setActionListener(OnActionListener listener) {
        save.setOnClickListener(v -> listener.onSaveClick());
    }

    public void setColorChangedListener(OnColorChangedListener listener) {
    }

    // Made once laid out; a negative size is the view's own.
    public void attachCanvas(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (bitmap != null) return;
        bitmap = Bitmap.createBitmap(width < 0 ? w : width, height < 0 ? h : height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) canvas.drawLine(lastX, lastY, x, y, paint);
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    public void makeNonClickable(boolean b) {
        setClickable(!b);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void SavePNG(Bitmap bitmap, String folder, String file) {
        save(bitmap, folder, file, Bitmap.CompressFormat.PNG);
    }

    public void SaveJPEG(Bitmap bitmap, String folder, String file) {
        save(bitmap, folder, file, Bitmap.CompressFormat.JPEG);
    }

    private void save(Bitmap bitmap, String folder, String file, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(folder + "/" + file)) {
            if (!bitmap.compress(format, 100, out)) throw new IOException(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
