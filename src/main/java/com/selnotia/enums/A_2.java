package com.selnotia.enums;

import O.QZ;

import java.util.List;

/**
 * A gradient fill: its stops, its type, the angle of a linear one and the fill-to rectangle of a
 * path one.
 */
public class A_2
{
	/** The stops, as S_2, in the order the gradient is drawn. */
	final List<S_2> stops;

	private final E_2 type;
	private final int angle;
	private final QZ fillToRect;

	/**
	 * @param angle in 60000ths of a degree
	 */
	public A_2(List<S_2> stops, E_2 type, int angle, QZ fillToRect)
	{
		// Stored as given, so later changes to the caller's list show here.
		this.stops = stops;
		this.type = type;
		// Example: 5400000 means 90 degrees.
		this.angle = angle;
		this.fillToRect = fillToRect;
	}

	public E_2 getGradientType()
	{
		return type;
	}

	public int getAngle()
	{
		return angle;
	}

	public QZ getFillToRect()
	{
		return fillToRect;
	}
}
