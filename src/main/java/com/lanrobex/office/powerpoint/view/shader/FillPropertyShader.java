/*
 * Turns a fill description into state on an Android Paint: a plain color for no or solid fills, or
 * a Shader for gradient, pattern and picture fills, laid out in a box from (0,0) to
 * (width,height). The public setFillShapder overloads resolve a themed or referenced fill and an
 * optional style color into a FillProperty and ColorScheme, then hand them to a dispatcher that
 * picks one setter per fill class. Gradient fills first sort their stops and compute a tile
 * rectangle, which the linear, circular and rectangular builders all read. Picture fills load a
 * scaled bitmap with retries, may crop it, and then tile or stretch it. Failed or degenerate cases
 * generally fall back to a transparent color.
 */
package com.lanrobex.office.powerpoint.view.shader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.SweepGradient;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeStyleColorOverride;
import com.lanrobex.office.powerpoint.model.IImageSource;
import com.lanrobex.office.powerpoint.model.objects.BlipResource;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.style.ThemedFillProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty.BlipFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.GradientFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.LinearGradientFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.NoFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.PathGradientFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.PatternFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.SolidFill;
import com.lanrobex.office.powerpoint.properties.PercentageBoundProperty;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.ReferenceProperty;
import com.lanrobex.office.powerpoint.properties.TileProperty;
import com.lanrobex.office.powerpoint.properties.ext.PathShadeType;
import com.lanrobex.office.powerpoint.properties.ext.RectangleAlignment;
import com.lanrobex.office.powerpoint.properties.ext.TileFlipEnum;
import com.lanrobex.office.powerpoint.util.Key;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import java.util.Arrays;
import java.util.List;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Holds no fields besides INSTANCE, so calls keep no state between them and the only inputs are
 * the arguments.
 */
public final class FillPropertyShader {

	/**
	 * Shared instance; the public constructor is deprecated, so callers are expected to use this.
	 */
	public static final FillPropertyShader INSTANCE = new FillPropertyShader();

	/**
	 * A resolved ARGB color paired with its stop position as a fraction (stored value / 100000).
	 * Ordering is by position only, so Arrays.sort yields ascending stops; because object sorting
	 * in Arrays.sort is stable, stops with equal positions keep their input order.
	 */
	private static class GradientEntry implements Comparable<GradientEntry> {
		int color;
		float position;

		public GradientEntry(int color, float position) {
			this.color = color;
			this.position = position;
		}

		@Override
		public int compareTo(GradientEntry another) {
			return Float.compare(position, another.position);
		}

		public float getPosition() {
			return position;
		}

		public int getColor() {
			return color;
		}
	}

	/**
	 * Pixel rectangle that gradients are laid out in: left and top are start insets, right and
	 * bottom are size minus end insets, and gradientWidth/gradientHeight are their differences,
	 * which can be zero or negative.
	 */
	private static class GradientTile {
		private float leftPosition;
		private float topPosition;
		private float rightPosition;
		private float bottomPosition;
		private float gradientWidth;
		private float gradientHeight;
	}

	@Deprecated
	public FillPropertyShader() {
		
	}
	
	/**
	 * Starts from opaque white, then lets the setter for the fill's class overwrite it; a null
	 * fill becomes transparent. A fill of a class not matched below keeps the white default.
	 */
	public void setFillShapder(@Nonnull Paint paint, @Nullable FillProperty fill, @Nonnull ColorScheme colorScheme,
			float width, float height, @Nonnull PPTContext pptContext,
			@Nonnull GraphicsContext graphicsContext) {
		// Default color
		paint.setColor(0xFFFFFFFF);
		paint.setAlpha(0xFF);

		if (fill != null) {
			// Fills flagged as following text are rejected with IllegalArgumentException, so they
			// must be resolved before reaching here.
			Preconditions.checkArgument(!fill.isFollowText());
			
			if (NoFill.class.isInstance(fill)) {
				setNoFill(paint);
			} else if (SolidFill.class.isInstance(fill)) {
				setSolidFill(paint, (SolidFill) fill, colorScheme);
			} else if (GradientFill.class.isInstance(fill)) {
				setGradientFill(paint, (GradientFill) fill, colorScheme,
						width, height);
			} else if (PatternFill.class.isInstance(fill)) {
				setPatternFill(paint, (PatternFill) fill, colorScheme,
						pptContext);
			} else if (BlipFill.class.isInstance(fill)) {
				setBlipFill(paint, (BlipFill) fill, pptContext, graphicsContext, width, height);
			}
		} else {
			setNoFill(paint);
		}
	}

	/**
	 * Resolves the reference against the theme and, when the reference carries a style color,
	 * wraps the scheme in ColorSchemeStyleColorOverride before dispatching.
	 */
	@Deprecated
	public void setFillShapder(@Nonnull Paint paint,
			@Nonnull ReferenceProperty<FillProperty> fillProperty,
			@Nonnull Theme theme, @Nonnull ColorScheme colorScheme,
			float width, float height, @Nonnull PPTContext pptContext,
			@Nonnull GraphicsContext graphicsContext, double dxScale,
			double dyScale) {
		FillProperty fill = fillProperty.getProperty(theme);
		final ColorProperty styleColor = fillProperty.getStyleColor();
		setFillShapder(paint, fill, styleColor != null ? new ColorSchemeStyleColorOverride(
				colorScheme, styleColor) : colorScheme, width, height,
				pptContext, graphicsContext);
	}

	/**
	 * Same flow as the reference overload, but a fill that resolves to null goes straight to
	 * transparent rather than through the dispatcher's white default.
	 */
	public void setFillShapder(@Nonnull Paint paint,
			@Nonnull ThemedFillProperty fillProperty,
			@Nonnull Theme theme, @Nonnull ColorScheme colorScheme,
			float width, float height, @Nonnull PPTContext pptContext,
			@Nonnull GraphicsContext graphicsContext) {
		FillProperty fill = fillProperty.getFillProperty(theme);
		if (fill != null) {
			final ColorProperty styleColor = fillProperty.getStyleColor();
			setFillShapder(paint, fill, styleColor != null ? new ColorSchemeStyleColorOverride(
					colorScheme, styleColor) : colorScheme, width, height,
					pptContext, graphicsContext);
		} else {
			setNoFill(paint);
		}
	}

	void setNoFill(Paint paint) {
		paint.setColor(0x00000000);
	}

	void setSolidFill(Paint paint, SolidFill fill, ColorScheme colorScheme) {
		// The resolved ARGB carries its own alpha, replacing the 0xFF alpha the dispatcher set.
		int color = fill.getFillColor().getARGB(colorScheme);
		paint.setColor(color);
	}

	/**
	 * Resolves and sorts the stops, splits them into the parallel color and position arrays
	 * Android gradients take, computes the tile, and then picks the linear or path builder.
	 */
	void setGradientFill(Paint paint, GradientFill fill,
			ColorScheme colorScheme, float width, float height) {
		GradientEntry[] sortedGradientEntries = getSortedGradientEntry(
				fill.getStopColors(), fill.getStopPositions(), colorScheme);

		final int[] convertedColors = new int[sortedGradientEntries.length];
		final float[] convertedPositions = new float[sortedGradientEntries.length];
		for (int i = 0; i < sortedGradientEntries.length; i++) {
			convertedColors[i] = sortedGradientEntries[i].getColor();
			convertedPositions[i] = sortedGradientEntries[i].getPosition();
		}
		GradientTile tile = getGradientTile(fill, width, height);

		// An empty or inverted tile makes the fill transparent; for example width 100 with left
		// inset 60000 (60 px) and right inset 50000 (right edge 50 px) gives gradientWidth -10.
		// This check also keeps the later divisions by gradientWidth and gradientHeight off zero.
		if (tile.gradientWidth <= 0 || tile.gradientHeight <= 0) {
			setNoFill(paint);
			return;
		}

		if (LinearGradientFill.class.isInstance(fill)) {
			setLinearGradientFill(paint, (LinearGradientFill) fill,
					convertedColors, convertedPositions, width, height, tile);
		} else if (PathGradientFill.class.isInstance(fill)) {
			setPathGradientFill(paint, (PathGradientFill) fill,
					convertedColors, convertedPositions, width, height, tile);
		} else {
			setNoFill(paint);
			// Gradient kinds other than linear and path end transparent and log a warning.
			DebugConfig.w("No implememt for " + fill.getClass());
		}
	}

	/**
	 * Builds a horizontal or vertical MIRROR gradient across the tile and then scales and shears
	 * it with a local matrix so the color bands tilt to the requested angle. Angles in [0,90) and
	 * [180,270) start from a horizontal gradient (reversed in the second range); the rest start
	 * from a vertical one.
	 */
	private void setLinearGradientFill(Paint paint, LinearGradientFill fill,
			int[] convertedColors, float[] convertedPositions, float width,
			float height, GradientTile tile) {
		// The stored angle is divided by 60000 and then treated as degrees against the 360 range
		// below.
		float degree = fill.getDegree().getValue() / 60000f;
		boolean scaled = fill.isScaled().getBooleanValue();
		// Java's % keeps the sign, so -30 stays -30 here and the next step lifts it to 330,
		// leaving every finite angle in [0,360).
		degree %= 360f;
		if (degree < 0) {
			degree += 360f;
		}

		// When scaled, the angle is adjusted to the tile's aspect ratio before the matrix is
		// built.
		if (scaled) {
			degree = handleLinearGradientScale(degree, tile.gradientWidth,
					tile.gradientHeight);
		}
		
		if ((0 <= degree && degree < 90) || (180 <= degree && degree < 270)) {
			LinearGradient shader;
			if (degree < 90) {
				shader = new LinearGradient(tile.leftPosition, 0,
						tile.rightPosition, 0, convertedColors,
						convertedPositions, TileMode.MIRROR);
			} else {
				shader = new LinearGradient(tile.rightPosition, 0,
						tile.leftPosition, 0, convertedColors,
						convertedPositions, TileMode.MIRROR);
			}
			// Stretch that widens the gradient so the sheared bands still reach across the tile;
			// with degree 45, gradientWidth 200 and gradientHeight 100, tan is 1 and scaleX is
			// 100/200 + 1 = 1.5. At 0 and 180 degrees tan is 0, so scaleX is 1 and the gradient
			// stays plain.
			double scaleX = (tile.gradientHeight * Math.tan(Math
					.toRadians(degree)))
					/ (tile.gradientWidth) + 1;

			Matrix matrix = new Matrix();
			matrix.postScale((float) scaleX, 1f, 0f, 0f);
			// postSkew shifts each point's x by -tan(degree) times its y, so at 45 degrees a point
			// 10 px down moves 10 px left, tilting the vertical color bands.
			matrix.postSkew(
					(float) -Math.tan(Math.toRadians(degree)),
					0f,
					tile.gradientWidth,
					0);
			shader.setLocalMatrix(matrix);
			paint.setShader(shader);
		} else if ((90 <= degree && degree < 180)
				|| (270 <= degree && degree < 360)) {
			LinearGradient shader;
			if (degree < 180) {
				// Angles in [90,180) run top to bottom, those in [270,360) bottom to top; the
				// ratio uses degree - 90 so 90 itself gives an unsheared vertical gradient.
				shader = new LinearGradient(0, tile.topPosition, 0,
						tile.bottomPosition, convertedColors,
						convertedPositions, TileMode.MIRROR);
			} else {
				shader = new LinearGradient(0, tile.bottomPosition, 0,
						tile.topPosition, convertedColors, convertedPositions,
						TileMode.MIRROR);
			}

			// Mirror of scaleX with the axes swapped; with degree 135, gradientWidth 100 and
			// gradientHeight 200, tan(45) is 1 and scaleY is 100/200 + 1 = 1.5.
			double scaleY = (tile.gradientWidth * Math.tan(Math
					.toRadians(degree - 90)))
					/ (tile.gradientHeight) + 1;

			Matrix matrix = new Matrix();
			matrix.postScale(1f, (float) scaleY, 0f, 0f);
			matrix.postSkew(
					0f,
					(float) Math.tan(Math.toRadians(degree - 90)),
					tile.gradientWidth,
					tile.gradientHeight);
			shader.setLocalMatrix(matrix);
			paint.setShader(shader);
		}
	}

	/**
	 * A missing percentage counts as 0; stored values are divided by 100000, so 25000 becomes
	 * 0.25.
	 */
	private float getPercentage(PercentageProperty pp) {
		if (pp == null) {
			return 0f;
		}

		return (pp.getPercentageRepresentValue() / 100000f);
	}

	/**
	 * Resolves each color through the scheme and each position to a fraction, e.g. 50000 to 0.5,
	 * then sorts by position. The count comes from the color list, so the position list must have
	 * at least as many entries.
	 */
	private GradientEntry[] getSortedGradientEntry(
			List<ColorProperty> gradientColors,
			List<Integer> gradientPositions, ColorScheme colorScheme) {
		final int n = gradientColors.size();
		final int[] convertedColors = new int[n];
		final float[] convertedPositions = new float[n];
		GradientEntry[] sortedIntArray = new GradientEntry[n];
		for (int i = 0; i < n; i++) {
			convertedColors[i] = gradientColors.get(i).getARGB(colorScheme);
			convertedPositions[i] = gradientPositions.get(i) / 100000f;
			sortedIntArray[i] = new GradientEntry(convertedColors[i],
					convertedPositions[i]);
		}
		Arrays.sort(sortedIntArray);
		return sortedIntArray;
	}

	/**
	 * With width 200, left tile 10000 and right tile 25000, left is 0.1*200 = 20, right is
	 * (1-0.25)*200 = 150 and gradientWidth is 130; the vertical axis is computed the same way from
	 * height.
	 */
	private GradientTile getGradientTile(GradientFill fill, float width,
			float height) {
		float leftTilePosition = getPercentage(fill.getLeftTile()) * width;
		float rightTilePosition = (1 - getPercentage(fill.getRightTile()))
				* width;
		float topTilePosition = getPercentage(fill.getTopTile()) * height;
		float bottomTilePosition = (1 - getPercentage(fill.getBottomTile()))
				* height;
		GradientTile ret = new GradientTile();
		ret.leftPosition = leftTilePosition;
		ret.topPosition = topTilePosition;
		ret.rightPosition = rightTilePosition;
		ret.bottomPosition = bottomTilePosition;
		ret.gradientWidth = rightTilePosition - leftTilePosition;
		ret.gradientHeight = bottomTilePosition - topTilePosition;
		return ret;
	}

	/**
	 * Maps an angle through its tangent stretched by width/height and rebuilds it with atan2 in
	 * the matching half-plane. With degree 45, width 200 and height 100 the ratio is 2 and the
	 * result is atan2(2,1) = 63.43 degrees; with width equal to height, 135 maps to atan2(1,-1) =
	 * 135 and 315 maps to atan2(-1,1) = -45, later 315.
	 */
	private float handleLinearGradientScale(float degree, float width,
			float height) {
		double angleRatio = (Math.tan(Math.toRadians(degree)) * width / height);
		
		// Exactly 90 and 270 are returned as given, because the tangent there has no finite value
		// to rescale.
		if (degree == 90) {
			return 90;
		}
		
		if (degree == 270) {
			return 270;
		}
		
		double ret;
		if (degree < 90) {
			ret = (float) Math.toDegrees(Math.atan2(angleRatio, 1));
		} else if (degree <= 180) {
			ret = (float) Math.toDegrees(Math.atan2(-angleRatio, -1));
		} else if (degree < 270) {
			ret = (float) Math.toDegrees(Math.atan2(-angleRatio, -1));
		} else {
			ret = (float) Math.toDegrees(Math.atan2(angleRatio, 1));
		}
		
		// atan2 gives results in (-180,180], so negatives are moved into [0,360) to match the
		// caller's ranges.
		if (ret < 0) {
			ret += 360d;
		}
		
		return (float) ret;
	}

	private void setPathGradientFill(Paint paint, PathGradientFill fill,
			int[] convertedColors, float[] convertedPositions, float width,
			float height, GradientTile tile) {
		// Shape and Rectangle share the rectangular builder, Circle uses a radial gradient, and
		// any other shade type leaves the fill transparent.
		switch (fill.getShadeType().getValue()) {
		case Shape:
		case Rectangle:
			setRectGradientFill(paint, fill, convertedColors, convertedPositions, width, height, tile);
			break;
		case Circle:
			setCircleGradientFill(paint, fill, convertedColors, convertedPositions, width, height, tile);
			break;
		default:
			setNoFill(paint);
			break;
		}
	}

	/**
	 * Radius is half the tile diagonal, so a 300 by 400 tile gives 250. The center is the midpoint
	 * between the left offset and one minus the right offset; with width 200, left 20000 and right
	 * 40000 that is (0.2 + 1 - 0.4) * 100 = 80.
	 */
	private void setCircleGradientFill(Paint paint, PathGradientFill fill, int[] convertedColors, float[] convertedPositions, float width, float height, GradientTile tile) {
		float radiu = (float) (Math.hypot(tile.gradientWidth, tile.gradientHeight) / 2);
		float offsetX = (getPercentage(fill.getLeftOffset())
				+ 1 - getPercentage(fill.getRightOffset()))
					* width / 2;
		float offsetY = (getPercentage(fill.getTopOffset())
				+ 1 - getPercentage(fill.getBottomOffset()))
					* height / 2;
		RadialGradient radialGradient = new RadialGradient(offsetX, offsetY, radiu, convertedColors, convertedPositions, TileMode.MIRROR);
		paint.setShader(radialGradient);
	}

	/**
	 * Builds a frame-shaped gradient: the first stop sits on the edges of a focus rectangle taken
	 * from the offsets and the last stop on the tile edges. It adds a band above and below and a
	 * band left and right of the focus, plus two diagonal wedges for each corner that has space,
	 * each masked to its region and merged with composeShader.
	 */
	private void setRectGradientFill(Paint paint, PathGradientFill fill, int[] convertedColors, float[] convertedPositions, float width, float height, GradientTile tile) {
		// With no stops the paint is not touched, so it keeps the dispatcher's white default.
		if (convertedPositions.length == 0)
			return;
		
		// Pad the stops so they start at 0 and end at 1
		boolean needFilStart = convertedPositions[0] != 0;
		boolean needFilEnd = convertedPositions[convertedPositions.length - 1] != 1;
		// Stops [0.2, 0.8] with colors [A, B] become [0, 0.2, 0.8, 1] with [A, A, B, B]; stops
		// that already start at 0 and end at 1 skip the copy.
		if (needFilStart || needFilEnd) {
			int needFilSize = 0;
			
			if (needFilStart) {
				needFilSize ++;
			}
			
			if (needFilEnd) {
				needFilSize ++;
			}
			
			float[] filedPositions = new float[convertedPositions.length + needFilSize];
			int[] filedColors = new int[convertedPositions.length + needFilSize];

			if (needFilStart) {
				filedPositions[0] = 0;
				filedColors[0] = convertedColors[0];
			}
			
			if (needFilEnd) {
				filedPositions[filedPositions.length - 1] = 1;
				filedColors[filedColors.length - 1] = convertedColors[convertedColors.length - 1];
			}
			
			// The copy starts at index 1 only when a start stop was added, so the padding slots at
			// both ends survive.
			System.arraycopy(convertedPositions, 0, filedPositions, needFilStart ? 1 : 0, convertedPositions.length);
			System.arraycopy(convertedColors, 0, filedColors, needFilStart ? 1 : 0, convertedColors.length);
			
			convertedPositions = filedPositions;
			convertedColors = filedColors;
		}
		
		// Handle Offset
		float left = getPercentage(fill.getLeftOffset()) * width;
		// left, top, right and bottom bound the focus rectangle in pixels; all offsets at 0 make
		// it the whole width by height box.
		float top = getPercentage(fill.getTopOffset()) * height;
		float right = (1 - getPercentage(fill.getRightOffset())) * width;
		float bottom = (1 - getPercentage(fill.getBottomOffset())) * height;

		// Ignore Invalid Offset
		if (left < tile.leftPosition || left > right || right > tile.rightPosition ||
				top < tile.topPosition || top > bottom || bottom > tile.bottomPosition) {
			// The focus must be non-inverted and lie inside the tile; a tile left of 20 with a
			// zero left offset gives left 0, which is outside, so the fill becomes transparent.
			setNoFill(paint);
			return;
		}
		
		// A focus with zero width skips the above and below bands, and one with zero height skips
		// the left and right bands.
		boolean isHozGradient = left < right;
		boolean isVerGradient = top < bottom;
		
		// Focus edges, widened by one pixel each way, as fractions of the tile; with tile top 0,
		// height 200 and top 50 this is (49 - 0) / 200 = 0.245. gradientHeight and gradientWidth
		// are positive here because setGradientFill returned earlier otherwise.
		float topPos = getVerPosition(top - 1f, tile);
		float leftPos = getHozPosition(left - 1f, tile);
		float bottomPos = getVerPosition(bottom + 1f, tile);
		float rightPos = getHozPosition(right + 1f, tile);
		
		// Collects each piece through composeShader and stays null if no piece is built.
		Shader verShader = null;

		if (isHozGradient) {
			// Mask across the tile's x axis: white only between leftPos and rightPos and black
			// elsewhere, so after MULTIPLY only the columns over the focus keep the gradient's
			// color.
			final int[] horAlphaColor = new int[] { 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000};
			final float[] horAlphaPos = new float[] { 0f, leftPos, leftPos, rightPos, rightPos, 1f};
			LinearGradient horAlpha = new LinearGradient(tile.leftPosition, 0, tile.rightPosition, 0, horAlphaColor, horAlphaPos, TileMode.MIRROR);
		
			final int horColorsSize = convertedColors.length * 2;
			int[] horColors = new int[horColorsSize];
			float[] horPositions = new float[horColorsSize];
			// First half holds the stops reversed and squeezed into [0, topPos], second half holds
			// them in order in [bottomPos, 1]; stops [0,1] with colors [A,B], topPos 0.25 and
			// bottomPos 0.75 give colors [B,A,A,B] at [0,0.25,0.75,1], so the first stop touches
			// the focus and the last reaches the tile edge.
			for (int i = 0; i < convertedColors.length; i++) {
				// Stable reflect
				int color = convertedColors[convertedColors.length - i - 1];
				horColors[horColorsSize - i - 1] = color;
				horColors[i] = color;
				
				horPositions[i] = convertedPositions[i] * topPos;
				horPositions[convertedColors.length + i] = convertedPositions[i] * (1 - bottomPos) + bottomPos;
			}
			
			LinearGradient horGradient = new LinearGradient(0, tile.topPosition, 0, tile.bottomPosition, horColors, horPositions, TileMode.MIRROR);
			verShader = composeShader(verShader, new ComposeShader(horAlpha, horGradient, Mode.MULTIPLY));
		}

		// Same construction turned sideways: a mask over the focus rows times a horizontal
		// gradient whose first stop meets the focus on its left and right.
		if (isVerGradient) {
			int[] verAlphaColor = new int[] { 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000};
			float[] verAlphaPos = new float[] { 0, topPos, topPos, bottomPos, bottomPos, 1f};
			LinearGradient verAlpha = new LinearGradient(0, tile.topPosition, 0, tile.bottomPosition, verAlphaColor, verAlphaPos, TileMode.MIRROR);
			
			int verColorsSize = convertedColors.length * 2;
			int[] verColors = new int[verColorsSize];
			float[] verPositions = new float[verColorsSize];
			for (int i = 0; i < convertedColors.length; i++) {
				int color = convertedColors[convertedColors.length - i - 1];
				verColors[verColorsSize - i - 1] = color;
				verColors[i] = color;
				
				verPositions[i] = convertedPositions[i] * leftPos;
				verPositions[convertedColors.length + i] = convertedPositions[i] * (1 - rightPos) + rightPos;
			}

			LinearGradient verGradient = new LinearGradient(tile.leftPosition, 0, tile.rightPosition, 0, verColors, verPositions, TileMode.MIRROR);
			
			verShader = composeShader(verShader, new ComposeShader(verAlpha, verGradient, Mode.MULTIPLY));
		}

		{
			// Mask colors for the corner wedges; SweepGradient fractions start at the positive x
			// axis and run clockwise on screen, so each quarter of 0.25 is one corner quadrant
			// around the focus corner.
			int[] swAlphaColor = new int[] { 0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000 };
			// ratio is the angle of the diagonal from the focus corner to the tile corner as a
			// fraction of a turn; a gap of 100 px across and 50 px down gives atan(0.5) = 26.57
			// degrees, ratio 0.0738. Below the diagonal the wedge takes a horizontal gradient and
			// above it a vertical one, so colors match both adjoining bands.
			if (right < tile.rightPosition && bottom < tile.bottomPosition) {
				// RB
				float ratio = (float) Math.toDegrees(Math.atan((tile.bottomPosition - bottom) / (tile.rightPosition - right))) / 360f;
				float[] DrAlphaPos = new float[] { 0, 0, 0, ratio, ratio, 1f};
				SweepGradient swAlpha = new SweepGradient(right, bottom, swAlphaColor, DrAlphaPos);
				LinearGradient hzGradiant = new LinearGradient(right, 0, tile.rightPosition, 0, convertedColors, convertedPositions, TileMode.MIRROR);
				ComposeShader merged = new ComposeShader(swAlpha, hzGradiant, Mode.MULTIPLY);
				verShader = composeShader(verShader, merged);
				
				DrAlphaPos = new float[] { 0, ratio, ratio, 0.25f, 0.25f, 1f};
				swAlpha = new SweepGradient(right, bottom, swAlphaColor, DrAlphaPos);
				LinearGradient vtGradient = new LinearGradient(0, bottom, 0, tile.bottomPosition, convertedColors, convertedPositions, TileMode.MIRROR);
				merged = new ComposeShader(swAlpha, vtGradient, Mode.MULTIPLY);
				verShader = composeShader(verShader, merged);
			}
			
			// Bottom-left corner, the quadrant from 0.25 to 0.5, split at 0.25 plus its diagonal
			// ratio.
			if (bottom < tile.bottomPosition && tile.leftPosition < left) {
				float ratio = (float) Math.toDegrees(Math.atan((left - tile.leftPosition) / (tile.bottomPosition - bottom))) / 360f;
				float[] DrAlphaPos = new float[] { 0, 0.25f, 0.25f, 0.25f + ratio, 0.25f + ratio, 1f};
				SweepGradient swAlpha = new SweepGradient(left, bottom, swAlphaColor, DrAlphaPos);
				LinearGradient vtGradient = new LinearGradient(0, bottom, 0, tile.bottomPosition, convertedColors, convertedPositions, TileMode.MIRROR);
				ComposeShader merged = new ComposeShader(swAlpha, vtGradient, Mode.MULTIPLY);
				verShader = composeShader(verShader, merged);
				
				DrAlphaPos = new float[] { 0, 0.25f + ratio, 0.25f + ratio, 0.5f, 0.5f, 1f };
				swAlpha = new SweepGradient(left, bottom, swAlphaColor, DrAlphaPos);
				LinearGradient hzGradiant = new LinearGradient(left, 0, tile.leftPosition, 0, convertedColors, convertedPositions, TileMode.MIRROR);
				merged = new ComposeShader(swAlpha, hzGradiant, Mode.MULTIPLY);
				verShader = composeShader(verShader, merged);
			}
			
			// Top-left corner, the quadrant from 0.5 to 0.75; the gradients run from the focus
			// edge out toward the tile's left and top.
			if (tile.leftPosition < left && tile.topPosition < top) {
				float ratio = (float) Math.toDegrees(Math.atan((top - tile.topPosition) / (left - tile.leftPosition))) / 360f;
				float[] DrAlphaPos = new float[] { 0, 0.5f, 0.5f, 0.5f + ratio, 0.5f + ratio, 1f };
				SweepGradient swAlpha = new SweepGradient(left, top, swAlphaColor, DrAlphaPos);
				LinearGradient hzGradiant = new LinearGradient(left, 0, tile.leftPosition, 0, convertedColors, convertedPositions, TileMode.MIRROR);
				ComposeShader merged = new ComposeShader(swAlpha, hzGradiant, Mode.MULTIPLY);
				verShader = composeShader(verShader, merged);
				
				
				DrAlphaPos = new float[] { 0, 0.5f + ratio, 0.5f + ratio, 0.75f, 0.75f, 1f };
				swAlpha = new SweepGradient(left, top, swAlphaColor, DrAlphaPos);
				LinearGradient vtGradient = new LinearGradient(0, top, 0, tile.topPosition, convertedColors, convertedPositions, TileMode.MIRROR);
				merged = new ComposeShader(swAlpha, vtGradient, Mode.MULTIPLY);
				verShader = composeShader(verShader, merged);
			}
			
			// Top-right corner, the quadrant from 0.75 to 1.
			if (right < tile.rightPosition && tile.topPosition < top) {
				float ratio = (float) Math.toDegrees(Math.atan((tile.rightPosition - right) / (top - tile.topPosition))) / 360f;
				float[] DrAlphaPos = new float[] { 0, 0.75f, 0.75f, 0.75f + ratio, 0.75f + ratio, 1f };
				SweepGradient swAlpha = new SweepGradient(right, top, swAlphaColor, DrAlphaPos);
				LinearGradient vtGradient = new LinearGradient(0, top, 0, tile.topPosition, convertedColors, convertedPositions, TileMode.MIRROR);
				ComposeShader merged = new ComposeShader(swAlpha, vtGradient, Mode.MULTIPLY);
				verShader = composeShader(verShader, merged);
				
				DrAlphaPos = new float[] { 0, 0.75f + ratio, 0.75f + ratio, 1f, 1f, 1f };
				swAlpha = new SweepGradient(right, top, swAlphaColor, DrAlphaPos);
				LinearGradient hzGradiant = new LinearGradient(right, 0, tile.rightPosition, 0, convertedColors, convertedPositions, TileMode.MIRROR);
				merged = new ComposeShader(swAlpha, hzGradiant, Mode.MULTIPLY);
				verShader = composeShader(verShader, merged);
			}
		}
		
		// When no piece was built, the paint keeps its earlier color.
		if (verShader != null) {
			paint.setShader(verShader);
		}
	}

	/**
	 * Null-tolerant merge. LIGHTEN keeps the per-channel maximum, so the black masked-out parts of
	 * one piece let the other piece show through.
	 */
	private Shader composeShader(Shader x, Shader y) {
		if (x == null)
			return y;

		if (y == null)
			return x;

		return new ComposeShader(y, x, Mode.LIGHTEN);
	}

	/**
	 * Converts a y coordinate to a fraction of the tile height, measured from the tile top.
	 */
	private float getVerPosition(float value, GradientTile tile) {
		return (float) (value - tile.topPosition) / tile.gradientHeight;
	}

	private float getHozPosition(float value, GradientTile tile) {
		return (float) (value - tile.leftPosition) / tile.gradientWidth;
	}

	/**
	 * The image loader draws the preset pattern in the resolved foreground and background colors;
	 * the bitmap then repeats in both directions from the origin.
	 */
	void setPatternFill(@Nonnull Paint paint, @Nonnull PatternFill fill,
			@Nonnull ColorScheme colorScheme, @Nonnull PPTContext pptContext) {
		ColorProperty image_fg = fill.getFgColor();
		ColorProperty image_bg = fill.getBgColor();
		PresetPattern pat = fill.getPatternEnum();
		
		Bitmap patThumbnail = pptContext.getImageLoader().loadPattern(pat,
				image_fg.getARGB(colorScheme), image_bg.getARGB(colorScheme));
		
		BitmapShader shader =
				new BitmapShader(patThumbnail,
						Shader.TileMode.REPEAT,
						Shader.TileMode.REPEAT);
		paint.setShader(shader);
	}

	/**
	 * Builds a 4 by 5 color matrix whose color rows map a source channel of 0 to the foreground
	 * and 255 to the background, e.g. red out = foreground red + (background red - foreground red)
	 * * red in / 255, while the alpha row passes alpha through.
	 */
	@Deprecated
	private float[] getPatternColorMartix(int foreground, int background) {
		int fore_red = Color.red(foreground);
		int fore_green = Color.green(foreground);
		int fore_blue = Color.blue(foreground);
		return new float[] { (Color.red(background) - fore_red) / 255f, 0, 0,
				0, fore_red, 0, (Color.green(background) - fore_green) / 255f,
				0, 0, fore_green, 0, 0, (Color.blue(background) - fore_blue)
						/ 255f, 0, fore_blue, 0, 0, 0, 1f, 0 };
	}

	/**
	 * Looks the picture up by key, measures it, loads a downscaled copy with retries, crops it to
	 * the source rectangle if one is set, then tiles or stretches it. A missing picture,
	 * unreadable size or failed load makes the fill transparent.
	 */
	private void setBlipFill(@Nonnull Paint paint, @Nonnull BlipFill fill,
			@Nonnull PPTContext pptContext,
			@Nonnull GraphicsContext graphicsContext, float width,
			float height) {
		Key blipRef = fill.getBlipRef();
		BlipResource blip = pptContext.getBlipResource(blipRef);
		if (blip != null) {
			BitmapFactory.Options pre_options = pptContext.getImageLoader().measureBitmap(
					blip);
			Bitmap thumb = null;
			if (pre_options != null) {
				int imageWidth = pre_options.outWidth;
				int imageHeight = pre_options.outHeight;
				int[] jpgResolution = pptContext.getImageLoader()
						.getJPGResolution(blip);
				// Starting scale; protectLoadSize clamps it again before each attempt.
				float scale = computeImageScale(imageWidth, imageHeight, width,
						height);
				// Up to five attempts, each at 0.8 times the last scale, e.g. 1, 0.8, 0.64, 0.512,
				// 0.41, stopping at the first bitmap that loads.
				for (int i = 0; i < 5; i++) {
					scale = protectLoadSize(imageWidth, imageHeight, scale);
					final int loadresoWidth = (int) (imageWidth * scale);
					final int loadresoHeight = (int) (imageHeight * scale);
					thumb = tryLoadImage(pptContext, graphicsContext, blip,
							blipRef, loadresoWidth, loadresoHeight);
					if (thumb != null) {
						break;
					}
					scale *= 0.8f;
				}

				// The scale of the successful attempt, since the loop breaks before shrinking
				// again; tiling divides by it to get back to the source size.
				final float reso_scale = scale;
				if (thumb != null) {
					// From here the sizes are those of the loaded bitmap before cropping, and
					// tiling uses them.
					imageWidth = thumb.getWidth();
					imageHeight = thumb.getHeight();
					PercentageBoundProperty cuttingRect = fill.getSrcRect();
					if (hasSrcRect(cuttingRect)) {
						thumb = tryCutImage(thumb, cuttingRect);
					}

					if (thumb != null) {
						TileProperty tile = fill.getTile();
						PercentageBoundProperty Strech = fill.getStrech();
						// With tile settings the picture is tiled; otherwise it is stretched to
						// the stretch rectangle, or to the whole box when that is null.
						if (tile != null) {
							tileImage(paint, graphicsContext, thumb, tile,
									reso_scale, jpgResolution, imageWidth,
									imageHeight, width, height);
						} else {
							strechImage(paint, thumb, Strech, width, height);
						}
						return;
					}
				}
			}
		}

		setNoFill(paint);
	}

	/**
	 * Uses the larger ratio so the loaded copy covers the shape on both axes, capped at 1 so it is
	 * never enlarged; a 2000 by 1000 image for a 400 by 300 shape gives max(0.2, 0.3) = 0.3, a 600
	 * by 300 load.
	 */
	private float computeImageScale(int imageWidth, int imageHeight,
			float width, float height) {
		float scale = Math.max(width / imageWidth, height / imageHeight);
		if (scale > 1f) { // We should use origin size.
			scale = 1f;
		}
		return scale;
	}

	/**
	 * Keeps both loaded sides at least 1 px; for a 1000 by 10 image at scale 0.05 the height
	 * rounds to 0, so this returns max(0.001, 0.1) = 0.1, a 100 by 1 load.
	 */
	private float protectLoadSize(int imageWidth, int imageHeight, float scale) {
		if ((int) (imageWidth * scale) >= 1 && (int) (imageHeight * scale) >= 1) {
			return scale;
		} else {
			return Math.max((float) 1f / imageWidth, (float) 1f / imageHeight);
		}
	}

	/**
	 * An OutOfMemoryError during loading is turned into null so the caller can retry smaller; a
	 * null from the loader triggers the same retry.
	 */
	private Bitmap tryLoadImage(PPTContext pptContext,
			GraphicsContext graphicsContext, IImageSource blip, Key blipRef,
			int loadresoWidth, int loadresoHeight) {
		Bitmap thumb;
		try {
			thumb = pptContext.getImageLoader().loadResizedBitmap(
					graphicsContext, blip, blipRef, loadresoWidth,
					loadresoHeight);
		} catch (OutOfMemoryError e) {
			thumb = null;
		}
		return thumb;
	}

	/**
	 * Crops using insets in units of 1/100000 of the size; for width 400 with left 25000 and right
	 * 25000, sl is 100 and retW is 300, so the crop is 200 px wide. Out-of-range or overlapping
	 * insets, or a failed crop, return the bitmap unchanged.
	 */
	private Bitmap tryCutImage(Bitmap thumbnail, PercentageBoundProperty cuttingRect) {
		Bitmap ret = null;
		int w = thumbnail.getWidth(), h = thumbnail.getHeight();
		int sl = (int) (cuttingRect.getLeft() * w / 100000f);
		int st = (int) (cuttingRect.getTop() * h / 100000f);
		int retW = (int) (w * (1f - cuttingRect.getRight() / 100000f));
		int retH = (int) (h * (1f - cuttingRect.getBottom() / 100000f));

		// retW and retH hold the right and bottom edges, not sizes, which is why they are compared
		// with sl and st.
		if (sl < 0 || retW > w || st < 0 || retH > h || sl >= retW
				|| st >= retH) {
			ret = thumbnail;
		} else {
			int cutWidth = retW - sl;
			int cutHeight = retH - st;
			try{
				ret = Preconditions.checkNotNull(Bitmap.createBitmap(
						thumbnail, sl, st, cutWidth, cutHeight));
			}catch(Throwable e){
				DebugConfig.w("OOO Cut fail!", e);
				ret = thumbnail;
			}
		}
		return ret;
	}

	/**
	 * Null or all-zero insets mean the whole picture is used without cropping.
	 */
	private boolean hasSrcRect(PercentageBoundProperty Pbp) {
		if(Pbp == null) return false;
		return Pbp.getLeft() != 0 || Pbp.getTop() != 0 || Pbp.getRight() != 0
				|| Pbp.getBottom() != 0;
	}

	/**
	 * Sizes one tile from the picture's source pixels, display DPI and the image's own resolution,
	 * scaled by the tile ratios, then places it by alignment and offset. jpgResolution must hold
	 * two non-zero entries.
	 */
	private void tileImage(Paint paint, GraphicsContext graphicsContext,
			Bitmap thumb, TileProperty tile, float reso_scale,
			int[] jpgResolution, float imageWidth, float imageHeight,
			float shape_width, float shape_height) {
		final float dpi = graphicsContext.getDisplayDPI();
		final float hRatio = getPercentage(tile.getHorizontalRatio());
		final float vRatio = getPercentage(tile.getVerticalRatio());
		final float hOffset = graphicsContext.getPixelInEMUS(tile
				.getHorizontalOffset().getValue());
		final float vOffset = graphicsContext.getPixelInEMUS(tile
				.getVerticalOffset().getValue());
		final RectangleAlignment al = tile.getAlignment().getValue();
		final TileFlipEnum tileflip = tile.getTileFlip().getValue();
		// With DPI 160, resolution 96, a loaded width of 300 at reso_scale 0.5 (source 600) and
		// ratio 1, the tile is 160/96 * 600 = 1000 px wide.
		final float tileWidth = (float) dpi / jpgResolution[0]
				* (float) (imageWidth / reso_scale) * hRatio;
		final float tileHeight = (float) dpi / jpgResolution[1]
				* (float) (imageHeight / reso_scale) * vRatio;

		final Shader.TileMode[] tms = getTileModeByValue(tileflip);
		final BitmapShader shader_tile = new BitmapShader(thumb, tms[0], tms[1]);
		final Matrix m = new Matrix();
		// Both scales pivot on the origin, so together they resize the bitmap to exactly tileWidth
		// by tileHeight.
		m.postScale(
				tileWidth / (float) thumb.getWidth(),
				1,
				0,
				0);
		m.postScale(1, tileHeight
				/ (float) thumb.getHeight(),
				0, 0);
		float xgap = 0f, ygap = 0f;
		// xgap and ygap are the fraction of spare space placed before the tile; Center with shape
		// width 500 and tile width 200 moves it right by 150.
		switch (al) {
		case TopLeft:
			xgap = 0;
			ygap = 0;
			break;
		case Top:
			xgap = 0.5f;
			ygap = 0;
			break;
		case TopRight:
			xgap = 1;
			ygap = 0;
			break;
		case Left:
			xgap = 0;
			ygap = 0.5f;
			break;
		case Center:
			xgap = 0.5f;
			ygap = 0.5f;
			break;
		case Right:
			xgap = 1;
			ygap = 0.5f;
			break;
		case BottomLeft:
			xgap = 0;
			ygap = 1;
			break;
		case Bottom:
			xgap = 0.5f;
			ygap = 1;
			break;
		case BottomRight:
			xgap = 1;
			ygap = 1;
			break;
		default:
			xgap = 0;
			ygap = 0;
		}
		m.postTranslate((shape_width - tileWidth) * xgap,
				(shape_height - tileHeight) * ygap);
		// The offsets are applied after alignment, so they shift the aligned tile.
		m.postTranslate(hOffset, vOffset);
		shader_tile.setLocalMatrix(m);
		paint.setShader(shader_tile);
	}

	/**
	 * Scales the picture to exactly fill a rectangle set by insets of the box, in units of
	 * 1/100000. The shader repeats, so outside that rectangle the picture is covered with opaque
	 * white by LIGHTEN-ing it with white stripes. An empty or inverted rectangle makes the fill
	 * transparent.
	 */
	private void strechImage(Paint paint, Bitmap thumb,
			PercentageBoundProperty Strech, float shape_width, float shape_height) {
		float l, t, r, b;
		if (Strech == null) {
			l = 0;
			t = 0;
			r = shape_width;
			b = shape_height;
		} else {
			// With shape width 200 and left and right insets of 25000, l is 50 and r is 150, so
			// the picture is squeezed into the middle 100 px.
			l = Strech.getLeft() * shape_width / 100000f;
			t = Strech.getTop() * shape_height / 100000f;
			r = (1f - (float) Strech.getRight() / 100000f) * shape_width;
			b = (1f - (float) Strech.getBottom() / 100000f) * shape_height;
		}

		if (l < r && t < b) {
			Shader shader_tile = new BitmapShader(thumb,
					Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			Matrix m = new Matrix();
			m.postScale((float) (r - l) / thumb.getWidth(),
					(float) (b - t) / thumb.getHeight(), 0, 0);
			m.postTranslate(l, t);
			shader_tile.setLocalMatrix(m);

			// Stripe mask that is black inside [l, r] and white outside; LIGHTEN keeps the picture
			// inside and gives white outside.
			if (l > 0 || r < shape_width) {
				int[] color = new int[] { 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000,
						0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF };
				float sl = l / shape_width;
				float er = r / shape_width;
				// Negative insets can push the rectangle past the box, so the mask fractions are
				// clamped to [0, 1].
				if (sl < 0f) {
					sl = 0f;
				}
				if (er > 1f) {
					er = 1f;
				}
				float[] positions = new float[] { 0f, sl, sl, er, er, 1f };
				LinearGradient grad = new LinearGradient(0, 0,
						shape_width, 0, color, positions,
						Shader.TileMode.REPEAT);
				shader_tile = new ComposeShader(grad, shader_tile, Mode.LIGHTEN);
			}

			// Same masking on the vertical axis, over [t, b].
			if (t > 0 || b < shape_height) {
				int[] color = new int[] { 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000,
						0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF };
				float st = t / shape_height;
				float eb = b / shape_height;
				if (st < 0f) {
					st = 0f;
				}
				if (eb > 1f) {
					eb = 1f;
				}
				float[] positions = new float[] { 0f, st, st, eb, eb, 1f };
				LinearGradient grad = new LinearGradient(0, 0, 0,
						shape_height, color, positions,
						Shader.TileMode.REPEAT);
				shader_tile = new ComposeShader(grad, shader_tile, Mode.LIGHTEN);
			}

			paint.setShader(shader_tile);
		} else {
			setNoFill(paint);
		}
	}
	
	/**
	 * Index 0 is the x mode and index 1 the y mode; Horizontal mirrors x only, Vertical y only,
	 * HorizontalVertical both, and any other value repeats on both axes.
	 */
	public static Shader.TileMode[] getTileModeByValue(TileFlipEnum tfe) {
		Shader.TileMode[] ret = new Shader.TileMode[] {
				Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT
		};
		
		switch (tfe) {
		case Horizontal:
			ret[0] = Shader.TileMode.MIRROR;
			break;
		case Vertical:
			ret[1] = Shader.TileMode.MIRROR;
			break;
		case HorizontalVertical:
			ret[0] = Shader.TileMode.MIRROR;
			ret[1] = Shader.TileMode.MIRROR;
			break;
		default:
			break;
		}
		
		return ret;
	}
	
	/**
	 * 
	 * @param al
	 * @param areaWidth the width of area to be filled
	 * @param areaHeight the height of area to be filled
	 * @param objWidth the width of the object inside the above area, to be positioned.
	 * @param objHeight the height of the object inside the above area, to be positioned.
	 */
	public static float[] getLeftTopByAlignment(RectangleAlignment al,
			int areaWidth, int areaHeight, int objWidth, int objHeight) {
		// Returns {left, top} of an object placed in the area; Center with area 100 by 80 and
		// object 40 by 20 gives (30, 30). TopLeft and any value not listed leave (0, 0), and an
		// object larger than the area gets negative coordinates.
		final float[] lt = new float[] { 0f, 0f };
		switch (al) {
		case TopLeft:
			break;
		case Top:
			lt[0] = areaWidth / 2f - objWidth / 2f;
			break;
		case TopRight:
			lt[0] = (float)areaWidth -  objWidth;
			break;
		case Left:
			lt[1] = areaHeight / 2f - objHeight / 2f;
			break;
		case Center:
			lt[0] = areaWidth / 2f - objWidth / 2f;
			lt[1] = areaHeight / 2f - objHeight / 2f;
			break;
		case Right:
			lt[0] = (float)areaWidth - objWidth;
			lt[1] = areaHeight / 2f - objHeight / 2f;
			break;
		case BottomLeft:
			lt[1] = (float)areaHeight - objHeight;
			break;
		case Bottom:
			lt[0] = areaWidth / 2f - objWidth / 2f;
			lt[1] = (float)areaHeight - objHeight;
			break;
		case BottomRight:
			lt[0] = (float)areaWidth - objWidth;
			lt[1] = (float)areaHeight - objHeight;
			break;
		}
		return lt;
	}
}
