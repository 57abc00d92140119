package com.lanrobex.office.powerpoint.component;

public class SpanProperties extends Component<SpanProperties> {
	private static final long serialVersionUID = 245114970201846783L;
	public static final PropertyKey<SpanProperties, Integer> BOLD = PropertyKey.of(0);

	protected SpanProperties(int size) {
		// The size argument sets the number of property slots.
		super(size);
	}

}
