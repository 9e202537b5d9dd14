/*
 * Maps a slider position to a filter value through a two-segment curve with fixed start, mid and
 * end breakpoints. input and output hold the last mapped pair, and the defaults hold the pair that
 * resetToDefault restores.
 */
package app.adjust;

public final class ToneCurve {
    public final float startOutput;
    public final float endOutput;
    public final float midOutput;
    public final float midInput;
    public final float startInput;
    public final float endInput;
    public float input;
    public float output;
    public float defaultInput;
    public float defaultOutput;

    /**
     * midInput is always 0, and the starting output serves as both midOutput and defaultOutput, so
     * the default pair (0, output) sits exactly on the mid breakpoint.
     */
    public ToneCurve(float minVal, float output, float maxVal, float startInput, float endInput) {
        this.startOutput = minVal;
        this.input = 0.0f;
        this.startInput = startInput;
        this.endInput = endInput;
        this.midInput = 0.0f;
        float initialOutput = output;
        this.output = initialOutput;
        this.defaultInput = 0.0f;
        this.defaultOutput = initialOutput;
        this.endOutput = maxVal;
        this.midOutput = output;
    }

    public final float mapValue(float progressValue) {
        this.input = progressValue;
        double value = progressValue;
        float result = this.startOutput;
        // Values close to either end snap to that end; otherwise interpolate start->mid or mid->end.
        if (!(value <= this.startInput + 0.08d)) {
            if (value >= this.endInput - 0.08d) {
                result = this.endOutput;
            } else if (progressValue <= this.midInput) {
                // Because midInput is 0, this branch runs only for values above startInput + 0.08
                // and up to 0. The fraction passed is the position along the lower segment, for
                // example 0.5 at -50 when startInput is -100.
                result = androidx.activity.o_2.d(this.midOutput, result,
                        (progressValue - this.startInput) / (this.midInput - this.startInput), result);
            } else {
                // Fraction along the upper segment, for example 0.25 at 25 when endInput is 100.
                result = androidx.activity.o_2.d(this.endOutput, this.midOutput,
                        (progressValue - this.midInput) / (this.endInput - this.midInput), this.midOutput);
            }
        }
        // Stored as well as returned, so output reflects the last mapped position until
        // resetToDefault.
        this.output = result;
        return result;
    }

    public final void resetToDefault() {
        this.output = this.defaultOutput;
        this.input = this.defaultInput;
    }
}
