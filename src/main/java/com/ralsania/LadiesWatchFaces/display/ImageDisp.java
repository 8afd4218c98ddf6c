/*
 * Holds one image and draws it, along with its position, optional target size, rotation and
 * margins. The image is either a Bitmap or a NinePatchDrawable loaded from resources, and each
 * setBitmap clears the other kind. For a bitmap, drawImage scales it to width or height plus
 * margins, rotates it about its scaled center, then translates it to x and y minus the left and
 * top margins. A nine-patch instead gets a bounds rectangle grown by the margins. A width and
 * height of 0 mean the bitmap's own size is used.
 */
package com.ralsania.LadiesWatchFaces.display;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

public class ImageDisp {

  private Bitmap bmp;
  private NinePatchDrawable npbmp;
  /**
   * Created on the first draw and reset on later draws, so one Matrix serves every frame.
   */
  private Matrix matrix;

  private int x;
  private int y;
  private int width;
  private int height;
  private float rotation;
  /**
   * Size of the image as loaded, after any load-time scale. Containers read it to size their
   * boxes.
   */
  private int bmpOriginalWidth;
  private int bmpOriginalHeight;

  private int marginLeft;
  private int marginTop;
  private int marginRight;
  private int marginBottom;
  
  public ImageDisp() {
    reset();
  }

  /**
   * The matrix and bounds objects are kept, because drawing reuses them.
   */
  public void reset() {
    bmp = null;
    npbmp = null;
    x = 0;
    y = 0;
    width = 0;
    height = 0;
    rotation = 0;
    bmpOriginalWidth = 0;
    bmpOriginalHeight = 0;
    
    marginLeft = 0;
    marginTop = 0;
    marginRight = 0;
    marginBottom = 0;
  }

  public void onDestroy() {
    reset();
    matrix = null;
    bounds = null;
  }

  /**
   * With id 0 both images are cleared and nothing is loaded.
   */
  public void setBitmap(float scale, Resources resources, int id) {
    bmp = null;
    npbmp = null;
    if (id != 0) {
      Drawable drawable = resources.getDrawable(id);

      try {
        bmp = ((BitmapDrawable) drawable).getBitmap();
      } catch (ClassCastException e) {
        // Not a plain bitmap: fall back to a nine-patch drawable
        bmp= null;
        // The original sizes are the nine-patch's own.
        npbmp = (NinePatchDrawable)resources.getDrawable(id);
        bmpOriginalWidth = npbmp.getIntrinsicWidth();
        bmpOriginalHeight = npbmp.getIntrinsicHeight();
        return;
      }

      // Example: a 100x50 bitmap at scale 1.5 becomes 150x75. Fractional sizes are truncated by
      // the int cast.
      if (scale != 1) {
        bmp = Bitmap.createScaledBitmap(
            bmp, 
            (int) (bmp.getWidth() * scale), 
            (int) (bmp.getHeight() * scale), 
            true);
      }
      
      bmpOriginalWidth = bmp.getWidth();
      bmpOriginalHeight = bmp.getHeight();
    }
  }

  /**
   * A pair containing -1 is left unchanged, so setBounds(-1, -1, 40, 20) changes only the size.
   */
  public void setBounds(int x, int y, int width, int height){
    if(x!=-1 && y!=-1)      
      setXY(x, y);
    if(width!=-1 && height!=-1)
      setWidthHeight(width, height);
  }
  
  /**
   * Add some margin for the image display
   * 
   * @param left
   * @param top
   * @param right
   * @param bottom
   */
  public void setMargins(int left, int top, int right, int bottom){
    marginLeft = left;
    marginTop = top;
    marginRight = right;
    marginBottom = bottom;
  }
  private Rect bounds;
  public void setBounds(Rect rect){
    if(rect!=null){
      // The rectangle is stored as given; drawImage grows it outward by the margins. Example: rect
      // 10,10 to 50,30 with margin 2 is drawn from 8,8, 44 wide.
      x = rect.left;
      y = rect.top;
      width = rect.width();
      height = rect.height();
    }
  }
  /**
   * A null bitmap resets the original sizes to 0.
   */
  public void setBitmap(Bitmap bmp) {
    this.bmp = bmp;
    npbmp = null;
    if (bmp == null)
      this.bmpOriginalWidth = 0;
    else
      this.bmpOriginalWidth = this.bmp.getWidth();
    if (bmp == null)
      this.bmpOriginalHeight = 0;
    else
      this.bmpOriginalHeight = this.bmp.getHeight();
  }

  public Bitmap getBitmap() {
    return bmp;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public float getRotation() {
    return rotation;
  }

  /**
   * An explicit width wins. A width of 0 falls back to the bitmap, and for a nine-patch it yields
   * 0.
   */
  public int getWidth() {
    return (width == 0 ? (bmp == null ? 0 : bmp.getWidth()) : width);
  }

  public int getHeight() {
    return (height == 0 ? (bmp == null ? 0 : bmp.getHeight()) : height);
  }

  public int getBitmapOriginalWidth() {
    return bmpOriginalWidth;
  }

  public int getBitmapOriginalHeight() {
    return bmpOriginalHeight;
  }

  public void setX(int x) {
    this.x = x;
  }

  public int getX() {
    return x;
  }

  public void setY(int y) {
    this.y = y;
  }

  public int getY() {
    return y;
  }

  public void setXY(int x, int y) {
    this.x = x;
    this.y = y;
  }
  
  public void setWidthHeight(int width,int height){
    this.width = width;
    this.height = height;
  }

  public void drawImage(Canvas canvas, Paint paint) {
    if (bmp != null) {
      if (matrix == null)
        matrix = new Matrix();
      else
        matrix.reset();

      // The scale covers the size plus margins. Example: width 40 with margins 2 and 2 over a
      // 20-pixel bitmap gives 44 / 20 = 2.2.
      if(width!=0 || height!=0){
        float scaleX= (1f*width+marginLeft+marginRight) / getBitmap().getWidth();
        float scaleY= (1f*height+marginTop+marginBottom) / getBitmap().getHeight();


        // A zero scale, such as height 0 with no vertical margins, becomes 1, so that axis keeps
        // the bitmap's natural size.
        if(scaleX==0) scaleX=1;
        if(scaleY==0) scaleY=1;

        matrix.postScale(scaleX, scaleY);
      }

      if (rotation != 0) {
        // Rotates about the bitmap's own center once scaled, before translation, so the pivot is
        // unaffected by position.
        float[] center = {bmp.getWidth() / 2, bmp.getHeight() / 2};
        matrix.mapPoints(center);
        matrix.postRotate(rotation,
            center[0], center[1]);
      }

      // Moving back by the left and top margins lets the extra scaled area hang outside (x, y).
      if (x != 0 || y != 0 || marginLeft!=0 || marginTop!=0) {
        matrix.postTranslate(x-marginLeft, y-marginTop);
      }

      canvas.drawBitmap(bmp, matrix, paint);
    } else if(npbmp != null){
      // The margins extend the drawn area around the given width/height
      if(x!=0 || y!=0 || width!=0 || height!=0){
        if(bounds==null)
          bounds = new Rect(x-marginLeft,y-marginTop,
                x+width+marginRight, y+height+marginBottom);
        else
          bounds.set(x-marginLeft,y-marginTop,
              x+width+marginRight, y+height+marginBottom);
        npbmp.setBounds(bounds);
      }
      // When position and size are all 0, the drawable's bounds are not set here before drawing.
      npbmp.draw(canvas);

    }
  }

}
