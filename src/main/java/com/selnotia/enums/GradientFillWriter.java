/*
 * Writes a gradient fill as a DrawingML gradFill element into the given writer, listing the stops
 * in order and then either a linear angle or a path element with an optional fill-to rectangle.
 */
package com.selnotia.enums;

import O.QZ;

import ZI.R_2;

import java.io.StringWriter;

public class GradientFillWriter
{
	public void Serialize(StringWriter w, A_2 v)
	{
		w.write("<a:gradFill>");
		writeFillBody(w, v);
		w.write("</a:gradFill>");
	}

	private void writeFillBody(StringWriter w, A_2 v)
	{
		w.write("<a:gsLst>");

		for (int i = 0, count = v.stops.size(); i < count; i++)
		{
			S_2 stop = v.stops.get(i);
			writeStop(w, stop);
		}

		w.write("</a:gsLst>");

		// Only the Liniar type writes a lin element; every other type becomes a path element named
		// by its lowercased enum text.
		if (v.getGradientType() == E_2.Liniar)
		{
			w.write("<a:lin ang=\"" + v.getAngle() + "\" scaled=\"1\" />");
		}
		else
		{
			String s = v.getGradientType().toString();
			w.write("<a:path path=\"" + s.toLowerCase() + "\">");
			QZ rect = v.getFillToRect();
			// The fillToRect element is left out when all four edges are zero; within it, zero
			// left or top is skipped, but right and bottom are written even when zero.
			if (rect.left != 0 || rect.top != 0 || rect.right != 0 || rect.bottom != 0)
			{
				w.write("<a:fillToRect ");
				if (rect.left != 0)
				{
					w.write("l=\"" + rect.left + "\" ");
				}
				if (rect.top != 0)
				{
					w.write("t=\"" + rect.top + "\" ");
				}
				w.write("r=\"" + rect.right + "\" ");
				w.write("b=\"" + rect.bottom + "\" ");
				w.write("/>");
			}
			w.write("</a:path>");
		}
	}

	private void writeStop(StringWriter w, S_2 stop)
	{
		// Each stop becomes a gs element with its position and an srgbClr child holding the
		// color's hex value.
		w.write("<a:gs pos=\"" + stop.getPosition() + "\">");
		w.write("<a:srgbClr val=\"" + toHex(stop.getColor().getRGB()) + "\">");
		w.write("</a:srgbClr>");
		w.write("</a:gs>");
	}

	/** Formats an RGB value as a six-digit hex string. */
	private String toHex(int value)
	{
		R_2 sb = new R_2();
		sb.appendHex(value, 6);
		return sb.toString();
	}
}
