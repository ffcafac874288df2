package i.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the line-chart library (i.a): the chart view. It fills itself with the margins
 * colour and the plot area with the background colour, then draws each series as a line scaled to
 * the view, in its renderer's colour and width, filled below with the fill colour. Grid lines and
 * the point values and series title are drawn only when the renderer turns them on.
 */
public class b_2 extends View {
    private static final int MARGIN = 4;
    private final i.a.g.c_2 dataset;
    private final i.a.h.d_2 renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    b_2(Context context, i.a.g.c_2 dataset, i.a.h.d_2 renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = MARGIN, top = MARGIN, right = getWidth() - MARGIN, bottom = getHeight() - MARGIN;
        canvas.drawColor(renderer.marginsColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.backgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = 0, maxY = -Double.MAX_VALUE;
        for (i.a.g.d_2 series : dataset.series) {
            for (double[] p : series.points) {
                minX = Math.min(minX, p[0]);
                maxX = Math.max(maxX, p[0]);
                minY = Math.min(minY, p[1]);
                maxY = Math.max(maxY, p[1]);
            }
        }
        if (renderer.showGrid) {
            paint.setColor(renderer.labelsColor);
            paint.setStrokeWidth(1);
            for (int i = 1; i < renderer.yLabels; i++) {
                float y = top + (bottom - top) * i / renderer.yLabels;
                canvas.drawLine(left, y, right, y, paint);
            }
            for (int i = 1; i < renderer.xLabels; i++) {
                float x = left + (right - left) * i / renderer.xLabels;
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }
        double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        List<i.a.h.e_2> seriesRenderers = renderer.seriesRenderers;
        for (int s = 0; s < dataset.series.size() && s < seriesRenderers.size(); s++) {
            List<double[]> points = dataset.series.get(s).points;
            i.a.h.e_2 style = seriesRenderers.get(s);
            if (points.isEmpty()) continue;
            float[] xs = new float[points.size()], ys = new float[points.size()];
            Path line = new Path();
            for (int i = 0; i < points.size(); i++) {
                xs[i] = (float) (left + (points.get(i)[0] - minX) / spanX * (right - left));
                ys[i] = (float) (bottom - (points.get(i)[1] - minY) / spanY * (bottom - top));
                if (i == 0) line.moveTo(xs[i], ys[i]);
                else line.lineTo(xs[i], ys[i]);
            }
            for (i.a.h.e_2.a_2 fill : style.fills) {
                Path area = new Path(line);
                area.lineTo(xs[xs.length - 1], bottom);
                area.lineTo(xs[0], bottom);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fill.color);
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(style.color);
            paint.setStrokeWidth(style.lineWidth);
            canvas.drawPath(line, paint);
            if (style.displayValues) {
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < points.size(); i++) {
                    canvas.drawText(String.valueOf(points.get(i)[1]), xs[i], ys[i], paint);
                }
            }
            if (renderer.showLegend && style.showLegendItem) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(dataset.series.get(s).title, left, bottom, paint);
            }
        }
    }
}
