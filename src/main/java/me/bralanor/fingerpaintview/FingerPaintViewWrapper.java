/*
 * Wraps a finger-painting view for a B4A host so scripts can draw on a panel and save the result.
 * Initialize stores the BA context, event prefix and host panel. Start then builds the drawing
 * view, hooks its listeners and adds it to the panel. The save methods and getCurrentBitmap pass
 * through to that view, so they need Start to have run first. A save click in the view raises the
 * host's "<prefix>_onsaveclick" sub if it exists.
 */
package me.bralanor.fingerpaintview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.infi.fingerpaint.DrawableOnTouchView;

@BA.Author("Sample Author")
@BA.Version(1.0f)
@BA.ShortName("Mava_FingerPaintView")
public class FingerPaintViewWrapper{

    private  String eventName;
    private BA ba;
    private PanelWrapper MainPanel;
    private DrawableOnTouchView drawableOnTouchView;

    public void Initialize(BA ba, String eventName, PanelWrapper mainPanel) {
        this.ba = ba;
        MainPanel= mainPanel;
        // Lowercased with BA.cul so the sub names built from it, such as "<prefix>_onsaveclick",
        // are all lower case.
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /**
     * The field is only assigned in Start, so calling this earlier throws NullPointerException.
     */
    public void SavePNG(Bitmap bitmap , String foldername , String filename){
        drawableOnTouchView.SavePNG(bitmap , foldername ,filename);
    }
    public void SaveJPEG(Bitmap bitmap , String foldername , String filename){
        drawableOnTouchView.SaveJPEG(bitmap ,foldername , filename);
    }

    public void SaveWithBacground(int color , Bitmap userPhoto , String foldername , String filename){
        // The fill is sized to the photo, so a 800x600 photo gets an 800x600 color layer. Its
        // transparent areas show that color once saved as JPEG, which has no alpha.
        Bitmap background = CreateBitmap(color, userPhoto.getWidth() ,userPhoto.getHeight() );
        drawableOnTouchView.SaveJPEG(overlayer(background, userPhoto) , foldername ,filename);
    }

    public Bitmap getCurrentBitmap(){
        return drawableOnTouchView.getBitmap();

    }

    public void Start(){
        try{
             drawableOnTouchView = new DrawableOnTouchView(ba.context);

            drawableOnTouchView.setActionListener(new DrawableOnTouchView.OnActionListener(){
                @Override
                public void OnCancel() {
                    drawableOnTouchView.setClickable(false);
                }

                @Override
                public void killSelf() {

                }

                @Override
                public void OnDone(Bitmap Bmp) {

                    drawableOnTouchView.makeNonClickable(false);

                }

                @Override
                public void show() {
                    drawableOnTouchView.makeNonClickable(true);
                }

                @Override
                public void onSaveClick() {
                    // The event is raised only when the host defines the sub, and the single
                    // argument passed to it is true.
                    if (ba.subExists(eventName + "_onsaveclick")) {
                        ba.raiseEvent2(ba, false, eventName + "_onsaveclick", true);
                    }
                }
            });
            drawableOnTouchView.setColorChangedListener(new DrawableOnTouchView.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                }

                @Override
                public void onStrokeWidthChanged(float width) {
                }

                @Override
                public void onBrushChanged(int brush) {

                }
            });

            // MATCH_PARENT in both directions makes the view fill the whole panel.
            FrameLayout.LayoutParams frm = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            frm.gravity = Gravity.CENTER;
            MainPanel.getObject().addView(drawableOnTouchView,frm);


            drawableOnTouchView.attachCanvas(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        }catch(Exception ex){
            // The message is shown to the user, then the error is rethrown so the caller still
            // sees the failure.
            Toast.makeText(ba.context , ex.getMessage(), Toast.LENGTH_LONG).show();
            throw new RuntimeException(ex);
        }



    }

    // Draws top over bottom into a new bitmap the size of bottom
    private Bitmap overlayer(Bitmap bottom, Bitmap top) {
        // The output takes bottom's size and config. Both bitmaps are drawn at the origin with an
        // identity matrix, so any part of top beyond bottom's bounds is clipped.
        Bitmap bm = Bitmap.createBitmap(bottom.getWidth(),bottom.getHeight(), bottom.getConfig());
        Canvas can = new Canvas(bm);

        can.drawBitmap(bottom, new Matrix(), null);
        can.drawBitmap(top, new Matrix(), null);

        return bm;

    }



    // Creates a bitmap filled with a single solid color
    private Bitmap CreateBitmap(int color, int width, int height) {
        // One ARGB int per pixel, so 100x50 gives 5000 entries, all set to the same color.
        int[] rgb = new int[width * height];

        for (int i = 0; i < rgb.length; i++)
            rgb[i] = color;

        return Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_8888);
    }


}
