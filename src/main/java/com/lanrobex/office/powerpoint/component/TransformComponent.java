/*
 * Holds shape transform properties in seven slots: rotation, the two flips, offset, extents, and
 * the child offset and extents, each key with a default.
 */
package com.lanrobex.office.powerpoint.component;

import com.lanrobex.office.powerpoint.component.atom.Coordinate;
import com.lanrobex.office.powerpoint.component.atom.Size;

public class TransformComponent extends Component<TransformComponent> {
	private static final long serialVersionUID = -4654413796850044767L;
	/**
	 * Defaults live only in the keys, so a new component holds null in every slot.
	 */
	public static final PropertyKey<TransformComponent,Integer> Rotation = PropertyKey.of(0,0);
	public static final PropertyKey<TransformComponent,Boolean> HorizontalFlip = PropertyKey.of(1,false);
	public static final PropertyKey<TransformComponent,Boolean> VerticalFlip = PropertyKey.of(2,false);
	public static final PropertyKey<TransformComponent,Coordinate> Offset = PropertyKey.of(3, Coordinate.BASE_POINT);
	public static final PropertyKey<TransformComponent,Size> Extents = PropertyKey.of(4, Size.EMPTY_SIZE);
	public static final PropertyKey<TransformComponent,Coordinate> ChildOffset = PropertyKey.of(5,Coordinate.BASE_POINT);
	public static final PropertyKey<TransformComponent,Size> ChildExtents = PropertyKey.of(6,Size.EMPTY_SIZE);
	public TransformComponent()
	{
		// Must equal the number of keys, since index 6 is the highest and a smaller array makes
		// ChildExtents throw ArrayIndexOutOfBoundsException.
		super(7);
	}
}
