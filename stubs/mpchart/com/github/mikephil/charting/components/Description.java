// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here; a chart
// renderer is not rebuilt):
// the chart's description label (never drawn here).
package com.github.mikephil.charting.components;

/**
 * It lacks the library's setText and position setters.
 */
public class Description extends ComponentBase {
}
