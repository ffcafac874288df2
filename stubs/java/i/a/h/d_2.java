package i.a.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the line-chart library (i.a): the renderer of a whole chart, holding one series
 * renderer for each series and the chart's colours and switches.
 */
public class d_2 {
    public final List<e_2> seriesRenderers = new ArrayList<>();
    public int xLabels = 5, yLabels = 5, backgroundColor, marginsColor, labelsColor;
    public boolean showGrid = true, showLegend = true, zoomX = true, zoomY = true;

    /** Number of x labels (and grid columns). */
    public void x(int count) {
        xLabels = count;
    }

    /** Number of y labels (and grid rows). */
    public void y(int count) {
        yLabels = count;
    }

    /** Shows or hides the grid. */
    public void f(boolean show) {
        showGrid = show;
    }

    /** Background colour of the plot area. */
    public void b(int color) {
        backgroundColor = color;
    }

    /** Colour around the plot area. */
    public void c(int color) {
        marginsColor = color;
    }

    /** Zoom on the x and y axes. */
    public void b(boolean x, boolean y) {
        zoomX = x;
        zoomY = y;
    }

    /** Shows or hides the legend. */
    public void e(boolean show) {
        showLegend = show;
    }

    /** Colour of the labels and grid. */
    public void w(int color) {
        labelsColor = color;
    }

    /** Adds the renderer of the next series. */
    public void a(e_2 renderer) {
        seriesRenderers.add(renderer);
    }
}
