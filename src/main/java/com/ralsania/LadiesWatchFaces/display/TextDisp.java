package com.ralsania.LadiesWatchFaces.display;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Holds a string with its paint and measures its bounds, caching them until the text, size or
 * typeface changes.
 */
public class TextDisp {

  private String text;
  private int color;
  private Typeface typeface;
  private int textSize;
  private Paint paint;
  private int x;
  private int y;
  private String boundedText = "";
  private Rect bounds = null;
  private boolean centered;
  
  public TextDisp() {
    reset();
  }

  public void reset() {
    text = "";
    // Default color is opaque near-black in ARGB form.
    color = 0xFF111111;
    typeface = null;
    textSize = 15;
    x = 0;
    y = 0;
    centered = false;
  }
  
  public void onDestroy(){
    reset();
    paint = null;
    boundedText = null;
    bounds = null;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  /**
   * Setters create the paint lazily, so the paint exists once any style has been set.
   */
  public void setTextColor(int color) {
    this.color = color;
    createPaint();
    paint.setColor(color);
  }

  public int getTextColor() {
    return color;
  }

  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
    createPaint();
    if(typeface!=null)
      paint.setTypeface(typeface);
    // The measured bounds depend on the typeface.
    bounds = null;
  }

  public Typeface getTypeface() {
    return this.typeface;
  }

  public void setTextSize(int textSize) {
    this.textSize = textSize;
    createPaint();
    paint.setTextSize(textSize);
    // The measured bounds depend on the size.
    bounds = null;
  }

  public int getTextSize(){
    return textSize;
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

  public void setCentered(boolean centered) {
    this.centered = centered;
    
    // A paint created here lacks the anti-alias and filter flags that createPaint sets, and
    // createPaint will not add them later.
    if(paint==null) paint = new Paint();
    if(centered){
      paint.setTextAlign(Paint.Align.CENTER);
    } else {
      paint.setTextAlign(Paint.Align.LEFT);
    }
  }
  
  private void createPaint() {
    if (paint == null) {
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setFilterBitmap(true);
    }
  }

  /**
   * Drawing needs a paint; if no setter created one, the paint field is still null here.
   */
  public void drawText(Canvas canvas) {
    canvas.drawText(this.text, x, y, paint);
  }

  public Rect getBounds() {
    // The cache key is the text, and a new size or typeface clears it; changes to position or
    // alignment keep returning the old bounds until the text changes.
    if (boundedText.equals(text) && bounds != null){
      return bounds;
    } else {
      if(bounds==null) bounds = new Rect();
      createPaint();
      // Measured bounds are relative to the baseline origin, so top is usually negative.
      paint.getTextBounds(text, 0, text.length(), bounds);
      boundedText = text;
      
      /** 
       * In case centered, then we shift the bounds
       */
      int top = y + bounds.top;
      int left = x + bounds.left;
      int right = x + bounds.right;
      int bottom = y + bounds.bottom;
      // Centered text is drawn centered on x only, so the rectangle moves left by half its
      // width. Example: width 40 shifts left by 20.
      if(paint.getTextAlign().equals(Paint.Align.CENTER)){
        left -= bounds.width()/2;
        right -= bounds.width()/2;
      }
      bounds.set(
          left, top, 
          right, bottom);
      return bounds;
    }
  }

}
