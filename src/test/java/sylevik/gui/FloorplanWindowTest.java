package sylevik.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.jfree.pdf.PDFDocument;
import org.jfree.pdf.PDFGraphics2D;
import org.junit.After;
import org.junit.Test;

import sylevik.CalculatedResultsData;
import sylevik.Calculator;
import sylevik.CalculatorTest;
import sylevik.DialogCloser;

public class FloorplanWindowTest {

	private final Vector<CalculatedResultsData> results = new Calculator(CalculatorTest.room(2, 3, 500),
			CalculatorTest.reflector(800, "2")).get_calculatedResultData();

	@After
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window open : Window.getWindows()) {
				open.dispose();
			}
		});
	}

	@Test(timeout = 30000)
	public void selectingALayoutDrawsItsFloorplan() throws Exception {
		Resultwindow[] resultwindow = new Resultwindow[1];
		SwingUtilities.invokeAndWait(() -> {
			resultwindow[0] = new Resultwindow();
			resultwindow[0].showResults(results);
			resultwindow[0].resulttable.setRowSelectionInterval(1, 1);
		});
		FloorplanWindow floorplan = resultwindow[0].floorplanwindow;
		assertTrue(floorplan.isShowing());
		assertSame(results.get(1), floorplan.currentResultdata);
		// The turned 1 x 4 layout: 2 m x 3 m at 100 px a metre, plus 300 px, plus 35 px for each of
		// the 4 reflectors on the length.
		assertEquals(500, floorplan.floorplanWindowPanel1.getPreferredSize().width);
		assertEquals(740, floorplan.floorplanWindowPanel1.getPreferredSize().height);

		BufferedImage image = new BufferedImage(500, 740, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> floorplan.floorplanWindowPanel1.paint(image.createGraphics()));
		// The room's top-left corner, below the width row and the one lamp row: 10 + 2 * 17 + 20.
		assertEquals(Color.BLACK.getRGB(), image.getRGB(10, 64));
		// The first reflector, turned, centred at 1 m, 0.375 m: its yellow face spans x 60 to 160
		// above the centre at y 101.
		assertEquals(new Color(250, 250, 100).getRGB(), image.getRGB(80, 85));

		// The summary gives 500 per m² as 46.5 per ft², 500 times 0.3048 squared.
		PDFDocument document = new PDFDocument();
		document.setDebugMode(true);
		PDFGraphics2D summary = document.createPage(new Rectangle(500, 740)).getGraphics2D();
		SwingUtilities.invokeAndWait(() -> floorplan.floorplanWindowPanel1.paint(summary));
		assertTrue(new String(document.getPDFBytes(), StandardCharsets.ISO_8859_1).contains(", 46.5 "));
	}

	@Test(timeout = 30000)
	public void floorplanIsSizedAtTheScaleItIsDrawnWith() throws Exception {
		// 8 x 4 reflectors in 5 m x 5 m: drawn at 100 / 8 * 8 = 96 px a metre, 5 * 96 + 300 px wide and
		// 35 px higher for each of the 8 on the width, before any draw and after a print draw.
		CalculatedResultsData large = new Calculator(CalculatorTest.room(5, 5, 1000),
				CalculatorTest.reflector(800, "2")).get_calculatedResultData().get(0);
		FloorplanWindow floorplan = new FloorplanWindow();
		for (int shown = 0; shown < 2; shown++) {
			SwingUtilities.invokeAndWait(() -> floorplan.showResult(large));
			assertEquals(780, floorplan.floorplanWindowPanel1.getPreferredSize().width);
			assertEquals(1060, floorplan.floorplanWindowPanel1.getPreferredSize().height);
			SwingUtilities.invokeAndWait(() -> floorplan.floorplanWindowPanel1.drawFloorplan(
					new BufferedImage(1024, 1024, BufferedImage.TYPE_INT_RGB).createGraphics(), true, 0));
		}
	}

	private String createPdf(FloorplanWindow floorplan, JButton button) throws Exception {
		long start = System.currentTimeMillis() - 1000;
		// The desktop may fail to open the file; the error dialog it then shows is closed.
		DialogCloser closer = new DialogCloser(3000);
		SwingUtilities.invokeAndWait(button::doClick);
		closer.interrupt();
		File newest = null;
		for (File file : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
			if (file.getName().startsWith("Floorplan") && file.lastModified() >= start
					&& (newest == null || file.lastModified() > newest.lastModified())) {
				newest = file;
			}
		}
		String pdf = new String(Files.readAllBytes(newest.toPath()), StandardCharsets.ISO_8859_1);
		newest.delete();
		// The page's drawing is deflated: append each stream's inflated text.
		StringBuilder text = new StringBuilder(pdf);
		Matcher stream = Pattern.compile("/Length (\\d+)\n>>\nstream\n").matcher(pdf);
		while (stream.find()) {
			Inflater inflater = new Inflater();
			inflater.setInput(pdf.substring(stream.end(), stream.end() + Integer.parseInt(stream.group(1)))
					.getBytes(StandardCharsets.ISO_8859_1));
			byte[] buffer = new byte[1 << 22];
			text.append(new String(buffer, 0, inflater.inflate(buffer), StandardCharsets.ISO_8859_1));
		}
		return text.toString();
	}

	@Test(timeout = 60000)
	public void pdfReportHoldsTheDataAndTheFloorplan() throws Exception {
		FloorplanWindow floorplan = new FloorplanWindow();
		SwingUtilities.invokeAndWait(() -> floorplan.showResult(results.get(0)));

		String pdf = createPdf(floorplan, floorplan.pdfbutton);
		assertTrue(pdf.startsWith("%PDF"));
		assertTrue(pdf.contains("%%EOF"));
		// The text is filled in black, not in the page's white.
		assertTrue(pdf.contains("0.0 0.0 0.0 rg\nBT 1.0 0.0 0.0 -1.0 0.0 60.0 Tm\n/F1-Serif 18 Tf 20 30 Td (Sylevik result) Tj"));
		assertTrue(pdf.contains("Selected power:"));
		assertTrue(pdf.contains("Manufactor:"));
		// 500 per m² is 46.5 per ft².
		assertTrue(pdf.contains("(46.5 umol/ft2/s2)"));
		// The logo, the reflector's picture and the floor plan, each an RGB image.
		assertEquals(3, pdf.split("/ColorSpace /DeviceRGB").length - 1);

		pdf = createPdf(floorplan, floorplan.pdfwithoutlogobutton);
		assertTrue(pdf.contains("2x2 reflectors, total reflectors: 4, orientation: horizontal"));
		assertTrue(!pdf.contains("Manufactor:"));
		assertEquals(1, pdf.split("/ColorSpace /DeviceRGB").length - 1);
	}
}
