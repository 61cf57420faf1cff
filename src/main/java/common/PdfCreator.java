/*
 * Builds a one-page PDF report of a lighting calculation and opens it in the system's default
 * viewer. createPDF sets up a temporary file and a PDF job, hands the job's Graphics to
 * createPdfForm, then finishes the job and opens the file. createPdfForm draws top to bottom with
 * a running y coordinate: an optional header with logos, date and reflector details, then power,
 * PPFD, room size and setup figures, and finally the floorplan image taken from the given panel.
 * Failures inside createPDF, drawing failures among them, are reported through
 * CommonUtilities.errorHandler.
 */
package common;

import gnu.jpdf.PDFJob;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;

import sylevik.CalculatedResultsData;
import sylevik.common.CommonUtilities;
import sylevik.gui.FloorplanWindowPanel;
import sylevik.main.SyleVik;

public class PdfCreator
{
	private DecimalFormat decFormat;
	
	public PdfCreator()
	{
		// Formats with exactly one decimal and no forced integer digit, so 1000 becomes "1000.0"
		// and 0.5 becomes ".5".
		decFormat = new DecimalFormat("#.0");
	}
	
	public void createPDF(CalculatedResultsData currentResultdata, FloorplanWindowPanel floorplanWindowPanel1, boolean withoutlogo)
	{
		try
		{
			if (currentResultdata == null)
			{
				// Missing result data is turned into an exception so that the catch below reports
				// it like any other failure.
				throw (new Exception());
			}
			
	    	// The report goes to a temporary file that is removed when the JVM exits, which is
	    	// after the viewer has been asked to open it.
	    	File file = File.createTempFile("Floorplan", "");
	    	FileOutputStream fos = new FileOutputStream(file);
	     
			PDFJob job =  new PDFJob(fos);
			Graphics g = job.getGraphics();
			createPdfForm (g, currentResultdata, floorplanWindowPanel1, withoutlogo);
			g.dispose();
	      
			// The job must be ended after drawing and before opening, so the file holds the
			// finished document when the viewer reads it.
			job.end();

			if (Desktop.isDesktopSupported())
			{
				Desktop desktop = Desktop.getDesktop();
				desktop.open(file);		
			}
			file.deleteOnExit();
		}
		catch (Exception ioe)
		{
			// Every failure, including null result data, ends here with the same generic message
			// and no PDF is opened.
			CommonUtilities.errorHandler("Error generating PDF");
		}
	}
	
	/**
	 * Vertical step between lines of the same item.
	 */
	private final int nextItem = 12;
	private final int nextParagraph = 20;
	
	private void createPdfForm(Graphics graphics, CalculatedResultsData currentResultdata, FloorplanWindowPanel floorplanWindowPanel1, boolean withoutlogo)
	{
	  	Graphics2D g = (Graphics2D)graphics;

		// Running baseline, moved down after each item; without the logo header the first item is
		// drawn at y 30.
		int y = 30;
		Font titleFont = new Font("TimesRoman",Font.BOLD,18);
		Font textFont = new Font("TimesRoman",Font.ITALIC,10);
		
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

		try
		{
			if (!withoutlogo)
			{
				//Logo
				ImageIcon logoicon = new ImageIcon(getClass().getClassLoader().getResource("resources/images/air_form.png"));
		        BufferedImage logoimage = new BufferedImage(logoicon.getIconWidth(),logoicon.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
		        Graphics2D gtlogo = logoimage.createGraphics();
		        gtlogo.setBackground(Color.WHITE);
		        logoicon.paintIcon(null,gtlogo,0,0);
		        gtlogo.dispose();

		        // The image file is chosen by the reflector data's picture name.
		        ImageIcon logoreflector = new ImageIcon(getClass().getClassLoader().getResource("resources/images/" + currentResultdata.reflectorData.reflectorPictureName));
		        BufferedImage reflectorimage = new BufferedImage(logoreflector.getIconWidth(),logoreflector.getIconHeight(),BufferedImage.TYPE_INT_ARGB);
		        Graphics2D gtreflector = reflectorimage.createGraphics();
		        gtreflector.setBackground(Color.WHITE);
		        gtreflector.setColor(Color.WHITE);
		        // A white band fills the top 10 rows and the icon is painted 10 pixels lower, so
		        // the picture sits below a blank margin.
		        gtreflector.fillRect(0, 0, logoreflector.getIconWidth(), 10);
		        logoreflector.paintIcon(null,gtreflector,0,10);
		        gtreflector.dispose();

		        g.setFont(titleFont);
		        
				g.drawString("Sylevik result", 20, y);
				y+=15;
				
		        g.drawImage(logoimage, 20,y,500,80, null);
		        
		        // Following the header steps, the title is at y 30, the logo at 45, the date at
		        // 105, the version at 117 and the reflector model at 137.
		        y+=60;
				
				g.setFont(textFont);
		        
		        g.drawString("Date:", 20, y);
		        Date binnekomstdate = new Date(System.currentTimeMillis());
		        g.drawString(sdf.format(binnekomstdate), 160, y);
		        
		        y+=nextItem;
		        
				g.setFont(textFont);
		        g.drawString("Form generated with version:", 20, y);
		        g.drawString(SyleVik.version, 160, y);
		        y+=nextParagraph;
		        
		        // Drawn 30 units above the current baseline so the reflector picture sits beside
		        // the model and manufacturer lines.
		        g.drawImage(reflectorimage, 300,y-30,400,80, null);
		        
				g.setFont(textFont);
				g.drawString("Reflector model:", 20, y);
				g.drawString(currentResultdata.reflectorData.reflectorModel + " (" + currentResultdata.reflectorData.reflectorModel + ")", 160, y);
				y+=nextItem;
				
				g.setFont(textFont);
				g.drawString("Manufactor:", 20, y);
			    g.drawString(currentResultdata.reflectorData.reflectorManufactor, 160, y);
			    y+=nextParagraph;
			}
			
			g.setFont(textFont);
			g.drawString("Selected power:", 20, y);
		    g.drawString(currentResultdata.reflectorData.reflectorPowerRating_str + " W", 160, y);
		    y+=nextParagraph;

		    g.setFont(textFont);
			g.drawString("Desired PPFD:", 20, y);
		    g.drawString(decFormat.format(currentResultdata.inputData.desiredPPFDNormalized) + " umol/m2/s2", 160, y);
		    y+=nextItem;
		    // Prints the same PPFD value again, scaled by 0.3048 squared, on a second line.
		    g.drawString(decFormat.format(currentResultdata.inputData.desiredPPFDNormalized * 0.3048 * 0.3048) + " umol/ft2/s2", 160, y);
		    y+=nextParagraph;

		    g.setFont(textFont);
			g.drawString("Room dimension (w x l):", 20, y);
		    g.drawString(currentResultdata.inputData.roomWidth_str + " x " + currentResultdata.inputData.roomLength_str + " " + currentResultdata.inputData.room_dimension_units_str, 160, y);
		    y+=nextParagraph;
		    
		    g.setFont(textFont);
			g.drawString("Selected setup:", 20, y);
			String orientation1 = "horizontal";
			// Orientation 1 is printed as vertical; every other value is printed as horizontal.
			if (currentResultdata.orientation == 1)
			{
				orientation1 = "vertical";
			}
			String selectedplan1 = currentResultdata.nrOffReflectors_sideA + "x" + currentResultdata.nrOffReflectors_sideB + " reflectors, total reflectors: " + currentResultdata.totalnrofflamps + ", orientation: " + orientation1;
			g.drawString(selectedplan1, 160, y);
			y+=nextItem;
			String selectedplan2 = "total difference: " + CommonUtilities.conCatStringForDatapurpose(currentResultdata.percentagedifference, 1)+"%, width difference: "+CommonUtilities.conCatStringForDatapurpose(currentResultdata.percentagedifferencewidth, 1)+"%, length difference: "+CommonUtilities.conCatStringForDatapurpose(currentResultdata.percentagedifferencelength, 1)+"%";
		    g.drawString(selectedplan2, 160, y);
		    y+=nextItem;
		    
		    y+=nextParagraph;
		    // Render the floorplan off-screen, then scale it into the page
		    BufferedImage floorplanimage = new BufferedImage(1024, 1024, BufferedImage.TYPE_INT_RGB);
	        Graphics2D gtfloor = floorplanimage.createGraphics();
	        
	        floorplanWindowPanel1.drawFloorplan(gtfloor, true, 0);
	        gtfloor.dispose();
	        
	        // The 1024 by 1024 render is scaled down to 512 by 512 on the page, halving it in each
	        // direction.
	        g.drawImage(floorplanimage, 20,y,512,512, null);
		}
		catch (Exception e)
		{
			// Drawing errors are printed and passed on, so createPDF reports them and opens no
			// partly drawn page.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
	}
	

}
