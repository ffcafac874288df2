package i.a.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the line-chart library (i.a): one series of (x, y) points with its title.
 */
public class d_2 {
    public String title;
    public final List<double[]> points = new ArrayList<>();

    public d_2(String title) {
        this.title = title;
    }

    /** Sets the title. */
    public void a(String title) {
        this.title = title;
    }

    /** Adds the point (x, y). */
    public void a(double x, double y) {
        points.add(new double[]{x, y});
    }
}
