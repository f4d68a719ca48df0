/*
 * Stand-in for hellocharts 1.5.8's Line as the code names it: the real line (renamed RealLine by
 * build/renames.txt) with the obfuscated build's setters: lk color, ll point colour, lm stroke
 * width, ln point radius, bl square, bm points, bn labels, bo labels only for the selected value,
 * bq filled, bs lines and bt cubic. bp (clickable) has no counterpart in the served line, whose
 * values are made selectable on the chart view, so it sets nothing.
 */
package lecho.lib.hellocharts.model;

import java.util.List;

public class Line extends RealLine {

    public Line(List<PointValue> values) {
        super(values);
    }

    public void lk(int color) {
        setColor(color);
    }

    public void ll(int color) {
        setPointColor(color);
    }

    public void lm(int width) {
        setStrokeWidth(width);
    }

    public void ln(int radius) {
        setPointRadius(radius);
    }

    public void bl(boolean square) {
        setSquare(square);
    }

    public void bm(boolean points) {
        setHasPoints(points);
    }

    public void bn(boolean labels) {
        setHasLabels(labels);
    }

    public void bo(boolean onlyForSelected) {
        setHasLabelsOnlyForSelected(onlyForSelected);
    }

    public void bp(boolean clickable) {
    }

    public void bq(boolean filled) {
        setFilled(filled);
    }

    public void bs(boolean lines) {
        setHasLines(lines);
    }

    public void bt(boolean cubic) {
        setCubic(cubic);
    }
}
