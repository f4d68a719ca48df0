/*
 * Stand-in for hellocharts 1.5.8's Axis as the code names it: the real axis (renamed RealAxis by
 * build/renames.txt) with the obfuscated build's bk (setHasLines) and lj (setMaxLabelChars).
 */
package lecho.lib.hellocharts.model;

public class Axis extends RealAxis {

    public Axis bk(boolean lines) {
        setHasLines(lines);
        return this;
    }

    public Axis lj(int maxLabelChars) {
        setMaxLabelChars(maxLabelChars);
        return this;
    }
}
