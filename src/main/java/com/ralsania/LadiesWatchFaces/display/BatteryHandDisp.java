/*
 * Draws a hand image whose rotation follows a 0 to 100 value between two configured angles. The
 * position setters store a point and re-run doLayout, which makes that point the image's center.
 * setAngles should be called before setValue, because both angles start at 0.
 */
package com.ralsania.LadiesWatchFaces.display;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BatteryHandDisp {

  private ImageDisp battery = new ImageDisp();

  private int x;
  private int y;
  private int angleEmpty;
  private int angleFull;

  public BatteryHandDisp() {
    reset();
  }

  public void reset() {
    battery.reset();
    x = 0;
    y = 0;
    doLayout();
  }

  public void onDestroy() {
    reset();
    battery = null;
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
    setX(x);
    setY(y);
  }
  
  public void setAngles(int angleFull, int angleEmpty){
    this.angleFull = angleFull;
    this.angleEmpty = angleEmpty;
  }

  /**
   * Interpolates linearly, with integer division, from angleEmpty at value 0 to angleFull at value
   * 100, then subtracts 90. Example: full 300, empty 60 and value 50 give 240 * 50 / 100 = 120,
   * plus 60 is 180, minus 90 is 90.
   */
  public void setValue(int value) {
    int totalMargin = angleFull - angleEmpty;
    
    int marginRelative = totalMargin * value / 100;
    int currentAngle = marginRelative + angleEmpty;
    currentAngle -= 90;
    
    battery.setRotation(currentAngle);
  }

  public void setBitmap(Bitmap bmp) {
    battery.setBitmap(bmp);
    doLayout();
  }

  public void setBitmap(float scale, Resources resources, int id) {
    battery.setBitmap(scale, resources, id);
    doLayout();
  }

  /**
   * Finds out where to display the elements
   */
  private void doLayout() {
    battery.setX(x);
    battery.setY(y);
    
    // A coordinate of 0 is left unshifted. Any other coordinate moves back by half the image size,
    // so x 100 with width 20 becomes 90.
    if(battery.getX()!=0) battery.setX(battery.getX()-battery.getWidth()/2);
    if(battery.getY()!=0) battery.setY(battery.getY()-battery.getHeight()/2);
  }

  public void draw(Canvas canvas, Paint paint) {
    battery.drawImage(canvas, paint);
  }

}
