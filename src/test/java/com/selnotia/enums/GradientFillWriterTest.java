/*
 * Checks the XML that GradientFillWriter writes for A_2 fills: gradient stops in order, the linear
 * angle, and the path type with its fill rectangle. The output is wrapped in a root element that
 * binds prefix a and is then parsed with a namespace-aware DOM. Each test can then query real
 * elements in the drawing namespace.
 */
package com.selnotia.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import O.QZ;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class GradientFillWriterTest
{
	private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";

	/**
	 * Two stops at positions 0 and 100000; the first carries alpha 0x80 so the tests can show that
	 * alpha is not written.
	 */
	private static final List<S_2> STOPS = List.of(
			new S_2(0, new Color(0x12, 0x34, 0x56, 0x80)),
			new S_2(100000, new Color(0x00, 0x0A, 0xFF)));

	/** Writes the fill as the chart writer does, and parses it back. */
	private static Element write(A_2 fill) throws Exception
	{
		StringWriter w = new StringWriter();
		new GradientFillWriter().Serialize(w, fill);
		// The wrapper declares prefix a so that the fragment's prefixed names resolve to the
		// drawing namespace when parsed.
		String xml = "<root xmlns:a=\"" + A + "\">" + w + "</root>";
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element root = f.newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
				.getDocumentElement();
		Element gradFill = (Element) root.getFirstChild();
		assertEquals("gradFill", gradFill.getLocalName());
		assertEquals(A, gradFill.getNamespaceURI());
		return gradFill;
	}

	private static Element child(Element parent, String name, int index)
	{
		NodeList list = parent.getElementsByTagNameNS(A, name);
		// getElementsByTagNameNS searches every descendant in document order, so index counts
		// matches anywhere below parent, and null means there are too few.
		return index < list.getLength() ? (Element) list.item(index) : null;
	}

	@Test
	void linearWritesStopsInOrderAndAngle() throws Exception
	{
		Element g = write(new A_2(STOPS, E_2.Liniar, 5400000, null));
		Element gsLst = child(g, "gsLst", 0);
		// gsLst must be the very first child node, with no text node or other element before it.
		assertEquals(gsLst, g.getFirstChild());
		assertEquals(2, gsLst.getElementsByTagNameNS(A, "gs").getLength());
		assertEquals("0", child(gsLst, "gs", 0).getAttribute("pos"));
		assertEquals("100000", child(gsLst, "gs", 1).getAttribute("pos"));
		// alpha 0x80 is dropped; small components keep their leading zeros
		assertEquals("123456", child(child(gsLst, "gs", 0), "srgbClr", 0).getAttribute("val"));
		// The test does not fix the case of the hex digits, hence the upper-casing; the first
		// colour has digits only.
		assertEquals("000AFF", child(child(gsLst, "gs", 1), "srgbClr", 0).getAttribute("val").toUpperCase());
		Element lin = child(g, "lin", 0);
		assertEquals("5400000", lin.getAttribute("ang"));
		assertEquals("1", lin.getAttribute("scaled"));
		// A linear fill writes lin and no path element.
		assertNull(child(g, "path", 0));
	}

	@Test
	void pathWritesLowercaseTypeAndFullRect() throws Exception
	{
		Element g = write(new A_2(STOPS, E_2.Circle, 0, new QZ(10, 20, 30, 40)));
		assertNull(child(g, "lin", 0));
		Element path = child(g, "path", 0);
		// The Circle constant is written in lower case.
		assertEquals("circle", path.getAttribute("path"));
		Element rect = child(path, "fillToRect", 0);
		assertEquals("10", rect.getAttribute("l"));
		assertEquals("20", rect.getAttribute("t"));
		assertEquals("30", rect.getAttribute("r"));
		assertEquals("40", rect.getAttribute("b"));
	}

	@Test
	void pathOmitsZeroLeftAndTopButKeepsZeroRightAndBottom() throws Exception
	{
		// Left and top are left out when zero, while right and bottom are written even when they
		// are 0.
		Element rect = child(write(new A_2(STOPS, E_2.Rect, 0, new QZ(0, 0, 50000, 0))), "fillToRect", 0);
		assertFalse(rect.hasAttribute("l"));
		assertFalse(rect.hasAttribute("t"));
		assertEquals("50000", rect.getAttribute("r"));
		assertEquals("0", rect.getAttribute("b"));
	}

	@Test
	void pathWithAllZeroRectWritesNoFillToRect() throws Exception
	{
		Element g = write(new A_2(STOPS, E_2.Shape, 0, new QZ()));
		Element path = child(g, "path", 0);
		assertEquals("shape", path.getAttribute("path"));
		// An all-zero rectangle writes no fillToRect, so path has no children.
		assertFalse(path.hasChildNodes());
	}
}
