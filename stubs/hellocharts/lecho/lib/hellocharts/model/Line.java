/*
 * Stand-in for hellocharts 1.5.8's Line as the code names it: the real line (renamed RealLine by
 * build/renames.txt) with the obfuscated build's bp (clickable), which has no counterpart in the
 * served line, whose values are made selectable on the chart view, so it sets nothing.
 */
package lecho.lib.hellocharts.model;

import java.util.List;

public class Line extends RealLine {

    public Line(List<PointValue> values) {
        super(values);
    }

    public void bp(boolean clickable) {
    }
}
