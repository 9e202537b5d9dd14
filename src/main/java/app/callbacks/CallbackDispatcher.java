/*
 * Routes several unrelated callback interfaces through one class, and the int kind picks how the
 * shared target object is cast for the interfaces that need it. A crop result either replaces the
 * selected photo in a grid collage or swaps the bitmap of the selected shape in a template
 * collage. A ratio choice rebuilds every piece group of the grid collage for the new aspect ratio
 * and then posts follow-up work to the activity's views. The remaining methods cast target to a
 * scheduled future or a player object and forward the call to it. Each kind must be paired with a
 * target of the matching type, or the casts throw ClassCastException.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.NinePatchDrawable;

import app.collage.editor.CropFragment;
import app.collage.grid.GridCollageView;
import app.collage.model.RatioItem;
import app.collage.ui.CropRatioAdapter;
import app.collage.view.CollageView;
import app.collage.view.PieceSet;
import collage.layout.CellGroup;
import collage.layout.CollageLayout2;
import app.collage.view.CollagePiece;
import collage.layout.PieceGroup;
import collage.layout.Size;

import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;
import com.pelbevex.photo.collage.activities.TemplateActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

public final class CallbackDispatcher
    implements CropRatioAdapter.OnRatioSelectedListener,
        CropFragment.CropResultListener,
        PreviewAndShareActivity.ActivityCallback,
        com.applovin.exoplayer2.e.a_2.d_2,
        OnCompleteListener {

  /**
   * Chooses the branch in onCropped: 1 means target is a CollageActivity.PieceListener, and any
   * other value means a TemplateActivity.ShapeListener; the other methods ignore it.
   */
  public final int kind;
  public final Object target;

  public CallbackDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onCropped(Bitmap bitmap) {
    switch (kind) {
    case 1: {
      CollageActivity.PieceListener callback = (CollageActivity.PieceListener) target;
      // Null or recycled bitmaps are dropped silently, and any exception from the view is printed
      // and swallowed, so a failed crop leaves the old photo in place.
      if (bitmap != null && !bitmap.isRecycled()) {
        try {
          callback.collageActivity.collageView.setSelectedBitmap(bitmap, true);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      break;
    }
    default: {
      TemplateActivity.ShapeListener callback = (TemplateActivity.ShapeListener) target;
      TemplateActivity activity = callback.activity;
      if (bitmap != null && !bitmap.isRecycled()) {
        try {
          // The list slot and the drawn piece are updated separately, the list indexed by
          // getShapeIndex and the piece array by selectedIndex, and both must point at the same
          // shape for the two to stay in step.
          activity.bitmapList.set(activity.collageView.getShapeIndex(), bitmap);
          CollageView collageView = activity.collageView;
          PieceSet pieceSet = collageView.pieceSet;
          // With no piece set yet only the list changes, but invalidate still runs to redraw.
          if (pieceSet != null) {
            pieceSet.pieces[collageView.selectedIndex].setBitmap(bitmap);
          }

          collageView.invalidate();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    }
  }

  /** Rebuilds the collage pieces for the chosen aspect ratio. */
  @Override
  public final void onRatioSelected(RatioItem item) {
    CollageActivity activity = (CollageActivity) target;

    GridCollageView collageView = activity.collageView;

    collageView.widthRatio = item.widthRatio;
    collageView.heightRatio = item.heightRatio;

    // One piece per photo: the photo count decides which layout is created and how many pieces
    // each group gets.
    int count = collageView.getBitmapList().length;

    int w = activity.collageContainer.getWidth();
    activity.collageContainer.getHeight();

    // Old groups and their scale factors are cleared before rebuilding, so index i in both lists
    // keeps referring to the same new layout cell.
    collageView.reset();
    ArrayList pieceGroups = collageView.pieceGroups;
    pieceGroups.clear();
    ArrayList<Float> scaleFactors = collageView.scaleFactors;
    scaleFactors.clear();
    PointF ratioPoint = collageView.getRatio();

    Bitmap background = collageView.backgroundBitmap;
    // Only a usable background larger than 100 px on both sides resizes the view to its
    // dimensions; a recycled or smaller one is ignored.
    if (background != null
        && !background.isRecycled()
        && collageView.backgroundBitmap.getWidth() > 100
        && collageView.backgroundBitmap.getHeight() > 100) {
      collageView.fitToBitmapSize(
          collageView.backgroundBitmap.getWidth(), collageView.backgroundBitmap.getHeight());
    }

    float x = ratioPoint.x;
    float width = w;
    // The layout size is derived from the container width: width 1000 with ratio (1.0, 0.75) gives
    // a 1000 by 750 layout.
    int height = (int) (width * ratioPoint.y);
    boolean useFrame = collageView.useFrame;
    CollageLayout2 layout = CollageLayout2.create(useFrame, count, (int) (x * width), height);

    if (layout != null) {
      // Each pieces array takes its length from the polygon count of the first cell, while the
      // inner loop fills count entries of it.
      int pieceCount = ((CellGroup) layout.cells.get(0)).polygons.size();

      int cellListSize = layout.cells.size();

      // Runs one step past the last cell, and that extra step applies spacing and corner radius
      // once, after every group is built, then leaves the loop.
      for (int cellIndex = 0; cellIndex <= cellListSize; ++cellIndex) {
        if (cellIndex >= cellListSize) {

          if (!useFrame) {

            Matrix m = collageView.layoutMatrix;

            // For several photos, padding, spacing and radius are all reapplied against the layout
            // matrix; with one photo, spacing and radius are applied only when exactly one photo
            // bitmap exists.
            if (count != 1) {
              collageView.setPathPadding(collageView.pathPadding);
              collageView.updateSpacing(collageView.spacing, m);
              collageView.setCornerRadius(collageView.cornerRadius);
              break;
            }
            if (collageView.photoBitmaps.length == 1) {
              collageView.updateSpacing(collageView.spacing, m);
              collageView.setCornerRadius(collageView.cornerRadius);
            }
          }

          break;
        }

        CollagePiece[] pieces = new CollagePiece[pieceCount];

        for (int pieceIndex = 0; pieceIndex < count; ++pieceIndex) {
          ArrayList list = ((CellGroup) layout.cells.get(cellIndex)).cells;
          boolean fg;
          int cellValue;

          // Look up the mask assigned to this piece, if any
          if (list != null && !((CellGroup) layout.cells.get(cellIndex)).cells.isEmpty()) {
            cellValue = 0;
            fg = false;
            for (int listIndex = 0; listIndex < list.size(); ++listIndex) {
              Size size = (Size) list.get(listIndex);
              if (pieceIndex == size.width) {
                cellValue = size.height;
                fg = true;
              }
            }
          } else {
            cellValue = 0;
            fg = false;
          }

          NinePatchDrawable k = collageView.frameDrawable;
          if (fg) {
            int pIndex = -1;

            // Finds where the mask id sits in maskIds; an id that is not listed leaves pIndex at
            // -1 and the piece gets a null mask.
            for (int v3 = 0; v3 < collageView.maskIds.length; ++v3) {
              if (cellValue == collageView.maskIds[v3]) {
                pIndex = v3;
                break;
              }
            }

            Bitmap latestMask;
            if (pIndex >= 0) {
              // Mask bitmaps are loaded lazily and cached by index
              if (collageView.maskBitmaps == null) {
                collageView.maskBitmaps = new Bitmap[collageView.maskIds.length];
              }
              if (collageView.maskBitmaps[pIndex] == null) {
                collageView.maskBitmaps[pIndex] = collageView.loadMask(cellValue);
              }
              latestMask = collageView.maskBitmaps[pIndex];
            } else {
              latestMask = null;
            }

            CollagePiece piece =
                new CollagePiece(
                    ((CellGroup) layout.cells.get(cellIndex)).polygons.get(pieceIndex),
                    collageView.photoBitmaps[pieceIndex],
                    collageView.layoutWidth,
                    collageView.layoutHeight,
                    latestMask,
                    collageView.useFrame,
                    pieceIndex,
                    collageView.pieceConfig,
                    collageView.pieceStyle,
                    collageView.pieceHost);
            pieces[pieceIndex] = piece;

            // Frame drawables are attached only in frame mode, and the same drawable object is
            // shared by all pieces.
            if (useFrame) {
              piece.setFrameDrawable(k);
            }
          } else {
            // Pieces without a mask entry use the other constructor, which takes null where the
            // masked path passes layout sizes first.
            PointF[] pointSet =
                ((CellGroup) layout.cells.get(cellIndex)).polygons.get(pieceIndex);
            Bitmap bmp = collageView.photoBitmaps[pieceIndex];
            CollagePiece piece =
                pieces[pieceIndex] =
                    new CollagePiece(
                        pointSet,
                        bmp,
                        null,
                        collageView.layoutWidth,
                        collageView.layoutHeight,
                        collageView.useFrame,
                        pieceIndex,
                        collageView.pieceConfig,
                        collageView.pieceStyle,
                        collageView.pieceHost);

            if (useFrame) {
              piece.setFrameDrawable(k);
            }
          }
        }

        // Scale factor and group are appended in the same order, so scaleFactors.get(i) belongs to
        // pieceGroups.get(i).
        scaleFactors.add(Float.valueOf(GridCollageView.computeScaleFactor(pieces)));
        PieceGroup mainModel = new PieceGroup(pieces);
        int selected = ((CellGroup) layout.cells.get(cellIndex)).selectedIndex;
        // A cell's preset selection is kept only when it is a valid index into pieces; otherwise
        // the group keeps its default selection.
        if (selected >= 0 && selected < pieces.length) {
          mainModel.selectedIndex = selected;
        }

        pieceGroups.add(mainModel);
      }
    }

    // Follow-up work is posted rather than run here, so it executes after the current message on
    // each view's thread.
    activity.collageView.post(new androidx.appcompat.widget.c2_2(activity, 5));
    activity.optionsView.post(new r1.p(activity, 1));
  }

  /**
   * Any completion of the task, success or failure, cancels the target future without interrupting
   * it if it is already running.
   */
  @Override
  public final void onComplete(Task task) {
    ((ScheduledFuture) target).cancel(false);
  }

  /**
   * Passes the time in microseconds to the target unchanged and returns its answer.
   */
  @Override
  public final long timeUsToTargetTime(long timeUs) {
    return ((com.applovin.exoplayer2.e.p) target).an(timeUs);
  }
}
