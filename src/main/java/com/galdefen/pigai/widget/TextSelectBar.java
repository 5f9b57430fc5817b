/*
 * An ImageView that carries a role name and a pair of start and end offsets. The public name
 * constants are the role values that callers can pass to the constructor.
 */
package com.galdefen.pigai.widget;

import android.content.Context;
import android.widget.ImageView;

public class TextSelectBar extends ImageView {

  public static final String TEXT_BAR_START_NAME = "textBarStart";
  public static final String TEXT_BAR_END_NAME = "textBarEnd";
  public static final String INSERT_COMMENT_BAR = "insertComment";
  public static final String ANOTHER_SECTION_BAR = "anotherSection";

  /**
   * Fixed at construction and with no setter; the offsets below start at 0 until their setters are
   * called.
   */
  private String name;

  public TextSelectBar(Context context, String measureName) {
    super(context);
    this.name = measureName;
  }

  public String getName() {
    return name;
  }

  private int endOff;
  public int getEndOff() {
    return endOff;
  }
  public void setEndOff(int endOff) {
    this.endOff = endOff;
  }

  private int startOff;
  public int getStartOff() {
    return startOff;
  }
  public void setStartOff(int startOff) {
    this.startOff = startOff;
  }
}
