/*
 * Defines the fill kinds a shape can use, all as Property values under one abstract base.
 * AUTO_FILL, GroupFill and NoFill are shared instances compared by identity, while PatternFill,
 * BlipFill, SolidFill and RefferenceFill compare their fields. Linear and path gradients are
 * assembled through builders that share one template build step. Among the fills here,
 * isFollowText is true only for AUTO_FILL, and both gradient kinds report unequal to everything,
 * themselves included.
 */
package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.powerpoint.properties.ext.PathShadeType;
import com.lanrobex.office.powerpoint.properties.ext.RectangleAlignment;
import com.lanrobex.office.powerpoint.properties.ext.ShaderTileMode;
import com.lanrobex.office.powerpoint.properties.ext.TileFlipEnum;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class FillProperty implements Property, FollowTextProperty
{
    private static final long serialVersionUID = 1999922639769596346L;

    /**
     * @return {@code true} if {@code this} is {@link #AUTO_FILL}.
     */
    public boolean isFollowText()
    {
        // This is the base default; the anonymous AUTO_FILL class is the one override here, so
        // callers can test for it without an identity check.
        return false;
    }

    /**
     * Anonymous subclass with a single instance. Because equals accepts only the same reference,
     * no other fill matches it, not even one with the same behaviour.
     */
    public static final FillProperty AUTO_FILL = new FillProperty()
    {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean isFollowText()
        {
            return true;
        }

        /**
         * Equal to self only
         */
        @Override
        public boolean equals(Property property)
        {
            return property == this;
        }
    };

    /**
     * Preset pattern drawn with a foreground and a background color. Any of the three fields may
     * be null, and equals and hashCode treat null fields alike.
     */
    public static final class PatternFill extends FillProperty
    {
        private static final long serialVersionUID = 1L;

        private PresetPattern patternEnum;
        private ColorProperty bgColor;
        private ColorProperty fgColor;

        public PatternFill(PresetPattern type, ColorProperty bg, ColorProperty fg)
        {
            this.patternEnum = type;
            this.bgColor = bg;
            this.fgColor = fg;
        }

        /**
         * The percent argument is ignored.
         */
        public PatternFill(PresetPattern type, ColorProperty bg, ColorProperty fg, PercentageProperty percent)
        {
            // Sets the same fields as the three-argument form, so two fills that differ only in
            // percent are equal.
            this.patternEnum = type;
            this.bgColor = bg;
            this.fgColor = fg;
        }

        public PresetPattern getPatternEnum()
        {
            return patternEnum;
        }

        public ColorProperty getBgColor()
        {
            return bgColor;
        }

        public ColorProperty getFgColor()
        {
            return fgColor;
        }

        @Override
        public int hashCode()
        {
            // Combines the same three fields that equals compares, each null counting as 0. For
            // example, all-null fields give 31*(31*(31*1+0)+0)+0 = 29791.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((bgColor == null) ? 0 : bgColor.hashCode());
            result = prime * result + ((fgColor == null) ? 0 : fgColor.hashCode());
            result = prime * result + ((patternEnum == null) ? 0 : patternEnum.hashCode());
            return result;
        }

        /**
         * Returns false for anything that is not a PatternFill, including null.
         */
        @Override
        public boolean equals(Property obj)
        {
            if (!(obj instanceof PatternFill))
            {
                return false;
            }
            final PatternFill other = (PatternFill) obj;
            if (bgColor == null)
            {
                if (other.bgColor != null)
                {
                    return false;
                }
            }
            else if (!bgColor.equals(other.bgColor))
            {
                return false;
            }
            if (fgColor == null)
            {
                if (other.fgColor != null)
                {
                    return false;
                }
            }
            else if (!fgColor.equals(other.fgColor))
            {
                return false;
            }
            // Enum constants are singletons, so a reference comparison is enough, and two null
            // patterns match.
            if (patternEnum != other.patternEnum)
            {
                return false;
            }
            return true;
        }
    }

    /**
     * Image fill that names its picture by Key, crops it by srcRect and then either stretches or
     * tiles it. Which constructor was used decides which of stretch and tile is set.
     */
    public static final class BlipFill extends FillProperty
    {
        private static final long serialVersionUID = -3259568313407555210L;

        private Key ID;
        private PercentageBoundProperty srcRect;
        private PercentageBoundProperty stretch;
        private TileProperty tile;
        /**
         * Only the five-argument constructor sets this, and it plays no part in equals.
         */
        private boolean isTexture = false;

        public BlipFill(@Nonnull Key blipID, @Nonnull PercentageBoundProperty srcRect,
                @Nonnull PercentageBoundProperty stretch)
        {
            this.ID = blipID;
            this.srcRect = srcRect;
            this.stretch = stretch;
        }

        /**
         * The alpha argument is ignored.
         */
        public BlipFill(@Nonnull Key blipID, @Nonnull PercentageBoundProperty srcRect,
                @Nonnull PercentageBoundProperty stretch, PercentageProperty alpha)
        {
            this.ID = blipID;
            this.srcRect = srcRect;
            this.stretch = stretch;
        }

        /**
         * The alpha argument is ignored.
         */
        public BlipFill(@Nonnull Key blipID, @Nonnull PercentageBoundProperty srcRect,
                @Nonnull PercentageBoundProperty stretch, 
                PercentageProperty alpha,
                boolean isTexture)
        {
            this.ID = blipID;
            this.srcRect = srcRect;
            this.stretch = stretch;
            this.isTexture = isTexture;
            // Default tile: top-left, no flip, 100% scale, no offset
            EnumProperty<RectangleAlignment> alignment = EnumProperty.create(RectangleAlignment.TopLeft);
            EnumProperty<TileFlipEnum> tileFlip = EnumProperty.create(TileFlipEnum.None);
            PercentageProperty sx = PercentageProperty.create(100000);
            PercentageProperty sy = PercentageProperty.create(100000);
            WidthProperty tx = WidthProperty.create(2, 0);
            WidthProperty ty = WidthProperty.create(2, 0);
            // This constructor fills both stretch and tile, so when such a fill is the argument of
            // equals, the tile branch is taken and stretch is never compared.
            this.tile = new TileProperty(alignment, tileFlip, sx, sy, tx, ty);
        }
        
        /**
         * Tile-only form: stretch stays null and isTexture stays false, so a comparison against an
         * argument that has only stretch returns false.
         */
        public BlipFill(@Nonnull Key blipID, @Nonnull PercentageBoundProperty srcRect, @Nonnull TileProperty tile){
        	this.ID = blipID;
            this.srcRect = srcRect;
            this.tile = tile;
        }
        
        /**
         * Returns the Key stored as ID, the picture reference that every constructor sets.
         */
        public Key getBlipRef()
        {
            return ID;
        }

        public PercentageBoundProperty getSrcRect()
        {
            return srcRect;
        }

        public PercentageBoundProperty getStrech()
        {
            return stretch;
        }

        public TileProperty getTile()
        {
            return tile;
        }
        
        public boolean isTexture(){
        	return this.isTexture;
        }

        /**
         * Compares tile when the argument has one, otherwise stretch; isTexture is ignored. A null
         * tile or stretch on this side gives false.
         */
        @Override
        public boolean equals(Property obj)
        {
        	if(obj instanceof BlipFill){
        		BlipFill input = (BlipFill)obj;
        		// The branch follows the argument, not this object. For example, this tiled fill
        		// compared with a stretch-only fill takes the stretch branch and returns false
        		// because this.stretch is null, and an argument with neither set always gives
        		// false. ID and srcRect are dereferenced on this side.
        		if(input.tile != null){
        			if(this.ID.equals(input.ID) &&
        					this.srcRect.equals(input.srcRect) &&
        					this.tile != null && this.tile.equals(input.tile))
        				return true;
        		}else if(input.stretch != null){
        			if(this.ID.equals(input.ID) &&
        					this.srcRect.equals(input.srcRect) &&
        					this.stretch != null && this.stretch.equals(input.stretch))
        				return true;
        		}
        	}
        	
        	return false;
        }
        
    }

    /**
     * Shared state of linear and path gradients: parallel stop lists plus a tile mode and a tile
     * rectangle. The constructor is protected and leaves every field null, so instances come from
     * a Builder.
     */
    public static abstract class GradientFill extends FillProperty
    {
        private static final long serialVersionUID = 1L;

        protected List<ColorProperty> stopColors;
        /**
         * Entry i is the position of stopColors entry i; the builder only logs when the two sizes
         * differ.
         */
        protected List<Integer> stopPositions; // percentageFormat

        protected EnumProperty<ShaderTileMode> tileMode;
        protected PercentageProperty leftTile; // percentageFormat
        protected PercentageProperty topTile; // percentageFormat
        protected PercentageProperty rightTile; // percentageFormat
        protected PercentageProperty bottomTile; // percentageFormat

        protected GradientFill()
        {
        }

        /**
         * Returns the list itself, so a caller's changes reach this fill.
         */
        public List<ColorProperty> getStopColors()
        {
            return stopColors;
        }

        public List<Integer> getStopPositions()
        {
            return stopPositions;
        }

        public EnumProperty<ShaderTileMode> getTileMode()
        {
            return tileMode;
        }

        public PercentageProperty getLeftTile()
        {
            return leftTile;
        }

        public PercentageProperty getTopTile()
        {
            return topTile;
        }

        public PercentageProperty getRightTile()
        {
            return rightTile;
        }

        public PercentageProperty getBottomTile()
        {
            return bottomTile;
        }

        /**
         * Template for building gradients. A concrete builder supplies the empty fill through
         * createFill, and build copies the shared fields into it. Subclass builders override build
         * to call super.build first and then set their own fields.
         */
        public static abstract class Builder<T extends GradientFill> 
        {
            protected List<ColorProperty> stopColors = new ArrayList<ColorProperty>();
            protected List<Integer> stopPositions = new ArrayList<Integer>();
            protected EnumProperty<ShaderTileMode> tileMode;
            protected PercentageProperty leftTile;
            protected PercentageProperty topTile;
            protected PercentageProperty rightTile;
            protected PercentageProperty bottomTile;
            
            public Builder<T> addStopColor(ColorProperty color)
            {
                this.stopColors.add(color);
                return this;
            }

            public Builder<T> addStopPosition(int position) // already
                                                            // percentage
            {
                // Positions are stored exactly as given, with no scaling.
                this.stopPositions.add(position);
                return this;
            }

            public Builder<T> setTileMode(EnumProperty<ShaderTileMode> tileMode)
            {
                this.tileMode = tileMode;
                return this;
            }

            public Builder<T> setLeftTile(PercentageProperty leftTile)
            {
                this.leftTile = leftTile;
                return this;
            }

            public Builder<T> setTopTile(PercentageProperty topTile)
            {
                this.topTile = topTile;
                return this;
            }

            public Builder<T> setRightTile(PercentageProperty rightTile)
            {
                this.rightTile = rightTile;
                return this;
            }

            public Builder<T> setBottomTile(PercentageProperty bottomTile)
            {
                this.bottomTile = bottomTile;
                return this;
            }

            public T build()
            {
                T result = createFill();
                // The builder's lists are assigned, not copied, so stops added through this
                // builder after build also appear in the built fill.
                result.stopColors = stopColors;
                result.stopPositions = stopPositions;
                result.tileMode = tileMode;
                result.leftTile = leftTile;
                result.topTile = topTile;
                result.rightTile = rightTile;
                result.bottomTile = bottomTile;
                // Both checks only log through DebugConfig.w, and the fill is returned anyway.
                // Three colors and two positions log Gradient Different Size : C 3 P 2, and equal
                // sizes of one log Gradient entry size : 1. A size mismatch skips the second
                // check.
                if(result.stopColors.size() != result.stopPositions.size()){
                	DebugConfig.w("Gradient Different Size : C "+result.stopColors.size() + " P "+result.stopPositions.size());
                }else if(result.stopColors.size() <2){
                	DebugConfig.w("Gradient entry size : "+result.stopColors.size());
                }
                return result;
            }
            
            protected abstract T createFill();
        }
    }

    /**
     * Gradient along a straight line, which adds an angle and a scaled flag to the shared stop
     * data.
     */
    public static final class LinearGradientFill extends GradientFill
    {
        private static final long serialVersionUID = 1L;

        private DegreeProperty degree;
        private BooleanProperty scaled;

        public DegreeProperty getDegree()
        {
            return degree;
        }

        /**
         * Returns the BooleanProperty itself, which is null when the builder never set it.
         */
        public BooleanProperty isScaled()
        {
            return scaled;
        }

        protected LinearGradientFill()
        {
        }

        /**
         * setDegree and setScaled return this subclass type, so call them before the inherited
         * setters. Those return GradientFill.Builder, which does not have these methods.
         */
        public static class Builder extends GradientFill.Builder<LinearGradientFill>
        {
            private DegreeProperty degree;
            private BooleanProperty scaled;

            public Builder setDegree(DegreeProperty degree)
            {
                this.degree = degree;
                return this;
            }

            public Builder setScaled(BooleanProperty scaled)
            {
                this.scaled = scaled;
                return this;
            }

            @Override
            public LinearGradientFill build()
            {
            	// super.build runs createFill and copies the shared fields, so degree and scaled
            	// are the only fields set here.
            	LinearGradientFill result = super.build();
                result.degree = degree;
                result.scaled = scaled;
                return result;
            }

			@Override
			protected LinearGradientFill createFill() {
				return new LinearGradientFill();
			}
        }

		@Override
		public boolean equals(Property object) {
			// Always false, even when the argument is this same object, so equality through
			// equals(Property) never holds for linear gradients.
			return false;
		}
    }

    /**
     * Gradient that shades along a path, adding a shade type and four offsets, each set only
     * through the builder.
     */
    public static final class PathGradientFill extends GradientFill
    {
        private static final long serialVersionUID = 1L;

        private EnumProperty<PathShadeType> shadeType;
        private PercentageProperty leftOffset; // percentageFormat
        private PercentageProperty topOffset; // percentageFormat
        private PercentageProperty rightOffset; // percentageFormat
        private PercentageProperty bottomOffset; // percentageFormat

        protected PathGradientFill()
        {
        }

        @Nonnull
        public EnumProperty<PathShadeType> getShadeType()
        {
            // Holds whatever setShadeType received on the builder.
            return shadeType;
        }

        @Nullable
        public PercentageProperty getLeftOffset()
        {
            return leftOffset;
        }

        @Nullable
        public PercentageProperty getTopOffset(){
            return topOffset;
        }

        @Nullable
        public PercentageProperty getRightOffset()
        {
            return rightOffset;
        }

        @Nullable
        public PercentageProperty getBottomOffset(){

            return bottomOffset;
        }

        /**
         * As with the linear builder, chain its own setters first, since the inherited setters
         * return GradientFill.Builder, which lacks them.
         */
        public static class Builder extends GradientFill.Builder<PathGradientFill>
        {
            private EnumProperty<PathShadeType> shadeType;
            private PercentageProperty leftOffset; // percentageFormat
            private PercentageProperty topOffset; // percentageFormat
            private PercentageProperty rightOffset; // percentageFormat
            private PercentageProperty bottomOffset; // percentageFormat

            public Builder setShadeType(EnumProperty<PathShadeType> shadeType)
            {
                this.shadeType = shadeType;
                return this;
            }

            public Builder setLeftOffset(PercentageProperty offset)
            {
                this.leftOffset = offset;
                return this;
            }

            public Builder setRightOffset(PercentageProperty offset)
            {
                this.rightOffset = offset;
                return this;
            }

            public Builder setTopOffset(PercentageProperty offset)
            {
                this.topOffset = offset;
                return this;
            }

            public Builder setBottomOffset(PercentageProperty offset)
            {
                this.bottomOffset = offset;
                return this;
            }

            @Override
            public PathGradientFill build()
            {
                // Like the linear builder, it lets super.build create the fill and set the shared
                // part before copying its own five fields.
                PathGradientFill result = super.build();
                result.shadeType = shadeType;
                result.leftOffset = leftOffset;
                result.rightOffset = rightOffset;
                result.topOffset = topOffset;
                result.bottomOffset = bottomOffset;
                return result;
            }

			@Override
			protected PathGradientFill createFill() {
				return new PathGradientFill();
			}
        }

		@Override
		public boolean equals(Property object) {
			// As with linear gradients, path gradients never compare equal, not even to
			// themselves.
			return false;
		}
    }

    /**
     * Single-color fill, compared by its color alone.
     */
    public static final class SolidFill extends FillProperty
    {
        private static final long serialVersionUID = 6597187571073587178L;

        private ColorProperty fillColor;

        public SolidFill(ColorProperty color)
        {
            this.fillColor = color;
        }

        public ColorProperty getFillColor()
        {
            return fillColor;
        }

        @Override
        public boolean equals(Property obj)
        {
            // equals is called on the argument's color, so a SolidFill argument must have a
            // non-null fillColor. The instanceof test makes a null argument give false.
            return obj instanceof SolidFill && ((SolidFill) obj).fillColor.equals(fillColor);
        }
    }

    /**
     * Fill that points to another fill by Key, optionally with a color; the one-argument
     * constructor leaves the color null.
     */
    public static final class RefferenceFill extends FillProperty
    {
        private static final long serialVersionUID = 1955104315336091737L;

        private Key ID;
        private ColorProperty colorProperty;

        public RefferenceFill(Key ID)
        {
            this.ID = ID;
        }

        public RefferenceFill(Key ID, ColorProperty colorProperty)
        {
            this.ID = ID;
            this.colorProperty = colorProperty;
        }

        public Key getID()
        {
            return ID;
        }

        public ColorProperty getColorProperty()
        {
            return colorProperty;
        }

        @Override
        public boolean equals(Property obj2)
        {
        	if(obj2 instanceof RefferenceFill){
        		RefferenceFill obj = (RefferenceFill) obj2;
                // The IDs must match, with this.ID non-null, and the colors must either both be
                // null or be equal.
                return this.ID.equals(obj.ID) && (this.colorProperty == null ? obj.colorProperty == null
                        : this.colorProperty.equals(obj.colorProperty));
        	}
        	return false;
        }
    }
    
    /**
     * Shared marker fill reached through getInstance; equals accepts only that same reference.
     */
    public static final class GroupFill extends FillProperty{

		private static final long serialVersionUID = 512821416470143049L;
		
		private static final GroupFill instance = new GroupFill();
		
		public static final GroupFill getInstance(){
			return instance;
		}

		@Override
		public boolean equals(Property object) {
			return this == object;
		}
    	
    }

    /**
     * The private constructor means code outside FillProperty gets a NoFill only through
     * getInstance; equals accepts only the same reference.
     */
    public static class NoFill extends FillProperty
    {
        private static final long serialVersionUID = -8991612450331158339L;
        
        private static final NoFill instance = new NoFill();
        
        private NoFill(){
        	
        }
        
        public static final NoFill getInstance(){
        	return instance;
        }
        
		@Override
		public boolean equals(Property object) {
			return this == object;
		}
    }
}
