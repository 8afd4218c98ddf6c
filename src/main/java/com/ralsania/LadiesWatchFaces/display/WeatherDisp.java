/*
 * Draws a weather icon followed by a text value, optionally over a background image, laid out as
 * one box. Setters that affect size, text or position re-run doLayout. doLayout measures the text
 * at the origin and puts the icon on the left, with the text one pixel to its right and centered
 * on the icon's height. It places the pair with (x, y) as the box's top-left corner or, when
 * centered, as its center. The box is the explicit width and height. When both are 0 and the
 * content is smaller than the background's original size on either side, the box is the larger of
 * the two on each side.
 */
package com.ralsania.LadiesWatchFaces.display;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

public class WeatherDisp {

  private ImageDisp weather_icon = new ImageDisp();
  private TextDisp weather_value = new TextDisp();
  private ImageDisp weather_background = new ImageDisp();

  private int x;
  private int y;
  private int width;
  private int height;
  private boolean centered;

  public WeatherDisp() {
    reset();
  }

  public void reset() {
    weather_icon.reset();
    weather_value.reset();
    weather_background.reset();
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
    weather_icon = null;
    weather_value = null;
    weather_background = null;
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
    Log.i("WEATHER", "SET W H " + width + "  " + height);
    doLayout();
  }

  /**
   * Margins only grow the background at draw time, so no layout is needed.
   */
  public void setMargins(int left, int top, int right, int bottom) {
    weather_background.setMargins(left, top, right, bottom);
  }

  public void setText(String text) {
    weather_value.setText(text);
    doLayout();
  }

  public void setTextColor(int color) {
    weather_value.setTextColor(color);
  }

  public void setTypeface(Typeface typeface) {
    weather_value.setTypeface(typeface);
    doLayout();
  }
  
  public void setTextSize(int size){
    weather_value.setTextSize(size);
    doLayout();
  }
  /**
   * Finds out where to display the elements
   */
  private void doLayout() {
    /**
     * -- weather_icon weather_value
     */
    int margin = 1;

    // Value position
    weather_value.setXY(0, 0);
    Rect weather_bounds = weather_value.getBounds();

    // Example: text 30 wide, icon 20 wide and the 1-pixel gap give 51. Text height 10 and icon
    // height 20 give a height of 20.
    int total_width = weather_bounds.width() + weather_icon.getWidth() + margin;
    int total_height = Math.max(weather_bounds.height(), weather_icon.getHeight());

    int finalWidth = width;
    int finalHeight = height;
    // Example: content 51x20 against a 60x24 background gives a 60x24 box. Content 70x30 is not
    // smaller on either side, so the box stays 0x0 and the content's own size is used.
    if (width == 0 && height == 0) {
      if (total_width < weather_background.getBitmapOriginalWidth()
          || total_height < weather_background.getBitmapOriginalHeight()) {
        finalWidth = Math.max(total_width, weather_background.getBitmapOriginalWidth());
        finalHeight = Math.max(total_height, weather_background.getBitmapOriginalHeight());
      }
    }
    
    // Example: x = y = 0, a 20x20 icon and text bounds with left 0, top -10 and height 10 put the
    // icon at (0, 0) and the text at (21, 15). A box with exactly one zero side matches no branch,
    // so the positions stay as they were.
    if (!centered && finalWidth == 0 && finalHeight == 0) {
      weather_icon.setXY(x, y);
      weather_value.setXY(
          x - weather_bounds.left + weather_icon.getWidth() + margin,
          y - weather_bounds.top + (weather_icon.getHeight() - weather_bounds.height()) / 2);
      weather_background.setXY(x, y);
      weather_background.setWidthHeight(total_width, total_height);
    }

    // The content is centered in the box by half the spare room. Content 51x20 in a 60x24 box
    // moves by (4, 2), because integer division rounds 9/2 down.
    if (!centered && finalWidth != 0 && finalHeight != 0) {
      weather_icon.setXY(
          x + (finalWidth - total_width) / 2, 
          y + (finalHeight - total_height) / 2);
      weather_value.setXY(
          x - weather_bounds.left + weather_icon.getWidth() + margin + (finalWidth - total_width) / 2, 
          y - weather_bounds.top + (weather_icon.getHeight() - weather_bounds.height()) / 2 + (finalHeight - total_height)
              / 2);
      weather_background.setXY(x, y);
      weather_background.setWidthHeight(finalWidth, finalHeight);
    }

    // Same as the no-box case, moved up and left by half the content size.
    if (centered && finalWidth == 0 && finalHeight == 0) {
      weather_icon.setXY(x - total_width / 2, y - total_height / 2);
      weather_value.setXY(
          x - weather_bounds.left + weather_icon.getWidth() + margin - total_width / 2, 
          y - weather_bounds.top + (weather_icon.getHeight() - weather_bounds.height()) / 2 - total_height / 2);
      weather_background.setXY(x - total_width / 2, y - total_height / 2);
      weather_background.setWidthHeight(total_width, total_height);
    }

    // Same as the boxed case, also moved back by half the box. Example: box 60x24, content 51x20
    // and x 100 put the icon at 100 + 4 - 30 = 74.
    if (centered && finalWidth != 0 && finalHeight != 0) {
      weather_icon.setXY(x + (finalWidth - total_width) / 2 - finalWidth / 2, y + (finalHeight - total_height) / 2 - finalHeight / 2);
      weather_value.setXY(
          x - weather_bounds.left + weather_icon.getWidth() + margin + (finalWidth - total_width) / 2 - finalWidth / 2, 
          y - weather_bounds.top + (weather_icon.getHeight() - weather_bounds.height()) / 2 + (finalHeight - total_height) / 2 - finalHeight / 2);
      weather_background.setXY(x - finalWidth / 2, y - finalHeight / 2);
      weather_background.setWidthHeight(finalWidth, finalHeight);
    }

  }

  public void setCentered(boolean centered) {
    this.centered = centered;
    doLayout();

  }

  /**
   * The icon's size feeds the total width, so the layout is recomputed.
   */
  public void setBitmap(Bitmap bmp) {
    weather_icon.setBitmap(bmp);
    doLayout();
  }

  public void setBitmap(float scale, Resources res, int id) {
    weather_icon.setBitmap(1, res, id);
    doLayout();
  }
  
  public void setBackgroundBitmap(Bitmap bmp) {
    // The background's size can set the box, so the layout runs again.
    weather_background.setBitmap(bmp);
    doLayout();
  }

  public void setBackgroundBitmap(float scale, Resources res, int id) {
    weather_background.setBitmap(scale, res, id);
    doLayout();
  }
  
  /**
   * The order sets the stacking: the text goes over the icon, and both go over the background.
   */
  public void draw(Canvas canvas, Paint paint) {    
    weather_background.drawImage(canvas, paint);
    weather_icon.drawImage(canvas, paint);
    weather_value.drawText(canvas);
  }

}
