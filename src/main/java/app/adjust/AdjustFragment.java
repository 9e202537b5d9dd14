/*
 * Hosts the slider panel for one Adjustment, with one seek-bar row per tone curve. Each drag goes
 * through SeekChangeListener, which maps the value through the matching curve and asks the
 * callback's outer object to re-apply the filter. A working panel needs the constructor that takes
 * an adjustment. When the framework rebuilds the fragment through the no-argument constructor,
 * adjustment stays null and the fragment removes itself once its view exists. Opening the view
 * also records each curve's current input and output as its defaults, so a later applyDefaults
 * returns to the values the panel opened with.
 */
package app.adjust;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.fragment.adjust.view.TwoLineSeekBar;

import app.callbacks.ClickRouter;
import app.callbacks.EditorClickListener;
import app.collage.editor.AdjustFragment.AdjustChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class AdjustFragment extends Fragment {
    /**
     * Declared as the empty AdjustCallback type, but SeekChangeListener casts it back to
     * AdjustChangeListener, so the object stored here must be one.
     */
    public AdjustCallback callback;
    public ImageView closeButton;
    public ImageView doneButton;
    public Adjustment adjustment;
    /**
     * Number of visible rows. The constructor sets it to the curve count, and onViewCreated
     * indexes the three-entry row list with it, so at most three curves fit.
     */
    public int seekCount = 1;
    public ArrayList<SeekRow> seekRows;
    public String title = "NO-TITLE";
    public TextView titleView;

    public AdjustFragment() {
        adjustment = null;
    }

    public AdjustFragment(int id, String title, Adjustment adjustment, AdjustChangeListener adjustChangeListener) {
        this.adjustment = null;
        callback = adjustChangeListener;
        seekCount = adjustment.curves.size();
        this.title = title;
        this.adjustment = adjustment;
        this.adjustment.index = id;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_seekbar, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Adjustment adjustment = this.adjustment;
        // Null only after construction through the no-argument constructor. Allowing state loss
        // keeps the removal from throwing if the host's state is already saved.
        if (adjustment == null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        Iterator it = adjustment.curves.iterator();
        while (it.hasNext()) {
            ToneCurve toneCurve = (ToneCurve) it.next();
            // This snapshot is taken on every view creation, so reopening a panel moves the
            // defaults to whatever the curves last held, not the values they were built with.
            toneCurve.defaultInput = toneCurve.input;
            toneCurve.defaultOutput = toneCurve.output;
        }
        this.closeButton = (ImageView) view.findViewById(R.id.ivClose);
        this.doneButton = (ImageView) view.findViewById(R.id.ivDone);
        this.titleView = (TextView) view.findViewById(R.id.tvTitle);
        this.seekRows = new ArrayList<>(Arrays.asList(new SeekRow((LinearLayout) view.findViewById(R.id.llSeek1), (TwoLineSeekBar) view.findViewById(R.id.sb_1), (TextView) view.findViewById(R.id.tvTitle_1), (TextView) view.findViewById(R.id.tvValue_1)), new SeekRow((LinearLayout) view.findViewById(R.id.llSeek2), (TwoLineSeekBar) view.findViewById(R.id.sb_2), (TextView) view.findViewById(R.id.tvTitle_2), (TextView) view.findViewById(R.id.tvValue_2)), new SeekRow((LinearLayout) view.findViewById(R.id.llSeek3), (TwoLineSeekBar) view.findViewById(R.id.sb_3), (TextView) view.findViewById(R.id.tvTitle_3), (TextView) view.findViewById(R.id.tvValue_3))));
        int i = this.seekCount;
        for (int row = 0; row < i; row++) {
            // 0 is View.VISIBLE.
            this.seekRows.get(row).container.setVisibility(0);
            TwoLineSeekBar twoLineSeekBar = this.seekRows.get(row).seekBar;
            // The casts drop any fraction of the bounds before the step math. For startInput -100
            // and endInput 100, the lines below give zeroStep 100, maxStep 200 and minStep -100.
            int minValue = (int) adjustment.curves.get(row).startInput;
            int maxValue = (int) adjustment.curves.get(row).endInput;
            // Seek bar range expressed in steps of 1.0
            twoLineSeekBar.zeroStep = Math.round((0 - minValue) / 1.0f);
            twoLineSeekBar.maxStep = Math.round((maxValue - minValue) / 1.0f);
            twoLineSeekBar.minStep = Math.round(minValue / 1.0f);
            twoLineSeekBar.stepSize = 1.0f;
            // Starts the bar at the curve's last input, which was just copied into defaultInput,
            // so the bar reopens where it was left.
            this.seekRows.get(row).seekBar.setValue(adjustment.curves.get(row).input);
            // labels needs an entry for every shown row; the cast is needed because labels is a
            // raw list.
            this.seekRows.get(row).titleView.setText((CharSequence) adjustment.labels.get(row));
            // The row number doubles as the curve index passed to Adjustment.applyValue.
            this.seekRows.get(row).seekBar.setOnSeekChangeListener(new SeekChangeListener(this, row));
        }
        // i starts at seekCount, so only the unused rows are hidden. 8 is View.GONE, which also
        // removes their space from the layout.
        while (i < 3) {
            this.seekRows.get(i).container.setVisibility(8);
            i++;
        }
        this.titleView.setText(this.title);
        this.doneButton.setOnClickListener(new ClickRouter(this, 5));
        this.closeButton.setOnClickListener(new EditorClickListener(this, 1));
    }

    /**
     * Has no methods; the object stored under this type is cast to its concrete class where it is
     * used.
     */
    public interface AdjustCallback {
    }

    /**
     * Groups the views of one slider row; valueView is only written once the bar moves.
     */
    public static final class SeekRow {
        public final LinearLayout container;
        public final TextView titleView;
        public final TextView valueView;
        public final TwoLineSeekBar seekBar;

        public SeekRow(LinearLayout linearLayout, TwoLineSeekBar twoLineSeekBar, TextView titleView, TextView valueView) {
            this.container = linearLayout;
            this.seekBar = twoLineSeekBar;
            this.titleView = titleView;
            this.valueView = valueView;
        }
    }
}
