/*
 * A full-screen DialogFragment edits one FontStyles: onCreateView wires the text field, font rows,
 * colour and shadow strips and the background switch, and each pick writes into style and calls
 * showStyle to redraw the preview. Done reads the typed text into style and, unless it is blank,
 * passes style to whichever listeners are set, then dismisses; close calls onCancel and dismisses.
 * Every dismissal ends in onDismiss, which tells textEditListener. The dialog never sets the
 * listener fields itself, and any left null is skipped.
 */
package app.collage.editor;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.module.editor.EditText;

import app.collage.model.FontStyles;
import app.collage.ui.ColorTextAdapter;
import app.collage.ui.FontAdapter;
import app.collage.ui.TextColorAdapter;
import dimens.DimensionUtils;
import text.TextLayer;

/**
 * The text editor dialog: the text is typed into a preview that shows its font, colour, shadow
 * and background as they are picked. Done hands the style on (an empty text adds nothing and
 * reports that instead); close cancels.
 */
public class CollageEditorFragment extends DialogFragment implements FontAdapter.FontSelectionListener,
        TextColorAdapter.OnTextColorListener, ColorTextAdapter.TextColorListener {
    public static final String TAG = "CollageEditorFragment";

    /** The style being edited. */
    public FontStyles style = new FontStyles();
    /**
     * All four are optional and null-checked at each use.
     */
    public StickerListener callback;
    public OnStyleSelectedListener styleListener;
    public TextEditListener textEditListener;
    public TextEditorListener textEditorListener;

    public EditText previewTextView;
    public View previewView;
    public View applyButton;
    public CompoundButton backgroundToggle;
    /**
     * Null until onCreateView runs; setCoinCount checks for that.
     */
    public TextView coinView;

    /**
     * Opens with a fresh FontStyles under TAG in the activity's support fragment manager.
     */
    public static CollageEditorFragment show(FragmentActivity activity) {
        CollageEditorFragment fragment = new CollageEditorFragment();
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /** Edits the text of an existing layer; the result comes as a new layer. */
    public static CollageEditorFragment show(FragmentActivity activity, TextLayer layer) {
        CollageEditorFragment fragment = new CollageEditorFragment();
        // The dialog edits this copy, not layer.style, and apply hands the result out through the
        // listeners.
        fragment.style = layer.style.copy();
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_text, container, false);
        previewTextView = view.findViewById(R.id.text_edit_input);
        previewTextView.setTextFragment(this);
        previewTextView.setText(style.text);
        previewView = view.findViewById(R.id.text_preview_container);
        coinView = view.findViewById(R.id.text_view_coin);
        applyButton = view.findViewById(R.id.image_view_save_text);
        applyButton.setOnClickListener(v -> apply());
        view.findViewById(R.id.image_view_close_text).setOnClickListener(v -> {
            if (styleListener != null) {
                styleListener.onCancel();
            }
            dismiss();
        });
        backgroundToggle = view.findViewById(R.id.switch_text_background);
        // Set before the listener is attached, so the initial state does not trigger it.
        backgroundToggle.setChecked(style.changed);
        backgroundToggle.setOnCheckedChangeListener((button, checked) -> {
            style.changed = checked;
            showStyle();
        });

        RecyclerView textColors = view.findViewById(R.id.recycler_view_text_color);
        textColors.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        textColors.setAdapter(new TextColorAdapter(this));
        RecyclerView backgroundColors = view.findViewById(R.id.recycler_view_text_bg_color);
        backgroundColors.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        backgroundColors.setAdapter(new ColorTextAdapter(this));
        RecyclerView shadows = view.findViewById(R.id.recycler_view_font_shadow);
        shadows.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The strip named shadows holds the FontAdapter; its picks arrive through this fragment as
        // its FontSelectionListener.
        FontAdapter fontAdapter = new FontAdapter(getContext(), FontStyles.getFontList());
        fontAdapter.listener = this;
        shadows.setAdapter(fontAdapter);

        LinearLayout fonts = view.findViewById(R.id.layout_fonts);
        // One tappable sample row per name in fonts_items, each drawn in its own typeface.
        for (String name : getResources().getStringArray(R.array.fonts_items)) {
            FontStyles font = new FontStyles();
            font.fontName = name;
            TextView item = new TextView(getContext());
            item.setText(R.string.strFont);
            item.setTextColor(Color.WHITE);
            item.setTypeface(font.getTypeface(requireContext()));
            item.setPadding(24, 16, 24, 16);
            // The click copies the row's name and the typeface object of the FontStyles built for
            // it into style, leaving the other style fields as they are.
            item.setOnClickListener(v -> {
                style.fontName = name;
                style.typeface = font.typeface;
                showStyle();
            });
            fonts.addView(item);
        }
        // Shows the initial or copied style once before the view is returned.
        showStyle();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog and its window can be null, so the full-screen size is set only when both
        // exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** Shows the edited style on the preview. */
    private void showStyle() {
        previewTextView.setTypeface(style.getTypeface(requireContext()));
        previewTextView.setTextColor(style.textColor);
        previewTextView.getPaint().setShader(style.textShader);
        FontStyles.FontItem shadow = style.selectedFont;
        // With no selected shadow the preview keeps whatever shadow layer it already has.
        if (shadow != null) {
            previewTextView.setShadowLayer(shadow.shadowRadius, shadow.shadowDx, shadow.shadowDy, shadow.shadowColor);
        }
        if (style.changed) {
            GradientDrawable background = new GradientDrawable();
            // style.alpha replaces the colour's own alpha: colour 0xFFFF0000 with alpha 128 gives
            // 0x80FF0000.
            background.setColor(Color.argb(style.alpha, Color.red(style.color), Color.green(style.color), Color.blue(style.color)));
            // cornerRadius is in dp and converted to pixels for the drawable.
            background.setCornerRadius(DimensionUtils.dpToPx(requireContext(), style.cornerRadius));
            previewView.setBackground(background);
        } else {
            // With the switch off the container is transparent instead of getting the drawable.
            previewView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /** Done: an empty text only reports that; otherwise the style goes to every listener. */
    public void apply() {
        // The full text, spaces included, is kept; only the emptiness test trims, so a text of
        // only spaces counts as empty.
        style.text = previewTextView.getText().toString();
        if (style.text.trim().isEmpty()) {
            if (callback != null) {
                callback.onEmptyStickers();
            }
        } else {
            // The listeners get the same style object; textEditListener gets it wrapped in a new
            // TextLayer.
            if (callback != null) {
                callback.addSticker(style);
            }
            if (styleListener != null) {
                styleListener.onStyleSelected(style);
            }
            if (textEditListener != null) {
                textEditListener.onTextEdited(new TextLayer(style));
            }
        }
        // Dismisses in both branches, which then reaches onDismiss.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal: after onTextEdited on Done and after onCancel on close.
        if (textEditListener != null) {
            textEditListener.onDismiss();
        }
    }

    public void setCoinCount(int coins) {
        if (coinView != null) {
            coinView.setText(String.valueOf(coins));
        }
    }

    /**
     * showCoins and updateCoins both just forward to setCoinCount.
     */
    public void showCoins(int coins) {
        setCoinCount(coins);
    }

    public void updateCoins(int coins) {
        setCoinCount(coins);
    }

    /** The photo editor's side: adds the text as a sticker, or hears that it was empty. */
    public interface StickerListener {
        void onEmptyStickers();

        void addSticker(FontStyles fontStyle);
    }

    /** The collage and template screens' side. */
    public interface OnStyleSelectedListener {
        void onStyleSelected(FontStyles styles);

        void onCancel();
    }

    /** Editing an existing text: the edited layer, and the dialog's end. */
    public interface TextEditListener {
        void onDismiss();

        void onTextEdited(TextLayer layer);
    }

    /** The keyboard's back key closed the editor. */
    public interface TextEditorListener {
        void onClose();
    }
}
