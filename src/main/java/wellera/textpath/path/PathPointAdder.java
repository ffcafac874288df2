/*
 * Declares a single-method contract for adding the point (x, y) to a given Path.
 */
package wellera.textpath.path;

import android.graphics.Path;

/**
 * 用于往Path加点
 */
public interface PathPointAdder extends PathOperator {
    void addPoint(float x, float y, Path path);
}
