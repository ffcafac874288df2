package i.a.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the line-chart library (i.a): the dataset, the series that a chart draws.
 */
public class c_2 {
    public final List<d_2> series = new ArrayList<>();

    /** Adds a series. */
    public void a(d_2 s) {
        series.add(s);
    }
}
