package i.a.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the line-chart library (i.a): the renderer of one series, with the fills below its
 * line.
 */
public class e_2 {
    public final List<a_2> fills = new ArrayList<>();
    public int color;
    public float lineWidth = 1;
    public boolean displayValues = true, showLegendItem = true;

    /** Adds a fill. */
    public void a(a_2 fill) {
        fills.add(fill);
    }

    /** Shows or hides the point values. */
    public void b(boolean display) {
        displayValues = display;
    }

    /** Shows or hides the series in the legend. */
    public void a(boolean show) {
        showLegendItem = show;
    }

    /** Line colour. */
    public void a(int color) {
        this.color = color;
    }

    /** Line width. */
    public void a(float width) {
        lineWidth = width;
    }

    /** A fill of the area between the line and the chart's bounds. */
    public static class a_2 {
        public enum a_3 {BOUNDS_ALL}

        public final a_3 type;
        public int color;

        public a_2(a_3 type) {
            this.type = type;
        }

        /** Fill colour. */
        public void a(int color) {
            this.color = color;
        }
    }
}
