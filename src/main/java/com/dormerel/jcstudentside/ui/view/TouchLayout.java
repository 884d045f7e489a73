/*
 * LinearLayout that adds only its constructors plus state for double-tap handling: a 500 interval
 * constant, a settable public Handler, and a last-down time starting at -1.
 */
package com.dormerel.jcstudentside.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchLayout extends LinearLayout {

  public static final long DOUBLE_TIME = 500;

  public Handler doubleTapHandler = null;

  protected long lastDown = -1;

  public TouchLayout(Context context) {
    super(context);
  }

  public TouchLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }


  protected void handleEvent(MotionEvent event) {
    event.getAction();
  }

}
