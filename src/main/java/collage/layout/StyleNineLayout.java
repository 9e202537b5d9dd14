/*
 * Builds nine fixed tilings of a width-by-height rectangle in pixel coordinates. Each tiling has
 * nine axis-aligned rectangular cells, and each cell is a four-point PointF array. The constructor
 * first derives fractional cut positions from the size, then fills one polygon list per tiling and
 * wraps it in a CellGroup. Each of the first eight groups is handed, with the inherited cells
 * list, to h0_2.f, and the list that call returns receives the next tiling. CollageLayout2.create
 * returns this layout for style 9 when the vertical flag is false.
 */
package collage.layout;

import android.graphics.PointF;

import com.applovin.impl.mediation.h0_2;

import java.util.ArrayList;

/**
 * Final and declares no fields of its own; it only adds a constructor to CollageLayout2.
 */
public final class StyleNineLayout extends CollageLayout2 {
  // Builds the nine-cell arrangements of this style, one CellGroup per arrangement.
  public StyleNineLayout(int width, int height) {
    // The inherited field starts null, because CollageLayout2 never initialises it, so it is set
    // before any group is passed on or added.
    cells = new ArrayList();
    // Cut positions are float fractions of the size. Adjacent cells reuse the same variable for a
    // shared edge, so edges meet exactly even where a factor, such as 0.59999996, is not a round
    // fraction. For a 1080 by 1920 size, thirdW is about 360, quarterH is 480 and fiveEighthH is
    // 1200.
    float h = height;
    float w = width;
    float quarterH = h * 0.25F;
    float quarterW = 0.25F * w;
    float threeQuarterW = w * 0.75F;
    float threeQuarterH = 0.75F * h;
    float thirdH = h * 0.33333334F;
    float thirdW = 0.33333334F * w;
    float twoThirdW = w * 0.6666667F;
    float twoThirdH = 0.6666667F * h;
    float halfW = w * 0.5F;
    float halfH = h * 0.5F;
    float threeEighthH = h * 0.375F;
    float threeEighthW = w * 0.375F;
    float fiveEighthW = w * 0.625F;
    float fiveEighthH = h * 0.625F;
    float fifthW = 0.2F * w;
    float twoFifthW = 0.4F * w;
    float threeFifthW = 0.59999996F * w;
    float fourFifthW = 0.8F * w;

    // First tiling: cuts at a quarter and three quarters of each side give a 3 by 3 grid whose
    // centre cell is half the width and half the height. Cells run along the top row left to
    // right, then middle-left, bottom-left, bottom-middle, bottom-right and middle-right, with the
    // centre last. At 1080 by 1920 the centre spans x 270 to 810 and y 480 to 1440.
    ArrayList polygons = new ArrayList();
    // Corners are not listed in a fixed order: this cell starts at its bottom-left while the third
    // starts at its top-left, so index 0 is not always the same corner.
    polygons.add(new PointF[]{new PointF(0.0F, quarterH), new PointF(0.0F, 0.0F), new PointF(quarterW, 0.0F), new PointF(quarterW, quarterH)});
    polygons.add(new PointF[]{new PointF(quarterW, quarterH), new PointF(threeQuarterW, quarterH), new PointF(threeQuarterW, 0.0F), new PointF(quarterW, 0.0F)});
    polygons.add(new PointF[]{new PointF(threeQuarterW, 0.0F), new PointF(w, 0.0F), new PointF(w, quarterH), new PointF(threeQuarterW, quarterH)});
    polygons.add(new PointF[]{new PointF(0.0F, threeQuarterH), new PointF(0.0F, quarterH), new PointF(quarterW, quarterH), new PointF(quarterW, threeQuarterH)});
    polygons.add(new PointF[]{new PointF(0.0F, h), new PointF(0.0F, threeQuarterH), new PointF(quarterW, threeQuarterH), new PointF(quarterW, h)});
    polygons.add(new PointF[]{new PointF(quarterW, threeQuarterH), new PointF(threeQuarterW, threeQuarterH), new PointF(threeQuarterW, h), new PointF(quarterW, h)});
    polygons.add(new PointF[]{new PointF(threeQuarterW, threeQuarterH), new PointF(w, threeQuarterH), new PointF(w, h), new PointF(threeQuarterW, h)});
    polygons.add(new PointF[]{new PointF(threeQuarterW, threeQuarterH), new PointF(threeQuarterW, quarterH), new PointF(w, quarterH), new PointF(w, threeQuarterH)});
    polygons.add(new PointF[]{new PointF(threeQuarterW, threeQuarterH), new PointF(threeQuarterW, quarterH), new PointF(quarterW, quarterH), new PointF(quarterW, threeQuarterH)});
    // CellGroup stores the list it is given rather than copying it, so the next tiling is built in
    // the list returned by h0_2.f instead of the one just wrapped.
    CellGroup group = new CellGroup(polygons);
    polygons = h0_2.f(cells, group);
    // Second tiling: an equal 3 by 3 grid on thirds, listed in the same cell order as the first,
    // so cell i sits in the same grid position in both.
    polygons.add(new PointF[]{new PointF(0.0F, thirdH), new PointF(0.0F, 0.0F), new PointF(thirdW, 0.0F), new PointF(thirdW, thirdH)});
    polygons.add(new PointF[]{new PointF(thirdW, thirdH), new PointF(twoThirdW, thirdH), new PointF(twoThirdW, 0.0F), new PointF(thirdW, 0.0F)});
    polygons.add(new PointF[]{new PointF(twoThirdW, 0.0F), new PointF(w, 0.0F), new PointF(w, thirdH), new PointF(twoThirdW, thirdH)});
    polygons.add(new PointF[]{new PointF(0.0F, twoThirdH), new PointF(0.0F, thirdH), new PointF(thirdW, thirdH), new PointF(thirdW, twoThirdH)});
    polygons.add(new PointF[]{new PointF(0.0F, h), new PointF(0.0F, twoThirdH), new PointF(thirdW, twoThirdH), new PointF(thirdW, h)});
    polygons.add(new PointF[]{new PointF(thirdW, twoThirdH), new PointF(twoThirdW, twoThirdH), new PointF(twoThirdW, h), new PointF(thirdW, h)});
    polygons.add(new PointF[]{new PointF(twoThirdW, twoThirdH), new PointF(w, twoThirdH), new PointF(w, h), new PointF(twoThirdW, h)});
    polygons.add(new PointF[]{new PointF(twoThirdW, twoThirdH), new PointF(twoThirdW, thirdH), new PointF(w, thirdH), new PointF(w, twoThirdH)});
    polygons.add(new PointF[]{new PointF(twoThirdW, twoThirdH), new PointF(twoThirdW, thirdH), new PointF(thirdW, thirdH), new PointF(thirdW, twoThirdH)});
    group = new CellGroup(polygons);
    polygons = h0_2.f(cells, group);
    // Third tiling: four bands, each a quarter of the height. The upper three are split into
    // halves and the bottom band into thirds, giving 6 + 3 cells.
    polygons.add(new PointF[]{new PointF(0.0F, quarterH), new PointF(0.0F, 0.0F), new PointF(halfW, 0.0F), new PointF(halfW, quarterH)});
    polygons.add(new PointF[]{new PointF(halfW, 0.0F), new PointF(w, 0.0F), new PointF(w, quarterH), new PointF(halfW, quarterH)});
    polygons.add(new PointF[]{new PointF(0.0F, halfH), new PointF(0.0F, quarterH), new PointF(halfW, quarterH), new PointF(halfW, halfH)});
    polygons.add(new PointF[]{new PointF(halfW, halfH), new PointF(halfW, quarterH), new PointF(w, quarterH), new PointF(w, halfH)});
    polygons.add(new PointF[]{new PointF(0.0F, threeQuarterH), new PointF(0.0F, halfH), new PointF(halfW, halfH), new PointF(halfW, threeQuarterH)});
    polygons.add(new PointF[]{new PointF(halfW, threeQuarterH), new PointF(halfW, halfH), new PointF(w, halfH), new PointF(w, threeQuarterH)});
    polygons.add(new PointF[]{new PointF(0.0F, h), new PointF(0.0F, threeQuarterH), new PointF(thirdW, threeQuarterH), new PointF(thirdW, h)});
    polygons.add(new PointF[]{new PointF(thirdW, h), new PointF(twoThirdW, h), new PointF(twoThirdW, threeQuarterH), new PointF(thirdW, threeQuarterH)});
    polygons.add(new PointF[]{new PointF(twoThirdW, h), new PointF(twoThirdW, threeQuarterH), new PointF(w, threeQuarterH), new PointF(w, h)});
    group = new CellGroup(polygons);
    polygons = h0_2.f(cells, group);
    // Fourth tiling: a pinwheel around a centre cell of half width and half height. Each side
    // strip reaches one corner and is cut in two at a three-eighths or five-eighths mark, so the
    // eight outer cells cover the frame with no gaps.
    polygons.add(new PointF[]{new PointF(0.0F, threeEighthH), new PointF(0.0F, 0.0F), new PointF(quarterW, 0.0F), new PointF(quarterW, threeEighthH)});
    polygons.add(new PointF[]{new PointF(0.0F, threeQuarterH), new PointF(0.0F, threeEighthH), new PointF(quarterW, threeEighthH), new PointF(quarterW, threeQuarterH)});
    polygons.add(new PointF[]{new PointF(0.0F, h), new PointF(0.0F, threeQuarterH), new PointF(threeEighthW, threeQuarterH), new PointF(threeEighthW, h)});
    polygons.add(new PointF[]{new PointF(quarterW, quarterH), new PointF(fiveEighthW, quarterH), new PointF(fiveEighthW, 0.0F), new PointF(quarterW, 0.0F)});
    polygons.add(new PointF[]{new PointF(fiveEighthW, quarterH), new PointF(w, quarterH), new PointF(w, 0.0F), new PointF(fiveEighthW, 0.0F)});
    polygons.add(new PointF[]{new PointF(threeEighthW, threeQuarterH), new PointF(threeQuarterW, threeQuarterH), new PointF(threeQuarterW, h), new PointF(threeEighthW, h)});
    polygons.add(new PointF[]{new PointF(quarterW, threeQuarterH), new PointF(quarterW, quarterH), new PointF(threeQuarterW, quarterH), new PointF(threeQuarterW, threeQuarterH)});
    polygons.add(new PointF[]{new PointF(w, quarterH), new PointF(threeQuarterW, quarterH), new PointF(threeQuarterW, fiveEighthH), new PointF(w, fiveEighthH)});
    polygons.add(new PointF[]{new PointF(threeQuarterW, h), new PointF(w, h), new PointF(w, fiveEighthH), new PointF(threeQuarterW, fiveEighthH)});
    group = new CellGroup(polygons);
    polygons = h0_2.f(cells, group);
    // Fifth tiling: the top third is cut at a third of the width into a small cell and a wide
    // cell. Below it, a quarter-width strip runs to the bottom beside a 3 by 2 grid of
    // quarter-width cells split at two thirds of the height.
    polygons.add(new PointF[]{new PointF(0.0F, h), new PointF(0.0F, thirdH), new PointF(quarterW, thirdH), new PointF(quarterW, h)});
    polygons.add(new PointF[]{new PointF(0.0F, thirdH), new PointF(0.0F, 0.0F), new PointF(thirdW, 0.0F), new PointF(thirdW, thirdH)});
    polygons.add(new PointF[]{new PointF(thirdW, thirdH), new PointF(w, thirdH), new PointF(w, 0.0F), new PointF(thirdW, 0.0F)});
    polygons.add(new PointF[]{new PointF(quarterW, thirdH), new PointF(halfW, thirdH), new PointF(halfW, twoThirdH), new PointF(quarterW, twoThirdH)});
    polygons.add(new PointF[]{new PointF(halfW, twoThirdH), new PointF(halfW, thirdH), new PointF(threeQuarterW, thirdH), new PointF(threeQuarterW, twoThirdH)});
    polygons.add(new PointF[]{new PointF(threeQuarterW, twoThirdH), new PointF(threeQuarterW, thirdH), new PointF(w, thirdH), new PointF(w, twoThirdH)});
    polygons.add(new PointF[]{new PointF(quarterW, h), new PointF(halfW, h), new PointF(halfW, twoThirdH), new PointF(quarterW, twoThirdH)});
    polygons.add(new PointF[]{new PointF(halfW, h), new PointF(threeQuarterW, h), new PointF(threeQuarterW, twoThirdH), new PointF(halfW, twoThirdH)});
    polygons.add(new PointF[]{new PointF(threeQuarterW, h), new PointF(w, h), new PointF(w, twoThirdH), new PointF(threeQuarterW, twoThirdH)});
    group = new CellGroup(polygons);
    polygons = h0_2.f(cells, group);
    // Sixth tiling: two quarter-height bands of three equal cells, then a large cell two thirds
    // wide over the lower half. The last third of the width beside it is split into two
    // quarter-height cells.
    polygons.add(new PointF[]{new PointF(0.0F, quarterH), new PointF(0.0F, 0.0F), new PointF(thirdW, 0.0F), new PointF(thirdW, quarterH)});
    polygons.add(new PointF[]{new PointF(thirdW, 0.0F), new PointF(twoThirdW, 0.0F), new PointF(twoThirdW, quarterH), new PointF(thirdW, quarterH)});
    polygons.add(new PointF[]{new PointF(twoThirdW, quarterH), new PointF(twoThirdW, 0.0F), new PointF(w, 0.0F), new PointF(w, quarterH)});
    polygons.add(new PointF[]{new PointF(0.0F, halfH), new PointF(0.0F, quarterH), new PointF(thirdW, quarterH), new PointF(thirdW, halfH)});
    polygons.add(new PointF[]{new PointF(thirdW, halfH), new PointF(twoThirdW, halfH), new PointF(twoThirdW, quarterH), new PointF(thirdW, quarterH)});
    polygons.add(new PointF[]{new PointF(twoThirdW, halfH), new PointF(w, halfH), new PointF(w, quarterH), new PointF(twoThirdW, quarterH)});
    // At 1080 by 1920 this cell spans x 0 to 720 and y 960 to 1920, the largest in the group.
    polygons.add(new PointF[]{new PointF(0.0F, h), new PointF(0.0F, halfH), new PointF(twoThirdW, halfH), new PointF(twoThirdW, h)});
    polygons.add(new PointF[]{new PointF(w, halfH), new PointF(twoThirdW, halfH), new PointF(twoThirdW, threeQuarterH), new PointF(w, threeQuarterH)});
    polygons.add(new PointF[]{new PointF(twoThirdW, h), new PointF(twoThirdW, threeQuarterH), new PointF(w, threeQuarterH), new PointF(w, h)});
    group = new CellGroup(polygons);
    polygons = h0_2.f(cells, group);
    // Seventh tiling: a full-height strip one fifth wide on the left, then four fifth-wide
    // columns, each split at half height into a top and a bottom cell. All the top cells are
    // listed before the bottom ones.
    polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, h), new PointF(fifthW, h), new PointF(fifthW, 0.0F)});
    polygons.add(new PointF[]{new PointF(twoFifthW, 0.0F), new PointF(fifthW, 0.0F), new PointF(fifthW, halfH), new PointF(twoFifthW, halfH)});
    polygons.add(new PointF[]{new PointF(threeFifthW, 0.0F), new PointF(twoFifthW, 0.0F), new PointF(twoFifthW, halfH), new PointF(threeFifthW, halfH)});
    polygons.add(new PointF[]{new PointF(fourFifthW, 0.0F), new PointF(threeFifthW, 0.0F), new PointF(threeFifthW, halfH), new PointF(fourFifthW, halfH)});
    polygons.add(new PointF[]{new PointF(fourFifthW, 0.0F), new PointF(w, 0.0F), new PointF(w, halfH), new PointF(fourFifthW, halfH)});
    polygons.add(new PointF[]{new PointF(fifthW, h), new PointF(twoFifthW, h), new PointF(twoFifthW, halfH), new PointF(fifthW, halfH)});
    polygons.add(new PointF[]{new PointF(twoFifthW, h), new PointF(threeFifthW, h), new PointF(threeFifthW, halfH), new PointF(twoFifthW, halfH)});
    polygons.add(new PointF[]{new PointF(threeFifthW, h), new PointF(fourFifthW, h), new PointF(fourFifthW, halfH), new PointF(threeFifthW, halfH)});
    polygons.add(new PointF[]{new PointF(fourFifthW, h), new PointF(w, h), new PointF(w, halfH), new PointF(fourFifthW, halfH)});
    group = new CellGroup(polygons);
    polygons = h0_2.f(cells, group);
    // Eighth tiling: three bands, each a third of the height, cut into four, two and three cells
    // from top to bottom.
    polygons.add(new PointF[]{new PointF(0.0F, thirdH), new PointF(0.0F, 0.0F), new PointF(quarterW, 0.0F), new PointF(quarterW, thirdH)});
    polygons.add(new PointF[]{new PointF(quarterW, thirdH), new PointF(halfW, thirdH), new PointF(halfW, 0.0F), new PointF(quarterW, 0.0F)});
    polygons.add(new PointF[]{new PointF(halfW, thirdH), new PointF(threeQuarterW, thirdH), new PointF(threeQuarterW, 0.0F), new PointF(halfW, 0.0F)});
    polygons.add(new PointF[]{new PointF(threeQuarterW, thirdH), new PointF(w, thirdH), new PointF(w, 0.0F), new PointF(threeQuarterW, 0.0F)});
    polygons.add(new PointF[]{new PointF(0.0F, twoThirdH), new PointF(0.0F, thirdH), new PointF(halfW, thirdH), new PointF(halfW, twoThirdH)});
    polygons.add(new PointF[]{new PointF(halfW, twoThirdH), new PointF(w, twoThirdH), new PointF(w, thirdH), new PointF(halfW, thirdH)});
    polygons.add(new PointF[]{new PointF(0.0F, h), new PointF(0.0F, twoThirdH), new PointF(thirdW, twoThirdH), new PointF(thirdW, h)});
    polygons.add(new PointF[]{new PointF(thirdW, h), new PointF(twoThirdW, h), new PointF(twoThirdW, twoThirdH), new PointF(thirdW, twoThirdH)});
    polygons.add(new PointF[]{new PointF(twoThirdW, h), new PointF(w, h), new PointF(w, twoThirdH), new PointF(twoThirdW, twoThirdH)});
    group = new CellGroup(polygons);
    polygons = h0_2.f(cells, group);
    // Ninth tiling: the same three bands cut into four, three and two cells, so its middle and
    // bottom bands swap the eighth's cuts.
    polygons.add(new PointF[]{new PointF(0.0F, thirdH), new PointF(0.0F, 0.0F), new PointF(quarterW, 0.0F), new PointF(quarterW, thirdH)});
    polygons.add(new PointF[]{new PointF(quarterW, thirdH), new PointF(halfW, thirdH), new PointF(halfW, 0.0F), new PointF(quarterW, 0.0F)});
    polygons.add(new PointF[]{new PointF(halfW, thirdH), new PointF(threeQuarterW, thirdH), new PointF(threeQuarterW, 0.0F), new PointF(halfW, 0.0F)});
    polygons.add(new PointF[]{new PointF(threeQuarterW, thirdH), new PointF(w, thirdH), new PointF(w, 0.0F), new PointF(threeQuarterW, 0.0F)});
    polygons.add(new PointF[]{new PointF(0.0F, twoThirdH), new PointF(0.0F, thirdH), new PointF(thirdW, thirdH), new PointF(thirdW, twoThirdH)});
    polygons.add(new PointF[]{new PointF(thirdW, twoThirdH), new PointF(twoThirdW, twoThirdH), new PointF(twoThirdW, thirdH), new PointF(thirdW, thirdH)});
    polygons.add(new PointF[]{new PointF(twoThirdW, twoThirdH), new PointF(w, twoThirdH), new PointF(w, thirdH), new PointF(twoThirdW, thirdH)});
    polygons.add(new PointF[]{new PointF(0.0F, h), new PointF(0.0F, twoThirdH), new PointF(halfW, twoThirdH), new PointF(halfW, h)});
    polygons.add(new PointF[]{new PointF(halfW, h), new PointF(w, h), new PointF(w, twoThirdH), new PointF(halfW, twoThirdH)});
    // Unlike the earlier eight groups, this one is added to cells directly, without a call to
    // h0_2.f, and nothing is built after it.
    group = new CellGroup(polygons);
    cells.add(group);
  }
}
