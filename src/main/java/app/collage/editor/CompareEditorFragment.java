/*
 * Hosts a full-screen dialog that reshapes one body photo in one of five numbered modes: 35 body
 * transform, 36 enhance, 37 height, 38 waist and 39 hips. show() stores the source in the static
 * originalBitmap, onCreateView copies it into workBitmap, and setupMode then runs from a post to
 * build that mode's overlay views and attach the matching seek bar listener. onTouch handles drags
 * on overlay handles, while handleTouch takes an action code and a point that it compares directly
 * with bitmap-pixel values. Each seek bar listener prepares a source crop or slices when the bar
 * stops, then redraws a warped copy into workBitmap through the shared canvas on each update. The
 * meshReady flag ties these steps together: a down on the selection drops what was prepared, and a
 * stop with meshReady false prepares it again. The save button runs ImageProcessTask, which hands
 * the final workBitmap to resultCallback.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.beauty.BeautyAdapter;
import app.callbacks.EditorBitmapCallbackAlt;
import app.collage.listener.BitmapCallback;
import async.BackgroundTask;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.module.body.view.ScaleImage;
import com.pelbevex.photo.collage.module.body.view.StartPointSeekBar;

import java.util.ArrayList;
import java.util.Arrays;

public class CompareEditorFragment extends BaseDialogFragment
        implements View.OnClickListener, View.OnTouchListener, ScaleImage.TouchInterface, ScaleImage.ScaleAndMoveInterface {

    /**
     * Shorthand for WRAP_CONTENT, used for overlay views whose size comes from their content.
     */
    private static final int usual = ConstraintLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Mode numbers for the height, waist and hips branches of setupMode; the body and enhance
     * modes are compared as plain 35 and 36 throughout.
     */
    private final static int MODE_HEIGHT = 37;
    private final static int MODE_WAIST = 38;
    private final static int MODE_HIPS = 39;

    /**
     * Static, so every instance shares it: show() sets it before the dialog is created,
     * onCreateView and the meshes read it, and a height-mode save replaces it with the trimmed
     * result.
     */
    public static Bitmap originalBitmap;

    /**
     * Height mode only: half the arrow handle's height converted to bitmap rows. It is the touch
     * tolerance around each band edge, and twice it is the smallest band height a drag or a shrink
     * may leave.
     */
    public int margin;
    /**
     * Body mode: bitmap point where the current brush gesture went down, paired with downY; the
     * warp runs from here to the up point.
     */
    public float downX;
    /**
     * Half the intrinsic size of the height arrow drawable. The height overlay is shifted up by
     * the half height so the top arrow centres on the band's top row, and scaleImage is padded
     * sideways by the half width.
     */
    public int halfHandleHeight;
    public float downY;
    public int halfHandleWidth;
    /**
     * Body mode brush radius in bitmap pixels, six cell widths; it picks which mesh vertices a
     * gesture moves and scales how far each one moves.
     */
    public int brushRadius;
    /**
     * Height mode: vertical stack of three image views showing the slices above, inside and below
     * the band while the seek bar is idle.
     */
    public LinearLayout previewLayout;
    /**
     * Body mode mesh cell width in bitmap pixels, paired with cellHeight.
     */
    public float cellWidth;
    /**
     * Height mode: rows the band gains at each end when the seek bar reaches 50, fixed at 10% of
     * the band height when the slices are cut.
     */
    public int shiftStep;
    public float cellHeight;
    public ImageView closeImage;
    /**
     * Height mode: unscaled copy of the band, kept as the source that each update rescales, so
     * repeated updates never compound.
     */
    public Bitmap bottomCropBitmap;
    /**
     * Half the longer side of the source; a brush drag length is divided by it before being scaled
     * by the cell size.
     */
    public int maxRadius;
    public ImageView toolbarImage;
    public ImageView middlePreview;
    /**
     * Body mode mesh dimensions in cells, paired with gridRows.
     */
    public int gridCols;
    public TextView titleText;
    /**
     * Height mode: copy of the padded workBitmap taken right after the source is drawn into it.
     */
    public Bitmap backupBitmap;
    public int gridRows;
    /**
     * Draws into workBitmap. Each pixel-editing mode creates it after workBitmap is final, and it
     * has to be recreated whenever workBitmap is replaced, or it would keep drawing into the old
     * bitmap.
     */
    public Canvas canvas;
    /**
     * Height mode: transparent rows above, and equally below, the source inside the taller
     * workBitmap. The band cannot move or grow past them, and saving trims that many rows from
     * each end.
     */
    public int topCropOffset;
    /**
     * Body mode vertex positions, x then y per vertex, row by row. They accumulate over every
     * gesture and are always applied to originalBitmap.
     */
    public float[] meshPoints;
    /**
     * Mutable bitmap being edited and shown in scaleImage; the shared canvas draws into it.
     */
    public Bitmap workBitmap;
    /**
     * Height mode: slice above the band, null when the band starts right at the top padding.
     */
    public Bitmap topPartBitmap;
    public RecyclerView toolsList;
    /**
     * Height mode partner of topCropOffset. In the same way cropBottomOffset partners cropTop and
     * bottomPartHeight partners cropHeight. Updates write the stretched value into the partner,
     * and the seek bar's start and stop swap each pair.
     */
    public int topOffsetSaved;
    public ImageView topPreview;
    public ScaleImage scaleImage;
    /**
     * Height mode: view pixels between the top of scaleImage and the top of the fitted image.
     */
    public float imageOffsetY;
    public ImageView saveImage;
    /**
     * Height mode: which part of the band the current drag moves, using the codes assigned on a
     * down in handleTouch.
     */
    public int dragMode;
    /**
     * Height mode: first row of the band in workBitmap.
     */
    public int cropTop;
    public Paint brushPaint;
    /**
     * Height mode partner of cropTop, holding the stretched band's top row while the seek bar
     * moves.
     */
    public int cropBottomOffset;
    public Paint linePaint;
    /**
     * Body mode: copy of workBitmap taken on a down, drawn back to erase the brush preview on each
     * move and on the up.
     */
    public Bitmap snapshotBitmap;
    /**
     * Enhance mode: cell size, in crop pixels, of the square gridSize by gridSize mesh.
     */
    public float meshStep;
    public BitmapCallback resultCallback;
    /**
     * Enhance mode: top-left of the circle in bitmap pixels, where the warped square is drawn
     * back. It is negative when the circle hangs off the image's left or top edge.
     */
    public int touchStartX;
    /**
     * Enhance mode: measured size of scaleImage, paired with maxFrameHeight; the circle frame has
     * to stay inside it.
     */
    public float maxFrameWidth;
    public float maxFrameHeight;
    public int touchStartY;
    /**
     * Enhance mode: largest circle diameter in view pixels, the source's shorter side at the
     * minimum scale.
     */
    public int maxCropSize;
    /**
     * Waist and hips: top-left of the cropped box in bitmap pixels, paired with cropY and clipped
     * to zero.
     */
    public int cropX;
    /**
     * Enhance mode: smallest circle diameter, three widths of the arrows drawable but never above
     * maxCropSize.
     */
    public int minFrameSize;
    public int cropY;
    /**
     * Enhance mode container for the circle and its resize handle; it is moved only through its
     * translation.
     */
    public ConstraintLayout frameLayout;
    /**
     * Waist and hips mesh size in cells, paired with meshRows.
     */
    public int meshCols;
    public ImageView circleHandle;
    /**
     * startWidth, startHeight, startTranslationX, startTranslationY and startRawX hold the box and
     * the finger at the down of a waist or hips drag. Each move is measured from them, not from
     * the previous move.
     */
    public float startHeight;
    public ImageView resizeHandle;
    public float startTranslationX;
    public ImageView leftIcon;
    public float startTranslationY;
    public ImageView rightIcon;
    public float startWidth;
    public StartPointSeekBar seekBar;
    /**
     * Whether the current mode has a prepared crop or set of slices for the seek bar to warp. A
     * down on the selection clears it, and a seek bar stop finding it false builds a new one.
     */
    public boolean meshReady;
    public float startRawX;
    public ImageView centerHandle;
    /**
     * Enhance mode: circle diameter in view pixels.
     */
    public int frameSize;
    /**
     * Waist and hips vertex positions in crop pixels. Only the x values change, each by its
     * warpDeltas entry scaled by the seek bar value.
     */
    public float[] warpPoints;
    /**
     * After setup this holds the resize handle's params, whose circleRadius is updated when the
     * circle is resized.
     */
    public ConstraintLayout.LayoutParams resizeParams;
    /**
     * Waist and hips: size of scaleImage, paired with viewWidth; the box has to stay inside it.
     */
    public int viewHeight;
    public ConstraintLayout rootLayout;
    /**
     * Waist and hips: the last value passed to onUpdate. It is reset to zero when a mesh is built,
     * so the summed differences equal the latest value.
     */
    public long lastTime;
    /**
     * Enhance mode: mesh cells per side.
     */
    public int gridSize;
    public ImageView leftHandle;
    /**
     * Number of floats in the current mode's vertex arrays, two per vertex.
     */
    public int meshCount;
    /**
     * Waist and hips: horizontal shift of each vertex at a seek bar value of 50.
     */
    public float[] warpDeltas;
    /**
     * Enhance mode: vertex positions rebuilt on each update.
     */
    public float[] warpTarget;
    /**
     * Waist and hips: smallest box size in view pixels, paired with minWidth and derived from the
     * handle drawables.
     */
    public int minHeight;
    public int minWidth;
    /**
     * Enhance mode: full-strength shift of each vertex, applied scaled by the value over 75.
     */
    public float[] warpOffsets;
    public ImageView rightHandle;
    public LinearLayout controlsLayout;
    public int viewWidth;
    public Bitmap cropBitmap;
    public int meshRows;
    /**
     * Enhance resize: fixed point, paired with pivotY, that the finger's angle and distance are
     * measured from during one resize gesture.
     */
    public float pivotX;
    /**
     * Height mode: true between a down and an up; moves are ignored while it is false.
     */
    public boolean dragging;
    public float pivotY;
    /**
     * Height mode: last seek bar value that produced a stretch, restored to the seek bar when the
     * next seek starts.
     */
    public int progressValue;
    /**
     * Enhance resize: frame size at the down, which new sizes are computed from.
     */
    public int baseSize;
    /**
     * Height mode band overlay, shown only while the band is touched.
     */
    public ImageView redMask;
    /**
     * Shared by several modes: the last y of a height drag, the start y of a waist or hips drag,
     * or the projected start coordinate of an enhance resize.
     */
    public float lastTouchY;
    /**
     * Height mode: slice below the band, null when nothing lies between the band and the bottom
     * padding.
     */
    public Bitmap bottomPartBitmap;
    /**
     * Enhance drag: finger minus frame translation at the down, paired with dragOffsetY, so the
     * frame keeps its offset instead of jumping under the finger.
     */
    public float dragOffsetX;
    public ImageView bottomPreview;
    public float dragOffsetY;
    /**
     * Height mode: band height in bitmap rows.
     */
    public int cropHeight;
    /**
     * Height mode partner of cropHeight, holding the stretched band height while the seek bar
     * moves.
     */
    public int bottomPartHeight;
    public StartPointSeekBar refineSeekBar;
    public ConstraintLayout controlLayout;
    public LinearLayout seekContainer;
    /**
     * Height mode: band scaled to its stretched height, or null when that height is not positive.
     */
    public Bitmap middlePartBitmap;
    /**
     * Body mode: a brush gesture is in progress.
     */
    public boolean drawing;
    /**
     * Created with the fragment, so its posts run on the looper of the thread that built it. It
     * defers setup until after layout and defers the view update of a height save.
     */
    public final Handler handler = new Handler();
    public final ArrayList itemList = new ArrayList<>();
    public int mode = 1;
    public final BeautyAdapter.ItemListener beautyListener = new BeautyAdapter.ItemListener() {
    };
    /**
     * Hips mesh limits; the waist listener uses the same numbers written inline.
     */
    public final int maxRows = 30;
    public final int maxCols = 10;
    /**
     * Scratch array reused for image matrix values. Only the reference is final; each use
     * overwrites the contents.
     */
    public final float[] matrixValuesFinal = new float[9];
    /**
     * Display density rounded to an int, used as one dp in pixels.
     */
    public final int densityDp = Math.round(Resources.getSystem().getDisplayMetrics().density);

    /**
     * Hips seek bar: a stop crops the box and precomputes each vertex's shift, and each update
     * redraws the warped crop into workBitmap.
     */
    public final StartPointSeekBar.Listener hipsListener = new StartPointSeekBar.Listener() {
        @Override
        public void onStart() {
            // With no prepared crop nothing is warped yet, so the seek bar starts again from zero.
            if (!meshReady) {
                seekBar.setProgress(0.0);
            }
            controlLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStop() {
            // The box overlay hides when the seek bar is released; a mesh is built only if none
            // exists for the current box.
            controlLayout.setVisibility(View.INVISIBLE);
            if (!meshReady) {
                lastTime = 0;

                float[] matrixValues = matrixValuesFinal;
                scaleImage.getImageMatrix().getValues(matrixValues);
                // The box's view translation is mapped to bitmap pixels through the image matrix
                // as (view - translate) / scale. Example: translation 300, translate 100 and scale
                // 0.5 give cropX 400.
                cropX = Math.round((controlLayout.getTranslationX() - matrixValues[Matrix.MTRANS_X]) / matrixValues[Matrix.MSCALE_X]);
                cropY = Math.round((controlLayout.getTranslationY() - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y]);

                int cropWidth = Math.round(controlLayout.getWidth() / matrixValues[Matrix.MSCALE_X]);
                // Height in bitmap pixels. Its half is taken before clipping, so the sine profile
                // below spans the whole box even when part of the box lies off the image.
                int cropHeight = Math.round(controlLayout.getHeight() / matrixValues[Matrix.MSCALE_Y]);

                float halfCropWidth = cropWidth / 2f;
                float halfCropHeight = cropHeight / 2f;
                // Warp centre in crop coordinates, the box's middle. centerY is a row offset that
                // is added only when the box is clipped at the top.
                float centerX = halfCropWidth;
                float centerY = 0f;
                // A box hanging off the left loses that width, and the centre moves left by the
                // same amount so it stays at the box's middle. Example: cropX -40 and width 200
                // give width 160 and centerX 60.
                if (cropX < 0) {
                    cropWidth = cropWidth + cropX;
                    centerX += cropX;
                    cropX = 0;
                }
                // Clipping at the top shifts the sine phase by the lost rows, so row 0 of the crop
                // is evaluated at its true position inside the full box.
                if (cropY < 0) {
                    cropHeight = cropHeight + cropY;
                    centerY = -cropY;
                    cropY = 0;
                }
                // Width and height are clipped to the bitmap's right and bottom edges.
                cropWidth = Math.min(cropWidth, workBitmap.getWidth() - cropX);
                cropHeight = Math.min(cropHeight, workBitmap.getHeight() - cropY);
                // A box under 50 bitmap pixels on either side builds no mesh; meshReady stays
                // false and updates do nothing.
                if (cropWidth < 50 || cropHeight < 50) {
                    return;
                }
                // Unwarped source for every update, so the warp is recomputed from it each time
                // instead of being stacked.
                cropBitmap = Bitmap.createBitmap(workBitmap, cropX, cropY, cropWidth, cropHeight);

                meshCols = maxCols;
                float cellWidth = (float) cropWidth / meshCols;
                // Rows are about 10 pixels tall, capped at 30. Example: a 200 x 400 crop gets 10
                // columns of 20 px and 30 rows of about 13.3 px, giving (30 + 1) * (10 + 1) * 2 =
                // 682 floats.
                meshRows = Math.min(cropHeight / 10, maxRows);
                float cellHeight = (float) cropHeight / meshRows;
                // two floats (x, y) per mesh vertex
                meshCount = (meshRows + 1) * ((meshCols + 1) * 2);
                warpPoints = new float[meshCount];
                warpDeltas = new float[meshCount];

                for (int i = 0; i < meshCount; i += 2) {

                    int col = (i / 2) % (meshCols + 1);
                    int row = (i / 2) / (meshCols + 1);

                    warpPoints[i] = col * cellWidth;
                    warpPoints[i + 1] = row * cellHeight;
                    // The outer columns keep a zero shift, which pins the crop's left and right
                    // edges so the warped bitmap still spans the region's full width.
                    if (col == 0 || col == meshCols) {
                        continue;
                    }
                    // The shift grows with distance from centerX and follows half a sine period
                    // down the box: zero at the top and bottom, full at the middle, measured in
                    // cell widths per half width. Example: width 200, height 400, cell 20: a
                    // vertex at x 180, y 200 gets (80 * 1 * 20) / 100 = 16.
                    warpDeltas[i] = ((warpPoints[i] - centerX)
                            * ((float) Math.sin((warpPoints[i + 1] + centerY)
                            * Math.PI / (halfCropHeight * 2f)) * cellWidth)
                    ) / halfCropWidth;
                }
                meshReady = true;
            }
        }

        @Override
        public void onUpdate(long now) {
            // Each call adds only the change since the previous value. Because lastTime starts at
            // zero, the total shift is warpDeltas times the latest value over 50: at 50 a vertex
            // gets its full delta, and a negative value moves it the other way.
            if (meshReady) {
                float deltaTime = now - lastTime;
                lastTime = now;
                for (int i = 0; i < meshCount; i += 2) {
                    warpPoints[i] += warpDeltas[i] * deltaTime / 50f;
                }
                // A fresh transparent bitmap receives the mesh each time; the copy branch
                // guarantees a mutable target for the Canvas.
                Bitmap bitmap = Bitmap.createBitmap(cropBitmap.getWidth(), cropBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                if (!bitmap.isMutable()) {
                    Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    bitmap.recycle();
                    bitmap = newBitmap;
                }

                Canvas canvas2 = new Canvas(bitmap);
                canvas2.drawBitmapMesh(cropBitmap, meshCols, meshRows, warpPoints, 0, null, 0, null);
                // The warped crop is drawn over workBitmap at the crop's origin. Source-over
                // drawing leaves the underlying pixels anywhere the mesh leaves gaps.
                canvas.drawBitmap(bitmap, cropX, cropY, null);
                bitmap.recycle();
            }
        }
    };

    /**
     * Waist seek bar: the same crop and mesh as the hips listener, with the difference in each
     * update taken the other way round.
     */
    public final StartPointSeekBar.Listener waistListener = new StartPointSeekBar.Listener() {
        @Override
        public void onStart() {
            if (!meshReady) {
                seekBar.setProgress(0.0);
            }
            controlLayout.setVisibility(View.VISIBLE);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onStop() {
            controlLayout.setVisibility(View.INVISIBLE);
            if (!meshReady) {
                lastTime = 0;

                float[] matrixValues = matrixValuesFinal;
                scaleImage.getImageMatrix().getValues(matrixValues);
                cropX = Math.round((controlLayout.getTranslationX() - matrixValues[Matrix.MTRANS_X]) / matrixValues[Matrix.MSCALE_X]);
                cropY = Math.round((controlLayout.getTranslationY() - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y]);

                int cropWidth = Math.round(controlLayout.getWidth() / matrixValues[Matrix.MSCALE_X]);
                int cropHeight = Math.round(controlLayout.getHeight() / matrixValues[Matrix.MSCALE_Y]);

                float halfCropWidth = cropWidth / 2f;
                float halfCropHeight = cropHeight / 2f;
                float centerX = halfCropWidth;
                float centerY = 0f;
                if (cropX < 0) {
                    cropWidth += cropX;
                    centerX += cropX;
                    cropX = 0;
                }
                if (cropY < 0) {
                    cropHeight += cropY;
                    centerY = -cropY;
                    cropY = 0;
                }
                cropWidth = Math.min(cropWidth, workBitmap.getWidth() - cropX);
                cropHeight = Math.min(cropHeight, workBitmap.getHeight() - cropY);
                if (cropWidth < 50 || cropHeight < 50) {
                    return;
                }
                cropBitmap = Bitmap.createBitmap(workBitmap, cropX, cropY, cropWidth, cropHeight);

                // The same limits as maxCols and maxRows, written as literals.
                meshCols = 10;
                float cellWidth = (float) cropWidth / 10;
                meshRows = Math.min(cropHeight / 10, 30);
                float cellHeight = (float) cropHeight / meshRows;
                // two floats (x, y) per mesh vertex
                meshCount = (meshRows + 1) * ((meshCols + 1) * 2);
                warpPoints = new float[meshCount];
                warpDeltas = new float[meshCount];

                for (int i = 0; i < meshCount; i += 2) {

                    int col = (i / 2) % (meshCols + 1);
                    int row = (i / 2) / (meshCols + 1);

                    warpPoints[i] = col * cellWidth;
                    warpPoints[i + 1] = row * cellHeight;
                    if (col == 0 || col == meshCols) {
                        continue;
                    }
                    warpDeltas[i] = ((warpPoints[i] - centerX)
                            * ((float) Math.sin((warpPoints[i + 1] + centerY)
                            * Math.PI / (halfCropHeight * 2f)) * cellWidth)
                    ) / halfCropWidth;
                }
                meshReady = true;
            }
        }

        @Override
        public void onUpdate(long now) {
            if (meshReady) {
                // The difference is lastTime minus the new value, so the total shift is warpDeltas
                // times minus the latest value over 50. A positive value therefore moves vertices
                // toward centerX.
                float deltaTime = lastTime - now;
                lastTime = now;
                for (int i = 0; i < meshCount; i += 2) {
                    warpPoints[i] += warpDeltas[i] * deltaTime / 50f;
                }
                Bitmap bitmap = Bitmap.createBitmap(cropBitmap.getWidth(), cropBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                if (!bitmap.isMutable()) {
                    Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    bitmap.recycle();
                    bitmap = newBitmap;
                }

                Canvas canvas2 = new Canvas(bitmap);
                canvas2.drawBitmapMesh(cropBitmap, meshCols, meshRows, warpPoints, 0, null, 0, null);
                canvas.drawBitmap(bitmap, cropX, cropY, null);
                bitmap.recycle();
            }
        }
    };

    /**
     * Height seek bar: a stop cuts the padded image into slices around the band, each update
     * rescales the band, and start and stop swap the stretched and base values between the field
     * pairs.
     */
    public final StartPointSeekBar.Listener heightListener = new StartPointSeekBar.Listener() {
        @Override
        public void onStart() {
            scaleImage.setOnTouchInterface(CompareEditorFragment.this);

            // workBitmap is cleared and rebuilt from the slices. The top slice goes at
            // topOffsetSaved, the band at cropBottomOffset, and the bottom slice right after the
            // band's bottomPartHeight rows.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            if (topPartBitmap != null) {
                canvas.drawBitmap(topPartBitmap, 0, topOffsetSaved, null);
            }
            canvas.drawBitmap(middlePartBitmap, 0, cropBottomOffset, null);

            if (bottomPartBitmap != null) {
                canvas.drawBitmap(bottomPartBitmap, 0, cropBottomOffset + bottomPartHeight, null);
            }

            // Equal pairs mean the last stretch was zero, so the slices are dropped and the next
            // stop cuts new ones from the current band.
            if (cropBottomOffset == cropTop && bottomPartHeight == cropHeight) {
                meshReady = false;
                progressValue = 0;
                if (topPartBitmap != null) {
                    topPartBitmap.recycle();
                }
                bottomCropBitmap.recycle();
                middlePartBitmap.recycle();
                if (bottomPartBitmap != null) {
                    bottomPartBitmap.recycle();
                }
            } else {
                // Otherwise the pairs swap back, so the base band is current again for this seek,
                // and the overlay and mask are placed on it.
                int t = topCropOffset;
                topCropOffset = topOffsetSaved;
                topOffsetSaved = t;

                t = cropTop;
                cropTop = cropBottomOffset;
                cropBottomOffset = t;

                t = cropHeight;
                cropHeight = bottomPartHeight;
                bottomPartHeight = t;

                // Centres the top arrow on the band's top row: image offset plus that row in view
                // pixels, minus half the arrow.
                controlLayout.setTranslationY(imageOffsetY + cropTop * scaleImage.getCalculatedMinScale() - halfHandleHeight);
                redMask.getLayoutParams().height = (int) (cropHeight * scaleImage.getCalculatedMinScale());
                redMask.requestLayout();
            }

            // The seek bar resumes at the value that produced the current stretch.
            seekBar.setProgress(progressValue);

            scaleImage.invalidate();

            controlLayout.setVisibility(View.VISIBLE);
            // The slice previews are hidden while the seek bar moves.
            previewLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onStop() {
            scaleImage.setOnTouchInterface(null);
            // With no slices, the current band defines them. The band's top row and height are
            // fixed from here until the next down on the band.
            if (!meshReady) {
                meshReady = true;

                // Example: a 200-row band gives a shiftStep of 20, so a value of 50 adds 20 rows
                // at each end.
                shiftStep = Math.round(0.1f * cropHeight);

                // The top slice runs from the padding down to the band; a band that already
                // touches the padding has no top slice.
                if (cropTop > topCropOffset) {
                    topPartBitmap = Bitmap.createBitmap(workBitmap, 0, topCropOffset, originalBitmap.getWidth(), cropTop - topCropOffset);
                    topPreview.setVisibility(View.VISIBLE);
                } else {
                    topPartBitmap = null;
                    topPreview.setVisibility(View.GONE);
                }
                bottomCropBitmap = Bitmap.createBitmap(workBitmap, 0, cropTop, originalBitmap.getWidth(), cropHeight);
                // Rows left below the band before the bottom padding; only a positive count gets a
                // bottom slice. Example: 1100 rows, padding 50 and a band from 400 with 200 rows
                // leave 1100 - 400 - 200 - 50 = 450 rows.
                if (workBitmap.getHeight() - cropTop - cropHeight - topCropOffset > 0) {
                    bottomPartBitmap = Bitmap.createBitmap(workBitmap, 0, cropTop + cropHeight, originalBitmap.getWidth(), workBitmap.getHeight() - cropTop - cropHeight - topCropOffset);
                    bottomPreview.setVisibility(View.VISIBLE);
                } else {
                    bottomPartBitmap = null;
                    bottomPreview.setVisibility(View.GONE);
                }
                // Same rows as bottomCropBitmap. This copy is the one each update recycles and
                // replaces, while bottomCropBitmap stays as the source.
                middlePartBitmap = Bitmap.createBitmap(workBitmap, 0, cropTop, originalBitmap.getWidth(), cropHeight);

                topPreview.setImageBitmap(topPartBitmap);
                middlePreview.setImageBitmap(bottomCropBitmap);
                bottomPreview.setImageBitmap(bottomPartBitmap);

                // The pairs start equal, which is what onStart tests to detect a zero stretch.
                topOffsetSaved = topCropOffset;
                bottomPartHeight = cropHeight;
                cropBottomOffset = cropTop;
            } else {
                // With slices already cut, the pairs swap, so the stretched values become current
                // between seeks and the base values move to the partner fields.
                int t = topCropOffset;
                topCropOffset = topOffsetSaved;
                topOffsetSaved = t;

                t = cropTop;
                cropTop = cropBottomOffset;
                cropBottomOffset = t;

                t = cropHeight;
                cropHeight = bottomPartHeight;
                bottomPartHeight = t;
            }
            // workBitmap is cleared and the three previews take over the display until the next
            // seek starts.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            controlLayout.setVisibility(View.INVISIBLE);
            previewLayout.setVisibility(View.VISIBLE);
            previewLayout.requestLayout();
        }

        @Override
        public void onUpdate(long progress) {
            if (meshReady) {
                int progressInt = (int) progress;
                // Shift in rows at each band end: shiftStep times the value over 50, truncated.
                // Example: shiftStep 20 and value 25 give 10.
                int shiftY = shiftStep * progressInt / 50;
                // Growth is always tried; a shrink is accepted only while the band stays at least
                // 2 * margin rows tall.
                if (shiftY > 0 || shiftY * 2 + cropHeight >= margin * 2) {
                    // Growth past the top padding is rejected, which leaves the previous stretch
                    // in place. Example: with padding 50 and shiftStep 20, a value of 150 gives a
                    // shift of 60 and is ignored.
                    if (topCropOffset < shiftY && shiftY > 0) {
                        return;
                    }
                    // The top slice and the band move up by the shift, and the band gains that
                    // many rows at both ends. Example: band at row 400 with 200 rows, padding 50,
                    // shift 20: top slice at 30, band at 380, 240 rows tall.
                    topOffsetSaved = topCropOffset - shiftY;
                    cropBottomOffset = cropTop - shiftY;
                    bottomPartHeight = cropHeight + shiftY * 2;
                    middlePartBitmap.recycle();
                    progressValue = progressInt;
                    middlePartBitmap = null;
                    // A zero or negative height leaves the middle preview empty.
                    if (bottomPartHeight > 0) {
                        middlePartBitmap = Bitmap.createScaledBitmap(bottomCropBitmap, originalBitmap.getWidth(), bottomPartHeight, true);
                    }
                    middlePreview.setImageBitmap(middlePartBitmap);
                }
            }
        }
    };

    /**
     * Enhance seek bar: a stop copies the square under the circle and precomputes a radial push,
     * and each update redraws it scaled by the value.
     */
    public final StartPointSeekBar.Listener enhanceListener = new StartPointSeekBar.Listener() {
        @Override
        public void onStart() {
            resizeHandle.setOnTouchListener(CompareEditorFragment.this);
            frameLayout.setOnTouchListener(CompareEditorFragment.this);
            if (!meshReady) {
                seekBar.setProgress(0d);
            }
        }

        @Override
        public void onStop() {
            resizeHandle.setOnTouchListener(null);
            frameLayout.setOnTouchListener(null);
            if (!meshReady) {
                float[] matrixValues = matrixValuesFinal;
                scaleImage.getImageMatrix().getValues(matrixValues);

                // The circle's top-left and bottom-right corners are mapped to bitmap pixels by
                // removing the image translation and padding and dividing by the scale.
                float startX = (float) ((frameLayout.getTranslationX()) - matrixValues[Matrix.MTRANS_X] - scaleImage.getPaddingLeft());
                float startY = (float) ((frameLayout.getTranslationY()) - matrixValues[Matrix.MTRANS_Y] - scaleImage.getPaddingTop());
                touchStartX = (int) (startX / matrixValues[Matrix.MSCALE_X]);
                touchStartY = (int) (startY / matrixValues[Matrix.MSCALE_Y]);

                startX = (float) ((frameLayout.getTranslationX() + frameSize) - matrixValues[Matrix.MTRANS_X] - scaleImage.getPaddingLeft());
                startY = (float) ((frameLayout.getTranslationY() + frameSize) - matrixValues[Matrix.MTRANS_Y] - scaleImage.getPaddingTop());

                int touchEndX = (int) (startX / matrixValues[Matrix.MSCALE_X]);
                int touchEndY = (int) (startY / matrixValues[Matrix.MSCALE_Y]);

                // Only a circle that overlaps the bitmap builds a crop.
                if (touchEndX >= 1 && touchEndY >= 1 && touchStartX < originalBitmap.getWidth() && touchStartY < originalBitmap.getHeight()) {
                    meshReady = true;
                    // The crop may extend past the bitmap; drawing workBitmap at minus the origin
                    // leaves those parts transparent.
                    cropBitmap = Bitmap.createBitmap(touchEndX - touchStartX, touchEndY - touchStartY, Bitmap.Config.ARGB_8888);
                    Canvas cropCanvas = new Canvas(cropBitmap);
                    cropCanvas.drawBitmap(workBitmap, -touchStartX, -touchStartY, null);

                    // At most 10 cells per side, fewer for crops under 50 pixels wide. Example: a
                    // 30-pixel crop gets 6 cells.
                    gridSize = Math.min((int) ((touchEndX - touchStartX) / 5f), 10);
                    meshCount = 2 * ((gridSize + 1) * (gridSize + 1));

                    warpOffsets = new float[meshCount];
                    warpTarget = new float[meshCount];
                    meshStep = (float) cropBitmap.getWidth() / gridSize;

                    // The push is radial about the crop's centre. centerY uses the width as well,
                    // since the crop is square when both matrix scales match.
                    float maxDistance = cropBitmap.getWidth() / 2f;
                    float centerX = cropBitmap.getWidth() / 2f;
                    float centerY = cropBitmap.getWidth() / 2f;
                    float distance;
                    for (int i = 0; i < meshCount; i += 2) {
                        float px = meshStep * ((i / 2) % (gridSize + 1)) - centerX;
                        float py = meshStep * ((i / 2) / (gridSize + 1)) - centerY;
                        distance = (float) Math.sqrt(Math.pow(px, 2) + Math.pow(py, 2));
                        // Inside the inscribed circle a vertex is pushed away from the centre by
                        // its offset times a falloff that is 1 at the centre and 0 at the rim;
                        // outside the circle it stays put. Example: radius 40, vertex 20 away:
                        // multiplier 0.5, push 10, the largest push, reached at half the radius.
                        if (distance < maxDistance) {
                            float multiplier = (maxDistance - distance) / maxDistance;
                            warpOffsets[i] = px * multiplier;
                            warpOffsets[i + 1] = py * multiplier;
                        } else {
                            warpOffsets[i] = 0f;
                            warpOffsets[i + 1] = 0f;
                        }
                    }
                }
            }
        }

        @Override
        public void onUpdate(long progress) {
            // Positions are rebuilt from the plain grid on every call, so the result depends only
            // on the current value. The value over 75 scales the offsets: 50 gives two thirds, and
            // negative values pull toward the centre.
            if (meshReady) {
                for (int i = 0; i < meshCount; i += 2) {
                    float x = meshStep * ((i / 2) % (gridSize + 1));
                    float y = meshStep * ((i / 2) / (gridSize + 1));
                    float progressScale = progress / 75f;
                    warpTarget[i] = x + warpOffsets[i] * progressScale;
                    warpTarget[i + 1] = y + warpOffsets[i + 1] * progressScale;
                }
                Bitmap warpedBitmap = Bitmap.createBitmap(cropBitmap.getWidth(), cropBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // The fallback target is a mutable copy of the crop itself, and the mesh is drawn
                // over it.
                if (!warpedBitmap.isMutable()) {
                    warpedBitmap.recycle();
                    warpedBitmap = cropBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                Canvas warpCanvas = new Canvas(warpedBitmap);
                warpCanvas.drawBitmapMesh(cropBitmap, gridSize, gridSize, warpTarget, 0, null, 0, null);
                // The warped square is drawn over the region at its bitmap origin, and the view is
                // invalidated to show it.
                canvas.drawBitmap(warpedBitmap, (float) touchStartX, (float) touchStartY, null);
                warpedBitmap.recycle();
                scaleImage.invalidate();
            }
        }
    };

    /**
     * Entry point: stores the source statically and sets the callback and mode on a new instance
     * before showing it under the class name as its tag.
     */
    public static void show(PhotoEditorActivityApp editor, EditorBitmapCallbackAlt myObjects, int mode, Bitmap bitmap) {
        CompareEditorFragment fragment = new CompareEditorFragment();
        originalBitmap = bitmap;
        fragment.resultCallback = myObjects;
        fragment.mode = mode;
        fragment.showSafely(editor.getSupportFragmentManager(), CompareEditorFragment.class.getName());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to come before any content is set on the window, so the title-less,
        // full-screen setup runs before inflation.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View rootView = inflater.inflate(R.layout.fragment_body, container, false);
        // Without a usable source the dialog dismisses itself; setup is never posted, so no field
        // beyond the returned view is set.
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            dismissSafely();
            return rootView;
        }
        NativeAdManager.showFunctionBanner((ViewGroup) rootView.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner);

        // Every mode edits this mutable copy while originalBitmap stays unedited; height mode
        // later swaps in a taller bitmap.
        workBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // views are measured after the first layout pass, so the mode is set up afterwards
        handler.post(() -> {
            rootLayout = rootView.findViewById(R.id.constraintLayoutRoot);
            titleText = rootView.findViewById(R.id.textViewTitle);
            closeImage = rootView.findViewById(R.id.imageViewClose);
            closeImage.setOnClickListener(this);
            saveImage = rootView.findViewById(R.id.imageViewSave);
            saveImage.setOnClickListener(this);
            toolbarImage = rootView.findViewById(R.id.imageViewCompare);
            toolsList = rootView.findViewById(R.id.rvTools);
            scaleImage = rootView.findViewById(R.id.imgOriginal);
            leftIcon = rootView.findViewById(R.id.imageViewLeft);
            rightIcon = rootView.findViewById(R.id.imageViewRight);
            seekBar = rootView.findViewById(R.id.seekBar);
            controlsLayout = rootView.findViewById(R.id.controlsLayout);
            refineSeekBar = rootView.findViewById(R.id.seekBarRefine);
            seekContainer = rootView.findViewById(R.id.linearLayoutRefine);
            // setupMode reads the views found above, so it must run after these lookups.
            setupMode(mode);
        });

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive in quick succession are ignored.
        if (listener.isRapidClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.imageViewClose:
                // Close dismisses unless mode is still its initial value of 1.
                if (mode != 1) {
                    dismissSafely();
                }
                break;

            case R.id.imageViewSave:
                // Saving passes the current workBitmap to ImageProcessTask.
                new ImageProcessTask().execute(workBitmap);
                break;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // In body mode a press shows the unedited source and a release or cancel switches back to
        // workBitmap, giving a before-and-after view.
        if (mode == 35) {
            //BODY TRANSFORM
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                scaleImage.setImageBitmap(originalBitmap);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                scaleImage.setImageBitmap(workBitmap);
            }
        }

        if (mode == 36) {

            // Dragging the resize handle grows or shrinks the circle about its centre.
            if (view.getId() == R.id.mResizeImage) { // resize circle
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The seek bar is locked during the drag and any prepared warp is dropped;
                        // pixels already warped stay in workBitmap.
                        seekBar.setEnabled(false);
                        releaseWarpState();

                        float x = motionEvent.getRawX();
                        lastTouchY = motionEvent.getRawY();

                        // The pivot stays fixed for the whole gesture. The touch is reduced to one
                        // coordinate: its y minus the sine of its angle less 135 degrees, the
                        // handle's circleAngle, times its distance from the pivot.
                        pivotX = frameSize * 0.8535534f + frameLayout.getTranslationX();
                        pivotY = frameSize * 0.8535534f + frameLayout.getTranslationY();

                        // Calculate initial distance
                        float initialAngle = (float) Math.toDegrees(Math.atan2(pivotY - lastTouchY, x - pivotX));
                        float initialDistance = (float) Math.sqrt(Math.pow(x - pivotX, 2) + Math.pow((lastTouchY - pivotY), 2));
                        lastTouchY = (float) (lastTouchY - (Math.sin(Math.toRadians(initialAngle - 135f)) * initialDistance));
                        baseSize = frameSize;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float newX = motionEvent.getRawX();
                        float newY = motionEvent.getRawY();

                        // Calculate new distance
                        float newAngle = (float) Math.toDegrees(Math.atan2(pivotY - newY, newX - pivotX));
                        float newDistance = (float) Math.sqrt(Math.pow(newX - pivotX, 2) + Math.pow((newY - pivotY), 2));
                        newY = (float) (newY - (Math.sin(Math.toRadians(newAngle - 135f)) * newDistance));

                        // Twice the change in that coordinate is added to the size at the down,
                        // since the circle grows on both sides. Example: base 200 and a change of
                        // 30 give 260.
                        int oldFrameSize = frameSize;
                        if (newY - lastTouchY < 0f) {
                            // Shrinking
                            int sizeChange = (int) ((newY - lastTouchY) * 2f + baseSize);
                            // Shrinking stops at minFrameSize and shifts the frame by half the
                            // lost size, keeping the centre in place.
                            frameSize = Math.max(sizeChange, minFrameSize);
                            int delta = (oldFrameSize - frameSize) / 2;
                            frameLayout.setTranslationX(frameLayout.getTranslationX() + delta);
                            frameLayout.setTranslationY(frameLayout.getTranslationY() + delta);
                        } else {
                            // Expanding
                            int sizeChange = (int) ((newY - lastTouchY) * 2f + baseSize);
                            // Growing stops at maxCropSize. The frame moves back by half the gain
                            // but is clamped to stay inside scaleImage. Example: going from 200 to
                            // 260 moves it 30 left and 30 up unless that passes 0.
                            frameSize = Math.min(sizeChange, maxCropSize);

                            int delta = (frameSize - oldFrameSize) / 2;
                            float newTransX = Math.max(frameLayout.getTranslationX() - delta, 0f);
                            if (newTransX + frameSize > maxFrameWidth) newTransX = maxFrameWidth - frameSize;
                            frameLayout.setTranslationX(newTransX);

                            float newTransY = Math.max(frameLayout.getTranslationY() - delta, 0f);
                            if (newTransY + frameSize > maxFrameHeight) newTransY = maxFrameHeight - frameSize;
                            frameLayout.setTranslationY(newTransY);
                        }

                        // Update circle view size
                        circleHandle.getLayoutParams().width = frameSize;
                        circleHandle.getLayoutParams().height = frameSize;
                        resizeParams.circleRadius = (frameSize / 2 - densityDp);
                        circleHandle.requestLayout();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        seekBar.setEnabled(true);
                        break;

                    default:
                        break;
                }
                // Returning true from the down keeps the rest of the gesture coming to this view.
                return true;
            } else {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        seekBar.setEnabled(false);
                        releaseWarpState();

                        // The frame and the finger keep their offset during the drag.
                        dragOffsetX = motionEvent.getRawX() - frameLayout.getTranslationX();
                        dragOffsetY = motionEvent.getRawY() - frameLayout.getTranslationY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float offsetX = motionEvent.getRawX() - dragOffsetX;
                        // Each axis moves only while the whole frame stays inside scaleImage; a
                        // move that would cross an edge leaves that axis where it was.
                        if (offsetX >= 0f && offsetX + frameSize <= maxFrameWidth) {
                            frameLayout.setTranslationX(offsetX);
                        }

                        float offsetY = motionEvent.getRawY() - dragOffsetY;
                        if (offsetY >= 0f && offsetY + frameSize <= maxFrameHeight) {
                            frameLayout.setTranslationY(offsetY);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        seekBar.setEnabled(true);
                        break;
                }
                return true;
            }
        }

        // Waist box: every measurement is taken from the down, and dropping the prepared crop
        // makes the next seek stop crop the box where it now is.
        if (mode == MODE_WAIST) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                startRawX = motionEvent.getRawX();
                lastTouchY = motionEvent.getRawY();
                startTranslationX = controlLayout.getTranslationX();
                startTranslationY = controlLayout.getTranslationY();
                startWidth = controlLayout.getWidth();
                startHeight = controlLayout.getHeight();
                seekBar.setEnabled(false);

                releaseWaistWarp();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                switch (view.getId()) {
                    case R.id.mTopImage: { // top image
                        // Top handle: the box grows upward by the finger's rise while its bottom
                        // stays fixed, and it cannot rise past the view's top. Example: top 100,
                        // height 300, finger up 50: height 350, top 50.
                        float deltaY = motionEvent.getRawY() - lastTouchY;
                        int newHeight = (int) (startHeight - deltaY);
                        if (newHeight >= minHeight && newHeight <= startTranslationY + startHeight) {
                            controlLayout.getLayoutParams().height = newHeight;
                            controlLayout.setTranslationY(startTranslationY + deltaY);
                            controlLayout.requestLayout();
                        }
                        break;
                    }
                    case R.id.mBottomImage: { // bottom image
                        // Bottom handle: the height follows the finger, limited by the view's
                        // bottom.
                        int newHeight = (int) (motionEvent.getRawY() + startHeight - lastTouchY);
                        if (newHeight >= minHeight && newHeight <= viewHeight - startTranslationY) {
                            controlLayout.getLayoutParams().height = newHeight;
                            controlLayout.requestLayout();
                        }
                        break;
                    }
                    case R.id.mLeftImage: { // left image
                        // The left handle works like the top handle, horizontally.
                        float deltaX = motionEvent.getRawX() - startRawX;
                        int newWidth = (int) (startWidth - deltaX);
                        if (newWidth >= minWidth && newWidth <= startWidth + startTranslationX) {
                            controlLayout.getLayoutParams().width = newWidth;
                            controlLayout.setTranslationX(startTranslationX + deltaX);
                            controlLayout.requestLayout();
                        }
                        break;
                    }
                    case R.id.mRightImage: { // right image
                        // The right handle works like the bottom handle, horizontally.
                        int newWidth = (int) (motionEvent.getRawX() + startWidth - startRawX);
                        if (newWidth >= minWidth && newWidth <= viewWidth - startTranslationX) {
                            controlLayout.getLayoutParams().width = newWidth;
                            controlLayout.requestLayout();
                        }
                        break;
                    }
                    case R.id.mCenterImage: { // center image
                        // Centre handle: the box moves, and each axis is updated only while the
                        // box fits inside the view.
                        float newX = motionEvent.getRawX() + startTranslationX - startRawX;
                        float newY = motionEvent.getRawY() + startTranslationY - lastTouchY;

                        if (newX >= 0 && newX <= viewWidth - startWidth) {
                            controlLayout.setTranslationX(newX);
                        }

                        if (newY >= 0 && newY <= viewHeight - startHeight) {
                            controlLayout.setTranslationY(newY);
                        }
                        break;
                    }
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                seekBar.setEnabled(true);
            }
            return true;
        }

        // Hips box handles behave like the waist ones, and this branch also ends at the final
        // return.
        if (mode == MODE_HIPS) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                startRawX = motionEvent.getRawX();
                lastTouchY = motionEvent.getRawY();
                startTranslationX = controlLayout.getTranslationX();
                startTranslationY = controlLayout.getTranslationY();
                startWidth = controlLayout.getWidth();
                startHeight = controlLayout.getHeight();
                seekBar.setEnabled(false);

                releaseHipsWarp();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                switch (view.getId()) {
                    case R.id.mTopImage: { // top image
                        float deltaY = motionEvent.getRawY() - lastTouchY;
                        int newHeight = (int) (startHeight - deltaY);
                        if (newHeight >= minHeight && newHeight <= startTranslationY + startHeight) {
                            controlLayout.getLayoutParams().height = newHeight;
                            controlLayout.setTranslationY(startTranslationY + deltaY);
                            controlLayout.requestLayout();
                        }
                        break;
                    }
                    case R.id.mBottomImage: { // bottom image
                        int newHeight = (int) (motionEvent.getRawY() + startHeight - lastTouchY);
                        if (newHeight >= minHeight && newHeight <= viewHeight - startTranslationY) {
                            controlLayout.getLayoutParams().height = newHeight;
                            controlLayout.requestLayout();
                        }
                        break;
                    }
                    case R.id.mLeftImage: { // left image
                        float deltaX = motionEvent.getRawX() - startRawX;
                        int newWidth = (int) (startWidth - deltaX);
                        if (newWidth >= minWidth && newWidth <= startWidth + startTranslationX) {
                            controlLayout.getLayoutParams().width = newWidth;
                            controlLayout.setTranslationX(startTranslationX + deltaX);
                            controlLayout.requestLayout();
                        }
                        break;
                    }
                    case R.id.mRightImage: { // right image
                        int newWidth = (int) (motionEvent.getRawX() + startWidth - startRawX);
                        if (newWidth >= minWidth && newWidth <= viewWidth - startTranslationX) {
                            controlLayout.getLayoutParams().width = newWidth;
                            controlLayout.requestLayout();
                        }
                        break;
                    }
                    case R.id.mCenterImage: { // center image
                        float newX = motionEvent.getRawX() + startTranslationX - startRawX;
                        float newY = motionEvent.getRawY() + startTranslationY - lastTouchY;

                        if (newX >= 0 && newX <= viewWidth - startWidth) {
                            controlLayout.setTranslationX(newX);
                        }

                        if (newY >= 0 && newY <= viewHeight - startHeight) {
                            controlLayout.setTranslationY(newY);
                        }
                        break;
                    }
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                seekBar.setEnabled(true);
            }
        }
        return true;
    }

    /**
     * Builds one mode's overlay and state from the already measured views; an unknown mode
     * dismisses the dialog.
     */
    public final void setupMode(int modeChoose) {
        if (modeChoose == 35) {
            // EDIT BODY
            if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
                gridCols = 100;
                cellWidth = ((float) originalBitmap.getWidth()) / gridCols;
                gridRows = (int) (originalBitmap.getHeight() / cellWidth);
                cellHeight = ((float) originalBitmap.getHeight()) / gridRows;
            } else {
                gridRows = 100;
                cellHeight = ((float) originalBitmap.getHeight()) / gridRows;
                gridCols = (int) (originalBitmap.getWidth() / cellHeight);
                cellWidth = ((float) originalBitmap.getWidth()) / gridCols;
            }

            // Example: 20-pixel cells give a 120-pixel brush.
            brushRadius = (int) (6 * cellWidth);

            maxRadius = Math.max(originalBitmap.getHeight(), originalBitmap.getWidth()) / 2;
            // two floats (x, y) per mesh vertex
            meshPoints = new float[2 * (gridCols + 1) * (gridRows + 1)];
            // Vertices start on an even grid.
            for (int i = 0; i < meshPoints.length; i += 2) {
                meshPoints[i] = ((i / 2) % (gridCols + 1)) * cellWidth;
                meshPoints[i + 1] = ((i / 2) / (gridCols + 1)) * cellHeight;
            }

            // brushPaint outlines the brush circles; linePaint draws the dashed line between them.
            brushPaint = new Paint();
            brushPaint.setStrokeWidth(3f);
            brushPaint.setStyle(Paint.Style.STROKE);
            brushPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            brushPaint.setColor(Color.WHITE);

            linePaint = new Paint();
            linePaint.setStrokeWidth(3f);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(Color.WHITE);
            linePaint.setPathEffect(new DashPathEffect(new float[]{15, 10}, 0));

            // A recycled 1x1 placeholder, so the isRecycled check on an up is false-safe
            // rather than null.
            snapshotBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            snapshotBitmap.recycle();
            // The canvas draws both the brush preview and the warp result straight into
            // workBitmap.
            canvas = new Canvas(workBitmap);

            // UI
            titleText.setText(listener.getResources().getString(R.string.body_refine));
            scaleImage.setOnTouchInterface(this);
            toolbarImage.setOnTouchListener(new PreviewTouchListener(this));
            refineSeekBar.setProgress(50d);
            refineSeekBar.setOnSeekBarChangeListener(new SeekCallback(this));
            seekContainer.setVisibility(View.VISIBLE);
            scaleImage.setImageBitmap(workBitmap);
            toolsList.setVisibility(View.GONE);
        } else if (modeChoose == 36) {
            // ENHANCE
            leftIcon.setImageResource(R.drawable.enhance_small);
            rightIcon.setImageResource(R.drawable.enhance_big);
            // Example: a 2000 x 1500 source at a minimum scale of 0.5 allows a 750-pixel circle.
            maxCropSize = (int) (scaleImage.getCalculatedMinScale() * Math.min(originalBitmap.getHeight(), originalBitmap.getWidth()));
            maxFrameWidth = (scaleImage.getMeasuredWidth());
            maxFrameHeight = (scaleImage.getMeasuredHeight());
            ConstraintLayout.LayoutParams fp = new ConstraintLayout.LayoutParams(usual, usual);
            frameLayout = new ConstraintLayout(listener);
            frameLayout.setLayoutParams(fp);
            frameLayout.setBackgroundColor(Color.TRANSPARENT);

            Drawable sourcePainter = ResourcesCompat.getDrawable(listener.getResources(), R.drawable.enhance_arrows_button, null);
            // A null drawable makes the minimum 0. Example: a 60-pixel arrow and a 750 maximum
            // give a minimum of 180 and a start size of (int) (0.25 * 930) = 232.
            minFrameSize = (int) Math.min(3f * (sourcePainter != null ? sourcePainter.getIntrinsicWidth() : 0), maxCropSize);
            frameSize = minFrameSize != maxCropSize ? (int) (0.25f * (minFrameSize + maxCropSize)) : minFrameSize;

            circleHandle = new ImageView(listener);
            circleHandle.setImageResource(R.drawable.circle);
            // resizeParams first sizes the circle, then is reassigned to the handle's params,
            // which place the handle on the circle at 135 degrees and half the frame from its
            // centre.
            resizeParams = new ConstraintLayout.LayoutParams(frameSize, frameSize);
            circleHandle.setLayoutParams(resizeParams);
            circleHandle.setId(R.id.mCircleImage);
            resizeHandle = new ImageView(listener);
            resizeHandle.setImageDrawable(sourcePainter);
            resizeParams = new ConstraintLayout.LayoutParams(usual, usual);
            resizeParams.circleAngle = 135f;
            resizeParams.circleConstraint = circleHandle.getId();
            resizeParams.circleRadius = frameSize / 2;
            resizeHandle.setLayoutParams(resizeParams);
            resizeHandle.setId(R.id.mResizeImage);

            frameLayout.addView(circleHandle);
            frameLayout.addView(resizeHandle);
            // The frame starts centred over scaleImage and is inserted at index 1 of the root,
            // above child 0.
            frameLayout.setTranslationX((scaleImage.getMeasuredWidth() - frameSize) / 2);
            frameLayout.setTranslationY((scaleImage.getMeasuredHeight() - frameSize) / 2);
            rootLayout.addView(frameLayout, 1);

            frameLayout.setOnTouchListener(this);
            resizeHandle.setOnTouchListener(this);

            canvas = new Canvas(workBitmap);
            toolbarImage.setOnTouchListener(new CompareTouchListener2(this));
            titleText.setText(R.string.body_enhance);

            // Values run from -50 to 50, with no warp at zero.
            seekBar.minValue = -50.0;
            seekBar.maxValue = 50.0;
            seekBar.setProgress(0d);
            seekBar.setOnSeekBarChangeListener(enhanceListener);
            controlsLayout.setVisibility(View.VISIBLE);
            scaleImage.setImageBitmap(workBitmap);
            scaleImage.setOnScaleAndMoveInterface(this);
        } else if (modeChoose == 37) {
            // HEIGHT
            leftIcon.setImageResource(R.drawable.height_left_icon);
            rightIcon.setImageResource(R.drawable.height_right_icon);
            // Padding rows are half of the extra 10% of height. Example: height 1000 gives
            // round(1100) - 1000 = 100, so 50 rows above and 50 below.
            topCropOffset = Math.round((1 + 0.1f) * originalBitmap.getHeight()) - originalBitmap.getHeight();
            topCropOffset /= 2;
            ConstraintLayout.LayoutParams contraintFrameParam = new ConstraintLayout.LayoutParams(usual, usual);
            controlLayout = new ConstraintLayout(listener);
            controlLayout.setLayoutParams(contraintFrameParam);
            controlLayout.setBackgroundColor(Color.TRANSPARENT);
            controlLayout.setId(R.id.mControlLayout);

            // Overlay: white lines run along the top and bottom of the mask, and arrow handles sit
            // centred on the mask's right edge at the top and the bottom.
            View topLine = new FrameLayout(listener);
            topLine.setId(R.id.controlLineTop);
            topLine.setBackgroundColor(Color.WHITE);

            View bottomLine = new FrameLayout(listener);
            bottomLine.setBackgroundColor(Color.WHITE);

            redMask = new ImageView(listener);
            redMask.setImageResource(R.drawable.height_red_mask);
            redMask.setId(R.id.redMask);
            redMask.setVisibility(View.INVISIBLE);

            ImageView topImage = new ImageView(listener);
            topImage.setImageResource(R.drawable.height_arrows_button);
            topImage.setId(R.id.controlIconTop);

            ImageView bottomImage = new ImageView(listener);
            bottomImage.setImageResource(R.drawable.height_arrows_button);

            // Add views to the controlLayout
            controlLayout.addView(redMask);
            controlLayout.addView(topLine);
            controlLayout.addView(bottomLine);
            controlLayout.addView(topImage);
            controlLayout.addView(bottomImage);

            // Layout parameters for children inside controlLayout
            ConstraintLayout.LayoutParams topLineParams = new ConstraintLayout.LayoutParams(0, 2 * densityDp);
            topLineParams.leftToLeft = 0;
            topLineParams.topToTop = topImage.getId();
            topLineParams.rightToRight = redMask.getId();
            topLineParams.bottomToBottom = topImage.getId();
            topLine.setLayoutParams(topLineParams);

            ConstraintLayout.LayoutParams redParams = new ConstraintLayout.LayoutParams(usual, usual);
            redParams.leftToLeft = 0;
            redParams.topToTop = topLine.getId();
            redParams.topMargin = densityDp;
            redMask.setLayoutParams(redParams);

            ConstraintLayout.LayoutParams bottomLineParams = new ConstraintLayout.LayoutParams(0, 2 * densityDp);
            bottomLineParams.leftToLeft = 0;
            bottomLineParams.topToBottom = redMask.getId();
            bottomLineParams.bottomToBottom = redMask.getId();
            bottomLineParams.rightToRight = redMask.getId();
            bottomLine.setLayoutParams(bottomLineParams);

            ConstraintLayout.LayoutParams topImageParams = new ConstraintLayout.LayoutParams(usual, usual);
            topImageParams.topToTop = 0;
            topImageParams.rightToRight = redMask.getId();
            topImageParams.leftToRight = redMask.getId();
            topImage.setLayoutParams(topImageParams);

            ConstraintLayout.LayoutParams bottomImageParams = new ConstraintLayout.LayoutParams(usual, usual);
            bottomImageParams.topToBottom = redMask.getId();
            bottomImageParams.bottomToBottom = redMask.getId();
            bottomImageParams.rightToRight = redMask.getId();
            bottomImageParams.leftToRight = redMask.getId();
            bottomImage.setLayoutParams(bottomImageParams);
            // halfHandleWidth later pads scaleImage on both sides; halfHandleHeight centres the
            // top arrow on the band's top row.
            halfHandleHeight = topImage.getDrawable().getIntrinsicHeight() / 2;
            halfHandleWidth = topImage.getDrawable().getIntrinsicWidth() / 2;
            rootLayout.addView(controlLayout, 1);

            // The preview stack is as tall as scaleImage and centres its slices vertically; each
            // slice view matches the stack's width and keeps its bitmap's aspect ratio.
            previewLayout = new LinearLayout(listener);
            ConstraintLayout.LayoutParams halfParams = new ConstraintLayout.LayoutParams(0, scaleImage.getHeight());
            previewLayout.setLayoutParams(halfParams);
            previewLayout.setGravity(Gravity.CENTER_VERTICAL);
            previewLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams h4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            topPreview = new ImageView(listener);
            topPreview.setLayoutParams(h4);
            topPreview.setAdjustViewBounds(true);

            middlePreview = new ImageView(listener);
            middlePreview.setLayoutParams(h4);
            middlePreview.setAdjustViewBounds(true);

            bottomPreview = new ImageView(listener);
            bottomPreview.setLayoutParams(h4);
            bottomPreview.setAdjustViewBounds(true);

            previewLayout.addView(topPreview);
            previewLayout.addView(middlePreview);
            previewLayout.addView(bottomPreview);

            rootLayout.addView(previewLayout, 1);
            previewLayout.setVisibility(View.INVISIBLE);
            // workBitmap is replaced by a transparent bitmap 10% taller, with the source drawn at
            // topCropOffset so the band has rows to grow into.
            workBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), Math.round((1 + 0.1f) * originalBitmap.getHeight()), Bitmap.Config.ARGB_8888);

            if (!workBitmap.isMutable()) {
                Bitmap tempMutBmp = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
                workBitmap.recycle();
                workBitmap = tempMutBmp;
            }

            canvas = new Canvas(workBitmap);
            canvas.drawBitmap(originalBitmap, 0, topCropOffset, null);
            backupBitmap = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
            toolbarImage.setOnTouchListener(new PreviewTouchListener2(this));

            titleText.setText(listener.getResources().getString(R.string.body_height));
            seekBar.setProgress(0d);
            progressValue = 0;
            seekBar.setOnSeekBarChangeListener(heightListener);
            controlsLayout.setVisibility(View.VISIBLE);
            scaleImage.setImageBitmap(workBitmap);
            scaleImage.setOnTouchInterface(this);
            View oInScale = scaleImage;
            oInScale.setPadding(halfHandleWidth, 0, halfHandleWidth, 0);

            // The image matrix is set by hand to fit-centre the taller bitmap in the padded area.
            // Example: a 1000 x 1500 display and a 2000 x 2200 bitmap give scale min(0.5, 0.68) =
            // 0.5 and offsets 0 and (1500 - 1100) / 2 = 200.
            ScaleImage imageView = scaleImage;

            int bitmapWidth = imageView.getDrawable().getIntrinsicWidth();
            int bitmapHeight = imageView.getDrawable().getIntrinsicHeight();

            float displayWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float displayHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();

            Matrix matrix = imageView.getImageMatrix();
            float[] matrixValues = imageView.values;
            matrix.getValues(matrixValues);

            float scaleFactor = Math.min(displayWidth / bitmapWidth, displayHeight / bitmapHeight);

            matrixValues[Matrix.MSCALE_X] = scaleFactor;
            matrixValues[Matrix.MSCALE_Y] = scaleFactor;
            matrixValues[Matrix.MTRANS_X] = (displayWidth - (bitmapWidth * scaleFactor)) / 2;
            matrixValues[Matrix.MTRANS_Y] = (displayHeight - (bitmapHeight * scaleFactor)) / 2;

            imageView.getImageMatrix().setValues(matrixValues);
            imageView.invalidate();
            imageView.savedValues = null;

            // The mask spans the image's displayed width, starting at the mapped x of column 0.
            float translationX = (float) scaleImage.mapX(0.0f);
            redMask.getLayoutParams().width = ((int) (scaleImage.mapX(originalBitmap.getWidth()) - translationX));
            float originalHeight = originalBitmap.getHeight();
            // The first band is at most 300 view pixels tall and is centred in workBitmap; cropTop
            // and cropHeight store it in bitmap rows. Example: scale 0.5 and 1000 source rows give
            // fitHeight 300, cropHeight 600 and cropTop (1100 - 600) / 2 = 250.
            int fitHeight = Math.min(300, (int) (originalHeight * scaleImage.getCalculatedMinScale()));
            redMask.getLayoutParams().height = (fitHeight);
            // Example: a half arrow height of 24 view pixels at scale 0.5 gives a margin of 48
            // rows.
            margin = (int) (halfHandleHeight / scaleImage.getCalculatedMinScale());
            cropTop = (int) ((workBitmap.getHeight() - ((float) fitHeight) / scaleImage.getCalculatedMinScale()) / 2f);
            cropHeight = (int) (((float) fitHeight) / scaleImage.getCalculatedMinScale());
            // Example: a view 1500 tall showing 1100 rows at 0.5 leaves (1500 - 550) / 2 = 475
            // pixels above the image.
            imageOffsetY = (scaleImage.getHeight() - workBitmap.getHeight() * scaleImage.getCalculatedMinScale()) / 2;

            controlLayout.setTranslationX(translationX);
            controlLayout.setTranslationY(imageOffsetY + cropTop * scaleImage.getCalculatedMinScale() - halfHandleHeight);
            previewLayout.setTranslationX(translationX);
            previewLayout.getLayoutParams().width = (int) (scaleImage.mapX(originalBitmap.getWidth()) - translationX);
            scaleImage.zoomed = false;
            scaleImage.getImageMatrix().getValues(scaleImage.values);
            if (scaleImage.savedValues == null || !Arrays.equals(scaleImage.savedValues, scaleImage.values)) {
                scaleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                scaleImage.invalidate();
            }
        } else if (modeChoose == 38) {
            // Waist

            seekBar.minValue = -50.0;
            seekBar.maxValue = 50.0;

            leftIcon.setImageResource(R.drawable.waist_left_icon);
            rightIcon.setImageResource(R.drawable.waist_right_icon);

            controlLayout = new ConstraintLayout(listener);

            topPreview = new ImageView(listener);
            topPreview.setId(R.id.mTopImage);
            topPreview.setImageResource(R.drawable.transform_up);
            bottomPreview = new ImageView(listener);
            bottomPreview.setId(R.id.mBottomImage);
            bottomPreview.setImageResource(R.drawable.transform_down);
            leftHandle = new ImageView(listener);
            leftHandle.setId(R.id.mLeftImage);
            leftHandle.setImageResource(R.drawable.transform_left);
            rightHandle = new ImageView(listener);
            rightHandle.setId(R.id.mRightImage);
            rightHandle.setImageResource(R.drawable.transform_right);
            centerHandle = new ImageView(listener);
            centerHandle.setId(R.id.mCenterImage);
            centerHandle.setImageResource(R.drawable.transform_move);
            View centerLine = new FrameLayout(listener);
            centerLine.setId(R.id.centerLine);
            centerLine.setBackgroundResource(R.drawable.transform_line_center);
            View leftLine = new FrameLayout(listener);
            leftLine.setId(R.id.lineLeft);
            leftLine.setBackgroundResource(R.drawable.transform_line_left);
            View rightLine = new FrameLayout(listener);
            rightLine.setId(R.id.lineRight);
            rightLine.setBackgroundResource(R.drawable.transform_line_right);

            // The box cannot shrink below four up-arrow heights by three left-arrow widths.
            minHeight = topPreview.getDrawable().getIntrinsicHeight() * 4;
            minWidth = leftHandle.getDrawable().getIntrinsicWidth() * 3;
            ConstraintLayout.LayoutParams centerParams = new ConstraintLayout.LayoutParams(usual, usual);
            centerParams.leftToLeft = 0;
            centerParams.rightToRight = 0;
            centerParams.topToTop = 0;
            centerParams.bottomToBottom = 0;
            centerHandle.setLayoutParams(centerParams);
            ConstraintLayout.LayoutParams topParams = new ConstraintLayout.LayoutParams(usual, usual);
            topParams.leftToLeft = 0;
            topParams.rightToRight = 0;
            topParams.topToTop = 0;
            topPreview.setLayoutParams(topParams);
            ConstraintLayout.LayoutParams bottomParams = new ConstraintLayout.LayoutParams(usual, usual);
            bottomParams.leftToLeft = 0;
            bottomParams.rightToRight = 0;
            bottomParams.bottomToBottom = 0;
            bottomPreview.setLayoutParams(bottomParams);
            ConstraintLayout.LayoutParams leftParams = new ConstraintLayout.LayoutParams(usual, usual);
            leftParams.leftToRight = leftLine.getId();
            leftParams.rightToRight = leftLine.getId();
            leftParams.topToTop = centerLine.getId();
            leftParams.bottomToBottom = centerLine.getId();
            leftHandle.setLayoutParams(leftParams);
            ConstraintLayout.LayoutParams rightParams = new ConstraintLayout.LayoutParams(usual, usual);
            rightParams.leftToLeft = rightLine.getId();
            rightParams.rightToLeft = rightLine.getId();
            rightParams.topToTop = centerLine.getId();
            rightParams.bottomToBottom = centerLine.getId();
            rightHandle.setLayoutParams(rightParams);

            ConstraintLayout.LayoutParams centerLineParams = new ConstraintLayout.LayoutParams(usual, 0);
            centerLineParams.leftToLeft = 0;
            centerLineParams.rightToRight = 0;
            centerLineParams.topToTop = 0;
            centerLineParams.bottomToBottom = 0;
            // The centre line spans between the centres of the top and bottom arrows; the side
            // lines and the left and right handles are laid out against it.
            centerLineParams.topMargin = centerLineParams.bottomMargin = topPreview.getDrawable().getIntrinsicHeight() / 2;
            centerLine.setLayoutParams(centerLineParams);
            ConstraintLayout.LayoutParams leftLineParams = new ConstraintLayout.LayoutParams(usual, 0);
            leftLineParams.topToTop = centerLine.getId();
            leftLineParams.bottomToBottom = centerLine.getId();
            leftLine.setLayoutParams(leftLineParams);
            ConstraintLayout.LayoutParams rightLineParams = new ConstraintLayout.LayoutParams(usual, 0);
            rightLineParams.topToTop = centerLine.getId();
            rightLineParams.bottomToBottom = centerLine.getId();
            rightLineParams.rightToRight = 0;
            rightLine.setLayoutParams(rightLineParams);

            controlLayout.addView(leftLine);
            controlLayout.addView(rightLine);
            controlLayout.addView(centerLine);

            controlLayout.addView(topPreview);
            controlLayout.addView(rightHandle);
            controlLayout.addView(bottomPreview);
            controlLayout.addView(leftHandle);
            controlLayout.addView(centerHandle);

            ConstraintLayout.LayoutParams fp = new ConstraintLayout.LayoutParams(minWidth, minHeight);
            controlLayout.setLayoutParams(fp);

            // Inserted at index 1, above the image, and positioned only through its translation.
            rootLayout.addView(controlLayout, 1);
            viewWidth = scaleImage.getWidth();
            viewHeight = scaleImage.getHeight();

            // viewWidth and viewHeight, read just above, bound every later drag of the box.
            controlLayout.setTranslationX((viewWidth - fp.width) / 2f);
            controlLayout.setTranslationY((viewHeight - fp.height) / 2f);

            topPreview.setOnTouchListener(this);
            bottomPreview.setOnTouchListener(this);
            leftHandle.setOnTouchListener(this);
            rightHandle.setOnTouchListener(this);
            centerHandle.setOnTouchListener(this);

            canvas = new Canvas(workBitmap);
            toolbarImage.setOnTouchListener(new CompareReleaseListener(this));

            titleText.setText(listener.getResources().getString(R.string.body_waist));
            seekBar.setProgress(0d);
            seekBar.setOnSeekBarChangeListener(waistListener);
            controlsLayout.setVisibility(View.VISIBLE);
            scaleImage.setImageBitmap(workBitmap);
            scaleImage.setOnScaleAndMoveInterface(this);
        } else if (modeChoose == 39) {
            // Hips

            seekBar.minValue = -50.0;
            seekBar.maxValue = 50.0;

            leftIcon.setImageResource(R.drawable.hips_left_icon);
            rightIcon.setImageResource(R.drawable.hips_right_icon);

            controlLayout = new ConstraintLayout(listener);

            topPreview = new ImageView(listener);
            topPreview.setId(R.id.mTopImage);
            topPreview.setImageResource(R.drawable.transform_up);
            bottomPreview = new ImageView(listener);
            bottomPreview.setId(R.id.mBottomImage);
            bottomPreview.setImageResource(R.drawable.transform_down);
            leftHandle = new ImageView(listener);
            leftHandle.setId(R.id.mLeftImage);
            leftHandle.setImageResource(R.drawable.hips_transform_left);
            rightHandle = new ImageView(listener);
            rightHandle.setId(R.id.mRightImage);
            rightHandle.setImageResource(R.drawable.hips_transform_right);
            centerHandle = new ImageView(listener);
            centerHandle.setId(R.id.mCenterImage);

            View centerLine = new FrameLayout(listener);
            centerLine.setId(R.id.centerLine);
            centerLine.setBackgroundResource(R.drawable.transform_line_center);
            View topBottomLine = new FrameLayout(listener);
            topBottomLine.setBackgroundResource(R.drawable.hips_transform_line);
            View leftLine = new FrameLayout(listener);
            leftLine.setId(R.id.lineLeft);
            leftLine.setBackgroundResource(R.drawable.hips_transform_left_line);
            View rightLine = new FrameLayout(listener);
            rightLine.setId(R.id.lineRight);
            rightLine.setBackgroundResource(R.drawable.hips_transform_right_line);

            minHeight = topPreview.getDrawable().getIntrinsicHeight() * 4;
            minWidth = leftHandle.getDrawable().getIntrinsicWidth() * 4;
            ConstraintLayout.LayoutParams centerParams = new ConstraintLayout.LayoutParams(Math.round(minHeight / 2.5f), Math.round(minWidth / 2.5f));
            centerParams.leftToLeft = 0;
            centerParams.rightToRight = 0;
            centerParams.topToTop = 0;
            centerParams.bottomToBottom = 0;
            centerHandle.setLayoutParams(centerParams);
            ConstraintLayout.LayoutParams topParams = new ConstraintLayout.LayoutParams(usual, usual);
            topParams.leftToLeft = 0;
            topParams.rightToRight = 0;
            topParams.topToTop = 0;
            topPreview.setLayoutParams(topParams);
            ConstraintLayout.LayoutParams bottomParams = new ConstraintLayout.LayoutParams(usual, usual);
            bottomParams.leftToLeft = 0;
            bottomParams.rightToRight = 0;
            bottomParams.bottomToBottom = 0;
            bottomPreview.setLayoutParams(bottomParams);
            ConstraintLayout.LayoutParams leftParams = new ConstraintLayout.LayoutParams(usual, usual);
            leftParams.topToTop = 0;
            leftParams.bottomToBottom = 0;
            leftHandle.setLayoutParams(leftParams);
            ConstraintLayout.LayoutParams rightParams = new ConstraintLayout.LayoutParams(usual, usual);
            rightParams.rightToRight = 0;
            rightParams.topToTop = 0;
            rightParams.bottomToBottom = 0;
            rightHandle.setLayoutParams(rightParams);

            ConstraintLayout.LayoutParams centerLineParams = new ConstraintLayout.LayoutParams(usual, 0);
            centerLineParams.leftToLeft = 0;
            centerLineParams.rightToRight = 0;
            centerLineParams.topToTop = 0;
            centerLineParams.bottomToBottom = 0;
            centerLineParams.topMargin = centerLineParams.bottomMargin = topPreview.getDrawable().getIntrinsicHeight() / 2;
            centerLine.setLayoutParams(centerLineParams);
            ConstraintLayout.LayoutParams leftLineParams = new ConstraintLayout.LayoutParams(usual, 0);
            leftLineParams.topToTop = centerLine.getId();
            leftLineParams.bottomToBottom = centerLine.getId();
            leftLine.setLayoutParams(leftLineParams);
            ConstraintLayout.LayoutParams rightLineParams = new ConstraintLayout.LayoutParams(usual, 0);
            rightLineParams.topToTop = centerLine.getId();
            rightLineParams.bottomToBottom = centerLine.getId();
            rightLineParams.rightToRight = 0;
            rightLine.setLayoutParams(rightLineParams);
            ConstraintLayout.LayoutParams topLineParams = new ConstraintLayout.LayoutParams(0, usual);
            topLineParams.topToTop = 0;
            topLineParams.bottomToBottom = 0;
            topLineParams.leftToLeft = 0;
            topLineParams.rightToRight = 0;
            topBottomLine.setLayoutParams(topLineParams);

            controlLayout.addView(leftLine);
            controlLayout.addView(rightLine);
            controlLayout.addView(centerLine);
            controlLayout.addView(topBottomLine);

            controlLayout.addView(topPreview);
            controlLayout.addView(rightHandle);
            controlLayout.addView(bottomPreview);
            controlLayout.addView(leftHandle);
            controlLayout.addView(centerHandle);

            ConstraintLayout.LayoutParams fp = new ConstraintLayout.LayoutParams(minWidth, minHeight);
            controlLayout.setLayoutParams(fp);

            rootLayout.addView(controlLayout, 1);
            viewWidth = scaleImage.getWidth();
            viewHeight = scaleImage.getHeight();

            controlLayout.setTranslationX((viewWidth - fp.width) / 2f);
            controlLayout.setTranslationY((viewHeight - fp.height) / 2f);

            topPreview.setOnTouchListener(this);
            bottomPreview.setOnTouchListener(this);
            leftHandle.setOnTouchListener(this);
            rightHandle.setOnTouchListener(this);
            centerHandle.setOnTouchListener(this);

            canvas = new Canvas(workBitmap);
            toolbarImage.setOnTouchListener(new ComparePressListener(this));

            titleText.setText(listener.getResources().getString(R.string.body_hips));
            seekBar.setProgress(0d);
            seekBar.setOnSeekBarChangeListener(hipsListener);
            controlsLayout.setVisibility(View.VISIBLE);
            scaleImage.setImageBitmap(workBitmap);
            scaleImage.setOnScaleAndMoveInterface(this);

        } else {
            dismissSafely();
        }
    }

    /**
     * Enhance: drops the prepared crop when the circle is touched. Pixels already warped stay in
     * workBitmap, and the seek bar returns to zero.
     */
    public final void releaseWarpState() {
        if (meshReady) {
            meshReady = false;
            cropBitmap.recycle();
            if (seekBar.getProgress() != 0) {
                seekBar.setProgress(0d);
            }
        }
    }

    /**
     * Hips: clears meshReady so the next stop crops the moved box; cropBitmap is recycled, and the
     * seek bar zeroed, only when the seek bar is away from zero.
     */
    public final void releaseHipsWarp() {
        if (meshReady) {
            meshReady = false;
            if (seekBar.getProgress() != 0) {
                cropBitmap.recycle();
                seekBar.setProgress(0d);
            }
        }
    }

    /**
     * Waist: same steps as releaseHipsWarp.
     */
    public final void releaseWaistWarp() {
        if (meshReady) {
            meshReady = false;
            if (seekBar.getProgress() != 0) {
                cropBitmap.recycle();
                seekBar.setProgress(0d);
            }
        }
    }

    /**
     * x and y are compared directly with meshPoints and the band rows, so they are read as bitmap
     * pixels.
     */
    public final void handleTouch(int action, float x, float y) {
        if (mode == 35) {
            //BODY TRANSFORM
            if (action == 0) {
                // A down snapshots workBitmap before drawing the brush circle, so the preview can
                // be erased later.
                drawing = true;
                downX = x;
                downY = y;
                snapshotBitmap = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
                canvas.drawCircle(x, y, brushRadius, brushPaint);
                scaleImage.invalidate();
                // The compare button is hidden while a gesture is drawing.
                toolbarImage.setVisibility(View.INVISIBLE);
            }

            if (action == MotionEvent.ACTION_UP) {
                toolbarImage.setVisibility(View.VISIBLE);
                // The up restores the snapshot, which removes the brush preview, and recycles it.
                if (!snapshotBitmap.isRecycled()) {
                    canvas.drawBitmap(snapshotBitmap, 0, 0, null);
                    snapshotBitmap.recycle();
                }
                // One warp from the down point to the up point per gesture. An x of -1 skips the
                // warp.
                if (drawing && x != -1) {
                    // The drag becomes a vertex shift: its distance over maxRadius times the cell
                    // size on each axis. The y-up angle and the minus sign cancel, so dx and dy
                    // follow x - downX and y - downY. Example: 20-pixel cells, maxRadius 1000, 100
                    // px to the right: dx 2, dy 0.
                    float moveAngle = (float) Math.toDegrees(Math.atan2(downY - y, x - downX));
                    float currentMoveDistance = (float) Math.sqrt(Math.pow(downY - y, 2) + Math.pow(downX - x, 2)) / (float) maxRadius;
                    float dx = cellWidth * currentMoveDistance * (float) Math.cos(Math.toRadians(moveAngle));
                    float dy = -currentMoveDistance * cellHeight * (float) Math.sin(Math.toRadians(moveAngle));
                    // Only vertices in the brush's bounding box around the down point are visited,
                    // clamped to the grid, with both ends inclusive.
                    int startViewX = Math.max((int) ((downX - brushRadius) / cellWidth), 0);
                    int endViewX = Math.min((int) ((downX + brushRadius) / cellWidth) + 1, gridCols);
                    int startViewY = Math.max((int) ((downY - brushRadius) / cellHeight), 0);
                    int endViewY = Math.min((int) ((downY + brushRadius) / cellHeight) + 1, gridRows);
                    int cols = endViewX - startViewX;
                    // An empty range ends the gesture without a warp.
                    if (cols <= 0) {
                        drawing = false;
                        return;
                    }
                    int rows = endViewY - startViewY;
                    if (rows <= 0) {
                        drawing = false;
                        return;
                    }
                    // Sized one larger than the range to match the inclusive loops, and filled
                    // with each vertex's shift.
                    float[][][] localMoveViews = new float[rows + 1][cols + 1][2];
                    float viewDistanceFromTouch;
                    int cellIndex;
                    for (int i = startViewY; i <= endViewY; i++) {
                        for (int j = startViewX; j <= endViewX; j++) {
                            cellIndex = (i * (gridCols + 1) + j) * 2;
                            float distX = Math.abs(downX - meshPoints[cellIndex]);
                            float distY = Math.abs(downY - meshPoints[cellIndex + 1]);
                            viewDistanceFromTouch = (float) Math.sqrt(distY * distY + distX * distX);
                            if (viewDistanceFromTouch < brushRadius) {
                                // Linear falloff: full shift at the down point, none at the brush
                                // rim. Example: radius 120 and a vertex 60 away give half.
                                float f = (brushRadius - viewDistanceFromTouch) / brushRadius;
                                // Left and right edge vertices move only vertically, and top and
                                // bottom edge vertices only horizontally, so the image border
                                // stays on the border; corners follow the column rule.
                                if (j == 0 || j == gridCols) {
                                    meshPoints[cellIndex + 1] += f * dy;
                                    localMoveViews[i - startViewY][j - startViewX][1] = f * dy;
                                } else if (i == 0 || i == gridRows) {
                                    meshPoints[cellIndex] += f * dx;
                                    localMoveViews[i - startViewY][j - startViewX][0] = f * dx;
                                } else {
                                    meshPoints[cellIndex] += f * dx;
                                    meshPoints[cellIndex + 1] += f * dy;

                                    localMoveViews[i - startViewY][j - startViewX][0] = f * dx;
                                    localMoveViews[i - startViewY][j - startViewX][1] = f * dy;
                                }
                            }
                        }
                    }
                    // The accumulated mesh redraws originalBitmap over workBitmap, so each
                    // gesture's shift adds to earlier ones without resampling already warped
                    // pixels.
                    canvas.drawBitmapMesh(originalBitmap, gridCols, gridRows, meshPoints, 0, null, 0, null);
                    scaleImage.invalidate();
                }
                drawing = false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                // A move restores the snapshot and draws both brush circles joined by a dashed
                // line.
                if (drawing) {
                    canvas.drawBitmap(snapshotBitmap, 0, 0, null);
                    canvas.drawCircle(downX, downY, brushRadius, brushPaint);
                    canvas.drawCircle(x, y, brushRadius, brushPaint);
                    canvas.drawLine(downX, downY, x, y, linePaint);
                    scaleImage.invalidate();
                }
            }
        }

        if (mode == MODE_HEIGHT) {
            // EDIT HEIGHT
            if (action == MotionEvent.ACTION_DOWN) {
                dragging = true;
                seekBar.setEnabled(false);

                // A down on the band or within margin of it shows the mask and discards any
                // prepared slices, returning the seek bar and progressValue to zero.
                if (y >= cropTop - margin && y <= cropTop + cropHeight + margin) {
                    redMask.setVisibility(View.VISIBLE);

                    if (meshReady) {
                        meshReady = false;

                        seekBar.setProgress(0d);
                        progressValue = 0;
                        if (topPartBitmap != null) {
                            topPartBitmap.recycle();
                        }
                        bottomCropBitmap.recycle();
                        if (bottomPartBitmap != null) {
                            bottomPartBitmap.recycle();
                        }
                        middlePartBitmap.recycle();
                    }
                }

                // 0: top edge, 1: inside, 2: bottom edge, -1: outside
                if (y >= cropTop - margin && y <= cropTop + margin) {
                    dragMode = 0;
                } else if (y > cropTop + margin && y < cropHeight + cropTop - margin) {
                    dragMode = 1;
                } else if (y >= cropTop + cropHeight - margin && y <= cropTop + cropHeight + margin) {
                    dragMode = 2;
                } else {
                    dragMode = -1;
                }
                lastTouchY = y;
            } else if (action == MotionEvent.ACTION_UP) {
                // An up ends dragging. The move branch below changes the band only while dragging.
                dragging = false;
                seekBar.setEnabled(true);
                redMask.setVisibility(View.INVISIBLE);
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (dragging) {
                    // Top edge: a downward move shrinks the band from the top while it stays at
                    // least 2 * margin rows tall; past that, the drag switches to the bottom edge.
                    if (dragMode == 0) {
                        float delta = lastTouchY - y;
                        if (delta < 0) {
                            int old = cropHeight;
                            if (lastTouchY + old - y >= 2 * margin) {
                                this.cropHeight = (int) (old + delta);
                                cropTop = old - this.cropHeight + cropTop;
                                redMask.getLayoutParams().height = ((int) (this.cropHeight * scaleImage.getCalculatedMinScale()));
                                controlLayout.setTranslationY(imageOffsetY + cropTop * scaleImage.getCalculatedMinScale() - halfHandleHeight);
                            } else {
                                dragMode = 2;
                            }
                        } else {
                            // An upward move grows the band from the top, stopping at the padding.
                            // Example: top 400, height 200, padding 50, a rise of 30: height
                            // min(550, 230) = 230, top 370.
                            int old = cropHeight;
                            this.cropHeight = Math.min((cropTop + old - topCropOffset), (int) (old + lastTouchY - y));
                            cropTop = cropTop - (this.cropHeight - old);
                            redMask.getLayoutParams().height = ((int) (this.cropHeight * scaleImage.getCalculatedMinScale()));
                            controlLayout.setTranslationY(imageOffsetY + cropTop * scaleImage.getCalculatedMinScale() - halfHandleHeight);
                        }
                        redMask.requestLayout();
                    } else if (dragMode == 1) {
                        // Inside: the band moves with the finger, clamped between the top padding
                        // and the start of the bottom padding. Example: 1100 rows, padding 50 and
                        // a 200-row band allow a top from 50 to 850.
                        if (lastTouchY - y <= 0) {
                            cropTop = (int) Math.min(workBitmap.getHeight() - topCropOffset - cropHeight, cropTop + y - lastTouchY);
                        } else {
                            cropTop = (int) Math.max(topCropOffset, cropTop + y - lastTouchY);
                        }
                        controlLayout.setTranslationY(imageOffsetY + cropTop * scaleImage.getCalculatedMinScale() - halfHandleHeight);
                    } else if (dragMode == 2) {
                        // The bottom edge mirrors the top. An upward move shrinks the band while 2
                        // * margin rows remain, and otherwise the drag switches to the top edge; a
                        // downward move grows it down to the bottom padding.
                        float delta = lastTouchY - y;
                        if (delta > 0) {
                            if (cropHeight - lastTouchY + y >= 2 * margin) {
                                cropHeight = (int) (cropHeight - delta);
                                redMask.getLayoutParams().height = ((int) (this.cropHeight * scaleImage.getCalculatedMinScale()));
                            } else {
                                dragMode = 0;
                            }
                        } else {
                            this.cropHeight = Math.min(workBitmap.getHeight() - topCropOffset - cropTop, (int) (cropHeight + y - lastTouchY));
                            redMask.getLayoutParams().height = ((int) (this.cropHeight * scaleImage.getCalculatedMinScale()));
                        }
                        redMask.requestLayout();
                    }
                    // Each move is measured from the previous one.
                    lastTouchY = y;
                }
            }
        }
    }

    /**
     * Save task: shows a loading dialog, builds the result, then passes workBitmap to
     * resultCallback and asks InterstitialAdManager to run a SaveDismissCallback.
     */
    public final class ImageProcessTask extends BackgroundTask {
        public final CompareEditorFragment owner = CompareEditorFragment.this;

        @Override
        public final void onPreExecute() {
            listener.showLoadingDialog();
        }

        @Override
        public final Object doInBackground(Object o) {
            Bitmap progressTransformModel = (Bitmap) o;
            // Height mode trims topCropOffset rows from each end. Example: 1100 rows with
            // topCropOffset 50 keep rows 50 to 1049.
            if (mode == MODE_HEIGHT) {
                Bitmap croppedBitmap = Bitmap.createBitmap(workBitmap, 0, topCropOffset, originalBitmap.getWidth(), workBitmap.getHeight() - topCropOffset * 2);
                final Bitmap replacedBitmap = workBitmap;
                if (!croppedBitmap.isMutable()) {
                    // Both the work bitmap and the static source become the trimmed bitmap, as a
                    // mutable copy when the crop isn't mutable.
                    originalBitmap = workBitmap = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    workBitmap = croppedBitmap;
                    originalBitmap = croppedBitmap;
                }
                // The old bitmap is released on the UI thread once the view no longer shows it.
                handler.post(() -> {
                    scaleImage.setImageBitmap(workBitmap);
                    replacedBitmap.recycle();
                });
            } else {
                // Other modes: the result is a fresh mutable copy painted with the bitmap passed
                // to execute, which is the workBitmap the save button handed over; canvas is
                // recreated so it draws into the new bitmap.
                workBitmap = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
                canvas = new Canvas(workBitmap);
                canvas.drawBitmap(progressTransformModel, 0, 0, null);
            }
            return workBitmap;
        }

        @Override
        public final void onPostExecute(Object o) {
            Bitmap result = (Bitmap) o;
            // A null result closes the loading dialog and the editor.
            if (result == null) {
                listener.dismissLoadingDialog();
                dismissSafely();
            } else {
                if (resultCallback != null) {
                    // The callback receives workBitmap, the same object doInBackground returned.
                    resultCallback.onBitmap(workBitmap);
                }
                InterstitialAdManager.showAdWithDelay(new SaveDismissCallback(this), 60 * 1000);
            }
        }
    }
}
