package com.selnotia.enums;

import java.awt.Color;

/** One stop of a gradient. */
public class S_2
{
	private final int position;
	private final Color color;

	/**
	 * @param position in 1000ths of a percent, 0 to 100000
	 */
	public S_2(int position, Color color)
	{
		// Example: 50000 places the stop halfway along the gradient.
		this.position = position;
		this.color = color;
	}

	public int getPosition()
	{
		return position;
	}

	public Color getColor()
	{
		return color;
	}
}
