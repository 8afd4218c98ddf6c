/*
 * Draws a text value over a background image, laid out together as one box. Every setter that
 * changes size, text or position re-runs doLayout. doLayout measures the text at the origin, picks
 * a box size, and places text and background with (x, y) as the top-left corner or, when centered,
 * as the center. The box is the explicit width and height. When both are 0 and the text is smaller
 * than the background bitmap's original size on either side, the box is the larger of the two on
 * each side. draw paints the background first so the text stays on top.
 */
package com.ralsania.LadiesWatchFaces.display;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class DateDisp {

  private TextDisp date_value = new TextDisp();
  private ImageDisp date_background = new ImageDisp();

  private int x;
  private int y;
  private int width;
  private int height;
  private boolean centered;

  public DateDisp() {
    reset();
  }

  public void reset() {
    date_value.reset();
    date_background.reset();
    x = 0;
    y = 0;
    width = 0;
    height = 0;
    centered = false;
  }

  /**
   * The child objects are dropped, so setters and draw cannot be used afterwards.
   */
  public void onDestroy() {
    reset();
    date_value = null;
    date_background = null;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public void setX(int x) {
    this.x = x;
    doLayout();
  }

  public int getX() {
    return x;
  }

  public void setY(int y) {
    this.y = y;
    doLayout();
  }

  public int getY() {
    return y;
  }

  public void setXY(int x, int y) {
    this.x = x;
    this.y = y;
    doLayout();
  }

  public void setWidthHeight(int width, int height) {
    this.width = width;
    this.height = height;
    doLayout();
  }

  /**
   * Margins only reach the background and take effect at draw time, growing it beyond the box, so
   * no layout is needed.
   */
  public void setMargins(int left, int top, int right, int bottom) {
    date_background.setMargins(left, top, right, bottom);
  }
  
  public void setText(String text) {
    date_value.setText(text);
    doLayout();
  }
  
  public String getText(){
    return date_value.getText();
  }

  public void setTextColor(int color) {
    date_value.setTextColor(color);
  }

  public void setTypeface(Typeface typeface) {
    date_value.setTypeface(typeface);
    doLayout();
  }
  
  public void setTextSize(int size){
    date_value.setTextSize(size);
    doLayout();
  }

  /**
   * Finds out where to display the elements
   */
  private void doLayout() {
    // Bounds are measured at the origin so they stay relative; TextDisp caches them by text, size
    // and typeface.
    date_value.setXY(0, 0);
    Rect date_bounds = date_value.getBounds();
    
    int valueWidth = width;
    int valueHeight = height;
    
    // Example: text 30x10 and background 40x20 give a 40x20 box. Text 50x25 against the same
    // background is not smaller on either side, so the box stays 0x0 and follows the text.
    if(width==0 && height==0){
      if(date_bounds.width()< date_background.getBitmapOriginalWidth() 
          || date_bounds.height()< date_background.getBitmapOriginalHeight()){
        valueWidth = Math.max(date_bounds.width(), date_background.getBitmapOriginalWidth());
        valueHeight = Math.max(date_bounds.height(), date_background.getBitmapOriginalHeight());
      }        
    }

    // With no box, subtracting the bounds' left and top puts the text's top-left at (x, y), since
    // top is negative above the baseline. A box with exactly one zero side matches none of the
    // four branches, so the positions stay as they were.
    if (!centered && valueWidth == 0 && valueHeight == 0) {
      date_value.setXY(x - date_bounds.left, y - date_bounds.top);
      date_background.setXY(x, y);
      date_background.setWidthHeight(date_bounds.width(), date_bounds.height());
    }

    // The text is centered in the box. Example: box 40x20, text 30x10 with left 0 and top -10 at x
    // = y = 0 places the text at (5, 15).
    if (!centered && valueWidth != 0 && valueHeight != 0) {
      date_value.setXY(x - date_bounds.left + (valueWidth - date_bounds.width()) / 2, 
          y - date_bounds.top + (valueHeight - date_bounds.height()) / 2);
      date_background.setXY(x, y);
      date_background.setWidthHeight(valueWidth, valueHeight);
    }

    // Same as the no-box case, moved up and left by half the text size.
    if (centered && valueWidth == 0 && valueHeight == 0) {
      date_value.setXY(x - date_bounds.left - date_bounds.width() / 2, 
          y - date_bounds.top - date_bounds.height() / 2);
      date_background.setXY(x - date_bounds.width() / 2,
          y - date_bounds.height() / 2);
      date_background.setWidthHeight(date_bounds.width(), date_bounds.height());
    }

    // Same as the boxed case, moved up and left by half the box size.
    if (centered && valueWidth != 0 && valueHeight != 0) {
      date_value.setXY(
          x - date_bounds.left + (valueWidth - date_bounds.width()) / 2 - valueWidth / 2, 
          y - date_bounds.top + (valueHeight - date_bounds.height()) / 2 - valueHeight / 2);
      date_background.setXY(x - valueWidth / 2, 
          y - valueHeight / 2);
      date_background.setWidthHeight(valueWidth, valueHeight);
    }

    
  }

  public void setCentered(boolean centered) {
    this.centered = centered;
    doLayout();
  }

  public void setBackgroundBitmap(Bitmap bmp) {
    date_background.setBitmap(bmp);
    doLayout();
  }

  public void setBackgroundBitmap(float scale, Resources res, int id) {
    date_background.setBitmap(1, res, id);
    doLayout();
  }

  public void draw(Canvas canvas, Paint paint) {
    date_background.drawImage(canvas, paint);
    date_value.drawText(canvas);
  }

}
