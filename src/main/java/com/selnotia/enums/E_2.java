package com.selnotia.enums;

/**
 * The gradient types. Every constant but Liniar is written as a DrawingML path type, its name in
 * lower case.
 */
public enum E_2
{
	/**
	 * The spelling Liniar is what name() and valueOf use.
	 */
	Liniar,
	Circle,
	Rect,
	Shape
}
