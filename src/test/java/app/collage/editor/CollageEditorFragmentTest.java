/*
 * Robolectric tests for the text-sticker editor fragment, driven only by clicks. Each test opens
 * the fragment in a bare activity and swaps in a listener that records the sticker it receives and
 * counts empty saves. It then uses the font row, the colour list and the save button, and checks
 * what reached the listener. JUnit builds a new test instance for every method, so the recorder
 * arrays start at null and zero each time.
 */
package app.collage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.collage.model.FontStyles;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollageEditorFragmentTest {
    /**
     * One-slot arrays let the anonymous listener write results that the test method reads back
     * after the clicks.
     */
    private final FontStyles[] added = new FontStyles[1];
    private final int[] empty = new int[1];

    private CollageEditorFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollageEditorFragment fragment = CollageEditorFragment.show(activity);
        fragment.callback = new CollageEditorFragment.StickerListener() {
            @Override
            public void onEmptyStickers() {
                empty[0]++;
            }

            @Override
            public void addSticker(FontStyles fontStyle) {
                added[0] = fontStyle;
            }
        };
        // Idling the main looper runs the work posted while showing the fragment, so getView() and
        // its children exist when the tests look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void returnsTypedTextWithChosenFontAndColour() {
        CollageEditorFragment fragment = open();
        View root = fragment.getView();
        fragment.previewTextView.setText("Hello");
        ((LinearLayout) root.findViewById(R.id.layout_fonts)).getChildAt(1).performClick();
        RecyclerView colours = root.findViewById(R.id.recycler_view_text_color);
        // The list gets no layout pass here, so it is measured and laid out by hand; without this,
        // findViewHolderForAdapterPosition returns null.
        colours.measure(0, 0);
        colours.layout(0, 0, 1000, 100);
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        root.findViewById(R.id.image_view_save_text).performClick();

        assertEquals("Hello", added[0].text);
        assertEquals("DejaVuSerif.ttf", added[0].fontName);
        assertEquals(Color.parseColor(androidx.activity.p.n().get(2)), added[0].textColor);
        // A non-empty save must never also count as empty.
        assertEquals(0, empty[0]);
    }

    @Test
    public void aSecondColourTapBeforeTheListIsLaidOutAgainIsIgnored() {
        CollageEditorFragment fragment = open();
        RecyclerView colours = fragment.getView().findViewById(R.id.recycler_view_text_color);
        colours.measure(0, 0);
        colours.layout(0, 0, 1000, 100);
        View row = colours.findViewHolderForAdapterPosition(2).itemView;
        // Two taps on the same row with no relayout between them: the preview must still show
        // colour 2, so the second tap neither clears nor changes the choice.
        row.performClick();
        row.performClick();
        assertEquals(Color.parseColor(androidx.activity.p.n().get(2)), fragment.previewTextView.getCurrentTextColor());
    }

    @Test
    public void emptyTextAddsNothing() {
        CollageEditorFragment fragment = open();
        // Whitespace-only text counts as empty: nothing reaches addSticker, and onEmptyStickers
        // fires exactly once.
        fragment.previewTextView.setText("  ");
        fragment.getView().findViewById(R.id.image_view_save_text).performClick();
        assertNull(added[0]);
        assertEquals(1, empty[0]);
    }
}
