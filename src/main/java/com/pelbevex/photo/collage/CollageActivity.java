/*
 * Runs the photo collage and scrapbook editor. LoadImagesTask decodes the photos passed in the
 * intent, then builds the tab bars, pickers and dialogs and adds a CollageView that lays the
 * photos out in templates and draws the background, pieces and selection. Tabs set currentMode,
 * and the update methods show only the panel for that mode; dialogs add emoticon and text stickers
 * as StickerViews in a layer above the collage. bitmaps, pieceStates and the pieces of every frame
 * stay index-aligned, and selectedIndex names the piece that the crop, filter, tool and gesture
 * handlers act on. Saving renders the chosen frame, background and sticker layer at a scaled size
 * to a PNG and opens a preview screen.
 */
package com.pelbevex.photo.collage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.pelbevex.adscontrol.AdsManager;
import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;
import com.pelbevex.libs.blur.BlurUtils;
import com.pelbevex.photo.collage.colorpick.LineColorPicker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nqhuy.gpuimage.nativePort.CGENativeLibrary;

import base.BaseActivity;

import color.OnColorChangedListener;

import config.AppConfig;

import crop.CropDialog;

import effect.EffectUtils;

import emoticon.EmoticonAdapter;
import emoticon.EmoticonData;

import exit.ExitDialog;
import exit.ExitListener;

import filter.FilterDialog;

import utils.BitmapUtils;

import pattern.PatternAdapter;
import pattern.PatternData;
import pattern.PatternGroup;

import piece.CollageFrame;
import app.collage.view.CollagePiece;
import piece.PieceState;
import piece.PieceUtils;
import piece.RotationDetector;

import model.StickerItem;
import sticker.StickerView;

import task.TaskCallback;

import template.MaskPosition;
import template.TemplateSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import util.DeviceUtils;

/**
 * Editor screen that is also the click listener for its Save and Back buttons. Nearly every field
 * the handlers use, collageView included, is assigned only once LoadImagesTask has finished.
 */
public class CollageActivity extends BaseActivity
        implements View.OnClickListener {

    private final String TAG = CollageActivity.class.getSimpleName();

    /**
     * layoutTabs picks a template, mainTabs picks the editing mode, toolTabs acts on the selected
     * piece and ratioTabs picks the canvas aspect ratio. Tab positions are the keys that the
     * selection handlers switch on.
     */
    private TabLayout layoutTabs, mainTabs, toolTabs, ratioTabs;

    /**
     * Decides which bottom panel is visible. updateToolPanels shows the ratio, layout, color,
     * space or blur panel only when the mode matches it. updateTabs shows toolTabs for TOOLS and
     * mainTabs for every other mode.
     */
    private enum Mode {
        LAYOUT,
        BACKGROUND,
        COLOR,
        BLUR,
        SPACE,
        ICON,
        TEXT,
        RATIO,
        TOOLS,
        SELECT,
    }

    private Mode currentMode;
    /**
     * layoutIndex is the template chosen in layoutTabs, and is later reused to pick the icon set
     * after a piece is removed. barHeight is 60dp in pixels; it sizes the tab bars and the
     * vertical centering in updateOffsets.
     */
    private int layoutIndex = 0, screenHeight, screenWidth, barHeight;
    private LinearLayout colorPickerLayout, spaceLayout;
    private RelativeLayout mainLayout, stickerLayout, collageContainer;
    private MaterialDialog textDialog, emoticonDialog, patternDialog;
    private boolean isSaved = false;
    /**
     * Labels of the ratio tabs in tab order. onRatioSelected maps the same positions to ratioWidth
     * and ratioHeight, so the two must be edited together; e.g. position 9, "16:9", sets 16 and 9.
     */
    private String[] ratios = {"1:1", "2:1", "1:2", "3:2", "2:3", "4:3", "3:4", "4:5", "5:7",
            "16:9", "9:16"};
    private TabLayout fontTabs;
    private EditText textInput;
    private LinearLayout textListLayout;
    private ImageView selectedTextItem;
    /**
     * Palette from the color_items resource, shared by the background picker and the text picker.
     * The pickers preselect colors[1] and colors[0], so the array needs at least two entries.
     */
    private int[] colors;
    private int textColor = Color.parseColor("#FFFFFF");
    /**
     * The sticker currently in edit mode. setCurrentSticker and the onEdit callbacks take the
     * previous one out of edit first, so at most one sticker is in edit at a time.
     */
    private StickerView currentSticker;
    private ExitDialog exitDialog;
    /**
     * Read from the intent in the background loader. When true, pieces are freely placed items
     * with delete and resize handles rather than template cells, and the main and tool tab sets
     * are shorter.
     */
    private boolean isScrapbook = false;
    private Typeface textTypeface;
    /**
     * bitmaps[i] and pieceStates[i] belong to piece slot i of every frame. swapPieces, removePiece
     * and selectScrapbookPiece reorder them together to keep that pairing.
     */
    private Bitmap[] bitmaps;
    private PieceState[] pieceStates;
    private CollageView collageView;
    private RotationDetector rotationDetector;
    /**
     * Last progress of the size bar. applyZoom turns it into zoomScale, and buildFrames and
     * removePiece reset it to the default_ssize_value resource.
     */
    private int sizeValue = 0;
    private String savedPath;
    private int photoCount;
    /**
     * Index of the selected piece in the current frame, or -1 for none. The crop, filter, pinch
     * and rotate code uses it directly as an array index, so those paths rely on a selection
     * existing.
     */
    private int selectedIndex = -1;
    private LinearLayout blurLayout;
    /**
     * Starts at 50 and is replaced by the blur bar's progress when the user releases it. applyBlur
     * always blurs with this field.
     */
    private int blurRadius = 50;
    /**
     * Full-size photo picked for the blurred background. Each blur works on a copy scaled to a
     * tenth, so this bitmap itself is never recycled by those steps.
     */
    private Bitmap blurSource;
    /**
     * Used only for scrapbook pieces. They are decoded in onPostExecute before the CollageView is
     * built, since buildFrames hands them to every piece.
     */
    private NinePatchDrawable shadowDrawable;
    private Bitmap deleteIcon = null;
    private Bitmap resizeIcon = null;
    /**
     * Set by the Swap tool when the layout has more than two pieces. The next tap on a different
     * piece in selectCollagePiece swaps it with the one selected before and clears the flag.
     */
    private boolean isSwapping = false;
    /**
     * Chosen aspect ratio as whole parts, e.g. 4 and 3. computeRatio turns them into fractions of
     * the screen width.
     */
    private float ratioWidth = 1.0f;
    private float ratioHeight = 1.0f;
    private SeekBar sizeSeekBar;
    /**
     * Date formats for the last two text templates, applied to the current time by
     * getTextTemplates.
     */
    String shortDatePattern = "dd/MM/yyyy";
    String longDatePattern = "MMMM dd, yyyy";

    /**
     * Pinch handler for the selected piece. detector.getScaleFactor is the change since the
     * previous scale event, so each call applies a small step rather than a total scale.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(final ScaleGestureDetector detector) {
            // With no selection the gesture is consumed but nothing is scaled.
            if (selectedIndex < 0) return true;
            collageView.scaleFactor = detector.getScaleFactor();
            detector.isInProgress();
            // Clamps each step to the range 0.1 to 5, e.g. a step of 6.0 becomes 5.0. The value
            // stays in collageView.scaleFactor until the next event or the next selection.
            collageView.scaleFactor = Math.max(0.1f, Math.min(collageView.scaleFactor, 5.0f));
            collageView.activePiece = collageView.frames.get(collageView.templateIndex).pieces[selectedIndex];
            // Scrapbook pieces use their own scale, while template cells scale around the centre
            // of their bounds so the photo stays centred in its cell.
            if (isScrapbook) {
                collageView.activePiece.scale(collageView.scaleFactor, collageView.scaleFactor);
            } else {

                collageView.activePiece.scaleAround(collageView.scaleFactor, collageView.scaleFactor,
                        collageView.activePiece.bounds.centerX(), collageView.activePiece.bounds.centerY());
            }
            collageView.invalidate();
            collageView.requestLayout();
            return true;
        }
    }


    /**
     * Tap handling for pieces. Selection is done in onSingleTapUp, which fires right away, while
     * onSingleTapConfirmed only logs.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(final MotionEvent event) {

            Log.d("Gestures", "onSingleTapConfirmed: ");
            return true;
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent event) {

            Log.d("Gestures", "onSingleTapUp: ");
            // When the touch began on a scrapbook delete handle, the up branch of onTouchEvent
            // asks to delete instead, so the tap must not also change the selection.
            if (!collageView.isDeleting) {
                collageView.selectPieceAt(event.getX(), event.getY(), true);
            }
            return true;
        }
    }

    private int[] patternItems;
    private String[] stickerFolders = {
            "emoticon_smile", "emoticon_new", "animal_sticker",
            "foods_sticker", "sticker_love", "sticker_tager"
    };
    private String currentStickerFolder = "";
    private List<PatternGroup> patternGroups;

    /**
     * Registered with the native filter library in onCreate. loadImage opens the named file from
     * the app assets and decodes it, returning null when the asset cannot be opened. loadImageOK
     * recycles the bitmap the library passes back.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            AssetManager assets = CollageActivity.this.getAssets();
            InputStream stream;
            try {
                stream = assets.open(name);
            } catch (IOException e) {
                return null;
            }
            return BitmapFactory.decodeStream(stream);
        }

        @Override
        public void loadImageOK(Bitmap bitmap, Object arg) {
            bitmap.recycle();
        }
    };

    /**
     * Only the release of the blur bar re-renders the background, so dragging does not blur the
     * image again for every step.
     */
    private SeekBar.OnSeekBarChangeListener blurSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Radius 0 shows the scaled photo without blur, and any other value blurs it. Nothing
            // happens until a photo has been picked into blurSource.
            blurRadius = seekBar.getProgress();
            if (blurSource != null) {
                if (blurRadius <= 0) {
                    collageView.applyPlainBackground(false);
                } else {
                    collageView.applyBlur(blurRadius, false);
                }
            }
        }
    };

    /**
     * One listener serves the padding, corner and size bars, told apart by view id. Each progress
     * change updates the view at once, and the null checks cover events that arrive before the
     * view exists.
     */
    private SeekBar.OnSeekBarChangeListener spaceSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_padding:
                    if (collageView != null) {
                        // Padding progress is scaled per layout inside setSpace, e.g. progress 10
                        // with a smallest piece side of 500 px gives 20 px.
                        collageView.setSpace(progress);
                    }
                    break;
                case R.id.sb_round:
                    if (collageView != null) {
                        collageView.setCornerRadius(progress);
                    }
                    break;
                case R.id.sb_size:
                    if (collageView != null) {
                        sizeValue = progress;
                        // The size bar zooms the whole collage. Progress 0 keeps the scale at 1.0
                        // and each step shrinks it by 1/200, e.g. progress 40 gives 0.8.
                        collageView.applyZoom(collageView.zoomMatrix, progress);
                    }
                    break;
                default:
                    break;
            }
            if (collageView != null) {
                collageView.frameCount = progress + 1;
                collageView.invalidate();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Builds one tab per font in the fonts_items resource, each showing the same sample string in
     * its own typeface loaded from the assets font folder. The tab position is the index into
     * fonts, so the two stay aligned.
     */
    private void setupFontTabs() {
        // Font tabs take half the standard bar height.
        fontTabs.getLayoutParams().height = barHeight / 2;
        final String[] fonts = getResources().getStringArray(R.array.fonts_items);
        if (fonts != null) {
            for (int i = 0; i < fonts.length; i++) {
                TabLayout.Tab tab = fontTabs.newTab();

                TextView view = (TextView) View.inflate(this, R.layout.col_typeface, null);
                view.setText(getResources().getString(R.string.strFont));
                view.setTypeface(Typeface.createFromAsset(getAssets(), "font/" + fonts[i]));
                tab.setCustomView(view);
                fontTabs.addTab(tab);
            }
        }

        fontTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Stores the typeface so that later template clicks keep it, and applies it to the
            // input so the preview matches.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (fonts != null && fonts.length != 0) {
                    final Typeface typeface = Typeface.createFromAsset(
                            getAssets(),
                            "font/" + fonts[tab.getPosition()]
                    );
                    textTypeface = typeface;
                    textInput.setTypeface(typeface);
                }
            }
        });

    }

    /**
     * Turns the typed text into a bitmap and adds it as a sticker above the collage. With empty
     * input it does nothing.
     */
    private void addTextSticker() {
        if (textInput.getText().toString().length() == 0) {
            return;
        }
        // Strips the editing look first (background tint, cursor, selection, error, composing
        // text) so that the snapshot shows only the text.
        textInput.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTranparent));
        textInput.setCursorVisible(false);
        textInput.setSelectAllOnFocus(false);
        textInput.setError(null);
        textInput.setSelected(false);
        textInput.clearComposingText();
        // The snapshot takes the input's current on-screen size, so the dialog must already have
        // laid it out; Bitmap.createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(textInput.getWidth(), textInput.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lays the input out at the origin so that draw renders it at the bitmap's top-left
        // corner.
        textInput.layout(0, 0, textInput.getWidth(), textInput.getHeight());
        textInput.draw(canvas);

        final StickerView textStickerView = new StickerView(this, false);
        textStickerView.setBitmap(bitmap);
        // MATCH_PARENT on both sides lets the sticker view cover the whole sticker layer.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        stickerLayout.addView(textStickerView, params);
        final StickerItem item = new StickerItem(textStickerView, bitmap);
        setCurrentSticker(textStickerView);
        // onEdit moves edit mode to the touched sticker and clears the piece selection. onDelete
        // removes the view. onTop removes and re-adds the view so it becomes the last child and is
        // drawn above the other stickers.
        textStickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onEdit(final StickerView stickerView) {
                CollageActivity.this.currentSticker.setInEdit(false);
                CollageActivity.this.currentSticker = stickerView;
                CollageActivity.this.currentSticker.setInEdit(true);
                collageView.clearSelection();
            }

            @Override
            public void onDelete() {
                stickerLayout.removeView(item.view);
            }

            @Override
            public void onTop(final StickerView stickerView) {
                stickerLayout.removeView(item.view);
                stickerLayout.addView(stickerView, params);
            }
        });

        // Restores the editing look so the dialog is ready for the next text.
        textInput.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTranparent80));
        textInput.setCursorVisible(true);
        textInput.setSelectAllOnFocus(true);

    }

    /**
     * Fills mainTabs in the order onMainTabSelected expects. Collage mode gets LAYOUT, PATTERN,
     * COLOR, BLUR and SPACE, scrapbook mode gets PATTERN, COLOR and BLUR, and both then get RATIO,
     * ICON and TEXT, giving 8 and 6 tabs.
     */
    private void setupMainTabs() {
        if (!isScrapbook) {
            currentMode = Mode.LAYOUT;
            mainTabs = findViewById(R.id.tabs);
            mainTabs.getLayoutParams().height = barHeight;
            if (mainTabs != null) {
                mainTabs.setTabTextColors(
                        ContextCompat.getColor(this, R.color.textColorPrimary),
                        ContextCompat.getColor(this, R.color.textColorPrimary)
                );
                mainTabs.addTab(mainTabs.newTab().setText("LAYOUT").setIcon(R.mipmap.ic_collage_grey));
                mainTabs.addTab(mainTabs.newTab().setText("PATTERN").setIcon(R.mipmap.ic_pattern_gray));
                mainTabs.addTab(mainTabs.newTab().setText("COLOR").setIcon(R.mipmap.ic_palette_grey));
                mainTabs.addTab(mainTabs.newTab().setText("BLUR").setIcon(R.mipmap.ic_invert_colors_grey));
                mainTabs.addTab(mainTabs.newTab().setText("SPACE").setIcon(R.mipmap.ic_tune_gray));
            }

        } else {
            // Scrapbook has no layout tabs, so it starts in ratio mode.
            currentMode = Mode.RATIO;
            mainTabs = findViewById(R.id.tabs);
            if (mainTabs != null) {
                mainTabs.setTabTextColors(
                        ContextCompat.getColor(this, R.color.textColorPrimary),
                        ContextCompat.getColor(this, R.color.textColorPrimary)
                );
                mainTabs.addTab(mainTabs.newTab().setText("PATTERN").setIcon(R.mipmap.ic_pattern_gray));
                mainTabs.addTab(mainTabs.newTab().setText("COLOR").setIcon(R.mipmap.ic_palette_grey));
                mainTabs.addTab(mainTabs.newTab().setText("BLUR").setIcon(R.mipmap.ic_invert_colors_grey));
            }
        }
        mainTabs.addTab(mainTabs.newTab().setText("RATIO").setIcon(R.mipmap.ic_ratio_grey));
        mainTabs.addTab(mainTabs.newTab().setText("ICON").setIcon(R.mipmap.ic_emoticon_grey));
        mainTabs.addTab(mainTabs.newTab().setText("TEXT").setIcon(R.mipmap.ic_text_grey));

        // Reselection is routed the same way as selection, so tapping the current tab again
        // reopens its dialog or panel.
        mainTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onMainTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onMainTabSelected(tab.getPosition());
            }
        });
    }

    /**
     * Adds one square tab per layout icon, barHeight on each side with 5 px margins. The tab
     * position goes straight to setTemplate as the frame index, so icon order and template order
     * share one index space.
     */
    private void setupLayoutTabs(final int[] items) {
        if (layoutTabs != null) {
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.width = params.height = barHeight;
            params.setMargins(5, 5, 5, 5);
            for (int i = 0; i < items.length; i++) {
                TabLayout.Tab tab = layoutTabs.newTab();
                View view = View.inflate(this, R.layout.custom_tab_style, null);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.tab);
                layout.setLayoutParams(params);
                ImageView img = new ImageView(this);
                img.setImageResource(items[i]);
                layout.addView(img);
                tab.setCustomView(view);
                layoutTabs.addTab(tab);
            }
            layoutTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    layoutIndex = tab.getPosition();
                    collageView.setTemplate(layoutIndex);
                }
            });
            layoutTabs.invalidate();
        }
    }

    /**
     * Adds one clickable item per template string. A click highlights the item's background and
     * copies its string into the text input in the current typeface.
     */
    private void setupTextTemplates() {
        View view;
        final String[] texts = getTextTemplates();

        for (int i = 0; i < texts.length; i++) {
            view = View.inflate(this, R.layout.item_text, null);
            final ImageView background = (ImageView) view.findViewById(R.id.imgBg);
            background.getLayoutParams().height = barHeight * 2 / 3;
            final TextView text = (TextView) view.findViewById(R.id.txtNumber);
            text.setText(texts[i]);
            text.setTypeface(textTypeface);
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // On the first click selectedTextItem is null, so it becomes this item, is
                    // painted dark and then highlighted. Later clicks darken the old item and
                    // highlight the new one, and a click on the item already highlighted does
                    // nothing.
                    if (selectedTextItem == null) {
                        selectedTextItem = background;
                    } else if (selectedTextItem == background) {
                        return;
                    }
                    // findViewById on the ImageView returns the view itself, because it carries
                    // the imgBg id.
                    selectedTextItem.findViewById(R.id.imgBg).setBackgroundColor(
                            ContextCompat.getColor(CollageActivity.this, R.color.colorPrimaryDark));
                    selectedTextItem = background;
                    selectedTextItem.findViewById(R.id.imgBg).setBackgroundColor(
                            ContextCompat.getColor(CollageActivity.this, R.color.colorPrimary));
                    CollageActivity.this.textInput.setText(texts[index]);
                    CollageActivity.this.textInput.setTypeface(CollageActivity.this.textTypeface);
                }
            });
            textListLayout.addView(view);
        }
    }

    /**
     * Fills toolTabs in the order onToolTabSelected expects. Collage mode gets Delete, Swap, Fill,
     * Inside, Filter and Crop, while scrapbook mode gets only Filter. Both then get the two
     * rotations, the two flips and the two zoom steps.
     */
    private void setupToolTabs() {
        if (!isScrapbook) {
            toolTabs = findViewById(R.id.itemTabsTools);
            toolTabs.getLayoutParams().height = barHeight;
            if (toolTabs != null) {
                toolTabs.setTabTextColors(
                        ContextCompat.getColor(this, R.color.textColorPrimary),
                        ContextCompat.getColor(this, R.color.textColorPrimary)
                );
                toolTabs.addTab(toolTabs.newTab().setText("Delete").setIcon(R.mipmap.ic_delete_forever_white));
                toolTabs.addTab(toolTabs.newTab().setText("Swap").setIcon(R.mipmap.ic_swap_horizontal_white));
                toolTabs.addTab(toolTabs.newTab().setText("Fill").setIcon(R.mipmap.ic_fullscreen_white));
                toolTabs.addTab(toolTabs.newTab().setText("Inside").setIcon(R.mipmap.ic_fullscreen_exit_white));
                toolTabs.addTab(toolTabs.newTab().setText("Filter").setIcon(R.mipmap.ic_filter_white));
                toolTabs.addTab(toolTabs.newTab().setText("Crop").setIcon(R.mipmap.ic_crop_white));

            }

        } else {

            toolTabs = findViewById(R.id.itemTabsTools);
            if (toolTabs != null) {
                toolTabs.setTabTextColors(
                        ContextCompat.getColor(this, R.color.textColorPrimary),
                        ContextCompat.getColor(this, R.color.textColorPrimary)
                );
                toolTabs.addTab(toolTabs.newTab().setText("Filter").setIcon(R.mipmap.ic_filter_white));
            }

        }
        toolTabs.addTab(toolTabs.newTab().setText("Left").setIcon(R.mipmap.ic_rotate_left_white));
        toolTabs.addTab(toolTabs.newTab().setText("Right").setIcon(R.mipmap.ic_rotate_right_white));

        toolTabs.addTab(toolTabs.newTab().setText("horizontal").setIcon(R.mipmap.ic_flip_h_white));
        toolTabs.addTab(toolTabs.newTab().setText("Vertical").setIcon(R.mipmap.ic_flip_v_white));

        toolTabs.addTab(toolTabs.newTab().setText("Zoom In").setIcon(R.mipmap.ic_plus_circle_white));
        toolTabs.addTab(toolTabs.newTab().setText("Zoom Out").setIcon(R.mipmap.ic_minus_circle_white));

        // Reselection also fires the action, so pressing a rotate, flip or zoom tab again repeats
        // it.
        toolTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onToolTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onToolTabSelected(tab.getPosition());
            }
        });
    }

    /**
     * Builds the sticker picker: a four-column grid showing the first icon group, plus one tab per
     * group. Picking a grid item adds that sticker and closes the dialog.
     */
    private void setupEmoticonDialog() {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.strTitleEmoticonDialog)
                .titleColor(
                        ContextCompat.getColor(this, R.color.colorPrimary));
        emoticonDialog = builder.customView(R.layout.layout_emoticon, false)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction which) {
                        CollageActivity.this.emoticonDialog.dismiss();
                    }
                })
                .build();
        // Starts on the first folder, matching the adapter, which also starts on
        // EmoticonData.ICONS[0].
        currentStickerFolder = stickerFolders[0];
        final View view = emoticonDialog.getCustomView();
        if (view != null) {
            final GridView grid = (GridView) view.findViewById(R.id.gridPageFragment);
            // The column width is the screen width minus five 2dp gaps, shared by four columns.
            // E.g. with dpToPx(2) giving 6 on a 1080 px screen, (1080 - 30) / 4 = 262 px.
            final int columnBackground = (DeviceUtils.screenWidth - 5 * dpToPx(2.0f)) / 4;
            grid.setNumColumns(4);
            grid.setColumnWidth(columnBackground);
            final TabLayout tab = (TabLayout) view.findViewById(R.id.tabsEmoticon);
            tab.getLayoutParams().height = barHeight;
            final EmoticonAdapter adapter = new EmoticonAdapter(this,
                    EmoticonData.ICONS[0]);
            grid.setAdapter(adapter);
            for (int i = 0; i < EmoticonData.ICONS.length; i++) {

                final TabLayout.Tab newTab = tab.newTab();
                final ImageView icon = new ImageView(CollageActivity.this);
                // Each group's tab shows the icon at an index from DeviceUtils.random(1, 10), so
                // every group needs an icon at each index that call can return.
                icon.setImageResource(EmoticonData.ICONS[i][DeviceUtils.random(1, 10)]);
                newTab.setCustomView(icon);
                tab.addTab(newTab);

            }

            tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                    final int position = tab.getPosition();
                    adapter.setItems(EmoticonData.ICONS[position]);
                    adapter.notifyDataSetChanged();
                    // The same position indexes EmoticonData.ICONS and stickerFolders. Both lists
                    // must keep the same order, and stickerFolders needs an entry for every icon
                    // group.
                    CollageActivity.this.currentStickerFolder = CollageActivity.this.stickerFolders[position];
                    grid.setAdapter(adapter);
                }
            });

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view,
                                        final int position,
                                        final long id) {
                    // The grid position becomes the file number in addSticker, which adds one;
                    // e.g. position 0 loads file 1 of the folder.
                    CollageActivity.this.addSticker(CollageActivity.this.currentStickerFolder, position);
                    CollageActivity.this.emoticonDialog.dismiss();
                }
            });
        }


    }

    /**
     * Builds the background pattern picker from the PatternData groups. With no groups the dialog
     * gets no grid setup, and showPatternDialog shows a message instead of opening it.
     */
    private void setupPatternDialog() {


        patternGroups = PatternData.getGroups();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(CollageActivity.this).theme(
                Theme.DARK);
        patternDialog = builder.customView(R.layout.layout_emoticon, false)
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction which) {
                        CollageActivity.this.emoticonDialog.dismiss();
                    }
                })
                .build();
        if (patternGroups.size() > 0) {
            patternItems = (patternGroups.get(0)).getItems();
            View view = patternDialog.getCustomView();
            if (view != null) {
                final GridView grid = (GridView) view.findViewById(R.id.gridPageFragment);
                final int columnBackground = (DeviceUtils.screenWidth - 5 * dpToPx(2.0f)) / 4;
                grid.setNumColumns(4);
                grid.setColumnWidth(columnBackground);
                final TabLayout tab = (TabLayout) view.findViewById(R.id.tabsEmoticon);
                // Fixed tab mode spreads the group tabs over the full width instead of scrolling
                // them.
                tab.setTabMode(TabLayout.MODE_FIXED);
                tab.getLayoutParams().height = barHeight;
                // patternItems holds the resource ids of the open group. It is replaced on every
                // tab change, and the click handler reads it at click time.
                final PatternAdapter adapter = new PatternAdapter(CollageActivity.this, patternItems, columnBackground);
                grid.setAdapter(adapter);
                for (int i = 0; i < patternGroups.size(); i++) {

                    final TabLayout.Tab newTab = tab.newTab();
                    final ImageView icon = new ImageView(CollageActivity.this);
                    icon.setImageResource(patternGroups.get(i).getIcon());
                    newTab.setCustomView(icon);
                    tab.addTab(newTab);
                    icon.getLayoutParams().height = barHeight - dpToPx(10.0f);
                    icon.getLayoutParams().width = barHeight - dpToPx(10.0f);
                }

                tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabSelected(final TabLayout.Tab tab) {
                        final int position = tab.getPosition();
                        patternItems = (patternGroups.get(position)).getItems();
                        adapter.setItems(patternItems);
                        adapter.notifyDataSetChanged();
                        grid.setAdapter(adapter);
                    }
                });

                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view,
                                            final int position,
                                            final long id) {
                        // The raw resource is copied to a temporary file, and applyPattern decodes
                        // it from there.
                        CollageActivity.this.applyPattern(CollageActivity.this.copyRawToFile(patternItems[position]));
                        CollageActivity.this.patternDialog.dismiss();
                    }
                });
            }
        }


    }

    /**
     * Builds the text dialog, whose OK button turns the input into a sticker. It must run after
     * initViews has loaded colors, and it finds fontTabs, textInput and textListLayout before
     * calling setupFontTabs and setupTextTemplates, which use them.
     */
    private void setupTextDialog() {

        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.strTitleTextDialog)
                .titleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .customView(R.layout.layout_text, false)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction which) {
                        CollageActivity.this.addTextSticker();
                        CollageActivity.this.textDialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction which) {
                        CollageActivity.this.emoticonDialog.dismiss();
                    }
                });
        textDialog = builder.build();
        // Default typeface loaded from assets. The templates and the input use it until a font tab
        // is chosen.
        textTypeface = Typeface.createFromAsset(getAssets(), "font/UVNBaiSau.TTF");

        final View view = textDialog.getCustomView();
        if (view != null) {
            fontTabs = (TabLayout) view.findViewById(R.id.tabsStyle);
            textInput = (EditText) view.findViewById(R.id.edtMain);
            textListLayout = (LinearLayout) view.findViewById(R.id.llListText);
            final LineColorPicker mColorPicker = (LineColorPicker) view.findViewById(R.id.lineColorPick);
            mColorPicker.setColors(colors);
            mColorPicker.setSelectedColor(colors[0]);
            mColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
                @Override
                public void onColorChanged(final int color) {
                    Log.d(TAG, "Selected color " + Integer.toHexString(color));
                    // The color is applied to both the text and the hint, so the preview shows it
                    // even before anything is typed.
                    textColor = color;
                    textInput.setTextColor(textColor);
                    textInput.setHintTextColor(textColor);
                }
            });

            final SeekBar sb = (SeekBar) view.findViewById(R.id.sbTextSize);
            // The bar starts at the input's current text size in pixels, and each step sets that
            // many pixels, e.g. progress 48 gives 48 px text.
            sb.setProgress((int) textInput.getTextSize());
            sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    textInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        setupFontTabs();
        setupTextTemplates();
    }

    /**
     * Maps a main tab position to a mode. Positions differ between the two modes because scrapbook
     * lacks LAYOUT and SPACE; e.g. position 3 is BLUR in collage mode and RATIO in scrapbook mode.
     * Tabs that open a dialog or the blur flow return early, and the rest reach updateToolPanels,
     * which shows the matching panel.
     */
    private void onMainTabSelected(final int position) {
        if (!isScrapbook) {
            switch (position) {
                case 0: {
                    currentMode = Mode.LAYOUT;
                }
                break;
                case 1: {
                    currentMode = Mode.BACKGROUND;
                    showPatternDialog();
                }
                return;
                case 2:
                    currentMode = Mode.COLOR;
                    break;
                case 3:
                    currentMode = Mode.BLUR;
                    showBlur();
                    return;
                case 4:
                    currentMode = Mode.SPACE;
                    break;
                case 5:
                    currentMode = Mode.RATIO;
                    break;
                case 6: {
                    currentMode = Mode.ICON;
                    showEmoticonDialog();
                }
                return;
                case 7: {
                    currentMode = Mode.TEXT;
                    showTextDialog();
                }
                return;
                default:
                    return;
            }
        } else {
            switch (position) {
                case 0: {
                    currentMode = Mode.BACKGROUND;
                    showPatternDialog();
                }
                return;
                case 1:
                    currentMode = Mode.COLOR;
                    break;
                case 2:
                    currentMode = Mode.BLUR;
                    showBlur();
                    return;
                case 3:
                    currentMode = Mode.RATIO;
                    break;
                case 4: {
                    currentMode = Mode.ICON;
                    showEmoticonDialog();
                }
                return;
                case 5: {
                    currentMode = Mode.TEXT;
                    showTextDialog();
                }
                return;
                default:
                    return;
            }
        }
        updateToolPanels();
    }

    /**
     * Maps a tool tab position to an action on the selected piece. In collage mode Fill sends code
     * 1 and Inside sends 0. Left, Right, horizontal, Vertical, Zoom In and Zoom Out send 3, 2, 4,
     * 5, 8 and 9, and scrapbook mode sends the same codes for those tabs at positions five lower.
     */
    private void onToolTabSelected(final int position) {
        if (!isScrapbook) {
            switch (position) {
                case 0: {
                    confirmDeletePiece();
                }
                return;
                case 1: {
                    // With exactly two pieces the swap happens at once. Otherwise swap mode
                    // starts, and the next tap on another piece swaps it with the current
                    // selection.
                    if (collageView.frames.get(collageView.templateIndex).pieces.length == 2) {
                        collageView.swapPieces(0, 1);
                    } else {
                        showToast(getResources().getString(R.string.strSWAP));
                        isSwapping = true;
                    }
                }
                return;
                case 2: {
                    collageView.applyAction(1);
                }
                return;
                case 3: {
                    collageView.applyAction(0);
                }
                return;
                case 4: {
                    showFilter();
                }
                return;
                case 5: {
                    showCrop();
                }
                return;
                case 6: {
                    collageView.applyAction(3);
                }
                return;
                case 7: {
                    collageView.applyAction(2);
                }
                return;
                case 8: {
                    collageView.applyAction(4);
                }
                return;
                case 9: {
                    collageView.applyAction(5);
                }
                return;
                case 10: {
                    collageView.applyAction(8);
                }
                return;
                case 11: {
                    collageView.applyAction(9);
                }
                return;

            }
        } else {
            switch (position) {
                case 0:
                    showFilter();
                    break;
                case 1:
                    collageView.applyAction(3);
                    break;
                case 2: {
                    collageView.applyAction(2);
                }
                return;
                case 3: {
                    collageView.applyAction(4);
                }
                return;
                case 4: {
                    collageView.applyAction(5);
                }
                return;
                case 5: {
                    collageView.applyAction(8);
                }
                return;
                case 6: {
                    collageView.applyAction(9);
                }
                return;
            }
        }

    }


    /**
     * Copies a raw resource to temp.png in the app data directory in 1 KB chunks, replacing any
     * earlier copy, and returns that path. If the resource cannot be opened, the path is never
     * assigned and the empty string is returned. Errors after that point are logged and the path
     * is still returned.
     */
    private String copyRawToFile(final int img) {
        final Resources resources = this.getResources();
        String str = "";
        try {
            final InputStream inputStream = resources.openRawResource(img);
            str = "/data/data/" + getPackageName() + "/temp.png";

            final FileOutputStream fileOutputStream = new FileOutputStream(str);
            final byte[] array = new byte[1024];
            while (true) {
                final int read = inputStream.read(array);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(array, 0, read);
            }
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception ex) {
            Log.e("tag", ex.getMessage());
        }
        return str;
    }


    /**
     * Returns two fixed tags followed by today's date in the short and long patterns.
     */
    private String[] getTextTemplates() {
        final long currentTimeMillis = System.currentTimeMillis();
        final Date date = new Date(currentTimeMillis);
        return new String[]{
                "#Smile", "#Happy",
                DateFormat.format(shortDatePattern,
                        date).toString(),
                DateFormat.format(longDatePattern, date).toString()
        };
    }

    /**
     * Shows a message and stops when the layout has one piece. Otherwise it asks for confirmation
     * and removes the selected piece; removePiece returns without change for an index outside the
     * pieces, including -1 when nothing is selected.
     */
    private void confirmDeletePiece() {
        if (collageView.frames.get(0).pieces.length == 1) {
            showToast(getString(R.string.strCanNotDel));
        } else {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                    .title(R.string.strDeleteShape)
                    .titleColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(final MaterialDialog dialog, final DialogAction which) {
                            collageView.removePiece(selectedIndex, CollageActivity.this.screenWidth, CollageActivity.this.screenHeight);
                            dialog.dismiss();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(final MaterialDialog materialDialog, final DialogAction dialogAction) {
                            materialDialog.dismiss();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Decodes the pattern as ARGB_8888 and switches the background back to mode 0 so the fill
     * rectangle is drawn. The 0 passed to setPattern is not -1, so the bitmap is installed as a
     * tiled shader.
     */
    private void applyPattern(final String s) {
        final File file = new File(s);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        resetBackgroundMode();
        this.collageView.setPattern(0, decodeFile);
        this.patternDialog.dismiss();
    }

    /**
     * The photo count is the length of the id list, or 1 when only a single image path was passed.
     */
    private int getPhotoCount(final Bundle bundle) {
        final long[] longArray = bundle.getLongArray("photo_id_list");
        return (longArray == null) ? 1 : longArray.length;
    }

    /**
     * Wires the static controls and builds the dialogs. It runs after the images load but before
     * the CollageView exists, so its listeners reach collageView only at event time.
     */
    private void initViews() {
        colors = getResources().getIntArray(R.array.color_items);

        findViewById(R.id.btnSaveMain).setOnClickListener(this);
        findViewById(R.id.btnbackMain).setOnClickListener(this);

        layoutTabs = findViewById(R.id.tabsStyle);
        layoutTabs.getLayoutParams().height = barHeight;

        colorPickerLayout = findViewById(R.id.lineColorPickLL);
        final LineColorPicker mColorPicker = (LineColorPicker) colorPickerLayout.findViewById(R.id.lineColorPick);
        mColorPicker.setColors(colors);
        // The background picker preselects the second palette color. A pick switches the
        // background to mode 0 and sets a plain fill, dropping any pattern shader.
        mColorPicker.setSelectedColor(colors[1]);
        mColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(final int color) {
                Log.d(TAG, "Selected color " + Integer.toHexString(color));
                resetBackgroundMode();
                collageView.setFillColor(color);
            }
        });


        spaceLayout = (LinearLayout) findViewById(R.id.llSpace);
        SeekBar sb;
        sb = (SeekBar) findViewById(R.id.sb_padding);
        sb.setOnSeekBarChangeListener(spaceSeekBarListener);
        sb = (SeekBar) findViewById(R.id.sb_round);
        sb.setOnSeekBarChangeListener(spaceSeekBarListener);
        sizeSeekBar = (SeekBar) findViewById(R.id.sb_size);
        sizeSeekBar.setOnSeekBarChangeListener(spaceSeekBarListener);

        ratioTabs = findViewById(R.id.tabsRatio);
        // One params object serves every ratio tab: square tabs of barHeight with 3 px margins.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.width = layoutParams.height = barHeight;
        layoutParams.setMargins(3, 3, 3, 3);
        if (ratioTabs != null) {
            for (int i = 0; i < ratios.length; i++) {

                TabLayout.Tab tab = ratioTabs.newTab();
                View view = View.inflate(this, R.layout.custom_tab_style, null);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.tab);
                layout.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.colorPrimary));
                layout.setLayoutParams(layoutParams);
                TextView textView = new TextView(this);
                textView.setTextColor(
                        ContextCompat.getColor(this, R.color.textColorPrimary));
                textView.setText(ratios[i]);

                layout.addView(textView);
                tab.setCustomView(view);
                ratioTabs.addTab(tab);

            }
        }

        ratioTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CollageActivity.this.onRatioSelected(tab.getPosition());
            }
        });

        blurLayout = (LinearLayout) findViewById(R.id.llSeekbarBlur);
        sb = (SeekBar) blurLayout.findViewById(R.id.seekbarBlur);
        sb.setOnSeekBarChangeListener(blurSeekBarListener);

        ratioTabs.getLayoutParams().height = barHeight;
        mainLayout = (RelativeLayout) findViewById(R.id.rlMainALl);
        if (mainLayout != null) {
            // mainLayout is sized to the screen. saveToFile draws it into a bitmap of this size to
            // capture the stickers.
            mainLayout.getLayoutParams().width = screenWidth;
            mainLayout.getLayoutParams().height = screenHeight;
        }
        stickerLayout = (RelativeLayout) findViewById(R.id.rlMainSticker);
        collageContainer = (RelativeLayout) findViewById(R.id.rlMainMirror);

        // Dialog setup must follow the color lookup above, because the text dialog's picker reads
        // colors.
        setupPatternDialog();
        setupTextDialog();
        setupEmoticonDialog();
        exitDialog = new ExitDialog(CollageActivity.this);

        // Starts loading the banner and the interstitial that saveCollage and showFilter show
        // later.
        AdsManager.getInstance().loadBanner(CollageActivity.this, AppConfig.BANNER_AD_ID);
        AdsManager.getInstance().loadInterstitial(this, AppConfig.INTERSTITIAL_AD_ID);
    }

    /**
     * Shows loading and renders the collage to a PNG in runTask's onRun. onDone then hides
     * loading, marks the work saved, hands the path to scanFile and shows an interstitial whose
     * callback opens the preview screen with that path.
     */
    private void saveCollage() {
        showLoading();
        if (currentSticker != null) {
            // The sticker in edit mode is switched out of it first, because saveToFile captures
            // the on-screen layout as it is drawn.
            currentSticker.setInEdit(false);
        }



        runTask(
                new TaskCallback() {
                    private void openPreview() {
                        Intent intent = new Intent(CollageActivity.this, PreviewAndShareActivity.class);
                        intent.putExtra(AppConfig.EXTRA_IMAGE_PATH, savedPath);
                        startActivity(intent);
                    }

                    @Override
                    public void onRun(boolean success) {
                        // saveToFile returns the empty string when writing fails, and that value
                        // is still passed on.
                        savedPath = collageView.saveToFile(screenWidth, screenHeight);
                    }

                    @Override
                    public void onDone() {
                        hideLoading();
                        isSaved = true;
                        CollageActivity.this.scanFile(savedPath);
                        AdsManager.getInstance().showInterstitial(CollageActivity.this, () -> openPreview());
                    }
                }
        );
    }

    /**
     * Mode 0 makes onDraw and saveToFile paint fillPaint over the canvas area instead of the
     * blurred photo.
     */
    private void resetBackgroundMode() {
        collageView.backgroundMode = 0;
    }

    /**
     * Takes the previous sticker out of edit mode before putting the new one in.
     */
    private void setCurrentSticker(final StickerView sticker) {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = sticker;
        currentSticker.setInEdit(true);
    }

    /**
     * Positions follow the ratios array. E.g. position 3 ("3:2") sets 3 and 2, which computeRatio
     * turns into width 1.0 and height 0.667 of the screen width. Unknown positions return without
     * touching the layout.
     */
    private void onRatioSelected(final int position) {
        switch (position) {
            case 0:
                ratioWidth = 1.0f;
                ratioHeight = 1.0f;
                break;
            case 1:
                ratioWidth = 2.0f;
                ratioHeight = 1.0f;
                break;
            case 2:
                ratioWidth = 1.0f;
                ratioHeight = 2.0f;
                break;
            case 3:
                ratioWidth = 3.0f;
                ratioHeight = 2.0f;
                break;
            case 4:
                ratioWidth = 2.0f;
                ratioHeight = 3.0f;
                break;
            case 5:
                ratioWidth = 4.0f;
                ratioHeight = 3.0f;
                break;
            case 6:
                ratioWidth = 3.0f;
                ratioHeight = 4.0f;
                break;
            case 7:
                ratioWidth = 4.0f;
                ratioHeight = 5.0f;
                break;
            case 8:
                ratioWidth = 5.0f;
                ratioHeight = 7.0f;
                break;
            case 9:
                ratioWidth = 16.0f;
                ratioHeight = 9.0f;
                break;
            case 10:
                ratioWidth = 9.0f;
                ratioHeight = 16.0f;
                break;
            default:
                return;
        }
        // Reshapes or rebuilds the pieces for the new ratio.
        collageView.updateRatio(screenWidth, screenHeight);
    }

    /**
     * Opens the crop dialog on the original bitmap of the selected piece. A non-null result
     * replaces both the piece's bitmap and bitmaps[selectedIndex], keeping the two in step, and
     * any failure is only logged.
     */
    private void showCrop() {

        CropDialog.show(this, new CropDialog.OnCropListener() {


            @Override
            public void onCropped(final Bitmap bitmap) {
                if (bitmap != null) {
                    try {
                        collageView.frames.get(collageView.templateIndex).pieces[selectedIndex].setBitmap(bitmap, isScrapbook);

                        bitmaps[selectedIndex] = bitmap;
                        collageView.invalidate();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }, bitmaps[selectedIndex]);
    }

    private void showEmoticonDialog() {
        if (!emoticonDialog.isShowing()) {
            emoticonDialog.show();
        }
    }

    /**
     * FilterTask builds the filter previews in the background. The chosen result is applied after
     * the interstitial finishes, replacing both the piece's bitmap and bitmaps[selectedIndex].
     */
    public void showFilter() {


        new FilterTask(bitmaps[selectedIndex], new FilterDialog.OnFilterListener() {
            @Override
            public void onFiltered(final Bitmap result) {
                AdsManager.getInstance().showInterstitial(CollageActivity.this, new AdsManager.AdListener() {
                    @Override
                    public void onAdFinished() {
                        collageView.frames.get(collageView.templateIndex).pieces[selectedIndex].setBitmap(result, true);
                        bitmaps[selectedIndex] = result;
                        collageView.invalidate();
                    }
                });
            }
        }).execute(new Void[0]);


    }

    /**
     * With no pattern groups the dialog has no content, so a message is shown instead.
     */
    private void showPatternDialog() {
        if (patternGroups.size() > 0) {
            patternDialog.show();
        } else {
            showToast("Please connect internet to load more Pattern!");
        }
    }

    private void showTextDialog() {
        textDialog.show();
        textDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                ((InputMethodManager) CollageActivity.this.getSystemService("input_method"))
                        .showSoftInput(CollageActivity.this.textInput, 1);
            }
        });
    }

    /**
     * With no blurred bitmap yet, the gallery is opened and the result arrives in
     * onActivityResult. Otherwise the background is rendered again unless mode 1 already shows it,
     * and then the panels are refreshed.
     */
    private void showBlur() {
        if (collageView.blurBitmap == null) {
            openGallery(AppConfig.FOLDER_NAME);
        } else {
            if (collageView.backgroundMode != 1) {
                if (blurRadius <= 0) {
                    collageView.applyPlainBackground(false);
                } else {
                    collageView.applyBlur(blurRadius, false);
                }
            }
            updateToolPanels();
        }
    }

    /**
     * Shows the color picker only in COLOR mode. 0 and 4 are View.VISIBLE and View.INVISIBLE, so
     * hidden panels keep their space and the panels stacked in the same spot never shift.
     */
    private void updateColorPicker() {
        if (currentMode == Mode.COLOR) {
            if (colorPickerLayout.getVisibility() != 0) {
                colorPickerLayout.setVisibility(0);
            }
            colorPickerLayout.bringToFront();
        } else if (colorPickerLayout.getVisibility() != 4) {
            colorPickerLayout.setVisibility(4);
        }
    }

    /**
     * Each panel shows only when currentMode equals its own mode, so at most one of the five is
     * visible afterwards.
     */
    private void updateToolPanels() {
        updateRatioTabs();
        updateLayoutTabs();
        updateColorPicker();
        updateSpaceLayout();
        updateBlurLayout();
    }

    /**
     * TOOLS swaps the main tab bar for the tool tab bar, and any other mode brings the main bar
     * back. The panels are then refreshed for the mode.
     */
    private void updateTabs() {
        if (currentMode == Mode.TOOLS) {
            if (toolTabs.getVisibility() != 0) {
                toolTabs.setVisibility(View.VISIBLE);
            }
            if (mainTabs.getVisibility() != 4) {
                mainTabs.setVisibility(View.INVISIBLE);
            }

            toolTabs.bringToFront();
        } else {
            if (mainTabs.getVisibility() != 0) {
                mainTabs.setVisibility(View.VISIBLE);
            }
            if (toolTabs.getVisibility() != 4) {
                toolTabs.setVisibility(View.INVISIBLE);
            }

            mainTabs.bringToFront();
        }
        updateToolPanels();
    }

    /**
     * Same pattern as updateColorPicker, for RATIO mode.
     */
    private void updateRatioTabs() {
        if (currentMode == Mode.RATIO) {
            if (ratioTabs.getVisibility() != 0) {
                ratioTabs.setVisibility(0);
            }
            ratioTabs.bringToFront();
        } else if (ratioTabs.getVisibility() != 4) {
            ratioTabs.setVisibility(4);
        }
    }

    /**
     * Same pattern, for SPACE mode.
     */
    private void updateSpaceLayout() {
        if (currentMode == Mode.SPACE) {
            if (spaceLayout.getVisibility() != 0) {
                spaceLayout.setVisibility(0);
            }
            spaceLayout.bringToFront();
        } else if (spaceLayout.getVisibility() != 4) {
            spaceLayout.setVisibility(4);
        }
    }

    /**
     * Same pattern, for LAYOUT mode.
     */
    private void updateLayoutTabs() {
        if (currentMode == Mode.LAYOUT) {
            if (layoutTabs.getVisibility() != 0) {
                layoutTabs.setVisibility(0);
            }

            layoutTabs.bringToFront();
        } else if (layoutTabs.getVisibility() != 4) {
            layoutTabs.setVisibility(4);
        }
    }

    /**
     * Same pattern, for BLUR mode.
     */
    private void updateBlurLayout() {
        if (currentMode == Mode.BLUR) {
            if (blurLayout.getVisibility() != 0) {
                blurLayout.setVisibility(0);
            }
            blurLayout.bringToFront();
        } else if (blurLayout.getVisibility() != 4) {
            blurLayout.setVisibility(4);
        }
    }

    /**
     * Loads sticker number index + 1 from an asset folder, resizes it against the screen height
     * and adds it to the sticker layer in edit mode. E.g. folder animal_sticker and index 0 give
     * animal_sticker1.png under the sticker asset path.
     */
    public void addSticker(final String folder, final int index) {


        final StickerView sticker = new StickerView(this);
        try {
            Drawable drawable = null;
            drawable = DeviceUtils.getAssetDrawable(this, AppConfig.STICKER_ASSET_PATH + folder + (index + 1) + ".png");
            Bitmap bitmap = null;
            if (drawable != null) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            final int length = DeviceUtils.screenHeight;
            // Math.max of the same value is just the screen height.
            final Bitmap resized = BitmapUtils.resize(bitmap, Math.max(length, length));
            sticker.setBitmap(resized);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            stickerLayout.addView(sticker, params);
            final StickerItem item = new StickerItem(sticker, resized);
            setCurrentSticker(sticker);
            // Same edit, delete and bring-to-top handling as text stickers.
            sticker.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onEdit(final StickerView stickerView) {
                    CollageActivity.this.currentSticker.setInEdit(false);
                    CollageActivity.this.currentSticker = stickerView;
                    CollageActivity.this.currentSticker.setInEdit(true);
                    CollageActivity.this.collageView.clearSelection();
                }

                @Override
                public void onDelete() {
                    stickerLayout.removeView(item.view);
                }

                @Override
                public void onTop(final StickerView stickerView) {
                    stickerLayout.removeView(item.view);
                    stickerLayout.addView(stickerView, params);
                }
            });
        } catch (Exception ex) {
            // Any failure while loading, resizing or adding is only logged.
            Log.d(TAG, "-- error resize bitmap " + " in addStickerView function");
        }
    }

    /**
     * Returns a mutable copy so that scaleDown can recycle its input while blurSource stays
     * intact. Returns null until a photo has been picked.
     */
    protected Bitmap copyBlurSource() {
        if (blurSource == null) {
            return null;
        }
        return blurSource.copy(blurSource.getConfig(), true);
    }

    /**
     * Shrinks the bitmap to a tenth in each dimension with filtering, e.g. 4000x3000 becomes
     * 400x300. It recycles the input, so callers must pass a bitmap they own and use only the one
     * returned.
     */
    protected Bitmap scaleDown(final Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final Matrix matrix = new Matrix();
        matrix.postScale(0.1f, 0.1f);
        final Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return bitmap2;
    }

    /**
     * -1 is RESULT_OK. For request code 200 the returned image URI is loaded into blurSource and
     * blurred. If loading throws, blurSource keeps its previous value, and applyBlur shows a
     * failure message when it is still null.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == -1) {
            if (requestCode == 200) {
                Uri data2 = data.getData();
                try {
                    blurSource = MediaStore.Images.Media.getBitmap(getContentResolver(), data2);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
                collageView.applyBlur(blurRadius, false);
            }
        } else {
            Log.e(TAG, "RESULT_CANLCE");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the exit dialog; both of its outcomes finish the activity.
     */
    @Override
    public void onBackPressed() {
        ExitListener listener = new ExitListener() {
            @Override
            public void onConfirm() {
                CollageActivity.this.finish();
            }

            @Override
            public void onCancel() {
                CollageActivity.this.finish();
            }
        };
        this.exitDialog.setListener(listener);
        this.exitDialog.show();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnSaveMain: {
                saveCollage();
            }
            return;
            case R.id.btnbackMain: {
                onBackPressed();
            }
        }
    }

    /**
     * DeviceUtils.init runs first because the screen size is read from it below. Only loading
     * starts here; the views are wired in LoadImagesTask.onPostExecute once the images exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DeviceUtils.init(this);
        super.onCreate(savedInstanceState);
        // no title bar, full screen
        requestWindowFeature(1);
        getWindow().addFlags(1024);
        setContentView(R.layout.activity_collage);
        // 60dp bar height in pixels.
        barHeight = dpToPx(60.0f);
        screenWidth = DeviceUtils.screenWidth;
        screenHeight = DeviceUtils.screenHeight;
        Bundle extras = getIntent().getExtras();
        photoCount = getPhotoCount(extras);
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        new LoadImagesTask().execute(new Bundle[]{extras});
    }


    /**
     * Decodes the chosen photos in the background, then builds the editor on the main thread. It
     * closes the screen with a message when nothing could be loaded.
     */
    private class LoadImagesTask extends AsyncTask<Bundle, Void, Void> {

        private int count;

        private Bundle bundle;

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            this.progressDialog = new ProgressDialog(CollageActivity.this);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Loading");
            this.progressDialog.show();
        }

        @Override
        protected Void doInBackground(Bundle... bundleArr) {
            Bitmap bitmap;
            int i = 0;
            this.bundle = bundleArr[0];
            // The scrapbook flag, the photo ids and their orientations come from the intent.
            // Orientations are read at the same index as ids, so that array must be at least as
            // long.
            isScrapbook = this.bundle.getBoolean("is_scrap_book", false);
            long[] longArray = this.bundle.getLongArray("photo_id_list");
            int[] intArray = this.bundle.getIntArray("photo_orientation_list");
            this.count = 0;
            if (longArray != null) {
                this.count = longArray.length;
                bitmaps = new Bitmap[this.count];
                // The target decode size is computed for at least three photos, e.g. two photos
                // are sized as if there were three.
                int sizeCount = this.count >= 3 ? this.count : 3;
                int targetSize = PieceUtils.getTargetSize(CollageActivity.this, sizeCount, 1500.0f);
                int failed = 0;
                for (int index = 0; index < this.count; index++) {
                    bitmap = PieceUtils.loadBitmap(CollageActivity.this, longArray[index], intArray[index], targetSize, isScrapbook);
                    if (bitmap != null) {
                        bitmaps[index] = bitmap;
                    } else {
                        failed++;
                    }
                }
                // Failed decodes are dropped and the rest are packed in order. E.g. ids 0 to 3
                // with id 1 failing leave bitmaps 0, 2 and 3 in slots 0 to 2.
                if (failed > 0) {
                    int loaded = this.count - failed;
                    Bitmap[] bitmapArr = new Bitmap[loaded];
                    int next = 0;
                    while (i < this.count) {
                        if (bitmaps[i] != null) {
                            bitmapArr[next++] = bitmaps[i];
                        }
                        i++;
                    }
                    this.count = loaded;
                    bitmaps = bitmapArr;
                }
            } else {
                // Without an id list, a single image path is decoded instead.
                String string = this.bundle.getString("selected_image_path");
                if (string != null) {
                    this.count = 1;
                    bitmaps = new Bitmap[1];
                    this.count = 3;
                    int targetSize = PieceUtils.getTargetSize(CollageActivity.this, 3, 1500.0f);
                    bitmaps[0] = PieceUtils.decodeFile(string, targetSize, isScrapbook);
                }
            }
            // One fresh PieceState per piece, matching bitmaps by index.
            pieceStates = new PieceState[this.count];
            for (i = 0; i < pieceStates.length; i++) {
                pieceStates[i] = new PieceState();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // Zero pieces means every decode failed or no input was given.
            if (this.count <= 0) {
                CollageActivity collageActivity = CollageActivity.this;
                collageActivity.showToast(collageActivity.getResources().getString(R.string.strloadFail));
                CollageActivity.this.finish();
            } else {
                // initViews runs before the CollageView is created, because it finds the container
                // the view is added to.
                CollageActivity.this.initViews();
                if (CollageActivity.this.isScrapbook) {
                    // 8 is View.GONE, so the unused layout bar also gives up its space. The handle
                    // icons and the shadow are decoded before the view, since its constructor
                    // builds the pieces with them.
                    CollageActivity.this.layoutTabs.setVisibility(8);
                    CollageActivity collageActivity2 = CollageActivity.this;
                    collageActivity2.deleteIcon = BitmapFactory.decodeResource(collageActivity2.getResources(), R.mipmap.icon_delete);
                    collageActivity2 = CollageActivity.this;
                    collageActivity2.resizeIcon = BitmapFactory.decodeResource(collageActivity2.getResources(), R.mipmap.icon_resize);
                    collageActivity2 = CollageActivity.this;
                    collageActivity2.shadowDrawable = (NinePatchDrawable) ContextCompat.getDrawable(collageActivity2, R.mipmap.shadow8);
                }
                CollageActivity.this.collageView = new CollageView(CollageActivity.this, CollageActivity.this.screenWidth, CollageActivity.this.screenHeight);
                CollageActivity.this.collageContainer.addView(CollageActivity.this.collageView);
                ((RelativeLayout) CollageActivity.this.findViewById(R.id.rlMainMainViewEdit)).bringToFront();
                View findViewById = (RelativeLayout) CollageActivity.this.findViewById(R.id.actionbarCustom);
                findViewById.getLayoutParams().height = CollageActivity.this.barHeight;
                findViewById.bringToFront();
                CollageActivity collageActivity3 = CollageActivity.this;
                // Layout icons are chosen by photo count: set n - 1 for n photos.
                collageActivity3.setupLayoutTabs(TemplateSet.LAYOUT_ICONS[collageActivity3.photoCount - 1]);
                ((AppBarLayout) CollageActivity.this.findViewById(R.id.appBarLayout)).bringToFront();
                CollageActivity.this.setupMainTabs();
                CollageActivity.this.setupToolTabs();
                CollageActivity.this.findViewById(R.id.admobBannerEdit).bringToFront();
                CollageActivity collageActivity4 = CollageActivity.this;
                // Sets the starting mode again after the tab setup, then shows the matching panel.
                collageActivity4.currentMode = collageActivity4.isScrapbook ? Mode.RATIO : Mode.LAYOUT;
                CollageActivity.this.updateToolPanels();
            }
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the canvas area and the pieces of the current template, and turns touches into
     * selection, drag, pinch, rotate and resize. frames holds one CollageFrame per template, all
     * built from the same bitmaps, and templateIndex names the one shown. Geometry is based on the
     * screen width: the canvas area is widthRatio by heightRatio times that width, placed at
     * offsetX, offsetY.
     */
    class CollageView extends View {
        Bitmap overlayBitmap;
        RectF overlayRect;
        float lastTouchX;
        float lastTouchY;
        /**
         * Top-left corner of the canvas area in view pixels, set by updateOffsets. Pieces are
         * built with it, so it must be current before buildFrames runs.
         */
        int offsetX;
        int offsetY;
        Bitmap patternBitmap;
        /**
         * Selection at the last touch-down. A tap compares against it to toggle a piece off.
         */
        int lastSelectedIndex;
        float[] pieceCenter;
        CollagePiece activePiece;
        Bitmap blurBitmap;
        float minScale = 0.1f;
        RectF topMaskRect = new RectF();
        /**
         * Number of inset copies drawn in background mode 2. frameRects holds their rectangles;
         * four are allocated.
         */
        int frameCount = 4;
        RectF[] frameRects = {new RectF(), new RectF(), new RectF(), new RectF()};
        /**
         * Total horizontal and vertical inset used by onDraw, split into frameCount + 1 steps.
         */
        float frameInsetX = 120.0f;
        float frameInsetY = 120.0f;
        int extraMode = 0;
        int maxValue = 31;
        // 0 = fill color or pattern, 1 = blurred image, 2 = blurred image with inset frames
        int backgroundMode = 0;
        RectF blurRect = new RectF();
        Rect blurSrcRect = new Rect();
        /**
         * Paint(1) sets ANTI_ALIAS_FLAG. This paint strokes the selection rectangle.
         */
        Paint selectionPaint = new Paint(1);
        RectF bottomMaskRect = new RectF();
        Paint redPaint = new Paint();
        float cornerRadius = 0.0f;
        int templateIndex = 0;
        RectF canvasRect = new RectF();
        float lastRotation = 0.0f;
        Matrix baseMatrix = new Matrix();
        boolean isResizing = false;
        boolean isDeleting = false;
        RectF leftMaskRect = new RectF();
        /**
         * The pointer that drags the piece. When it lifts, pointer-up hands the drag over to
         * another pointer.
         */
        private int activePointerId = 1;
        float scaleFactor = 1.0f;
        float[] matrixValues = new float[9];
        boolean moved = false;
        float spaceValue = 0.0f;
        Paint bitmapPaint = new Paint();
        Paint backgroundPaint = new Paint(1);
        Paint fillPaint = new Paint(1);
        RectF rightMaskRect = new RectF();
        /**
         * minSides[i] is the smallest piece side of frames[i]. setSpace scales padding by it, so
         * both lists are rebuilt together.
         */
        List<CollageFrame> frames = new ArrayList<>();
        /**
         * Scales the collage around the canvas centre. applyZoom sets it, and onDraw uses it as
         * the canvas matrix in collage mode.
         */
        Matrix zoomMatrix = new Matrix();
        float zoomScale = 1.0f;
        ArrayList<Float> minSides = new ArrayList<>();
        private float lastAngle = 0.0f;
        float widthRatio = 1.0f;
        float heightRatio = 1.0f;
        PointF lastResizePoint = new PointF();
        /**
         * Masks a template can refer to. maskBitmaps caches their alpha versions at the same
         * index, loading each on first use.
         */
        int[] maskResIds = new int[]{R.mipmap.ahihi_mask_butterfly,
                R.mipmap.ahihi_mask_cloud,
                R.mipmap.ahihi_mask_clover,
                R.mipmap.ahihi_mask_leaf,
                R.mipmap.ahihi_mask_left_foot,
                R.mipmap.ahihi_mask_diamond,
                R.mipmap.ahihi_mask_santa,
                R.mipmap.ahihi_mask_snowman,
                R.mipmap.ahihi_mask_paw,
                R.mipmap.ahihi_mask_egg,
                R.mipmap.ahihi_mask_twitter,
                R.mipmap.ahihi_mask_circle,
                R.mipmap.ahihi_mask_hexagon,
                R.mipmap.ahihi_mask_heart,
        };
        int midValue = (this.maxValue / 2) + 1;
        /**
         * Rotates the selected scrapbook piece by the change in angle since the previous event.
         * lastRotation is reset to 0 when a pointer lifts, so each gesture starts fresh.
         */
        RotationDetector.OnRotationListener rotationListener = new RotationDetector.OnRotationListener() {
            @Override
            public void onRotate(RotationDetector detector) {
                if (CollageActivity.this.selectedIndex >= 0) {
                    float angle = detector.getAngle();
                    CollageView collage = CollageView.this;
                    collage.activePiece = collage.frames.get(collage.templateIndex).pieces[CollageActivity.this.selectedIndex];
                    collage.activePiece.rotate(collage.lastRotation - angle);
                    collage.lastRotation = angle;
                    collage.invalidate();
                    CollageView.this.requestLayout();
                }
            }
        };
        Bitmap[] maskBitmaps = new Bitmap[this.maskResIds.length];
        int viewWidth;
        int viewHeight;
        RectF topLeftRect;
        RectF topRightRect;
        RectF bottomLeftRect;
        RectF bottomRightRect;
        private GestureDetectorCompat gestureDetector;
        private ScaleGestureDetector scaleDetector;

        /**
         * Builds the paints, the detectors and the frames for all templates. The rotation detector
         * is stored on the activity, and onTouchEvent reaches it there.
         */
        public CollageView(Context context, int width, int height) {
            super(context);
            this.selectionPaint.setColor(ContextCompat.getColor(CollageActivity.this, R.color.colorLeanTop));
            this.selectionPaint.setStyle(Paint.Style.STROKE);
            this.selectionPaint.setStrokeWidth(10.0f);
            this.viewWidth = width;
            this.viewHeight = height;
            this.redPaint.setColor(-65536);
            this.baseMatrix.reset();
            this.topLeftRect = new RectF(0.0f, 0.0f, ((float) width) * 0.5f, ((float) height) * 0.5f);
            this.topRightRect = new RectF(((float) width) * 0.5f, ((float) height) * 0.0f, ((float) width) * 1.0f, ((float) height) * 0.5f);
            this.bottomLeftRect = new RectF(0.0f, ((float) height) * 0.5f, ((float) width) * 0.5f, ((float) height) * 1.0f);
            this.bottomRightRect = new RectF(((float) width) * 0.5f, ((float) height) * 0.5f, ((float) width) * 1.0f, ((float) height) * 1.0f);
            Path path = new Path();
            Path path2 = new Path();
            Path path3 = new Path();
            Path path4 = new Path();
            path.addRect(this.topLeftRect, Path.Direction.CCW);
            path2.addRect(this.topRightRect, Path.Direction.CCW);
            path3.addRect(this.bottomLeftRect, Path.Direction.CCW);
            path4.addRect(this.bottomRightRect, Path.Direction.CCW);
            this.gestureDetector = new GestureDetectorCompat(context, new GestureListener());
            this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
            CollageActivity.this.rotationDetector = new RotationDetector(this.rotationListener);
            // Offsets are needed before buildFrames, which passes them to every piece.
            updateOffsets();
            this.fillPaint.setColor(-1);
            // The width is passed for both sizes because template sizes are fractions of the
            // screen width in both directions.
            buildFrames(CollageActivity.this.bitmaps.length, width, width);
            // Dark color drawn over the whole view before the canvas area. Scrapbook mode reuses
            // it to mask everything outside the canvas.
            this.backgroundPaint.setColor(Color.parseColor("#232526"));
        }

        /**
         * Resets the matrix to a scale around the canvas centre. With screen width 1080, offsetX 0
         * and a square ratio, the pivot x is (0 + 0 + 1080) / 2 = 540, and value 20 gives scale
         * 0.9. Both pivot terms use the screen width because the canvas height is heightRatio
         * times that width.
         */
        private void applyZoom(final Matrix matrix, final int value) {
            matrix.reset();
            this.zoomScale = toZoomScale(value);
            final float px = (this.offsetX + this.offsetX + CollageActivity.this.screenWidth * this.widthRatio) / 2.0f;
            final float py = (this.offsetY + this.offsetY + CollageActivity.this.screenWidth * this.heightRatio) / 2.0f;
            final float scale = this.zoomScale;
            matrix.postScale(scale, scale, px, py);
            this.invalidate();
        }

        /**
         * The radius is kept so that updateRatio can apply it again to rebuilt points. Each piece
         * of the current template gets the rounding path effect.
         */
        private void setCornerRadius(final float radius) {
            this.cornerRadius = radius;
            final CornerPathEffect pathEffect = new CornerPathEffect(radius);
            for (int i = 0; i < this.frames.get(this.templateIndex).pieces.length; ++i) {
                this.frames.get(this.templateIndex).pieces[i].setCornerEffect(pathEffect);
            }
            this.postInvalidate();
        }

        /**
         * Out-of-range indexes wrap: past the end gives 0, and below zero gives the last frame.
         * All frames are then rebuilt, which in collage mode also resets space and size to their
         * defaults.
         */
        private void setTemplate(final int index) {
            this.templateIndex = index;
            if (index >= this.frames.size()) {
                this.templateIndex = 0;
            }
            if (this.templateIndex < 0) {
                this.templateIndex = this.frames.size() - 1;
            }
            CollageActivity.this.collageView.buildFrames(CollageActivity.this.bitmaps.length, this.viewWidth, this.viewHeight);
        }

        /**
         * Padding grows with the current template's smallest piece: scaled = minSide / 250 *
         * space, e.g. minSide 500 and space 10 give 20. It reads minSides at templateIndex, so
         * that list needs an entry for every frame.
         */
        private void setSpace(final float space) {
            this.spaceValue = space;
            for (int i = 0; i < this.frames.get(this.templateIndex).pieces.length; ++i) {
                final CollagePiece piece = this.frames.get(this.templateIndex).pieces[i];
                final float scaled = this.minSides.get(this.templateIndex) / 250.0f * space;
                final int width = this.viewWidth;
                piece.setSpace(scaled, width, width);
            }
            this.postInvalidate();
        }

        /**
         * Mode -1 returns to plain white. Any other mode tiles pattern over the canvas with a
         * repeating shader.
         */
        private void setPattern(final int mode, final Bitmap pattern) {
            if (this.fillPaint == null) {
                (this.fillPaint = new Paint(1)).setColor(-1);
            }
            if (mode == -1) {
                this.fillPaint.setShader((Shader) null);
                this.fillPaint.setColor(-1);
            } else {
                this.patternBitmap = pattern;
                final BitmapShader shader = new BitmapShader(this.patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                this.fillPaint.setShader(shader);
            }
            this.postInvalidate();
        }

        /**
         * Clearing the shader lets the color show instead of a pattern.
         */
        private void setFillColor(final int color) {
            if (this.fillPaint == null) {
                this.fillPaint = new Paint(1);
            }
            this.fillPaint.setShader((Shader) null);
            this.fillPaint.setColor(color);
            this.postInvalidate();
        }

        /**
         * Passes the tool code to the selected piece of the current template. Nothing happens when
         * no piece is selected.
         */
        private void applyAction(final int action) {
            if (CollageActivity.this.selectedIndex >= 0) {
                this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].applyAction(action);
                this.invalidate();
            }
        }

        /**
         * Swaps the bitmaps of two slots in every frame, so the swap survives a template change.
         * It then swaps the entries of bitmaps and pieceStates to keep them paired with the slots,
         * and clears the selection.
         */
        private void swapPieces(final int first, final int second) {
            final Bitmap bitmap = CollageActivity.this.bitmaps[first];
            final Bitmap bitmap2 = CollageActivity.this.bitmaps[second];
            for (int i = 0; i < this.frames.size(); ++i) {
                this.frames.get(i).pieces[first].setBitmap(bitmap2, false);
                this.frames.get(i).pieces[second].setBitmap(bitmap, false);
            }
            final Bitmap bitmap3 = CollageActivity.this.bitmaps[first];
            CollageActivity.this.bitmaps[first] = CollageActivity.this.bitmaps[second];
            CollageActivity.this.bitmaps[second] = bitmap3;
            final PieceState state = CollageActivity.this.pieceStates[first];
            CollageActivity.this.pieceStates[first] = CollageActivity.this.pieceStates[second];
            CollageActivity.this.pieceStates[second] = state;
            clearSelection();
        }

        /**
         * Scrapbook mode rebuilds all frames. Collage mode keeps its pieces and moves their points
         * to a template sized by the ratio, e.g. 16:9 on a 1080 px screen gives 1080 x 607, and
         * rebuilds minSides; it stops early when TemplateSet.create returns null.
         */
        private void updateRatio(final int width, final int height) {
            int length = this.frames.get(0).pieces.length;
            if (isScrapbook) {
                buildFrames(length, width, width);
            } else {
                final PointF ratio = this.computeRatio();
                this.updateOffsets();
                final float x = ratio.x;
                final float w = width;
                final TemplateSet templateSet = TemplateSet.create(length, (int) (x * w), (int) (ratio.y * w), isScrapbook);
                this.minSides.clear();
                if (templateSet == null) {
                    return;
                }
                for (int i = 0; i < this.frames.size(); ++i) {
                    if (length == 1) {
                        this.frames.get(i).pieces[0].updatePoints(templateSet.templates.get(i).points.get(0), null, this.offsetX, this.offsetY, isScrapbook, 0, (int) (ratio.x * w), (int) (ratio.y * w));
                    } else {
                        for (int j = 0; j < length; ++j) {
                            this.frames.get(i).pieces[j].updatePoints(templateSet.templates.get(i).points.get(j), null, this.offsetX, this.offsetY, isScrapbook, j, (int) (ratio.x * w), (int) (ratio.y * w));
                        }
                    }
                    this.minSides.add(this.getMinSide(this.frames.get(i).pieces));
                }
            }
            // Rounding and spacing are applied again after the points change.
            this.setCornerRadius(this.cornerRadius);
            this.setSpace(this.spaceValue);
            this.postInvalidate();
        }

        /**
         * Centres the canvas area. offsetX = (W - widthRatio * W) / 2, and offsetY centres it
         * between the top and bottom bars. E.g. W 1080, H 1920, barHeight 180 and a square ratio
         * give offsetX 0 and offsetY = 180 + (1920 - 360 - 1080) / 2 = 420.
         */
        private void updateOffsets() {
            final PointF ratio = this.computeRatio();
            this.offsetX = (int) (CollageActivity.this.screenWidth - ratio.x * CollageActivity.this.screenWidth) / 2;
            final int bars = CollageActivity.this.barHeight * 2;
            this.offsetY = (int) (CollageActivity.this.barHeight + (CollageActivity.this.screenHeight - bars - ratio.y * CollageActivity.this.screenWidth) / 2.0f);
        }

        /**
         * Maps the size bar linearly: 0 gives 1.0, 100 gives 0.5 and 200 gives 0.
         */
        private float toZoomScale(final float value) {
            return 1.0f - value / 200.0f;
        }

        /**
         * Keeps only the alpha channel by drawing into an ALPHA_8 bitmap, and recycles the source.
         */
        private Bitmap toAlphaMask(final Bitmap bitmap) {
            final Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
            final Canvas canvas = new Canvas(bitmap2);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
            bitmap.recycle();
            return bitmap2;
        }

        /**
         * Rebuilds one CollageFrame per template for count photos. The loop runs one pass past the
         * last template. That final pass applies defaults in collage mode (space and size for
         * several photos, size only for one) and then returns.
         */
        private void buildFrames(final int count, final int width, final int height) {
            this.updateOffsets();
            this.frames.clear();
            this.minSides.clear();
            final PointF ratio = this.computeRatio();
            final float x = ratio.x;
            final float y = ratio.y;
            final TemplateSet templateSet = TemplateSet.create(count, (int) (width * x), (int) (width * y), isScrapbook);
            // Every frame's array is sized by the first template's point count, and slots 0 to
            // count - 1 are filled.
            final int size = templateSet.templates.get(0).points.size();
            for (int size2 = templateSet.templates.size(), i = 0; i <= size2; ++i) {
                if (i >= size2) {
                    if (!isScrapbook) {
                        CollageActivity.this.sizeValue = this.getResources().getInteger(R.integer.default_ssize_value);
                        if (count != 1) {
                            this.setSpace(this.getResources().getInteger(R.integer.default_space_value));
                            this.applyZoom(this.zoomMatrix, CollageActivity.this.sizeValue);
                        } else if (CollageActivity.this.bitmaps.length == 1) {
                            this.applyZoom(this.zoomMatrix, CollageActivity.this.sizeValue);
                        }
                    }
                    return;
                }
                final CollagePiece[] array = new CollagePiece[size];
                for (int j = 0; j < count; ++j) {
                    // When several masks name the same piece, the last one wins. A resource not
                    // listed in maskResIds gives a null mask.
                    final List<MaskPosition> masks = templateSet.templates.get(i).masks;
                    final boolean hasMasks = masks != null && !templateSet.templates.get(i).masks.isEmpty();
                    int maskResId = 0;
                    int found = 0;
                    if (hasMasks) {
                        for (int k = 0; k < masks.size(); ++k) {
                            final MaskPosition mask = masks.get(k);
                            if (j == mask.pieceIndex) {
                                found = 1;
                                maskResId = mask.maskResId;
                            }
                        }
                    }
                    if (found != 0) {
                        final int maskIndex = this.indexOfMask(maskResId);
                        Bitmap mask = null;
                        if (maskIndex >= 0) {
                            // Masks are loaded once and cached at their maskResIds index.
                            if (this.maskBitmaps == null) {
                                this.maskBitmaps = new Bitmap[this.maskResIds.length];
                            }
                            if (this.maskBitmaps[maskIndex] == null) {
                                this.maskBitmaps[maskIndex] = this.loadMask(maskResId);
                            }
                            mask = this.maskBitmaps[maskIndex];
                        }
                        // Masked and unmasked pieces both take bitmaps[j], keeping slot j paired
                        // with photo j. Masked pieces get no edges array.
                        array[j] = new CollagePiece(templateSet.templates.get(i).points.get(j), CollageActivity.this.bitmaps[j], null, this.offsetX, this.offsetY, mask, CollageActivity.this.isScrapbook, j, false, CollageActivity.this.deleteIcon, CollageActivity.this.resizeIcon, this.viewWidth);
                        if (CollageActivity.this.isScrapbook) {
                            array[j].setShadow(CollageActivity.this.shadowDrawable);
                        }
                    } else {
                        final PointF[] points = templateSet.templates.get(i).points.get(j);
                        final Bitmap bitmap = CollageActivity.this.bitmaps[j];
                        final int[] edges = templateSet.templates.get(i).getEdges(j);
                        final int left = this.offsetX;
                        final int top = this.offsetY;
                        final boolean scrapbook = CollageActivity.this.isScrapbook;
                        final Bitmap deleteIcon = CollageActivity.this.deleteIcon;
                        final Bitmap resizeIcon = CollageActivity.this.resizeIcon;
                        final int viewWidth = this.viewWidth;
                        array[j] = new CollagePiece(points, bitmap, edges, left, top, scrapbook, j, false, deleteIcon, resizeIcon, viewWidth);
                        if (CollageActivity.this.isScrapbook) {
                            array[j].setShadow(CollageActivity.this.shadowDrawable);
                        }
                    }
                }
                // minSides is appended in frame order, so index i matches frames[i].
                this.minSides.add(this.getMinSide(array));
                final CollageFrame frame = new CollageFrame(array);
                frame.setOverlayIndex(templateSet.templates.get(i).getOverlayIndex());
                this.frames.add(frame);
            }
        }

        /**
         * Removes one photo and rebuilds every frame for one photo fewer. Passes over the old
         * pieces collect, in order and skipping index, each piece's current bitmap and its
         * original from bitmaps. The extra pass then recycles both bitmaps of the removed piece
         * and builds the new frames. E.g. removing index 1 of 4 keeps pieces 0, 2 and 3 in slots 0
         * to 2.
         */
        private void removePiece(final int index, final int width, final int height) {
            final CollagePiece[] oldPieces = this.frames.get(0).pieces;
            if (index < 0 || index >= this.frames.get(0).pieces.length) {
                return;
            }
            final int remaining = this.frames.get(0).pieces.length - 1;
            final Bitmap[] pieceBitmaps = new Bitmap[remaining];
            final Bitmap[] remainingBitmaps = new Bitmap[remaining];
            final int total = remaining + 1;
            for (int next = 0, i = 0; i <= total; ++i) {
                if (i >= total) {
                    CollageActivity.this.bitmaps[index].recycle();
                    this.frames.get(0).pieces[index].getPieceBitmap().recycle();
                    this.frames.clear();
                    this.minSides.clear();
                    // Templates are requested for the remaining count at a width-by-width size.
                    // Collage mode reshapes them for the ratio through updateRatio below.
                    final TemplateSet templateSet = TemplateSet.create(remaining, width, width, isScrapbook);
                    final int size = templateSet.templates.get(0).points.size();
                    // bitmaps now holds only the remaining originals, in their new slot order.
                    CollageActivity.this.bitmaps = remainingBitmaps;
                    for (int size2 = templateSet.templates.size(), j = 0; j <= size2; ++j) {
                        if (j == size2) {
                            this.templateIndex = 0;
                            // layoutIndex becomes the icon set for the new count, and layoutTabs
                            // is rebuilt with it.
                            CollageActivity.this.layoutIndex = remaining - 1;
                            CollageActivity.this.layoutTabs.removeAllTabs();
                            CollageActivity.this.setupLayoutTabs(TemplateSet.LAYOUT_ICONS[CollageActivity.this.layoutIndex]);
                            if (!isScrapbook) {
                                this.updateRatio(width, height);
                            }
                            this.clearSelection();
                            for (int length = this.frames.get(0).pieces.length, k = 0; k <= length; ++k) {
                                if (k >= length) {
                                    this.invalidate();
                                    // A single remaining piece gets no padding, and if no zoom was
                                    // applied the default size is set.
                                    if (remaining == 1) {
                                        this.setSpace(0.0f);
                                        if (this.zoomScale == 1.0f && !isScrapbook) {
                                            CollageActivity.this.sizeValue = this.getResources().getInteger(R.integer.default_ssize_value);
                                            this.applyZoom(this.zoomMatrix, CollageActivity.this.sizeValue);
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                        final CollagePiece[] newPieces = new CollagePiece[size];
                        for (int l = 0; l < remaining; ++l) {
                            final List<MaskPosition> masks = templateSet.templates.get(j).masks;
                            final boolean hasMasks = masks != null && !templateSet.templates.get(j).masks.isEmpty();
                            int maskResId = 0;
                            int found = 0;
                            if (hasMasks) {
                                for (int m = 0; m < masks.size(); ++m) {
                                    if (l == masks.get(m).pieceIndex) {
                                        found = 1;
                                        maskResId = masks.get(m).maskResId;
                                    }
                                }
                            }
                            if (found != 0) {
                                final int maskIndex = this.indexOfMask(maskResId);
                                Bitmap mask = null;
                                if (maskIndex >= 0) {
                                    if (this.maskBitmaps == null) {
                                        this.maskBitmaps = new Bitmap[this.maskResIds.length];
                                    }
                                    if (this.maskBitmaps[maskIndex] == null) {
                                        this.maskBitmaps[maskIndex] = this.loadMask(maskResId);
                                    }
                                    mask = this.maskBitmaps[maskIndex];
                                }
                                // New pieces take the bitmaps collected from the old pieces, with
                                // slot l matching the l-th kept piece.
                                newPieces[l] = new CollagePiece(templateSet.templates.get(j).points.get(l), pieceBitmaps[l], null, this.offsetX, this.offsetY, mask, CollageActivity.this.isScrapbook, l, true, CollageActivity.this.deleteIcon, CollageActivity.this.resizeIcon, this.viewWidth);
                                if (CollageActivity.this.isScrapbook) {
                                    newPieces[l].setShadow(CollageActivity.this.shadowDrawable);
                                }
                            } else {
                                final PointF[] points = templateSet.templates.get(j).points.get(l);
                                final Bitmap bitmap2 = pieceBitmaps[l];
                                final int[] edges = templateSet.templates.get(j).getEdges(l);
                                final int left = this.offsetX;
                                final int top = this.offsetY;
                                final boolean scrapbook = CollageActivity.this.isScrapbook;
                                final Bitmap deleteIcon = CollageActivity.this.deleteIcon;
                                final Bitmap resizeIcon = CollageActivity.this.resizeIcon;
                                final int viewWidth = this.viewWidth;
                                newPieces[l] = new CollagePiece(points, bitmap2, edges, left, top, scrapbook, l, true, deleteIcon, resizeIcon, viewWidth);
                                if (scrapbook) {
                                    newPieces[l].setShadow(CollageActivity.this.shadowDrawable);
                                }
                            }
                        }
                        if (CollageActivity.this.isScrapbook) {
                            // keep the placement of the remaining scrapbook pieces
                            for (int length2 = oldPieces.length, n = 0; n < length2; ++n) {
                                // Old pieces before the removed one keep their slot, and later
                                // ones move down by one.
                                if (n < index) {
                                    newPieces[n].matrix.set(oldPieces[n].matrix);
                                }
                                if (n > index) {
                                    newPieces[n - 1].matrix.set(oldPieces[n].matrix);
                                }
                            }
                        }
                        final CollageFrame frame = new CollageFrame(newPieces);
                        frame.setOverlayIndex(templateSet.templates.get(j).getOverlayIndex());
                        this.frames.add(frame);
                        this.minSides.add(this.getMinSide(newPieces));
                    }
                }
                // Collection step for every pass except the last.
                if (i != index) {
                    pieceBitmaps[next] = this.frames.get(0).pieces[i].getPieceBitmap();
                    remainingBitmaps[next] = CollageActivity.this.bitmaps[i];
                    ++next;
                }
            }
        }

        /**
         * Returns the position of resId in maskResIds, or -1 when it is not listed.
         */
        private int indexOfMask(final int resId) {
            for (int i = 0; i < this.maskResIds.length; ++i) {
                if (resId == this.maskResIds[i]) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Normalises the ratio so that the longer side is 1. 16:9 gives height 0.5625 and width 1.
         * For 2:3 the height is 1.5, which is above 1, so width becomes 1 / 1.5 = 0.667 and height
         * 1. It also stores both in widthRatio and heightRatio, which onDraw, applyZoom and
         * saveToFile read.
         */
        private PointF computeRatio() {
            this.heightRatio = (this.widthRatio = 1.0f);
            this.heightRatio = CollageActivity.this.ratioHeight / CollageActivity.this.ratioWidth;
            if (this.heightRatio > 1.0f) {
                this.widthRatio = 1.0f / this.heightRatio;
                this.heightRatio = 1.0f;
            }
            return new PointF(this.widthRatio, this.heightRatio);
        }

        private Bitmap loadMask(final int resId) {
            return this.toAlphaMask(BitmapFactory.decodeResource(this.getResources(), resId));
        }

        /**
         * Renders the current frame off screen at a whole multiple of the on-screen canvas size
         * and writes it as a PNG. Returns the path, or the empty string on an IO error.
         */
        private String saveToFile(final int width, final int height) {
            final int maxSize = PieceUtils.getMaxOutputSize(CollageActivity.this, 1500.0f);
            final float w = width;
            final int baseWidth = (int) (this.widthRatio * w);
            final int baseHeight = (int) (this.heightRatio * w);
            // Integer division keeps the scale whole and at least 1. E.g. a 1080 x 1080 base with
            // getMaxOutputSize returning 2200 gives 2200 / 1080 = 2 and a 2160 x 2160 output.
            final int scale = Math.max(1, maxSize / Math.max(baseWidth, baseHeight));
            int outWidth = baseWidth * scale;
            int outHeight = baseHeight * scale;
            if (outWidth <= 0) {
                outWidth = baseWidth;
            }
            if (outHeight <= 0) {
                outHeight = baseHeight;
            }
            final Bitmap bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            final CollageFrame frame = this.frames.get(this.templateIndex);
            final Matrix matrix = new Matrix();
            matrix.reset();
            // The background is drawn in base coordinates under the whole-number scale.
            matrix.preScale((float) scale, (float) scale);
            canvas.setMatrix(matrix);
            if (this.backgroundMode == 0) {
                canvas.drawRect(0.0f, 0.0f, (float) baseWidth, (float) baseHeight, this.fillPaint);
            }
            if (this.blurBitmap != null && !this.blurBitmap.isRecycled() && (this.backgroundMode == 1 || this.backgroundMode == 2)) {
                if (this.backgroundMode == 2) {
                    // Inset frames use a quarter of the base size split into frameCount + 1 steps,
                    // e.g. width 1080 and 4 frames give 270 / 5 = 54 px per step.
                    final int quarterWidth = baseWidth / 4;
                    final int count = this.frameCount;
                    final float stepX = (float) (quarterWidth / (count + 1));
                    final float stepY = (float) (baseHeight / 4 / (count + 1));
                    for (int k = 0; k < this.frameCount; ++k) {
                        final int step = k + 1;
                        this.frameRects[k].set(step * stepX, step * stepY, baseWidth - step * stepX, baseHeight - step * stepY);
                    }
                }
                final RectF rectF = new RectF(0.0f, 0.0f, (float) baseWidth, (float) baseHeight);
                if (this.blurBitmap != null && !this.blurBitmap.isRecycled()) {
                    canvas.drawBitmap(this.blurBitmap, this.blurSrcRect, rectF, this.bitmapPaint);
                }
                if (this.backgroundMode == 2) {
                    for (int l = 0; l < this.frameCount; ++l) {
                        if (this.blurBitmap != null && !this.blurBitmap.isRecycled()) {
                            canvas.drawBitmap(this.blurBitmap, this.blurSrcRect, this.frameRects[l], this.bitmapPaint);
                        }
                    }
                }
            }
            final float zoom = this.zoomScale;
            // Adds the size zoom around the output centre, then shifts by the view offsets so that
            // pieces placed in view coordinates land at the output origin.
            matrix.postScale(zoom, zoom, outWidth / 2, outHeight / 2);
            matrix.preTranslate((float) (-this.offsetX), (float) (-this.offsetY));
            canvas.setMatrix(matrix);
            final float layerZoom = this.zoomScale;
            // The layer bounds are divided by the zoom so that the layer still covers the drawing
            // when the collage is zoomed out.
            final int saveLayer = canvas.saveLayer(-width / layerZoom, -height / layerZoom, this.offsetX + w / layerZoom, this.offsetY + height / layerZoom, (Paint) null, 31);
            for (int i = 0; i < frame.pieces.length; ++i) {
                final boolean overlay = i == frame.getOverlayIndex();
                if (CollageActivity.this.isScrapbook) {
                    frame.pieces[i].drawScrapbook(canvas, outWidth, outHeight, false);
                } else {
                    frame.pieces[i].draw(canvas, outWidth, outHeight, saveLayer, overlay);
                }
            }
            // Stickers are captured by drawing the whole on-screen layout into a bitmap and
            // painting it over the pieces with the same matrix.
            if (CollageActivity.this.stickerLayout != null && CollageActivity.this.stickerLayout.getChildCount() != 0) {
                final Bitmap bitmap2 = Bitmap.createBitmap(CollageActivity.this.mainLayout.getWidth(), CollageActivity.this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                CollageActivity.this.mainLayout.draw(new Canvas(bitmap2));
                if (!bitmap2.isRecycled()) {
                    canvas.drawBitmap(bitmap2, 0.0f, 0.0f, (Paint) null);
                }
            }
            canvas.restoreToCount(saveLayer);
            // The file goes into the app folder under the public DCIM directory, named with the
            // prefix and the current time in milliseconds. Missing folders are created first.
            final String string = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + AppConfig.FOLDER_NAME + "/" + AppConfig.FILE_PREFIX + System.currentTimeMillis() + ".png";
            try {
                new File(string).getParentFile().mkdirs();
                final FileOutputStream fileOutputStream = new FileOutputStream(new File(string));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                bitmap.recycle();
                return string;
            } catch (IOException ex) {
                Log.e(CollageActivity.this.TAG, ex.getMessage());
                return "";
            }
        }

        /**
         * Scrapbook pieces are hit-tested with their own contains check, and template pieces by
         * their touch areas.
         */
        private void selectPieceAt(final float x, final float y, final boolean tapped) {
            if (CollageActivity.this.isScrapbook) {
                selectScrapbookPiece(x, y, tapped);
            } else {
                selectCollagePiece(x, y, tapped);
            }
        }

        /**
         * The last piece whose touch area contains the point wins. A miss leaves selectedIndex
         * unchanged.
         */
        private void selectCollagePiece(final float x, final float y, final boolean tapped) {
            final int previous = CollageActivity.this.selectedIndex;
            for (int i = 0; i < this.frames.get(this.templateIndex).pieces.length; ++i) {
                if (this.frames.get(this.templateIndex).pieces[i].touchArea.contains((int) x, (int) y)) {
                    CollageActivity.this.selectedIndex = i;
                }
            }
            // In swap mode, a tap on a different piece from the one selected before swaps the two
            // and ends swap mode.
            if (CollageActivity.this.isSwapping) {
                if (previous != CollageActivity.this.selectedIndex && previous > -1 && CollageActivity.this.selectedIndex > -1) {
                    swapPieces(CollageActivity.this.selectedIndex, previous);
                    CollageActivity.this.isSwapping = false;
                }
            } else if (this.lastSelectedIndex == CollageActivity.this.selectedIndex) {
                clearSelection();
            } else if (this.frames.get(0).pieces.length > 0) {
                CollageActivity.this.currentMode = Mode.TOOLS;
                CollageActivity.this.updateTabs();
                if (CollageActivity.this.currentSticker != null) {
                    CollageActivity.this.currentSticker.setInEdit(false);
                }
            }
            // The piece's x scale from its matrix becomes the starting value for pinch scaling.
            if (CollageActivity.this.selectedIndex >= 0) {
                this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].getMatrixValues(this.matrixValues);
                this.scaleFactor = this.matrixValues[0];
            }
            this.postInvalidate();
        }

        /**
         * Hit-tests from the last piece down, since later pieces are drawn on top, then moves the
         * hit piece to the end of the arrays so it is drawn last. E.g. with four pieces, tapping
         * index 1 reorders pieces, bitmaps and pieceStates to 0, 2, 3, 1, and selectedIndex
         * becomes 3. A miss, or a tap on the piece already selected, clears the selection.
         */
        private void selectScrapbookPiece(final float x, final float y, final boolean tapped) {
            final int length = this.frames.get(this.templateIndex).pieces.length;
            final int last = length - 1;
            int hit = 0;
            for (int i = length - 1; i >= 0; --i) {
                if (this.frames.get(this.templateIndex).pieces[i].contains(x, y)) {
                    CollageActivity.this.selectedIndex = i;
                    hit = 1;
                    break;
                }
            }
            if (this.lastSelectedIndex == CollageActivity.this.selectedIndex || hit == 0) {
                this.clearSelection();
            } else if (CollageActivity.this.selectedIndex >= 0 && CollageActivity.this.selectedIndex < length) {
                // move the touched piece to the top of the stack
                final CollagePiece piece = this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex];
                final Bitmap bitmap = CollageActivity.this.bitmaps[CollageActivity.this.selectedIndex];
                final PieceState state = CollageActivity.this.pieceStates[CollageActivity.this.selectedIndex];
                // Slots from the hit one up to the next-to-last take the entry that follows them,
                // and the last slot gets the hit piece.
                for (int i = 0; i < length; ++i) {
                    if (i >= CollageActivity.this.selectedIndex) {
                        final CollagePiece[] pieces = this.frames.get(this.templateIndex).pieces;
                        if (i < last) {
                            pieces[i] = this.frames.get(this.templateIndex).pieces[i + 1];
                            CollageActivity.this.bitmaps[i] = CollageActivity.this.bitmaps[i + 1];
                            CollageActivity.this.pieceStates[i] = CollageActivity.this.pieceStates[i + 1];
                        } else {
                            pieces[i] = piece;
                            CollageActivity.this.bitmaps[i] = bitmap;
                            CollageActivity.this.pieceStates[i] = state;
                        }
                    }
                }
                CollageActivity.this.selectedIndex = last;
                if (this.frames.get(0).pieces.length > 0) {
                    CollageActivity.this.currentMode = Mode.TOOLS;
                    CollageActivity.this.updateTabs();
                    if (CollageActivity.this.currentSticker != null) {
                        CollageActivity.this.currentSticker.setInEdit(false);
                    }
                }
            }
            if (CollageActivity.this.selectedIndex >= 0) {
                this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].getMatrixValues(this.matrixValues);
                this.scaleFactor = this.matrixValues[0];
            }
            this.postInvalidate();
        }

        /**
         * Picks the centred part of the blurred bitmap that has the canvas aspect ratio. E.g. a
         * 400 x 300 bitmap with ratio 1:1: 400 is not below 300, so the crop is 300 x 300 at left
         * 50, top 0.
         */
        private void updateBlurSrcRect(final float width, final float height) {
            float srcHeight;
            float srcWidth;
            if (width * CollageActivity.this.ratioHeight / CollageActivity.this.ratioWidth < height) {
                srcHeight = width * CollageActivity.this.ratioHeight / CollageActivity.this.ratioWidth;
                srcWidth = width;
            } else {
                srcWidth = height * CollageActivity.this.ratioWidth / CollageActivity.this.ratioHeight;
                srcHeight = height;
            }
            final int left = (int) (width - srcWidth) / 2;
            final int top = (int) (height - srcHeight) / 2;
            this.blurSrcRect.set(left, top, (int) srcWidth + left, (int) srcHeight + top);
        }

        /**
         * Builds the background from the picked photo scaled to a tenth, without blur. Shows a
         * failure message when no photo has been picked.
         */
        public void applyPlainBackground(final boolean framed) {
            final Bitmap copy = CollageActivity.this.copyBlurSource();
            if ((this.blurBitmap = CollageActivity.this.scaleDown(copy)) != null) {
                if (framed) {
                    this.backgroundMode = 2;
                    if (!isScrapbook) {
                        // Setting the size bar to its maximum fires its listener, which applies
                        // the zoom for that progress.
                        CollageActivity.this.sizeSeekBar.setProgress(CollageActivity.this.sizeSeekBar.getMax());
                    }
                }
                if (this.blurBitmap != null && !this.blurBitmap.isRecycled()) {
                    if (this.blurBitmap != null) {
                        this.updateBlurSrcRect(this.blurBitmap.getWidth(), this.blurBitmap.getHeight());
                    }
                    this.postInvalidate();
                    this.backgroundMode = 1;
                }
                CollageActivity.this.updateToolPanels();
            } else {
                CollageActivity.this.showToast(CollageActivity.this.getString(R.string.strloadFail));
            }
        }

        /**
         * Returns the smallest side among the pieces. The array must hold at least one piece.
         */
        public float getMinSide(final CollagePiece[] array) {
            float min = array[0].getMinSide();
            for (int i = 0; i < array.length; ++i) {
                final float side = array[i].getMinSide();
                if (side < min) {
                    min = side;
                }
            }
            return min;
        }

        /**
         * SELECT matches no panel, so updateTabs shows the main bar and hides every panel. After
         * that, no piece is selected.
         */
        void clearSelection() {
            CollageActivity.this.currentMode = Mode.SELECT;
            CollageActivity.this.updateTabs();
            CollageActivity.this.selectedIndex = -1;
            this.postInvalidate();
        }

        /**
         * Draws in layers: the dark background over the whole view, then the canvas area as a fill
         * or the blurred photo with optional inset copies. In collage mode it then sets the zoom
         * matrix and a layer for the pieces. The pieces, the selection outline and the overlay
         * follow, and scrapbook mode finally covers everything outside the canvas area.
         */
        @Override
        public void onDraw(final Canvas canvas) {
            final int width = this.getWidth();
            final int height = this.getHeight();
            canvas.save();
            // The canvas height is heightRatio times the view width, matching updateOffsets.
            this.canvasRect.set((float) this.offsetX, (float) this.offsetY, this.offsetX + this.widthRatio * width, this.offsetY + this.heightRatio * width);
            canvas.drawPaint(this.backgroundPaint);
            if (this.backgroundMode == 2) {
                // Inset copies step in by frameInset / (frameCount + 1), e.g. 120 / 5 = 24 px per
                // copy for four copies.
                final float stepX = this.frameInsetX / (this.frameCount + 1);
                final float stepY = this.frameInsetY / (this.frameCount + 1);
                for (int i = 0; i < this.frameCount; ++i) {
                    this.frameRects[i].set(this.offsetX + (i + 1) * stepX, this.offsetY + (i + 1) * stepY, this.offsetX + this.widthRatio * width - (i + 1) * stepX, this.offsetY + this.heightRatio * width - (i + 1) * stepY);
                }
            }
            if (this.backgroundMode == 0) {
                canvas.drawRect(this.canvasRect, this.fillPaint);
            }
            if (this.blurBitmap != null && !this.blurBitmap.isRecycled() && this.backgroundMode == 1 || this.backgroundMode == 2) {
                this.blurRect.set(this.canvasRect);
                canvas.drawBitmap(this.blurBitmap, this.blurSrcRect, this.blurRect, this.bitmapPaint);
                if (this.backgroundMode == 2) {
                    for (int j = 0; j < this.frameCount; ++j) {
                        canvas.drawBitmap(this.blurBitmap, this.blurSrcRect, this.frameRects[j], this.bitmapPaint);
                    }
                }
            }
            if (!CollageActivity.this.isScrapbook) {
                canvas.setMatrix(this.zoomMatrix);
            }
            int saveLayer = 0;
            if (!CollageActivity.this.isScrapbook) {
                final float zoom = this.zoomScale;
                // The layer bounds are divided by zoomScale so the layer still covers the whole
                // view when the collage is zoomed out, e.g. 1080 / 0.9 = 1200.
                saveLayer = canvas.saveLayer(0.0f, 0.0f, width / zoom, height / zoom, (Paint) null, 31);
            }
            for (int k = 0; k < this.frames.get(this.templateIndex).pieces.length; ++k) {
                final boolean overlay = k == this.frames.get(this.templateIndex).getOverlayIndex();
                if (CollageActivity.this.isScrapbook) {
                    final boolean selected = k == CollageActivity.this.selectedIndex;
                    final CollagePiece piece = this.frames.get(this.templateIndex).pieces[k];
                    piece.drawScrapbook(canvas, width, height, selected);
                } else {
                    this.frames.get(this.templateIndex).pieces[k].draw(canvas, width, height, saveLayer, overlay);
                }
            }
            // The outline is drawn only in collage mode and only when there is more than one
            // piece.
            if (!CollageActivity.this.isScrapbook && CollageActivity.this.selectedIndex >= 0 && this.frames.get(0).pieces.length > 1) {
                canvas.drawRect(this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].bounds, this.selectionPaint);
            }
            if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
                canvas.drawBitmap(this.overlayBitmap, (Rect) null, this.overlayRect, this.bitmapPaint);
            }
            if (CollageActivity.this.isScrapbook) {
                // cover everything outside the canvas area
                canvas.restore();
                // The restore just above matches the save at the start of onDraw. The four masks
                // then cover the strips above, left of, right of and below the canvas area.
                this.topMaskRect.set(0.0f, 0.0f, (float) canvas.getWidth(), this.canvasRect.top);
                this.leftMaskRect.set(0.0f, this.canvasRect.top, this.canvasRect.left, this.canvasRect.bottom);
                this.rightMaskRect.set(this.canvasRect.right, this.canvasRect.top, (float) canvas.getWidth(), this.canvasRect.bottom);
                this.bottomMaskRect.set(0.0f, this.canvasRect.bottom, (float) canvas.getWidth(), (float) canvas.getHeight());
                canvas.drawRect(this.topMaskRect, this.backgroundPaint);
                canvas.drawRect(this.leftMaskRect, this.backgroundPaint);
                canvas.drawRect(this.rightMaskRect, this.backgroundPaint);
                canvas.drawRect(this.bottomMaskRect, this.backgroundPaint);
            }
        }

        /**
         * Feeds every event to the pinch and tap detectors, and to the rotation detector in
         * scrapbook mode, then handles down, up, move, cancel and pointer-up by action code.
         */
        @Override
        public boolean onTouchEvent(final MotionEvent motionEvent) {
            this.scaleDetector.onTouchEvent(motionEvent);
            this.gestureDetector.onTouchEvent(motionEvent);
            if (CollageActivity.this.isScrapbook) {
                CollageActivity.this.rotationDetector.onTouchEvent(motionEvent);
            }
            final int action = motionEvent.getAction();
            switch (action & 0xFF) {
                // Down (0) remembers the selection for the tap toggle and the touch point. For a
                // selected scrapbook piece it also records the start angle and whether the touch
                // is on the resize or delete handle.
                case 0: {
                    this.lastSelectedIndex = CollageActivity.this.selectedIndex;
                    final float x = motionEvent.getX();
                    final float y = motionEvent.getY();
                    this.lastTouchX = x;
                    this.lastTouchY = y;
                    this.activePointerId = motionEvent.getPointerId(0);
                    if (CollageActivity.this.isScrapbook && CollageActivity.this.selectedIndex >= 0) {
                        this.lastResizePoint.set(x, y);
                        final float[] center = this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].getCenter();
                        this.pieceCenter = center;
                        if (center != null) {
                            this.lastAngle = -PieceUtils.getAngle(x, y, center[0], center[1]);
                        }
                        this.isResizing = this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].isOnResizeButton(x, y);
                        this.isDeleting = this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].isOnDeleteButton(x, y);
                    }
                    return true;
                }
                // Up (1): a touch that started on the delete handle asks to delete the piece.
                case 1: {
                    this.activePointerId = 1;
                    if (this.isDeleting) {
                        CollageActivity.this.confirmDeletePiece();
                    }
                    this.isResizing = false;
                    this.isDeleting = false;
                    return true;
                }
                // Move (2) is ignored during a delete press. With no selection it first tries to
                // select the piece under the finger, so a drag can start on an unselected piece.
                case 2: {
                    if (this.isDeleting) {
                        return true;
                    }
                    final int index = motionEvent.findPointerIndex(this.activePointerId);
                    final float x = motionEvent.getX(index);
                    final float y = motionEvent.getY(index);
                    if (CollageActivity.this.selectedIndex < 0) {
                        this.selectPieceAt(x, y, false);
                    }
                    if (CollageActivity.this.selectedIndex >= 0) {
                        // The resize handle rotates the piece by the change in angle and scales it
                        // by the change in distance from the centre, e.g. 100 px to 120 px gives
                        // 1.2.
                        if (CollageActivity.this.isScrapbook && this.isResizing) {
                            // rotate and scale the piece around its center
                            final float[] center = this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].getCenter();
                            this.pieceCenter = center;
                            final float angle = -PieceUtils.getAngle(x, y, center[0], center[1]);
                            this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].rotate(this.lastAngle - angle);
                            this.lastAngle = angle;
                            final float dx = x - this.pieceCenter[0];
                            final float dy = y - this.pieceCenter[1];
                            final float distance = (float) Math.sqrt(dx * dx + dy * dy);
                            final float lastDx = this.lastResizePoint.x - this.pieceCenter[0];
                            final float lastDy = this.lastResizePoint.y - this.pieceCenter[1];
                            final float ratio = distance / (float) Math.sqrt(lastDx * lastDx + lastDy * lastDy);
                            final float scale = this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].getScale();
                            // At or above minScale any ratio is applied, and below it only growth
                            // is. lastResizePoint moves only when a scale was applied.
                            if (scale >= this.minScale || scale < this.minScale && ratio > 1.0f) {
                                this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].scale(ratio, ratio);
                                this.lastResizePoint.set(x, y);
                            }
                            this.invalidate();
                            return true;
                        }
                        // Otherwise the piece is dragged by the distance moved since the last
                        // event.
                        final float dx = x - this.lastTouchX;
                        final float dy = y - this.lastTouchY;
                        this.frames.get(this.templateIndex).pieces[CollageActivity.this.selectedIndex].translate(dx, dy);
                        this.lastTouchX = x;
                        this.lastTouchY = y;
                        this.invalidate();
                    }
                    return true;
                }
                // Cancel (3) resets the handle flags.
                case 3: {
                    this.activePointerId = 1;
                    this.isResizing = false;
                    this.isDeleting = false;
                }
                // falls through: a cancel also hands the active pointer over like a pointer-up
                case 6: {
                    // Pointer up (6): the pointer index sits in bits 8 to 15 of the action. If the
                    // lifted pointer was dragging, the other of the first two pointers takes over
                    // from its own position, so the drag does not jump.
                    this.lastRotation = 0.0f;
                    final int pointerIndex = (action & 0xFF00) >> 8;
                    if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                        int newIndex;
                        if (pointerIndex == 0) {
                            newIndex = 1;
                        } else {
                            newIndex = 0;
                        }
                        this.lastTouchX = motionEvent.getX(newIndex);
                        this.lastTouchY = motionEvent.getY(newIndex);
                        this.activePointerId = motionEvent.getPointerId(newIndex);
                    }
                    return true;
                }
                default: {
                    return true;
                }
            }
        }

        /**
         * Blurs a tenth-size copy of blurSource with blurRadius and keeps the result as
         * blurBitmap. The copy is recycled when the blur returned a new bitmap. value only decides
         * whether the source rectangle and mode 1 are set; with 0 they are left as they were.
         */
        public void applyBlur(int value, final boolean framed) {
            Bitmap scaled = CollageActivity.this.copyBlurSource();
            scaled = CollageActivity.this.scaleDown(scaled);
            if (scaled != null) {
                CollageActivity.this.currentMode = Mode.BLUR;
                if (scaled != (this.blurBitmap = BlurUtils.blur(scaled, CollageActivity.this.blurRadius, true))) {
                    scaled.recycle();
                }
                if (framed) {
                    this.backgroundMode = 2;
                    if (!isScrapbook) {
                        CollageActivity.this.sizeSeekBar.setProgress(CollageActivity.this.sizeSeekBar.getMax());
                    }
                }
                if (this.blurBitmap != null && !this.blurBitmap.isRecycled() && value != 0) {
                    if (this.blurBitmap != null) {
                        this.updateBlurSrcRect(this.blurBitmap.getWidth(), this.blurBitmap.getHeight());
                    }
                    this.postInvalidate();
                    this.backgroundMode = 1;
                }
                CollageActivity.this.updateToolPanels();
            } else {
                CollageActivity.this.showToast(CollageActivity.this.getString(R.string.strloadFail));
            }
        }
    }

    /**
     * Makes filter previews in the background from a 150 x 150 centre thumbnail of the piece's
     * bitmap. It then opens FilterDialog with the full bitmap, the previews and the listener; a
     * failure to open is only logged.
     */
    class FilterTask extends AsyncTask<Void, List<Bitmap>, List<Bitmap>> {
        private Bitmap bitmap;

        private FilterDialog.OnFilterListener listener;

        public FilterTask(final Bitmap bitmap, final FilterDialog.OnFilterListener listener) {
            this.bitmap = bitmap;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            // Loading stays visible until onPostExecute hides it.
            CollageActivity.this.showLoading();



        }

        @Override
        protected List<Bitmap> doInBackground(final Void... params) {
            return EffectUtils.createThumbnails(ThumbnailUtils.extractThumbnail(bitmap, 150, 150));
        }

        @Override
        protected void onPostExecute(final List<Bitmap> list) {
            CollageActivity.this.hideLoading();
            try {
                FilterDialog.show(CollageActivity.this, this.listener, bitmap, list);
            } catch (Exception ex) {
                Log.e(TAG, "LoadFilterBitmapForCurrentPiece = " + ex.getMessage());
            }
        }
    }
}
