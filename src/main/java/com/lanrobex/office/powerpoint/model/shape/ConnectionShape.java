/*
 * Models a connector shape linking two ConnectionPoints, each pairing a Key with an int index. The
 * Builder records the two points and assigns them after SimpleShape.Builder.build has created the
 * shape. Connectors can never be placeholders: isPlaceHolder is final and false, and the builder
 * rejects placeholder properties.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.properties.PlaceHolderProperties;
import com.lanrobex.office.powerpoint.util.Key;

public class ConnectionShape extends SimpleShape {
	
	private ConnectionPoint startPoint;
	
	private ConnectionPoint endPoint;
	
	protected ConnectionShape(PPTContext context, Key ID, String name) {
		super(context, ID, name);
	}

	public ConnectionPoint getStartPoint() {
		return startPoint;
	}
	
	public void setStartPoint(ConnectionPoint startPoint) {
		this.startPoint = startPoint;
	}
	
	public ConnectionPoint getEndPoint() {
		return endPoint;
	}
	
	public void setEndPoint(ConnectionPoint endPoint) {
		this.endPoint = endPoint;
	}

	/**
	 * Declared final so that subclasses cannot turn a connector into a placeholder.
	 */
	@Override
	public final boolean isPlaceHolder() {
		return false;
	}

	public static class Builder extends SimpleShape.Builder<ConnectionShape> {
		private ConnectionPoint startPoint;
		private ConnectionPoint endPoint;

		public Builder(Key ID, String name) {
			super(ID, name);
		}

		/**
		 * A new ConnectionPoint is created on each call, so a second call replaces the earlier
		 * start point.
		 */
		public Builder setStartPoint(Key ID, int index) {
			this.startPoint = new ConnectionPoint(ID, index);
			return this;
		}

		public Builder setEndPoint(Key ID, int index) {
			this.endPoint = new ConnectionPoint(ID, index);
			return this;
		}

		@Override
		protected ConnectionShape createShape(PPTContext context, Key ID, String name) {
			return new ConnectionShape(context, ID, name);
		}

		@Override
		public ConnectionShape build(PPTContext context) {
			// The end points are assigned after super.build, so they override nothing set by the
			// parent builder. Points never set stay null.
			ConnectionShape shape = super.build(context);
			shape.startPoint = startPoint;
			shape.endPoint = endPoint;
			return shape;
		}
		
		@Override
		public Builder setPlaceHolder(PlaceHolderProperties placeHolder) {
			throw new IllegalStateException("ConnetionShape is a placeholder?");
		}
	}
	
	/**
	 * A mutable pair of a Key and an index. The shape stores the instance it receives, so a setter
	 * call on that instance changes the shape's point.
	 */
	public static class ConnectionPoint {
		private Key ID;
		private int index;

		public ConnectionPoint(Key ID, int index) {
			super();
			this.ID = ID;
			this.index = index;
		}

		public Key getID() {
			return ID;
		}

		public void setID(Key ID) {
			this.ID = ID;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}
	}

}
