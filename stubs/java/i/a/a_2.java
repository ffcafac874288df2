package i.a;

import android.content.Context;

/**
 * Stand-in for the line-chart library that the app calls under the short name i.a (not served by
 * any registry): the factory of the line chart view.
 */
public class a_2 {
    /** A line chart of the dataset, drawn with the renderer. */
    public static b_2 a(Context context, i.a.g.c_2 dataset, i.a.h.d_2 renderer) {
        return new b_2(context, dataset, renderer);
    }
}
