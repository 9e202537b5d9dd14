/*
 * Builds ten fixed collage layouts for a drawing of the given width and height. Each layout is
 * seven axis-aligned rectangular cells, and each cell is four PointF corners at fractions of the
 * width and height. The constructor fills bakeCells with one layout's quads and wraps that list in
 * a CellGroup. It then passes cells and the group to h0_2.f, and the list that call returns
 * collects the next layout's quads. The tenth group goes into cells directly. All coordinates are
 * absolute values computed once here from the constructor arguments.
 */
package collage.layout;

import android.graphics.PointF;

import com.applovin.impl.mediation.h0_2;

import java.util.ArrayList;

/**
 * This is the puzzle layout grouping of puzzles.
 */
public final class PuzzleLayout extends CollageLayout2
{
	/**
	 * Instantiates a new PuzzleLayout instance.
	 *
	 * @param width  the width of collage drawing
	 * @param height the height of collage drawing
	 */
	public PuzzleLayout(int width, int height)
	{
		// Starts cells as a new empty list. h0_2.f receives this list after each of the first nine
		// layouts, and the tenth group is added to it directly at the end.
		cells = new ArrayList<>();
		// Holds the quads of the layout being built. After each group is made it is replaced by
		// the list h0_2.f returns, so it is not the same list for every layout unless that call
		// hands back the one it was given.
		ArrayList<PointF[]> bakeCells = new ArrayList<>();

		// Converting to float first keeps fractions such as float_width * 1 / 4 in floating point,
		// because the multiplication runs left to right on a float. With an int width of 1001, the
		// float form gives 250.25, while 1001 * 1 / 4 in int arithmetic would truncate to 250.
		final float float_width = 1f * width;
		final float float_height = 1f * height;

		/**
		 * layout 1 information
		 */
		bakeCells.add(new PointF[]{
				new PointF(0, float_height),
				new PointF(0, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height)
		});
		// Layout 1 has a left column from x = 0 to width * 0.33333334f, cut into three rows at one
		// and two thirds of the height. These first three quads are that column, and the rest of
		// the width is split by the four quads below. For a 1500 by 1200 drawing the column is
		// about 500 wide, with row edges at about 400 and 800.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f),
				new PointF(0, float_height * 0.33333334f),
				new PointF(0, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f),
				new PointF(float_width * 0.33333334f, 0),
				new PointF(0, 0),
				new PointF(0, float_height * 0.33333334f)
		});
		// The right part of layout 1 is cut horizontally at height * 0.41666666f. Its upper band
		// is split at width * 0.59999996f, and its lower band is split at width * 0.73333335f. For
		// 1500 by 1200 these edges land near y = 500, x = 900 and x = 1100, so the two bands have
		// different column breaks.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.59999996f, float_height * 0.41666666f),
				new PointF(float_width * 0.59999996f, 0),
				new PointF(float_width * 0.33333334f, 0),
				new PointF(float_width * 0.33333334f, float_height * 0.41666666f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.59999996f, float_height * 0.41666666f),
				new PointF(float_width, float_height * 0.41666666f),
				new PointF(float_width, 0),
				new PointF(float_width * 0.59999996f, 0)
		});
		// Corners go around the rectangle's edge, but the starting corner and direction change
		// from quad to quad. This one runs bottom-left, bottom-right, top-right, top-left in
		// y-increasing-down terms, while the quad at 56 starts at a different corner.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, float_height),
				new PointF(float_width * 0.73333335f, float_height),
				new PointF(float_width * 0.73333335f, float_height * 0.41666666f),
				new PointF(float_width * 0.33333334f, float_height * 0.41666666f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.73333335f, float_height),
				new PointF(float_width, float_height),
				new PointF(float_width, float_height * 0.41666666f),
				new PointF(float_width * 0.73333335f, float_height * 0.41666666f)
		});
		// Wraps the seven quads of layout 1 in one CellGroup, so a layout is handed on as a single
		// group rather than as loose quads.
		CellGroup group = new CellGroup(bakeCells);
		// Passes cells and the finished group to h0_2.f. Whatever list it returns becomes
		// bakeCells, and the add calls for layout 2 go into that list.
		bakeCells = h0_2.f(cells, group);

		/**
		 * layout 2 information
		 */
		bakeCells.add(new PointF[]{
				new PointF(0, float_height),
				new PointF(float_width * 1 / 4, float_height),
				new PointF(float_width * 1 / 4, 0),
				new PointF(0, 0)
		});
		// Layout 2 has one full-height cell from x = 0 to width / 4. The other three quarters form
		// a two-row grid split at height / 2, with column edges at 1/4, 1/2 and 3/4 of the width.
		// That gives six cells, each width / 4 wide and height / 2 tall.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 1 / 2, 0),
				new PointF(float_width * 1 / 4, 0),
				new PointF(float_width * 1 / 4, float_height * 1 / 2),
				new PointF(float_width * 1 / 2, float_height * 1 / 2)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.75f, 0),
				new PointF(float_width * 1 / 2, 0),
				new PointF(float_width * 1 / 2, float_height * 1 / 2),
				new PointF(float_width * 0.75f, float_height * 1 / 2)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.75f, 0),
				new PointF(float_width, 0),
				new PointF(float_width, float_height * 1 / 2),
				new PointF(float_width * 0.75f, float_height * 1 / 2)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 1 / 2, float_height * 1 / 2),
				new PointF(float_width * 1 / 4, float_height * 1 / 2),
				new PointF(float_width * 1 / 4, float_height),
				new PointF(float_width * 1 / 2, float_height)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 1 / 2, float_height * 1 / 2),
				new PointF(float_width * 0.75f, float_height * 1 / 2),
				new PointF(float_width * 0.75f, float_height),
				new PointF(float_width * 1 / 2, float_height)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.75f, float_height * 1 / 2),
				new PointF(float_width, float_height * 1 / 2),
				new PointF(float_width, float_height),
				new PointF(float_width * 0.75f, float_height)
		});

		// Same hand-off as after layout 1: group layout 2, then take the list h0_2.f returns for
		// layout 3.
		group = new CellGroup(bakeCells);
		bakeCells = h0_2.f(cells, group);

		/**
		 * layout 3 information
		 */
		bakeCells.add(new PointF[]{
				new PointF(0, float_height * 0.33333334f),
				new PointF(0, 0),
				new PointF(float_width, 0),
				new PointF(float_width, float_height * 0.33333334f)
		});
		// Layout 3 has one full-width band from y = 0 to a third of the height. The two rows below
		// it are each split into three equal thirds of the width, with edges at 0.33333334f and
		// 0.6666667f of the width.
		bakeCells.add(new PointF[]{
				new PointF(0, float_height * 0.6666667f),
				new PointF(0, float_height * 0.33333334f),
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f),
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f)
		});
		// This quad and the one before it share the edge at width * 0.6666667f. Each pair of
		// neighbouring cells reuses the same product, so their edges match exactly.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f),
				new PointF(float_width, float_height * 0.6666667f),
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(0, float_height),
				new PointF(0, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height),
				new PointF(float_width * 0.33333334f, float_height)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, float_height),
				new PointF(float_width, float_height),
				new PointF(float_width, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f)
		});
		group = new CellGroup(bakeCells);
		bakeCells = h0_2.f(cells, group);

		/**
		 * layout 4 information
		 */
		bakeCells.add(new PointF[]{
				new PointF(0, float_height),
				new PointF(0, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height)
		});
		// Layout 4 lists its row at y from two thirds of the height to the full height first, as
		// three thirds of the width. Next come the same three columns for the row from y = 0 to a
		// third. Last is the full-width middle band.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height),
				new PointF(float_width * 0.33333334f, float_height)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, float_height),
				new PointF(float_width, float_height),
				new PointF(float_width, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(0, float_height * 0.33333334f),
				new PointF(0, 0),
				new PointF(float_width * 0.33333334f, 0),
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, 0),
				new PointF(float_width * 0.33333334f, 0),
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, 0),
				new PointF(float_width, 0),
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f)
		});
		// The middle band spans the whole width between one and two thirds of the height. It fills
		// the gap between the two three-cell rows above.
		bakeCells.add(new PointF[]{
				new PointF(0, float_height * 0.6666667f),
				new PointF(0, float_height * 0.33333334f),
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width, float_height * 0.6666667f)
		});
		group = new CellGroup(bakeCells);
		bakeCells = h0_2.f(cells, group);

		/**
		 * layout 5 information
		 */
		bakeCells.add(new PointF[]{
				new PointF(0, float_height),
				new PointF(0, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height)
		});
		// Layout 5 gives the lower two thirds of the height two wide cells, each spanning x from 0
		// to two thirds of the width. The top third is split into three equal cells. The right
		// third beside the wide cells is split into two cells at two thirds of the height.
		bakeCells.add(new PointF[]{
				new PointF(0, float_height * 0.6666667f),
				new PointF(0, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, 0),
				new PointF(0, 0),
				new PointF(0, float_height * 0.33333334f),
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, 0),
				new PointF(float_width * 0.6666667f, 0),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f),
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, 0),
				new PointF(float_width, 0),
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f),
				new PointF(float_width, float_height * 0.6666667f),
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, float_height),
				new PointF(float_width, float_height),
				new PointF(float_width, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f)
		});
		group = new CellGroup(bakeCells);
		bakeCells = h0_2.f(cells, group);

		/**
		 * layout 6 information
		 */
		bakeCells.add(new PointF[]{
				new PointF(0, float_height * 0.6666667f),
				new PointF(0, float_height * 0.33333334f),
				new PointF(float_width / 2, float_height * 0.33333334f),
				new PointF(float_width / 2, float_height * 0.6666667f)
		});
		// Layout 6 splits its middle row (one to two thirds of the height) at width / 2, and does
		// the same for its bottom row. Only its top row, from y = 0 to a third, is split into
		// three equal columns.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, 0),
				new PointF(0, 0),
				new PointF(0, float_height * 0.33333334f),
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f),
				new PointF(float_width * 0.33333334f, 0),
				new PointF(float_width * 0.6666667f, 0),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f),
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width, 0),
				new PointF(float_width * 0.6666667f, 0)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width / 2, float_height * 0.6666667f),
				new PointF(float_width, float_height * 0.6666667f),
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width / 2, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(0, float_height),
				new PointF(0, float_height * 0.6666667f),
				new PointF(float_width / 2, float_height * 0.6666667f),
				new PointF(float_width / 2, float_height)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width / 2, float_height),
				new PointF(float_width, float_height),
				new PointF(float_width, float_height * 0.6666667f),
				new PointF(float_width / 2, float_height * 0.6666667f)
		});
		group = new CellGroup(bakeCells);
		bakeCells = h0_2.f(cells, group);

		/**
		 * layout 7 information
		 */
		bakeCells.add(new PointF[]{
				new PointF(0, float_height * 0.33333334f),
				new PointF(0, 0),
				new PointF(float_width * 0.6666667f, 0),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f)
		});
		// Layout 7 stacks three full-height-third rows in the left two thirds of the width. The
		// four quads below divide the right third into quarters of the height.
		bakeCells.add(new PointF[]{
				new PointF(0, float_height * 0.6666667f),
				new PointF(0, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(0, float_height),
				new PointF(0, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height)
		});
		// The right column is cut at height * 1 / 4, 2 / 4 and 0.75f. For a height of 1200 these
		// are 300, 600 and 900, giving four cells 300 tall beside three rows 400 tall.
		bakeCells.add(new PointF[]{
				new PointF(float_width, 0),
				new PointF(float_width * 0.6666667f, 0),
				new PointF(float_width * 0.6666667f, float_height * 1 / 4),
				new PointF(float_width, float_height * 1 / 4)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width, float_height * 1 / 4),
				new PointF(float_width, float_height * 2 / 4),
				new PointF(float_width * 0.6666667f, float_height * 2 / 4),
				new PointF(float_width * 0.6666667f, float_height * 1 / 4)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width, float_height * 2 / 4),
				new PointF(float_width * 0.6666667f, float_height * 2 / 4),
				new PointF(float_width * 0.6666667f, float_height * 0.75f),
				new PointF(float_width, float_height * 0.75f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width, float_height * 0.75f),
				new PointF(float_width * 0.6666667f, float_height * 0.75f),
				new PointF(float_width * 0.6666667f, float_height),
				new PointF(float_width, float_height)
		});
		group = new CellGroup(bakeCells);
		bakeCells = h0_2.f(cells, group);

		/**
		 * layout 8 information
		 */
		bakeCells.add(new PointF[]{
				new PointF(0f, float_height * 0.33333334f),
				new PointF(0f, 0f),
				new PointF(float_width * 0.6666667f, 0f),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f)
		});
		// Layout 8 splits its top row at two thirds of the width and its middle row into three
		// equal thirds. Its bottom row is split at one third, so the wider cell sits on the left
		// on top and on the right at the bottom.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, 0f),
				new PointF(float_width, 0f),
				new PointF(float_width, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(0f, float_height * 0.6666667f),
				new PointF(0f, float_height * 0.33333334f),
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f),
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.33333334f, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f),
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.6666667f, float_height * 0.6666667f),
				new PointF(float_width * 0.6666667f, float_height * 0.33333334f),
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(0f, float_height),
				new PointF(float_width * 0.33333334f, float_height),
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f),
				new PointF(0f, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width, float_height),
				new PointF(float_width, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height * 0.6666667f),
				new PointF(float_width * 0.33333334f, float_height)
		});
		group = new CellGroup(bakeCells);
		bakeCells = h0_2.f(cells, group);

		/**
		 * layout 9 information
		 */
		bakeCells.add(new PointF[]{
				new PointF(0f, float_height * 0.75f),
				new PointF(0f, 0f),
				new PointF(float_width * 0.29166666f, 0f),
				new PointF(float_width * 0.29166666f, float_height * 0.75f)
		});
		// Layout 9 splits the left part, up to width * 0.58333333f, into two columns at width *
		// 0.29166666f. It cuts both columns at 0.75f of the height. For 2400 by 800 the column
		// edges are near x = 700 and x = 1400, and the row edge is at y = 600, giving four cells.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.29166666f, float_height * 0.75f),
				new PointF(float_width * 0.29166666f, 0f),
				new PointF(float_width * 0.58333333f, 0f),
				new PointF(float_width * 0.58333333f, float_height * 0.75f)
		});
		bakeCells.add(new PointF[]{
				new PointF(0f, float_height),
				new PointF(0f, float_height * 0.75f),
				new PointF(float_width * 0.29166666f, float_height * 0.75f),
				new PointF(float_width * 0.29166666f, float_height)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.29166666f, float_height),
				new PointF(float_width * 0.29166666f, float_height * 0.75f),
				new PointF(float_width * 0.58333333f, float_height * 0.75f),
				new PointF(float_width * 0.58333333f, float_height)
		});
		// The right part of layout 9, from width * 0.58333333f to the full width, is three equal
		// rows at one and two thirds of the height. These row edges do not line up with the left
		// part's 0.75f cut.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.58333333f, 0f),
				new PointF(float_width, 0f),
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width * 0.58333333f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width * 0.58333333f, float_height * 0.33333334f),
				new PointF(float_width * 0.58333333f, float_height * 0.6666667f),
				new PointF(float_width, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.58333333f, float_height),
				new PointF(float_width * 0.58333333f, float_height * 0.6666667f),
				new PointF(float_width, float_height * 0.6666667f),
				new PointF(float_width, float_height)
		});
		group = new CellGroup(bakeCells);
		bakeCells = h0_2.f(cells, group);

		/**
		 * layout 10 information
		 */
		bakeCells.add(new PointF[]{
				new PointF(0, float_height * 1 / 4),
				new PointF(0, 0),
				new PointF(float_width * 0.29166666f, 0),
				new PointF(float_width * 0.29166666f, float_height * 1 / 4)
		});
		// Layout 10 uses the same columns as layout 9 and the same right-hand thirds. Its left cut
		// is at height * 1 / 4 instead of 0.75f, so the short cells are on the other side. For a
		// height of 800 the cut is at y = 200 rather than 600.
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.29166666f, float_height * 1 / 4),
				new PointF(float_width * 0.29166666f, 0),
				new PointF(float_width * 0.58333333f, 0),
				new PointF(float_width * 0.58333333f, float_height * 1 / 4)
		});
		bakeCells.add(new PointF[]{
				new PointF(0, float_height),
				new PointF(0, float_height * 1 / 4),
				new PointF(float_width * 0.29166666f, float_height * 1 / 4),
				new PointF(float_width * 0.29166666f, float_height)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.29166666f, float_height),
				new PointF(float_width * 0.29166666f, float_height * 1 / 4),
				new PointF(float_width * 0.58333333f, float_height * 1 / 4),
				new PointF(float_width * 0.58333333f, float_height)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.58333333f, 0),
				new PointF(float_width, 0),
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width * 0.58333333f, float_height * 0.33333334f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width, float_height * 0.33333334f),
				new PointF(float_width * 0.58333333f, float_height * 0.33333334f),
				new PointF(float_width * 0.58333333f, float_height * 0.6666667f),
				new PointF(float_width, float_height * 0.6666667f)
		});
		bakeCells.add(new PointF[]{
				new PointF(float_width * 0.58333333f, float_height),
				new PointF(float_width * 0.58333333f, float_height * 0.6666667f),
				new PointF(float_width, float_height * 0.6666667f),
				new PointF(float_width, float_height)
		});
		group = new CellGroup(bakeCells);
		// The tenth group is added to cells with a direct add instead of the h0_2.f call used
		// after each earlier group. No later layout needs a list after it.
		cells.add(group);
	}
}
