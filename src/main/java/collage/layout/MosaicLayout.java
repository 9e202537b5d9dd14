/*
 * Builds thirteen fixed arrangements that each split a width-by-height frame into six rectangles,
 * each given as a four-corner PointF array. The constructor replaces the inherited cells list and
 * appends one CellGroup per arrangement, in the order the blocks appear. Each block fills its own
 * ArrayList with six corner arrays before wrapping it. Every coordinate is 0, the full width or
 * height, or that size times a fixed float fraction, so the same arrangements scale to any frame
 * size.
 */
package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 
 * Mosaic layouts.
 * 
 */
public final class MosaicLayout extends CollageLayout2
{

	/**
	 * Each int argument is promoted to float and multiplied by a float literal, so the cells stay
	 * proportional at any size. A width or height of 0 collapses every cell to zero size along
	 * that axis.
	 */
	public MosaicLayout (int width, int height)
	{
		// A new list is assigned rather than added to, so whatever the inherited cells field held
		// before is dropped. The groups appended below become indices 0 to 12 in source order.
		cells = new ArrayList<CellGroup>();
		{
			// Group 0: a column from x 0 to a third is split at two thirds of the height into a
			// tall cell and a short one. The other two thirds is cut into bands at a third and two
			// thirds of the height, and the last band is split again at two thirds of the width.
			// Each inner brace block scopes c and g so the next block can declare them again. For
			// width 900 and height 600 this first cell runs from (0,0) to about (300,400).
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(0, 0)});

			// Shares the edge at two thirds of the height with the previous cell. Its corners go
			// round the opposite way from that cell, and the starting corner and winding vary from
			// cell to cell throughout the groups.
			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height)});

			// 0.33333333333333f and 0.6666666666667f are float literals, so their extra digits are
			// rounded to float precision. width * 0.6666666666667f need not be bit-for-bit twice
			// width * 0.33333333333333f, so neighbouring cells meet exactly only where both use
			// the same expression, as every shared edge here does.
			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, height), 
				new PointF(width * 0.6666666666667f, height), 
				new PointF(width * 0.6666666666667f, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.6666666666667f, height), 
				new PointF(width, height), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.6666666666667f)});

			// One cell runs from a third of the width to full width, as wide as the two previous
			// cells together, and fills the band between a third and two thirds of the height.
			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f), 
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, 0), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f)});

			// Wraps the six corner arrays built above; c is not touched again after this point.
			CellGroup g = new CellGroup(c);
			// Appended first, so this arrangement is at index 0 of cells.
			cells.add(g);
		}


		{
			// Group 1: three bands, each a third of the height. The band from two thirds to full
			// height is split at two thirds of the width, the middle band at half, and the band
			// from 0 to a third at a third, so the split point steps across the frame from band to
			// band.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height)});

			c.add(new PointF[]{
				new PointF(width * 0.6666666666667f, height), 
				new PointF(width, height), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.6666666666667f), 
				new PointF(0, height * 0.33333333333333f), 
				new PointF(width * 0.5f, height * 0.33333333333333f), 
				new PointF(width * 0.5f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.5f, height * 0.33333333333333f), 
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.5f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.33333333333333f), 
				new PointF(0, 0), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f)});

			c.add(new PointF[]{
				new PointF(width, 0), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f), 
				new PointF(width, height * 0.33333333333333f)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 2: the same middle band and first band as group 1, covering the same
			// rectangles. Only the first two cells differ: the band from two thirds to full height
			// splits at a third of the width instead of two thirds.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height)});

			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, height), 
				new PointF(width, height), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.6666666666667f), 
				new PointF(0, height * 0.33333333333333f), 
				new PointF(width * 0.5f, height * 0.33333333333333f), 
				new PointF(width * 0.5f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.5f, height * 0.33333333333333f), 
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.5f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.33333333333333f), 
				new PointF(0, 0), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f)});

			c.add(new PointF[]{
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, 0), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 3: every band splits at a third of the width, giving a column of three equal
			// cells beside three wide cells. For width 900 and height 600 each wide cell runs from
			// x about 300 to 900 and is about 200 high.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height)});

			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, height), 
				new PointF(width, height), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.6666666666667f), 
				new PointF(0, height * 0.33333333333333f), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f), 
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.33333333333333f), 
				new PointF(0, 0), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f)});

			c.add(new PointF[]{
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, 0), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 4: every band splits at half the width, a grid of two columns by three rows.
			// For a 900 by 600 frame each cell is 450 wide and about 200 high.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.6666666666667f), 
				new PointF(width * 0.5f, height * 0.6666666666667f), 
				new PointF(width * 0.5f, height)});

			c.add(new PointF[]{
				new PointF(width * 0.5f, height), 
				new PointF(width, height), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.5f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.6666666666667f), 
				new PointF(0, height * 0.33333333333333f), 
				new PointF(width * 0.5f, height * 0.33333333333333f), 
				new PointF(width * 0.5f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.5f, height * 0.33333333333333f), 
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.5f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.33333333333333f), 
				new PointF(0, 0), 
				new PointF(width * 0.5f, 0), 
				new PointF(width * 0.5f, height * 0.33333333333333f)});

			c.add(new PointF[]{
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, 0), 
				new PointF(width * 0.5f, 0), 
				new PointF(width * 0.5f, height * 0.33333333333333f)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 5: the two outer bands split at two thirds of the width and the middle band at
			// a third. The wider cell therefore sits on the x = 0 side in the outer bands and on
			// the x = width side in the middle band.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height)});

			c.add(new PointF[]{
				new PointF(width * 0.6666666666667f, height), 
				new PointF(width, height), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.6666666666667f), 
				new PointF(0, height * 0.33333333333333f), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f), 
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.33333333333333f), 
				new PointF(0, 0), 
				new PointF(width * 0.6666666666667f, 0), 
				new PointF(width * 0.6666666666667f, height * 0.33333333333333f)});

			c.add(new PointF[]{
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, 0), 
				new PointF(width * 0.6666666666667f, 0), 
				new PointF(width * 0.6666666666667f, height * 0.33333333333333f)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 6: the half from x 0 holds two quarter-width cells from y 0 to a third of the
			// height, with one tall cell after them. The other half holds a tall cell from y 0 to
			// two thirds, then two quarter-width cells. Turning the frame half a turn maps each
			// cell onto another: the first cell lands on the last and the tall cells swap.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, height * 0.33333333333333f), 
				new PointF(width * 0.25f, height * 0.33333333333333f), 
				new PointF(width * 0.25f, 0), 
				new PointF(0, 0)});

			c.add(new PointF[]{
				new PointF(width * 0.25f, height * 0.33333333333333f), 
				new PointF(width * 0.5f, height * 0.33333333333333f), 
				new PointF(width * 0.5f, 0), 
				new PointF(width * 0.25f, 0)});

			c.add(new PointF[]{
				new PointF(width, 0), 
				new PointF(width * 0.5f, 0), 
				new PointF(width * 0.5f, height * 0.6666666666667f), 
				new PointF(width, height * 0.6666666666667f)});

			// Starts at a third of the height, where the two quarter-width cells end, and runs to
			// full height across half the width.
			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.33333333333333f), 
				new PointF(width * 0.5f, height * 0.33333333333333f), 
				new PointF(width * 0.5f, height)});

			c.add(new PointF[]{
				new PointF(width * 0.5f, height), 
				new PointF(width * 0.75f, height), 
				new PointF(width * 0.75f, height * 0.6666666666667f), 
				new PointF(width * 0.5f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.75f, height), 
				new PointF(width, height), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.75f, height * 0.6666666666667f)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 7: a column of three equal cells from x 0 to a third. The rest is cut at
			// 0.41666666666667 of the height, with the part from y 0 to that line split at two
			// thirds of the width and the part beyond it left whole. With a 900 by 600 frame the
			// two small cells are about 300 by 250 and the large one about 600 by 350.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, height * 0.33333333333333f), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(0, 0)});

			c.add(new PointF[]{
				new PointF(0, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f), 
				new PointF(0, height * 0.33333333333333f)});

			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(width * 0.33333333333333f, height), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f), 
				new PointF(0, height * 0.6666666666667f)});

			// This cell and the next two use 0.41666666666667, which appears nowhere else.
			// Changing it in one place and not the others would open a gap or overlap between
			// them.
			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.6666666666667f, 0), 
				new PointF(width * 0.6666666666667f, height * 0.41666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.41666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.6666666666667f, 0), 
				new PointF(width, 0), 
				new PointF(width, height * 0.41666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.41666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, height), 
				new PointF(width, height), 
				new PointF(width, height * 0.41666666666667f), 
				new PointF(width * 0.33333333333333f, height * 0.41666666666667f)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 8: a grid of three columns by two rows, each cell a third of the width and
			// half the height. It is group 4 with the rows and columns swapped.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.5f), 
				new PointF(width * 0.33333333333333f, height * 0.5f), 
				new PointF(width * 0.33333333333333f, height)});

			c.add(new PointF[]{
				new PointF(0, height * 0.5f), 
				new PointF(0, 0), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.33333333333333f, height * 0.5f)});

			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.6666666666667f, 0), 
				new PointF(width * 0.6666666666667f, height * 0.5f), 
				new PointF(width * 0.33333333333333f, height * 0.5f)});

			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, height), 
				new PointF(width * 0.6666666666667f, height), 
				new PointF(width * 0.6666666666667f, height * 0.5f), 
				new PointF(width * 0.33333333333333f, height * 0.5f)});

			c.add(new PointF[]{
				new PointF(width * 0.6666666666667f, 0), 
				new PointF(width, 0), 
				new PointF(width, height * 0.5f), 
				new PointF(width * 0.6666666666667f, height * 0.5f)});

			c.add(new PointF[]{
				new PointF(width, height * 0.5f), 
				new PointF(width, height), 
				new PointF(width * 0.6666666666667f, height), 
				new PointF(width * 0.6666666666667f, height * 0.5f)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 9: one cell two thirds wide and two thirds high, from x 0 and y a third to
			// full height, wrapped on two sides by five cells a third of each dimension. Three of
			// them run along y 0 to a third and two more run down the x = width side. For 900 by
			// 600 the large cell is about 600 by 400.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, height * 0.33333333333333f), 
				new PointF(0, 0), 
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f)});

			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, 0), 
				new PointF(width * 0.6666666666667f, 0), 
				new PointF(width * 0.6666666666667f, height * 0.33333333333333f), 
				new PointF(width * 0.33333333333333f, height * 0.33333333333333f)});

			c.add(new PointF[]{
				new PointF(width * 0.6666666666667f, 0), 
				new PointF(width, 0), 
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width * 0.6666666666667f, height * 0.33333333333333f)});

			c.add(new PointF[]{
				new PointF(width, height * 0.33333333333333f), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.33333333333333f)});

			c.add(new PointF[]{
				new PointF(width * 0.6666666666667f, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height), 
				new PointF(width, height), 
				new PointF(width, height * 0.6666666666667f)});

			// The large cell is listed last, after the five small ones that surround it.
			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.33333333333333f), 
				new PointF(width * 0.6666666666667f, height * 0.33333333333333f), 
				new PointF(width * 0.6666666666667f, height)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 10: a column from two thirds of the width to full width is cut at a quarter of
			// the height into a short cell and a tall one. The rest is four stacked cells, each
			// two thirds wide and a quarter high.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, 0), 
				new PointF(width * 0.6666666666667f, 0), 
				new PointF(width * 0.6666666666667f, height * 0.25f), 
				new PointF(0, height * 0.25f)});

			c.add(new PointF[]{
				new PointF(width * 0.6666666666667f, 0), 
				new PointF(width, 0), 
				new PointF(width, height * 0.25f), 
				new PointF(width * 0.6666666666667f, height * 0.25f)});

			c.add(new PointF[]{
				new PointF(width * 0.6666666666667f, height * 0.25f), 
				new PointF(width * 0.6666666666667f, height), 
				new PointF(width, height), 
				new PointF(width, height * 0.25f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.5f), 
				new PointF(0, height * 0.25f), 
				new PointF(width * 0.6666666666667f, height * 0.25f), 
				new PointF(width * 0.6666666666667f, height * 0.5f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.75f), 
				new PointF(0, height * 0.5f), 
				new PointF(width * 0.6666666666667f, height * 0.5f), 
				new PointF(width * 0.6666666666667f, height * 0.75f)});

			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.75f), 
				new PointF(width * 0.6666666666667f, height * 0.75f), 
				new PointF(width * 0.6666666666667f, height)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 11: four quarter-height bands. The first and last span the full width, and the
			// two middle bands are each split at half the width. Cells are not listed in band
			// order; the last band is the third cell added.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, 0), 
				new PointF(width, 0), 
				new PointF(width, height * 0.25f), 
				new PointF(0, height * 0.25f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.5f), 
				new PointF(0, height * 0.25f), 
				new PointF(width * 0.5f, height * 0.25f), 
				new PointF(width * 0.5f, height * 0.5f)});

			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.75f), 
				new PointF(width, height * 0.75f), 
				new PointF(width, height)});

			c.add(new PointF[]{
				new PointF(0, height * 0.75f), 
				new PointF(0, height * 0.5f), 
				new PointF(width * 0.5f, height * 0.5f), 
				new PointF(width * 0.5f, height * 0.75f)});

			c.add(new PointF[]{
				new PointF(width * 0.5f, height * 0.5f), 
				new PointF(width * 0.5f, height * 0.25f), 
				new PointF(width, height * 0.25f), 
				new PointF(width, height * 0.5f)});

			c.add(new PointF[]{
				new PointF(width * 0.5f, height * 0.75f), 
				new PointF(width * 0.5f, height * 0.5f), 
				new PointF(width, height * 0.5f), 
				new PointF(width, height * 0.75f)});

			CellGroup g = new CellGroup(c);
			cells.add(g);
		}

		{
			// Group 12: a full-width strip up to a quarter of the height, then a band from a
			// quarter to two thirds split into three equal columns. The last band, from two thirds
			// to full height, is split at half the width, so its dividing line does not line up
			// with the columns above. For a height of 600 the strip is 150 high and the middle
			// band about 250.
			ArrayList<PointF[]> c = new ArrayList<PointF[]>();
			c.add(new PointF[]{
				new PointF(0, 0), 
				new PointF(width, 0), 
				new PointF(width, height * 0.25f), 
				new PointF(0, height * 0.25f)});

			c.add(new PointF[]{
				new PointF(0, height * 0.6666666666667f), 
				new PointF(0, height * 0.25f), 
				new PointF(width * 0.33333333333333f, height * 0.25f), 
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.33333333333333f, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.25f), 
				new PointF(width * 0.33333333333333f, height * 0.25f)});

			c.add(new PointF[]{
				new PointF(0, height), 
				new PointF(0, height * 0.6666666666667f), 
				new PointF(width * 0.5f, height * 0.6666666666667f), 
				new PointF(width * 0.5f, height)});

			c.add(new PointF[]{
				new PointF(width * 0.6666666666667f, height * 0.6666666666667f), 
				new PointF(width * 0.6666666666667f, height * 0.25f), 
				new PointF(width, height * 0.25f), 
				new PointF(width, height * 0.6666666666667f)});

			c.add(new PointF[]{
				new PointF(width * 0.5f, height), 
				new PointF(width * 0.5f, height * 0.6666666666667f), 
				new PointF(width, height * 0.6666666666667f), 
				new PointF(width, height)});

			CellGroup g = new CellGroup(c);
			// Last group, index 12. Inserting or reordering blocks shifts the index of every group
			// after the change.
			cells.add(g);
		}

	}

}
