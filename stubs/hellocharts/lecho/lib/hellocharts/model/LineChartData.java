/*
 * Stand-in for hellocharts 1.5.8's LineChartData as the code names it: the real data (renamed
 * RealLineChartData by build/renames.txt), which takes the code's lists of Lines (the facade of
 * the real line).
 */
package lecho.lib.hellocharts.model;

import java.util.List;

public class LineChartData extends RealLineChartData {

    public LineChartData(List<Line> lines) {
        super(new java.util.ArrayList<RealLine>(lines));
    }

    /** Takes the code's list of Lines, each a real line. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealLineChartData setLines(List lines) {
        return super.setLines(lines);
    }
}
