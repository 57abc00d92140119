/*
 * Turns a document fill description into Android Paint state (colour, shader, colour filter and
 * alpha) for an area of the given width and height. setFillProperty picks a setter by fill kind:
 * solid, gradient, pattern or image ("blip"). A group fill puts its image on a second paint and
 * recurses for its back fill. Gradient fills first sort their stops and work out a tile rectangle
 * from percent insets, then build a linear, radial or composed rectangular shader. Image fills
 * measure the image, load it scaled down with retries, optionally crop it, and then tile or
 * stretch it through a BitmapShader local matrix. The only instance state is loadBitmapAsync,
 * which chooses between the loader's asynchronous and synchronous loading in both pattern and
 * image fills.
 */
package com.lanrobex.office.word.rendering;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.ColorScheme;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.TileProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.RectangleAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.TileFlipEnum;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.view.WordImageLoader;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class FillPropertyShader {

	/**
	 * Chooses loader.loadBitmapAsync over the synchronous loadBitmap path with explicit decode
	 * options; it starts true and nothing in this class changes it.
	 */
	private boolean loadBitmapAsync = true;

	public FillPropertyShader() {
		super();
	}

	/**
	 * Mutates paint in place, and bPaint only for a group fill. A null fill returns at once,
	 * leaving both paints untouched; width and height are the pixel extents against which every
	 * shader coordinate is computed.
	 */
	public void setFillProperty(int imageIndex, Paint paint, Paint bPaint,
								FillProperty fill, ColorScheme colorScheme,
								IWordDocument document, WordImageLoader loader,
								float width, float height) {
		if (fill == null) {
			return;
		}
		// Returns early, so a fill opacity is never applied on top of the transparent colour.
		if (fill instanceof FillProperty.NoFill) {
			this.setNoFill(paint);
			return;
		}
		if (fill instanceof FillProperty.SolidFill) {
			this.setSolidFill(paint, (FillProperty.SolidFill) fill,
					colorScheme);
		} else if (fill instanceof FillProperty.GradientFill) {
			this.setGradientFill(paint, (FillProperty.GradientFill) fill,
					colorScheme, width, height);
		} else if (fill instanceof FillProperty.PatternFill) {
			this.setPatternFill(imageIndex, paint, (FillProperty.PatternFill) fill,
					document, loader, colorScheme);
		} else if (fill instanceof FillProperty.BlipFill) {
			this.setBlipFill(imageIndex, paint, (FillProperty.BlipFill) fill, document,
					loader, width, height);
		} else if (FillProperty.GroupFill.class.isInstance(fill)) {
			FillProperty.GroupFill groupFill = (FillProperty.GroupFill) fill;
			FillProperty.BlipFill blipFill = groupFill.getBlipFill();
			if (blipFill != null) {
				bPaint.reset();
				bPaint.setAntiAlias(true);
				bPaint.setStyle(Paint.Style.FILL);
				bPaint.setColor(Color.WHITE);
				bPaint.setAlpha(0xFF);
				// The group's blip goes to the separate paint, the back fill to the main one
				this.setBlipFill(imageIndex, bPaint, blipFill, document, loader, width, height);
			}
			this.setFillProperty(imageIndex, paint, null, groupFill.getBackFill(), colorScheme,
					document, loader, width, height);
		}
		// Runs after the kind-specific setter because setColor replaces the whole ARGB value,
		// alpha included. Opacity is a 0 to 100 percentage truncated onto 0 to 255, e.g. 50 gives
		// 0.5 * 255 = 127.5, which becomes 127; gradient fills never get this alpha.
		if (!FillProperty.GradientFill.class.isInstance(fill)) {
			if (fill.getFillOpacity() != null) {
				paint.setAlpha((int) ((fill.getFillOpacity().getPercentage() / 100.0) * 255));
			}
		}

	}

	void setNoFill(Paint paint) {
		paint.setColor(Color.TRANSPARENT);
	}

	/**
	 * getARGB resolves the colour against the scheme, and setColor replaces the paint's whole ARGB
	 * value, alpha included.
	 */
	void setSolidFill(Paint paint, FillProperty.SolidFill fill,
			ColorScheme scheme) {
		int red = fill.getFillColor().getARGB(scheme);
		paint.setColor(red);
	}

	/**
	 * Stops are sorted by position and split into parallel colour and position arrays, as the
	 * Android gradient constructors take them. An empty or inverted tile, or a gradient subclass
	 * other than linear or path, ends as the transparent no-fill colour.
	 */
	void setGradientFill(Paint paint, FillProperty.GradientFill fill,
			ColorScheme scheme, float width, float height) {

		GradientEntry[] entries = getSortedGradientEntry(
				fill.getStopColors(), fill.getStopPositions(), scheme);
		int[] colors = new int[entries.length];
		float[] positions = new float[entries.length];
		for (int i = 0; i < entries.length; i++) {
			colors[i] = entries[i].getColor();
			positions[i] = entries[i].getPosition();
		}

		GradientTile tile = getGradientTile(fill, width, height);

		if (!(tile.gradientWidth <= 0 || tile.gradientHeight <= 0)) {
			if (FillProperty.LinearGradientFill.class.isInstance(fill)) {
				this.setLinearGradientFill(paint,
						(FillProperty.LinearGradientFill) fill, colors,
						positions, width, height, tile);
			} else if (FillProperty.PathGradientFill.class.isInstance(fill)) {
				this.setPathGradientFill(paint,
						(FillProperty.PathGradientFill) fill, colors,
						positions, width, height, tile);
			} else {
				setNoFill(paint);
			}
		} else {
			setNoFill(paint);
		}
	}

	private void setLinearGradientFill(Paint paint,
			FillProperty.LinearGradientFill pathGradientFill, int[] colors,
			float[] positions, float width, float height, GradientTile tile) {

		// Angles are stored in 60000ths of a degree, e.g. 5400000 / 60000 = 90; the next steps
		// bring the result into [0, 360), so -90 becomes 270.
		float angle = pathGradientFill.getDegree().getValue() / (float) 60000;
		boolean scale = pathGradientFill.isScaled().getBooleanValue();
		angle %= 360;
		if (angle < 0) {
			angle += 360;
		}
		// With scaling on, the angle is remapped to the tile's aspect ratio before the branch
		// choice below, so the remapped value decides which axis the base gradient runs along.
		if (scale) {
			angle = handleLinearGradientScale(angle, tile.gradientWidth,
					tile.gradientHeight);
		}
		LinearGradient gradient;
		Matrix matrix;
		Shader.TileMode mode = Shader.TileMode.MIRROR;
		// Angles in [0, 90) and [180, 270) start from a horizontal gradient across the tile, left
		// to right or reversed for the second range, and then sheared. At 0 or 180 degrees tan is
		// 0, so the scale is 1, the skew is 0 and the gradient stays purely horizontal.
		if ((angle >= 0 && angle < 90) || (angle >= 180 && angle < 270)) {
			if (angle < 90) {
				gradient = new LinearGradient(tile.leftPosition, 0,
						tile.rightPosition, 0, colors, positions, mode);
			} else {
				gradient = new LinearGradient(tile.rightPosition, 0,
						tile.leftPosition, 0, colors, positions, mode);
			}
			// Example: gradientWidth 100, gradientHeight 50 and angle 45 give tan 1, scale 50 * 1
			// / 100 + 1 = 1.5, then an x skew of -1 about the point (gradientWidth, 0).
			double scalefar = (tile.gradientHeight
					* Math.tan(Math.toRadians(angle)) / tile.gradientWidth + 1);
			matrix = new Matrix();
			matrix.postScale((float) scalefar, 1f, 0, 0);
			matrix.postSkew(
					(float) -Math.tan(Math.toRadians(angle)),
					0,
					tile.gradientWidth,
					0);
			gradient.setLocalMatrix(matrix);
			paint.setShader(gradient);
		} else if ((angle >= 90 && angle < 180)
				|| (angle >= 270 && angle < 360)) {
			// Angles in [90, 180) and [270, 360) use a vertical gradient, top to bottom or
			// reversed, and measure the shear from 90 degrees, so exactly 90 and 270 give tan(0) =
			// 0 and a plain vertical gradient.
			if (angle < 180) {
				gradient = new LinearGradient(0, tile.topPosition, 0,
						tile.bottomPosition, colors, positions, mode);
			} else {
				gradient = new LinearGradient(0, tile.bottomPosition, 0,
						tile.topPosition, colors, positions, mode);
			}
			// Example: gradientWidth 100, gradientHeight 50 and angle 135 give tan(45) = 1 and
			// scale 100 / 50 + 1 = 3, then a y skew of 1 about the bottom-right of the tile.
			double scalefar = tile.gradientWidth
					* Math.tan(Math.toRadians(angle - 90))
					/ tile.gradientHeight + 1;
			matrix = new Matrix();
			matrix.postScale(1f, (float) scalefar, 0, 0);
			matrix.postSkew(
					0,
					(float) Math.tan(Math.toRadians(angle - 90)),
					tile.gradientWidth,
					tile.gradientHeight);
			gradient.setLocalMatrix(matrix);
			paint.setShader(gradient);
		}
	}

	/**
	 * Values are in 1/100000 units, so 50000 becomes 0.5; a missing property counts as 0, which
	 * means no inset or offset.
	 */
	private float getPercentage(PercentageProperty property) {
		if (property == null) {
			return 0;
		}

		long per = property.getPercentageRepresentValue();
		return per / (float) 100000;
	}

	/**
	 * Positions are in 1/100000 units, so 100000 becomes 1.0. positions must hold at least as many
	 * entries as colors, or get(i) throws. Arrays.sort on objects is stable, so stops with equal
	 * positions keep their input order.
	 */
	private GradientEntry[] getSortedGradientEntry(
			List<ColorPropertyExt> colors, List<Float> positions,
			ColorScheme colorScheme) {
		int argb = 0;
		int[] cols = new int[colors.size()];
		float[] pos = new float[colors.size()];
		GradientEntry[] entries = new GradientEntry[colors.size()];
		for (int i = 0; i < colors.size(); i++) {
			argb = colors.get(i).getARGB(colorScheme);
			cols[i] = argb;
			pos[i] = positions.get(i) / (float) 100000;
			entries[i] = new GradientEntry(cols[i], pos[i]);
		}
		// sort gradient entry with position
		Arrays.sort(entries);
		return entries;
	}

	/**
	 * Insets are fractions of the full area measured inward from each edge. Example: width 200,
	 * left inset 25000 and right inset 10000 give left 50, right 0.9 * 200 = 180 and gradientWidth
	 * 130. Insets that add up to more than the whole give a zero or negative size, which
	 * setGradientFill turns into no fill.
	 */
	private GradientTile getGradientTile(FillProperty.GradientFill fill, float width,
			float height) {

		float left = getPercentage(fill.getLeftTile()) * width;
		float right = (1 - getPercentage(fill.getRightTile())) * width;
		float top = getPercentage(fill.getTopTile()) * height;
		float bottom = (1 - getPercentage(fill.getBottomTile())) * height;
		GradientTile tile = new GradientTile();
		tile.leftPosition = left;
		tile.topPosition = top;
		tile.rightPosition = right;
		tile.bottomPosition = bottom;
		tile.gradientWidth = right - left;
		tile.gradientHeight = bottom - top;
		return tile;
	}

	/**
	 * Multiplying tan(degree) by gradientWidth / gradientHeight gives the direction's slope in
	 * tile proportions, and atan2 recovers an angle in the matching half-plane. Example: degree 45
	 * on a 200 by 100 tile gives dfxy 2 and atan2(2, 1) of about 63.43 degrees.
	 */
	private float handleLinearGradientScale(float degree, float gradientWidth,
			float gradientHeight) {
		// calculate the angle
		double angle;
		double dfxy = Math.tan(Math.toRadians(degree)) * gradientWidth
				/ gradientHeight;
		// tan is unbounded at 90 and 270, so these two angles are kept as they are instead of
		// going through the slope.
		if (degree == 90) {
			angle = 90;
		} else if (degree == 270) {
			angle = 270;
		} else {
			if (degree < 90) {
				angle = (float) Math.toDegrees(Math.atan2(dfxy, 1));
			} else if (degree <= 180) {
				angle = (float) Math.toDegrees(Math.atan2(-dfxy, -1));
			} else if (degree < 270) {
				angle = (float) Math.toDegrees(Math.atan2(-dfxy, -1));
			} else {
				angle = (float) Math.toDegrees(Math.atan2(dfxy, 1));
			}
		}
		// atan2 returns values in (-180, 180]; for example degree 315 on a square tile gives
		// atan2(-1, 1) = -45, which becomes 315.
		if (angle < 0) {
			angle += 360;
		}
		return (float) angle;
	}

	/**
	 * Shape and Rectangle shade types share the rectangular construction; any other shade type
	 * leaves the paint with no fill.
	 */
	private void setPathGradientFill(Paint paint, FillProperty.PathGradientFill fill,
			int[] colors, float[] positions, float width, float height,
			GradientTile tile) {
		switch (fill.getShadeType().getValue()) {
		case Shape:
		case Rectangle:
			setRectGradientFill(paint, fill, colors, positions, width, height,
					tile);
			break;
		case Circle:
			setCircleGradientFill(paint, fill, colors, positions, width,
					height, tile);
			break;
		default:
			setNoFill(paint);
		}
	}

	/**
	 * The radial gradient mirrors beyond the radius, so the stop sequence repeats outward if the
	 * area reaches past it.
	 */
	private void setCircleGradientFill(Paint paint, FillProperty.PathGradientFill fill,
			int[] colors, float[] positions, float width, float height,
			GradientTile tile) {

		// Radius is half the tile diagonal, centre is the middle of the offset rectangle
		float radius = (float) (Math.hypot(tile.gradientWidth,
				tile.gradientHeight) / 2);
		// Example: width 100 with left and right offsets of 0.2 gives x = 100 * (0.2 + 1 - 0.2) /
		// 2 = 50, while unequal offsets move the centre toward the side with the smaller offset.
		float x = width
				* (getPercentage(fill.getLeftOffset()) + 1 - getPercentage(fill
						.getRightOffset())) / 2;
		float y = height
				* (getPercentage(fill.getTopOffset()) + 1 - getPercentage(fill
						.getBottomOffset())) / 2;

		paint.setShader(new RadialGradient(x, y, radius, colors, positions,
				Shader.TileMode.MIRROR));
	}

	/**
	 * The offsets define a focus rectangle inside the tile. Around it, edge bands and corner
	 * wedges are each built as a colour gradient MULTIPLY-ed by a black-and-white mask, so the
	 * mask passes colour where it is white and leaves black elsewhere. composeShader then merges
	 * the pieces with LIGHTEN, letting each piece show where the others are black.
	 */
	private void setRectGradientFill(Paint paint, FillProperty.PathGradientFill fill,
			int[] colors, float[] positions, float width, float height,
			GradientTile tile) {
		boolean expandBefore = positions[0] != 0;
		boolean expandAfter = positions[positions.length - 1] != 1;

		// Make clamp style at the beginning and end of gradient.
		if (expandBefore || expandAfter) {
			// Example: positions {0.2, 0.8} with colours {A, B} become positions {0, 0.2, 0.8, 1}
			// with colours {A, A, B, B}; the existing stops are copied in after the optional
			// leading slot.
			int numToAdd = (expandBefore ? 1 : 0) + (expandAfter ? 1 : 0);
			float[] newPos = new float[positions.length + numToAdd];
			int[] newColors = new int[colors.length + numToAdd];
			if (expandBefore) {
				newPos[0] = 0;
				newColors[0] = colors[0];
			}
			if (expandAfter) {
				newPos[newPos.length - 1] = 1;
				newColors[newColors.length - 1] = colors[colors.length - 1];
			}
			System.arraycopy(positions, 0, newPos, (expandBefore ? 1 : 0),
					positions.length);
			System.arraycopy(colors, 0, newColors, (expandBefore ? 1 : 0),
					colors.length);

			positions = newPos;
			colors = newColors;
		}

		float firstSx = getPercentage(fill.getLeftOffset()) * width;
		float firstSy = getPercentage(fill.getTopOffset()) * height;
		float endSx = (1 - getPercentage(fill.getRightOffset())) * width;
		float endSy = (1 - getPercentage(fill.getBottomOffset())) * height;

		// The focus rectangle must sit inside the tile and be non-inverted on each axis; otherwise
		// the paint gets no fill and no shader is built.
		if (!(tile.leftPosition <= firstSx && firstSx <= endSx
				&& endSx <= tile.rightPosition)) {
			setNoFill(paint);
			return;
		}
		if (!(tile.topPosition <= firstSy && firstSy <= endSy
				&& endSy <= tile.bottomPosition)) {
			setNoFill(paint);
			return;
		}

		// A focus rectangle of zero width skips the horizontal band, and one of zero height skips
		// the vertical band.
		boolean sxBeforeEx = firstSx < endSx;
		boolean syBeforeEy = firstSy < endSy;
		Shader horizonShader = null;
		Shader verticalShader = null;
		Shader cornerShader = null;
		// Focus edges widened by one pixel, as fractions of the tile that are not clamped to [0,
		// 1]. Example: tile top 0, height 100, firstSy 30 and endSy 70 give v1 0.29 and v2 0.71.
		float v1 = getVerPosition(firstSy - 1, tile);
		float h1 = getHozPosition(firstSx - 1, tile);

		float v2 = getVerPosition(endSy + 1, tile);
		float h2 = getHozPosition(endSx + 1, tile);
		Shader.TileMode mode = Shader.TileMode.MIRROR;
		// The mask is white only between h1 and h2 across x, so the band covers just the columns
		// above and below the focus rectangle.
		if (sxBeforeEx) {
			// horizon shader
			int[] revBox = new int[] { Color.BLACK, Color.BLACK, Color.WHITE,
					Color.WHITE, Color.BLACK, Color.BLACK };
			float[] revSrc = new float[] { 0, h1, h1, h2, h2, 1 };
			LinearGradient hshd = new LinearGradient(tile.leftPosition, 0,
					tile.rightPosition, 0, revBox, revSrc, mode);
			// Stops are written twice: first in reverse colour order squeezed into [0, v1], then
			// in order in [v2, 1]. The last stop colour lands on both tile edges and the first
			// stop colour fills the focus rows. Example: colours {A, B}, positions {0, 1}, v1 0.29
			// and v2 0.71 give {B, A, A, B} at {0, 0.29, 0.71, 1}.
			int[] newColor = new int[colors.length * 2];
			float[] newSrc = new float[newColor.length];
			for (int i = 0; i < colors.length; i++) {
				newColor[newColor.length - i - 1] = newColor[i] = colors[colors.length
						- i - 1];
				newSrc[i] = positions[i] * v1;
				newSrc[i + colors.length] = positions[i] * (1 - v2) + v2;
			}
			LinearGradient hcolor = new LinearGradient(0, tile.topPosition, 0,
					tile.bottomPosition, newColor, newSrc, mode);
			horizonShader = composeShader(null, new ComposeShader(hshd, hcolor,
					PorterDuff.Mode.MULTIPLY));
		}

		// Same construction with the axes swapped: the mask is white between v1 and v2 down y, and
		// the colours are laid out across x using h1 and h2.
		if (syBeforeEy) {
			// vertical shader
			int[] revVer = new int[] { Color.BLACK, Color.BLACK, Color.WHITE,
					Color.WHITE, Color.BLACK, Color.BLACK };
			float[] revSrc = new float[] { 0, v1, v1, v2, v2, 1 };
			LinearGradient hshd = new LinearGradient(0, tile.topPosition, 0,
					tile.bottomPosition, revVer, revSrc, mode);
			int[] newColor = new int[colors.length * 2];
			float[] newSrc = new float[newColor.length];
			for (int i = 0; i < colors.length; i++) {
				newColor[newColor.length - i - 1] = newColor[i] = colors[colors.length
						- i - 1];
				newSrc[i] = positions[i] * h1;
				newSrc[i + colors.length] = positions[i] * (1 - h2) + h2;
			}
			LinearGradient hcolor = new LinearGradient(tile.leftPosition, 0,
					tile.rightPosition, 0, newColor, newSrc, mode);
			verticalShader = composeShader(horizonShader, new ComposeShader(
					hshd, hcolor, PorterDuff.Mode.MULTIPLY));
		} else {
			// With no vertical band, the horizontal piece, possibly null, passes through unchanged
			// to the corner stage.
			verticalShader = horizonShader;
		}

		// Corner ones.
		int[] revCorner = new int[] { Color.BLACK, Color.BLACK, Color.WHITE,
				Color.WHITE, Color.BLACK, Color.BLACK };
		// bottom right
		float scale;
		// Each corner is split by the diagonal from a focus corner to the tile corner into two
		// sweep-gradient wedges. A sweep fraction of 0.25 is a quarter turn, starting from the +x
		// axis and turning toward +y, and scale is the diagonal's angle as a fraction of a full
		// turn. Example: a 50 by 50 bottom-right region gives atan(1) = 45 degrees, so scale is
		// 0.125; wedge [0, 0.125] takes the horizontal gradient and wedge [0.125, 0.25] the
		// vertical one.
		if (endSx < tile.rightPosition && endSy < tile.bottomPosition) {

			scale = (float) Math.toDegrees(Math.atan((tile.bottomPosition - endSy)
					/ (tile.rightPosition - endSx)))
					/ 360;
			float[] cornerPos = new float[] { 0, 0, 0, scale, scale, 1 };
			SweepGradient cornerShader1 = new SweepGradient(endSx, endSy,
					revCorner, cornerPos);
			LinearGradient hshd1 = new LinearGradient(endSx, 0,
					tile.rightPosition, 0, colors, positions, mode);
			Shader shader1 = composeShader(verticalShader, new ComposeShader(cornerShader1,
					hshd1, PorterDuff.Mode.MULTIPLY));

			float[] reversePos2 = new float[] { 0, scale, scale, 0.25f, 0.25f,
					1 };
			SweepGradient cornerShader2 = new SweepGradient(endSx, endSy,
					revCorner, reversePos2);
			LinearGradient cornerLinear2 = new LinearGradient(0, endSy, 0,
					tile.bottomPosition, colors, positions, mode);
			cornerShader = composeShader(shader1, new ComposeShader(
					cornerShader2, cornerLinear2, PorterDuff.Mode.MULTIPLY));
		} else {
			cornerShader = verticalShader;
		}

		// bottom left
		if (endSy < tile.bottomPosition) {
			// The bottom-left corner covers sweep fractions 0.25 to 0.5. Its first wedge, from
			// 0.25 to 0.25 + scale, uses the downward gradient, and the rest up to 0.5 uses the
			// gradient running left from firstSx.
			if (tile.leftPosition < firstSx) {

				scale = (float) Math.toDegrees(Math.atan((firstSx - tile.leftPosition)
						/ (tile.bottomPosition - endSy)))
						/ 360;
				float[] cornerPos = new float[] { 0, 0.25f, 0.25f, scale + 0.25f,
						scale + 0.25f, 1 };
				SweepGradient cornerShader1 = new SweepGradient(firstSx, endSy,
						revCorner, cornerPos);
				LinearGradient hshd1 = new LinearGradient(0, endSy, 0,
						tile.bottomPosition, colors, positions, mode);
				Shader sdhd = composeShader(cornerShader,
						new ComposeShader(cornerShader1, hshd1,
								PorterDuff.Mode.MULTIPLY));

				float sc = 0.25f + scale;
				float[] reversePos = new float[] { 0, sc, sc, 0.5f, 0.5f, 1 };
				SweepGradient cornerShader2 = new SweepGradient(firstSx, endSy,
						revCorner, reversePos);
				LinearGradient cornerLinear2 = new LinearGradient(firstSx, 0,
						tile.leftPosition, 0, colors, positions, mode);
				cornerShader = composeShader(sdhd, new ComposeShader(
						cornerShader2, cornerLinear2, PorterDuff.Mode.MULTIPLY));
			}
		}

		// top left
		if (tile.leftPosition < firstSx && tile.topPosition < firstSy) {

			// The top-left corner covers sweep fractions 0.5 to 0.75; scale comes from the
			// corner's height over its width, so the wedge nearer the left edge takes the leftward
			// gradient.
			scale = (float) Math.toDegrees(Math.atan((firstSy - tile.topPosition)
					/ (firstSx - tile.leftPosition)))
					/ 360;
			float[] cornerPos = new float[] { 0, 0.5f, 0.5f, scale + 0.5f,
					scale + 0.5f, 1 };
			SweepGradient cornerShader1 = new SweepGradient(firstSx, firstSy,
					revCorner, cornerPos);
			LinearGradient hshd1 = new LinearGradient(firstSx, 0,
					tile.leftPosition, 0, colors, positions, mode);
			Shader sdhd = composeShader(cornerShader,
					new ComposeShader(cornerShader1, hshd1,
							PorterDuff.Mode.MULTIPLY));

			float sc = 0.5f + scale;
			float[] reversePos = new float[] { 0, sc, sc, 0.75f, 0.75f, 1 };
			SweepGradient cornerShader2 = new SweepGradient(firstSx, firstSy,
					revCorner, reversePos);
			LinearGradient cornerLinear2 = new LinearGradient(0, firstSy, 0,
					tile.topPosition, colors, positions, mode);
			cornerShader = composeShader(sdhd, new ComposeShader(
					cornerShader2, cornerLinear2, PorterDuff.Mode.MULTIPLY));
		}

		// top right
		if (endSx < tile.rightPosition && tile.topPosition < firstSy) {

			// The top-right corner covers sweep fractions 0.75 to 1: the wedge from 0.75 to 0.75 +
			// scale takes the upward gradient, and the remainder takes the rightward one.
			scale = (float) Math.toDegrees(Math.atan((tile.rightPosition - endSx)
					/ (firstSy - tile.topPosition)))
					/ 360;
			float[] cornerPos = new float[] { 0, 0.75f, 0.75f, scale + 0.75f,
					scale + 0.75f, 1 };
			SweepGradient cornerShader1 = new SweepGradient(endSx, firstSy,
					revCorner, cornerPos);
			LinearGradient hshd1 = new LinearGradient(0, firstSy, 0,
					tile.topPosition, colors, positions, mode);
			Shader sdhd = composeShader(cornerShader,
					new ComposeShader(cornerShader1, hshd1,
							PorterDuff.Mode.MULTIPLY));

			// The mask stays white from scale + 0.75 to the end of the turn; the trailing
			// positions of 1 keep the array at six entries to match revCorner.
			float[] reversePos = new float[] { 0, scale + 0.75f,
					scale + 0.75f, 1, 1, 1 };
			SweepGradient cornerShader2 = new SweepGradient(endSx, firstSy,
					revCorner, reversePos);
			LinearGradient cornerLinear2 = new LinearGradient(endSx, 0,
					tile.rightPosition, 0, colors, positions, mode);
			cornerShader = composeShader(sdhd, new ComposeShader(
					cornerShader2, cornerLinear2, PorterDuff.Mode.MULTIPLY));
		}
		// When no piece was built, the paint keeps whatever shader it already had.
		if (cornerShader != null) {
			paint.setShader(cornerShader);
		}
	}

	/**
	 * Either argument may be null, in which case the other is returned as is. With both present,
	 * LIGHTEN keeps the lighter value per channel, so black, masked-out regions of one piece do
	 * not cover the other.
	 */
	private Shader composeShader(Shader sdhd, Shader vshd) {
		if(sdhd == null) {
			return vshd;
		} else if(vshd == null) {
			return sdhd;
		} else {
			return new ComposeShader(vshd, sdhd, PorterDuff.Mode.LIGHTEN);
		}
	}

	/**
	 * Pixel edges of the gradient area inside the fill area, plus its width and height; the size
	 * can be zero or negative when insets overlap.
	 */
	private static class GradientTile {
		private float leftPosition, topPosition, rightPosition,
				bottomPosition;
		private float gradientWidth, gradientHeight;
	}

	/**
	 * Orders stops by position only; getSortedGradientEntry sorts with it.
	 */
	private static class GradientEntry implements
			Comparable<GradientEntry> {
		int color;
		float position;

		public GradientEntry(int color, float position) {
			super();
			this.color = color;
			this.position = position;
		}

		@Override
		public int compareTo(GradientEntry arg) {
			return Float.compare(position, arg.position);
		}

		public float getPosition() {
			return position;
		}

		public int getColor() {
			return color;
		}

	}

	/**
	 * Maps a pixel y onto the tile height as a fraction; values outside the tile fall outside [0,
	 * 1].
	 */
	private float getVerPosition(float ver, GradientTile tile) {
		return (ver - tile.topPosition) / tile.gradientHeight;
	}

	/**
	 * Maps a pixel x onto the tile width as a fraction, in the same way as getVerPosition does for
	 * y.
	 */
	private float getHozPosition(float hor, GradientTile tile) {
		return (hor - tile.leftPosition) / tile.gradientWidth;
	}

	/**
	 * Index 0 is the x mode and index 1 the y mode. Each axis repeats unless the flip names it, in
	 * which case it mirrors; this is the same mapping tileImage applies inline.
	 */
	public static Shader.TileMode[] getTileModeByValue(TileFlipEnum flip) {
		Shader.TileMode[] mode = new Shader.TileMode[] { Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT };
		switch (flip) {
		case Horizontal:
			mode[0] = Shader.TileMode.MIRROR;
			break;
		case Vertical:
			mode[1] = Shader.TileMode.MIRROR;
			break;
		case HorizontalVertical:
			mode[0] = Shader.TileMode.MIRROR;
			mode[1] = Shader.TileMode.MIRROR;
			break;
		case None:
		default:
			break;
		}
		return mode;
	}

	/**
	 * Returns the x, y offset at which a bitmap sits for each alignment; centring uses half the
	 * size difference. Example: width 100, bitmapWidth 40 and Center give x 30. A bitmap larger
	 * than the area gives negative offsets, and TopLeft or an unlisted value stays at 0, 0.
	 */
	public static float[] getLeftTopByAlignment(RectangleAlignment alignment,
			int width, int height, int bitmapWidth, int bitmapHeight) {
		float[] precent = new float[] { 0, 0 };
		switch (alignment) {
		case Top:
			precent[0] = width / 2f - bitmapWidth / 2f;
			break;
		case Left:
			precent[1] = height / 2f - bitmapHeight / 2f;
			break;
		case TopLeft:
			break;
		case Right:
			precent[0] = width - bitmapWidth;
			precent[1] = height / 2f - bitmapHeight / 2f;
			break;
		case TopRight:
			precent[0] = width - bitmapWidth;
			break;
		case BottomLeft:
			precent[1] = height - bitmapHeight;
			break;
		case Bottom:
			precent[0] = width / 2f - bitmapWidth / 2f;
			precent[1] = height - bitmapHeight;
			break;
		case BottomRight:
			precent[0] = width - bitmapWidth;
			precent[1] = height - bitmapHeight;
			break;
		case Center:
			precent[0] = width / 2f - bitmapWidth / 2f;
			precent[1] = height / 2f - bitmapHeight / 2f;
			break;
		default:
			break;
		}
		return precent;
	}

	/**
	 * A pattern image referenced by id takes precedence and is recoloured through the colour
	 * matrix; a preset pattern is drawn by the loader already in the foreground and background
	 * colours. When neither exists, or the image cannot be measured or loaded, the paint gets no
	 * fill.
	 */
	void setPatternFill(int imageIndex, Paint paint,
			FillProperty.PatternFill patternFill, IWordDocument document,
			WordImageLoader loader, ColorScheme colorScheme) {
		int backgroundColor, foregroundColor;
		backgroundColor = patternFill.getBgColor().getARGB(colorScheme);
		foregroundColor = patternFill.getFgColor().getARGB(colorScheme);
		float[] patternColorMatrix = getPatternColorMartix(backgroundColor,
				foregroundColor);
		// The rectangle below spans the whole measured image, so the pattern bitmap is requested
		// uncropped at its full measured size.
		IntProperty patternId = patternFill.getPatternId();
		PresetPattern patternEnum = patternFill.getPatternEnum();
		Bitmap blipBitmap = null;
		if (patternId != null) {
			int intValue = patternId.getValue();
			ImageSource imageSource = document.getImage(intValue);
			BitmapFactory.Options opts = imageSource == null ? null : loader.measureBitmap(imageSource);
			if (opts == null) {
				setNoFill(paint);
				return;
			}
			Rect rect = new Rect(0, 0, opts.outWidth, opts.outHeight);
			if(loadBitmapAsync){
				blipBitmap = loader.loadBitmapAsync(imageIndex, intValue, imageSource, rect);
			} else  {
				// The options came from the measuring call; clearing inJustDecodeBounds makes the
				// decoder return pixels instead of only the bounds.
				opts.inJustDecodeBounds = false;
				// Out-of-memory and I/O failures both end as a null bitmap, which leads to no fill
				// below.
				try {
					blipBitmap = loader.loadBitmap(intValue, imageSource, rect, opts);
				} catch (OutOfMemoryError oumerr) {
					blipBitmap = null;
				} catch (IOException ioe) {
					blipBitmap = null;
				}
			}
			// The colour filter stays set on the paint; the preset branch below sets neither a
			// filter nor clears one.
			if (blipBitmap != null) {
				ColorMatrixColorFilter cmFiter = new ColorMatrixColorFilter(
						patternColorMatrix);
				paint.setColorFilter(cmFiter);
				BitmapShader blipShader = new BitmapShader(blipBitmap,
						Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				paint.setShader(blipShader);
			} else {
				setNoFill(paint);
			}
		} else if (patternEnum != null) {
			// The foreground and background colours are resolved again here rather than reusing
			// the values computed above.
			blipBitmap = loader.loadPattern(patternEnum,
					patternFill.getFgColor().getARGB(colorScheme),
					patternFill.getBgColor().getARGB(colorScheme));
			BitmapShader blipShader = new BitmapShader(blipBitmap,
					Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			paint.setShader(blipShader);
		} else {
			setNoFill(paint);
		}

	}

	/**
	 * Builds a 4x5 color matrix that maps each of red, green and blue
	 * linearly from the background color (at 0) to the foreground color
	 * (at 255); alpha is kept unchanged.
	 */
	private float[] getPatternColorMartix(int bgcolor, int fgcolor) {
		int bgcolorRed = Color.red(bgcolor);
		int bgcolorGreen = Color.green(bgcolor);
		int bgcolorBlue = Color.blue(bgcolor);
		int red = Color.red(fgcolor);
		int green = Color.green(fgcolor);
		int blue = Color.blue(fgcolor);
		// Example per channel: background 255 and foreground 0 give coefficient (0 - 255) / 255 =
		// -1 and offset 255, so an input of 0 maps to 255 (the background) and 255 maps to 0 (the
		// foreground).
		return new float[] { (red - bgcolorRed) / (255.0f), 0, 0, 0,
				bgcolorRed,

				0, (green - bgcolorGreen) / (255.0f), 0, 0, bgcolorGreen,

				0, 0, (blue - bgcolorBlue) / (255.0f), 0, bgcolorBlue,

				0, 0, 0, 1, 0, };
	}

	/**
	 * Resolves the image by its reference, measures it, loads it at a reduced scale with retries,
	 * crops it by the source rectangle, then tiles it when a tile property exists and otherwise
	 * stretches it. A missing image, a failed measurement or five failed loads all end in no fill.
	 */
	private void setBlipFill(int imageID, @Nonnull Paint paint,
			@Nonnull FillProperty.BlipFill blipFill, IWordDocument document,
			WordImageLoader loader, float width, float height) {

		int resId = blipFill.getBlipRef().getValue();
		ImageSource image = document.getImage(resId);
		if (image == null) {
			setNoFill(paint);
			return;
		}

		BitmapFactory.Options opts = loader.measureBitmap(image);
		if (opts == null) {
			setNoFill(paint);
			return;
		}

		int imgWidth = opts.outWidth;
		int imgHeight = opts.outHeight;
		
		// A zero measured size falls back to the target size rounded, e.g. a width of 120.6 gives
		// 121, which also keeps the scale divisions below away from zero.
		if ( 0 == imgWidth )
			imgWidth = Math.round(width);
		if ( 0 == imgHeight )
			imgHeight = Math.round(height);
		Rect rect = new Rect(0, 0, imgWidth, imgHeight);
		int jpgResolution[] = loader.getJPGResolution(image);
		Bitmap img = null;
		float scale = computeImageScale(imgWidth, imgHeight, width, height);
		// Example: a 4000 by 3000 image for a 400 by 200 area gives ratios 0.1 and about 0.067, so
		// scale 0.1 (400 by 300). The retries then try 0.08, 0.064, 0.0512 and 0.04096, each first
		// floored so neither side truncates below one pixel.
		scale = this.protectLoadSize(imgWidth, imgHeight, scale);
		// Retry with a smaller size each time loading fails
		for (int i = 0; i < 5; i++) {
			scale = this.protectLoadSize(imgWidth, imgHeight, scale);
			int w = (int) (imgWidth * scale);
			int h = (int) (imgHeight * scale);
			img = tryLoadImage(imageID, resId, loader, image, w, h, rect);
			// The loop breaks before the 0.8 shrink, so scale still equals the value used for the
			// successful load when it is passed to tileImage.
			if(img != null) {
				break;
			}
			scale = scale * 0.8f;
		}
		
		if (img != null) {
			float loadedWidth = img.getWidth();
			float loadedHeight = img.getHeight();

			// The loaded size is read before cropping, so tiling sizes tiles from the uncropped
			// bitmap.
			PercentageBoundProperty srcrectProperties = blipFill.getSrcRect();
			if (this.hasSrcRect(srcrectProperties)) {
				img = tryCutImage(img, srcrectProperties);
			}
			if (img != null) {
				TileProperty tile = blipFill.getTile();
				PercentageBoundProperty strech = blipFill.getStrech();
				// A tile property takes precedence over stretching; with no stretch property
				// either, strechImage fills the whole area.
				if(tile != null) {
					this.tileImage(paint, img, loader, tile, scale, jpgResolution, loadedWidth, loadedHeight, width, height);
				} else {
					this.strechImage(paint, img, strech, width, height);
				}
			} else {
				this.setNoFill(paint);
			}
		} else {
			this.setNoFill(paint);
		}
	}

	/**
	 * Taking the larger ratio makes the decoded image cover the area in both directions, and the
	 * cap at 1.0 means it is never enlarged beyond its measured size.
	 */
	private float computeImageScale(int imgWidth, int imgHeight, float width, float height) {
		float widthRatio = width / imgWidth;
		float heightRatio = height / imgHeight;
		float result = Math.max(widthRatio, heightRatio);
		if(result > 1.0f) {
			result = 1.0f;
		}
		return result;
	}
	
	/**
	 * If either side truncates below one pixel, the returned scale brings the shorter side to one
	 * pixel. Example: 4000 by 10 at scale 0.01 gives 40 by 0, so the result is max(1/4000, 1/10) =
	 * 0.1, which gives 400 by 1.
	 */
	private float protectLoadSize(int imgWidth, int imgHeight, float scale) {
		if(( (int) (imgWidth * scale) >= 1 ) && ( (int) (imgHeight * scale) >= 1) ) {
			return scale;
		} else {
			return Math.max(1.0f / imgWidth, 1.0f /imgHeight);
		}
	}

	/**
	 * In asynchronous mode w and h are not passed on, and only the rectangle reaches the loader.
	 */
	private Bitmap tryLoadImage(int imageID, int resId, WordImageLoader loader, ImageSource image, int w, int h, Rect rect) {
		Bitmap img = null;
		if(loadBitmapAsync){
			img = loader.loadBitmapAsync(imageID, resId, image, rect);
		} else  {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = 2;
			// Finds the largest sample size whose output still exceeds the target on both sides,
			// or 1. Example: a 4000 by 3000 rectangle with target 400 by 300 stops at 10, because
			// 4000 / 10 = 400 is not above 400, then steps back to 9, which gives about 444 by
			// 333.
			while((rect.width() / options.inSampleSize) > w && (rect.height() / options.inSampleSize) > h) {
				options.inSampleSize++;
			}
			options.inSampleSize--;
			try {
				img = loader.loadBitmap(resId, image, rect, options);
			} catch (OutOfMemoryError oumerr) {
				img = null;
			} catch (IOException ioe) {
				img = null;
			}
		}
		return img;
	}
	
	/**
	 * The source rectangle's insets are in 1/100000 units of the loaded bitmap. An inset that
	 * reaches outside the bitmap, an empty crop or any failure while creating the bitmap returns
	 * the original bitmap.
	 */
	private Bitmap tryCutImage(Bitmap img, PercentageBoundProperty srcrectProperties) {
		int imgWidth, imgHeight;
		imgWidth = img.getWidth();
		imgHeight = img.getHeight();
		int left, right, top, bottom;
		// Example: a 400-pixel-wide bitmap with left inset 10000 and right inset 25000 gives left
		// 40, right 0.75 * 400 = 300 and a crop width of 260.
		left = (int) ((srcrectProperties.getLeft() * imgWidth) / 100000.0f);
		top = (int) ((srcrectProperties.getTop() * imgHeight) / 100000.0f);

		right = (int) ((1.0f - srcrectProperties.getRight() / 100000.0f) * imgWidth);
		bottom = (int) ((1.0f - srcrectProperties.getBottom() / 100000.0f) * imgHeight);
		if(left >= 0 && right <= imgWidth && top >=0 && bottom <= imgHeight) {
			if(left < right && top < bottom) {
				int w, h;
				w = right - left;
				h = bottom - top;
				try {
					return Preconditions.checkNotNull(
							Bitmap.createBitmap(img, left, top, w, h)
					);
				} catch (Throwable e) {
					// We need this in case we hit out of memory exception.
					return img;
				}
			} else {
				return img;
			}
		} else {
			return img;
		}
	}

	/**
	 * All-zero insets count as no source rectangle, so the bitmap is used uncropped.
	 */
	private boolean hasSrcRect(PercentageBoundProperty srcrectProperties) {
		if (srcrectProperties == null) {
			return false;
		}
		return srcrectProperties.getLeft() != 0
				|| srcrectProperties.getTop() != 0
				|| srcrectProperties.getRight() != 0
				|| srcrectProperties.getBottom() != 0;
	}

	/**
	 * Tiles are sized from the image's native pixel size, scaled by the loader's resolution values
	 * and the tile ratios, then placed by alignment and shifted by the offsets. jpgResolution must
	 * hold two non-zero entries.
	 */
	private void tileImage(Paint paint, Bitmap img, WordImageLoader loader,
			TileProperty tile, float scalePercent, int[] jpgResolution, float imgWidth, float imgHeight, float width, float height) {
		float DISPLAY_DENSITY = UnitUtils.getScale() * 96f;
		
		float sx, sy;
		sx = getPercentage(tile.getHorizontalRatio());
		sy = getPercentage(tile.getVerticalRatio());
		float tx = UnitUtils.shapeUnitsToPixels(tile.getHorizontalOffset());
		float ty = UnitUtils.shapeUnitsToPixels(tile.getVerticalOffset());
		RectangleAlignment alignment = tile.getAlignment().getValue();
		TileFlipEnum flip = tile.getTileFlip().getValue();
		
		// Dividing the loaded size by the load scale recovers roughly the measured size. Example:
		// loaded 400 at scale 0.1 gives 4000; with getScale 1 and resolution 300 that is 96 / 300
		// * 4000 = 1280, and a ratio of 0.5 makes the tile 640 pixels wide.
		float newWidth = DISPLAY_DENSITY / jpgResolution[0] * (imgWidth / scalePercent) * sx;
		float newHeigth = DISPLAY_DENSITY / jpgResolution[1] * (imgHeight / scalePercent) * sy;
		Shader.TileMode[] mode = new Shader.TileMode[] { Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT };
		switch (flip) {
		case Horizontal:
			mode[0] = Shader.TileMode.MIRROR;
			break;
		case Vertical:
			mode[1] = Shader.TileMode.MIRROR;
			break;
		case HorizontalVertical:
			mode[0] = Shader.TileMode.MIRROR;
			mode[1] = Shader.TileMode.MIRROR;
			break;
		case None:
		default:
			break;
		}
		BitmapShader blipShader = new BitmapShader(img,
				mode[0],
				mode[1]);
		Matrix matrix = new Matrix();
		// Maps the loaded bitmap's pixel size onto the computed tile size, whatever size the
		// decoder actually produced.
		float xScale = (newWidth / img.getWidth());
		float yScale = (newHeigth / img.getHeight());
		// Two scales about the origin, equivalent to a single postScale(xScale, yScale).
		matrix.postScale(xScale, 1);
		matrix.postScale( 1, yScale);
		// deciding use the left or right
		float leftHeight = 0;
		float topWidth = 0;

		// topWidth is the horizontal fraction and leftHeight the vertical fraction of the leftover
		// space by which the tile is shifted. Bottom and Top set topWidth 0.5 and fall through to
		// their left-aligned cases for the vertical part.
		switch (alignment) {
		case Bottom:
			topWidth = 0.5f;
		case BottomLeft:
			leftHeight = 1.0f;
			break;
		case BottomRight:
			leftHeight = 1.0f;
			topWidth = 1f;
			break;
		case Center:
			leftHeight = 0.5f;
			topWidth = 0.5f;
			break;
		case Left:
			leftHeight = 0.5f;
			break;
		case Right:
			leftHeight = 0.5f;
			topWidth = 1f;
			break;
		case Top:
			topWidth = 0.5f;
		case TopLeft:
			leftHeight = 0.0f;
			break;
		case TopRight:
			leftHeight = 0.0f;
			topWidth = 1f;
			break;
		}
		// Example: Center with width 500 and tile width 640 shifts x by (500 - 640) * 0.5 = -70,
		// so the overhang splits evenly on both sides.
		matrix.postTranslate((width - newWidth) * topWidth,
				(height - newHeigth) * leftHeight);
		// Offsets are converted from shape units to pixels and added after alignment, so they move
		// the already aligned grid.
		matrix.postTranslate(tx, ty);
		blipShader.setLocalMatrix(matrix);
		paint.setShader(blipShader);
	}

	/**
	 * The image is scaled into a rectangle inset from the area by 1/100000 fractions, and a null
	 * provider means the whole area. Because the bitmap shader repeats, masks paint white wherever
	 * the area lies outside that rectangle. Example: width 200 with left inset 25000 gives left 50
	 * and mask stops {0, 0.25, 0.25, ...}.
	 */
	private void strechImage(Paint paint, Bitmap img, PercentageBoundProperty provider,
			float width, float height) {

		float left, right, top, bottom;
		if (provider == null) {
			left = 0;
			top = 0;
			right = width;
			bottom = height;
		} else {
			left = (provider.getLeft() * width / 100000.0f);
			top = (provider.getTop() * height / 100000.0f);
			right = (1 - provider.getRight() / 100000.0f) * width;
			bottom = (1 - provider.getBottom() / 100000.0f) * height;
		}
		// An empty or inverted rectangle gets no fill instead of a zero or negative scale.
		if (!(left < right && top < bottom)) {
			setNoFill(paint);
			return;
		}
		Shader blipShader = new BitmapShader(img,
				Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		Matrix matrix = new Matrix();
		matrix.postScale((right - left) / (float) img.getWidth(),
				(bottom - top) / (float) img.getHeight(), 0, 0);
		matrix.postTranslate(left, top);
		blipShader.setLocalMatrix(matrix);
		// The mask is white outside the rectangle's columns and black inside; with LIGHTEN, white
		// wins outside and the image shows through inside. Fractions are clamped to [0, 1] because
		// negative insets can push the rectangle past the area.
		if (left > 0 || right < width) {
			int[] box = new int[] { Color.WHITE, Color.WHITE, Color.BLACK,
					Color.BLACK, Color.WHITE, Color.WHITE };
			float leftPercent = left / width;
			float rightPercent = right / width;
			if (leftPercent < 0) {
				leftPercent = 0f;
			}
			if (rightPercent > 1) {
				rightPercent = 1f;
			}
			float[] src = new float[] { 0, leftPercent, leftPercent,
					rightPercent, rightPercent, 1 };
			LinearGradient hshd = new LinearGradient(0, 0, width, 0, box, src,
					Shader.TileMode.REPEAT);
			blipShader = new ComposeShader(hshd, blipShader,
					PorterDuff.Mode.LIGHTEN);
		}
		// The same masking down y for rows above and below the rectangle; it composes over the
		// result of the column mask when both apply.
		if (top > 0 || bottom < height) {
			int[] box = new int[] { Color.WHITE, Color.WHITE, Color.BLACK,
					Color.BLACK, Color.WHITE, Color.WHITE };
			float topPerSent = top / height;
			float bottomPercent = bottom / height;
			if (topPerSent < 0) {
				topPerSent = 0f;
			}
			if (bottomPercent > 1) {
				bottomPercent = 1f;
			}
			float[] src = new float[] { 0, topPerSent, topPerSent,
					bottomPercent, bottomPercent, 1 };
			LinearGradient hshd = new LinearGradient(0, 0, 0, height, box, src,
					Shader.TileMode.REPEAT);
			blipShader = new ComposeShader(hshd, blipShader,
					PorterDuff.Mode.LIGHTEN);
		}
		paint.setShader(blipShader);
	}
}
