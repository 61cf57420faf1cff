/*
 * Stand-in for gnu.jpdf.PDFJob, which no package registry serves. It holds only the members that
 * common.PdfCreator calls and hands the drawing on to JFreePDF (org.jfree.pdf): the job has one A4
 * page, getGraphics returns that page's Graphics2D, which draws in black until told otherwise, and
 * end writes the finished PDF to the stream and closes it.
 */
package gnu.jpdf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;

import org.jfree.pdf.PDFDocument;
import org.jfree.pdf.PDFGraphics2D;

public class PDFJob
{
	private final OutputStream stream;
	private final PDFDocument document = new PDFDocument();
	private final PDFGraphics2D graphics;

	public PDFJob(OutputStream stream)
	{
		this.stream = stream;
		graphics = document.createPage(new Rectangle(595, 842)).getGraphics2D();
		graphics.setColor(Color.BLACK);
	}

	public Graphics getGraphics()
	{
		return graphics;
	}

	public void end() throws IOException
	{
		stream.write(document.getPDFBytes());
		stream.close();
	}
}
