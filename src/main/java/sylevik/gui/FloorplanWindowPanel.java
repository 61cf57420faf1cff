/*
 * Draws a scaled top-down floorplan of a room, with a grid of reflector symbols and dimension
 * lines. It draws either on screen through paintComponent or, in print mode, onto a Graphics2D
 * passed in by the caller. setNewInputdata stores a CalculatedResultsData, sizes the panel from
 * the room dimensions and requests a repaint; every later geometry call reads that object. Metres
 * become pixels through scale and multiplierMtoPX, and drawFloorplan2 resets both at the start of
 * each draw from the print flag and the larger reflector count. The draw runs from top to bottom:
 * width and side-A dimension rows, the room with its reflectors, then length and side-B dimensions
 * rotated along the right edge, and on screen a text summary.
 */
package sylevik.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;

import javax.swing.JPanel;

import sylevik.CalculatedResultsData;
import sylevik.Lamppos;
import sylevik.common.CommonUtilities;

public class FloorplanWindowPanel extends JPanel {

	private static final long serialVersionUID = -1237980708831279210L;
	
	
	/**
	 * Set only by setNewInputdata. While it is null, drawFloorplan returns without drawing; every
	 * size and position helper below dereferences it, so none of them may run before data arrives.
	 */
	private CalculatedResultsData resultdata = null;
	/**
	 * Pixels = metres × multiplierMtoPX × scale. drawFloorplan2 overwrites both fields on every
	 * draw, and setNewInputdata sets them as the on-screen draw will before it sizes the panel.
	 */
	private double scale = 1;
	
	private double multiplierMtoPX = 100;
	/**
	 * The pattern #.0 always shows one decimal and drops a zero integer part, e.g. 512.34 prints
	 * as 512.3 and 0.5 as .5.
	 */
	private final DecimalFormat decFormat;
	
	/**
	 * These fonts are public, static and not final, so any class can replace them. Of these, only
	 * dimensionFont8 is used in this class.
	 */
	public static Font dimensionFont8 = new Font("verdana", Font.PLAIN, 8);
	public static Font windowFont8 = new Font("verdana", Font.PLAIN, 8);
	public static Font windowFont9 = new Font("verdana", Font.PLAIN, 9);
	public static Font windowFont12 = new Font("verdana", Font.PLAIN, 12);
	public static Font windowFont15B = new Font("verdana", Font.BOLD, 15);
	public static Font windowFont15 = new Font("verdana", Font.PLAIN, 15);
	
	public FloorplanWindowPanel(){
		
		decFormat = new DecimalFormat("#.0");
	}
	
	/**
	 * Sizes the panel, at the on-screen scale, to the room plus 300 px each way, with 35 px more
	 * height per reflector on side A (orientation 0) or side B (any other value). Example at
	 * multiplier 100 and scale 1: a 4 m long room with 3 side-A reflectors gives 400 + 300 + 105 =
	 * 805 px. Layout managers read setPreferredSize, while setSize applies the size at once. The
	 * given window's status label is emptied and that window repainted.
	 */
	public void setNewInputdata(sylevik.gui.FloorplanWindow _parrent, CalculatedResultsData _resultdata){
		
		resultdata=_resultdata;
		
		//calculate new size, at the scale the on-screen draw of this data takes
		scale = 1;
		int higestnrofflamps = Math.max(resultdata.nrOffReflectors_sideA, resultdata.nrOffReflectors_sideB);
		multiplierMtoPX = higestnrofflamps < 5 ? 100 : 100 / higestnrofflamps * 8;
		int calculatedheight = size_heightoffield_px()+300;
		
		if(resultdata.orientation == 0){
			calculatedheight += (resultdata.nrOffReflectors_sideA * 35); 
		}else{
			calculatedheight += (resultdata.nrOffReflectors_sideB * 35);
		}
		
		
		Dimension sizeofpanel = new Dimension(size_widthoffield_px()+300,
				calculatedheight);
		this.setSize(sizeofpanel);
		this.setPreferredSize(sizeofpanel);
		
		// invalidate marks the layout as stale so the new preferred size is used at the next
		// validation; repaint schedules paintComponent with the new data.
		this.invalidate();
		this.repaint();
		
		
		_parrent.floorplanstatuslabel.setText(""); //empty status messages
		_parrent.repaint();
	}
	
	/**
	 * calculate and set position of the objects in the gui
	 */
	
	private double calcXposOffset(double x_in_m, double offsetpx){
		
		double xpos=calcXpos(x_in_m);
		//add xoffset
		xpos+=offsetpx;
		
		return xpos;
	}
	
	/**
	 * Turns a metre coordinate into a panel x with a fixed 10 px margin. For example, 2.5 m at
	 * multiplier 100 and scale 1 lands at 260.
	 */
	private double calcXpos(double x_in_m){
		
		double xpos = calcXsize(x_in_m);
		
		return xpos+10;
		
	}
	
	/**
	 * calcYsize computes the identical product, so x and y share one scale and the room keeps its
	 * aspect ratio.
	 */
	private double calcXsize(double x_in_m){
		
		double xsize = x_in_m * multiplierMtoPX * scale;
		
		return xsize;
	}
	
	
	/**
	 * Uses the same 10 px margin as calcXpos, so calcYpos(0) is 10.
	 */
	private double calcYpos(double y_in_m){
		
		double ypos = calcYsize(y_in_m);
		
		
		return ypos+10;
		
	}
	
	private double calcYsize(double y_in_m){
		
		double ysize = y_in_m * multiplierMtoPX * scale;
		
		return ysize;
	}
	
	
	private int pos_rightoffield_px(){
		return pos_rightoffield_offset_px(0);
	}
	
	/**
	 * The right wall is the room width run through calcXpos. A 3 m room at multiplier 100 and
	 * scale 1 gives 310, and the offset is added to that.
	 */
	private int pos_rightoffield_offset_px(int offsetinpx){
		return (int) calcXpos(0 + resultdata.inputData.roomWidth_InM_double) + offsetinpx; 
	}
	
	/**
	 * Measured from the 10 px origin and does not include any print yoffset.
	 */
	private int pos_bottomoffield_offset_px(int offsetinpx){
		return size_heightoffield_px() + pos_yoriginOfField_px() + offsetinpx;
	}
	
	private int pos_xoriginOfField_px(){
		return (int) calcXpos(0);
	}
	
	private int pos_yoriginOfField_px(){
		return (int) calcYpos(0);
	}
	
	/**
	 * Callers pass values that already contain ypos, so the result is ypos + 10 + the extra
	 * offset.
	 */
	private int pos_yoriginOfField_offset_px(int offsetinpx){
		return (int) calcYpos(0) + offsetinpx;
	}
	
	
	/**
	 * The cast to int drops fractions of a pixel: 3.456 m at multiplier 64 and scale 0.4 is 88.47
	 * px, drawn as 88.
	 */
	private int size_widthoffield_px(){
		return (int) calcXsize(resultdata.inputData.roomWidth_InM_double);
	}
	
	private int size_heightoffield_px(){
		return (int) calcYsize(resultdata.inputData.roomLength_InM_double);
	}
	
	/**
	 * Dimension rows are stacked addtextsize/2 apart, using integer division: 17 px on screen (35)
	 * and 12 px in print (25). drawFloorplan2 resets this field on each draw.
	 */
	private int addtextsize = 35;
		
	/**
	 * paintComponent calls this with print mode off and yoffset 0. Any caller may also pass its
	 * own Graphics2D, print mode and a vertical offset.
	 */
	public void drawFloorplan(Graphics2D graphics, boolean forprinting, int yoffset){
		
		if(resultdata == null){
			return;
		}
		
		drawFloorplan2(graphics, forprinting,yoffset);
		
	}
	
	private void drawHorizontalMeasureLine(){
	}
	
	/**
	 * Has no null check of its own, so it relies on resultdata being set. Its changes to scale,
	 * multiplierMtoPX and addtextsize remain after it returns, and the helpers see them until
	 * setNewInputdata sets scale and multiplierMtoPX anew.
	 */
	public void drawFloorplan2(Graphics2D graphics, boolean forprinting, int yoffset){
		
		//clear the background
		if(!forprinting){
			// On screen the component's background colour is reused; print mode paints white. A
			// fixed 4096 px square from yoffset downward is cleared.
			graphics.setColor(graphics.getBackground());
		}else{
			graphics.setColor(Color.WHITE);
		}
		graphics.fillRect(0, yoffset, 4096, 4096);
		
		//determine scaling depending on the amount of lamps
		if(forprinting){
			scale = 0.4;
			addtextsize = 25;
			int higestnrofflamps = resultdata.nrOffReflectors_sideA;
			if(higestnrofflamps < resultdata.nrOffReflectors_sideB){
				higestnrofflamps = resultdata.nrOffReflectors_sideB;
			}
			if(higestnrofflamps < 5){
				multiplierMtoPX = 100;
			}else{
				multiplierMtoPX = 60 / higestnrofflamps * 8;
			}
		}else{
			addtextsize = 35;
			scale = 1;
			int higestnrofflamps = resultdata.nrOffReflectors_sideA;
			if(higestnrofflamps < resultdata.nrOffReflectors_sideB){
				higestnrofflamps = resultdata.nrOffReflectors_sideB;
			}
			if(higestnrofflamps < 5){
				multiplierMtoPX = 100;
			}else{
				multiplierMtoPX = 100 / higestnrofflamps * 8;
			}
		}
		
		// xpos is the left wall. ypos starts at the 10 px origin plus yoffset and moves down row
		// by row until it reaches the room's top edge.
		int xpos = pos_xoriginOfField_px();
		int ypos = pos_yoriginOfField_px() + yoffset;
		
		//measurement lines on top of the floorplan
		graphics.setColor(Color.GRAY);
		int extradistancefromfloorplan = 20;
		// Lower end of the vertical extension lines: one row per side-A lamp plus one for the
		// width, plus 30 px. With 3 lamps on screen: 4*17 + 10 + 20 = 98, plus yoffset.
		int yposBeginOfRoom = (resultdata.lamppositionsA.size() + 1) * (addtextsize/2) + pos_yoriginOfField_px() + extradistancefromfloorplan + yoffset;
		graphics.drawLine(pos_xoriginOfField_px(), ypos, pos_xoriginOfField_px(), yposBeginOfRoom);
		graphics.drawLine(pos_rightoffield_px(), ypos, pos_rightoffield_px(), yposBeginOfRoom);
		
		String xaxisTxt = CommonUtilities.convertdoubleMtoUInitString(resultdata.inputData.roomWidth_InM_double,
				resultdata.inputData.room_dimension_units_str);
		int widthOfText_px = graphics.getFontMetrics().stringWidth(xaxisTxt);
		// Centres the width label over the room, but never starts it left of addtextsize pixels.
		int xtextpos_px = pos_xoriginOfField_px() + size_widthoffield_px()/2 - widthOfText_px/2;
		if(xtextpos_px < addtextsize){
			xtextpos_px = addtextsize;
		}
		graphics.setFont(dimensionFont8);
		graphics.setColor(Color.BLACK);
		// The offset helper adds another 10, so the label's baseline is at ypos + 20. The
		// dimension line at ypos + 15 is drawn as two pieces, leaving a gap for the label.
		graphics.drawString(xaxisTxt, xtextpos_px, pos_yoriginOfField_offset_px(ypos + 10));
		graphics.setColor(Color.GRAY);
		graphics.drawLine(pos_xoriginOfField_px(), pos_yoriginOfField_offset_px(ypos + 5),
				pos_xoriginOfField_px() + size_widthoffield_px()/2 - widthOfText_px,
				pos_yoriginOfField_offset_px(ypos + 5));
		graphics.drawLine(pos_xoriginOfField_px() + size_widthoffield_px()/2 + widthOfText_px,
				pos_yoriginOfField_offset_px(ypos + 5), pos_rightoffield_px(), pos_yoriginOfField_offset_px(ypos + 5));
		// Moves down one row so the lamp rows start below the width row.
		ypos += addtextsize/2;
		
		//one measurement line per lamp position on side A
		for(int index = resultdata.lamppositionsA.size() - 1; index >= 0; index--){
			Lamppos lamp = resultdata.lamppositionsA.get(index);
			graphics.setColor(Color.GRAY);
			graphics.drawLine(pos_xoriginOfField_px(), ypos + 2, pos_xoriginOfField_px(), yposBeginOfRoom);
			graphics.drawLine((int) calcXpos(lamp.location_m), ypos + 2, (int) calcXpos(lamp.location_m),
					yposBeginOfRoom);
			String lamptxtTxt = CommonUtilities.convertdoubleMtoUInitString(lamp.location_m,
					resultdata.inputData.room_dimension_units_str);
			int widthOflamptxtTxt_px = graphics.getFontMetrics().stringWidth(lamptxtTxt);
			// Centres the label halfway between the wall and the lamp: with the lamp at 310 px and
			// the wall at 10 px, the midpoint is 160, and half the text width is then subtracted.
			int xlamptxtTxtpos_px = (int) ((calcXpos(lamp.location_m) - xpos)/2) + xpos - widthOflamptxtTxt_px/2;
			graphics.setColor(Color.BLACK);
			graphics.drawString(lamptxtTxt, xlamptxtTxtpos_px, pos_yoriginOfField_offset_px(ypos + 10));
			graphics.setColor(Color.GRAY);
			graphics.drawLine(pos_xoriginOfField_px(), pos_yoriginOfField_offset_px(ypos + 5),
					xlamptxtTxtpos_px - widthOflamptxtTxt_px/2, pos_yoriginOfField_offset_px(ypos + 5));
			graphics.drawLine(xlamptxtTxtpos_px + widthOflamptxtTxt_px/2 + widthOflamptxtTxt_px,
					pos_yoriginOfField_offset_px(ypos + 5), (int) calcXpos(lamp.location_m),
					pos_yoriginOfField_offset_px(ypos + 5));
			ypos += addtextsize/2;
		}
		// Leaves 20 px between the last dimension row and the room rectangle.
		ypos += extradistancefromfloorplan;
		
		//the room
		graphics.setColor(Color.BLACK);
		graphics.drawRect(xpos, ypos, size_widthoffield_px(), size_heightoffield_px());
		
		//the reflectors
		if(resultdata.orientation == 0){
			for(int index_A = 0; index_A < resultdata.nrOffReflectors_sideA; index_A++){
				for(int index_B = 0; index_B < resultdata.nrOffReflectors_sideB; index_B++){
					Lamppos lamp_a = resultdata.lamppositionsA.get(index_A);
					Lamppos lamp_b = resultdata.lamppositionsB.get(index_B);
					// Passing ypos - 10 cancels the 10 px margin that calcYpos adds, so a lamp y
					// metres into the room is centred at ypos plus y scaled.
					drawReflector(graphics, lamp_a.location_m, lamp_b.location_m, ypos - 10, true);
				}
			}
		}else{
			for(int index_A = 0; index_A < resultdata.nrOffReflectors_sideA; index_A++){
				for(int index_B = 0; index_B < resultdata.nrOffReflectors_sideB; index_B++){
					Lamppos lamp_a = resultdata.lamppositionsA.get(index_A);
					Lamppos lamp_b = resultdata.lamppositionsB.get(index_B);
					drawReflector(graphics, lamp_a.location_m, lamp_b.location_m, ypos - 10, false);
				}
			}
		}
		
		//dashed outline
		Stroke defaultStroke = graphics.getStroke();
		graphics.setColor(Color.BLACK);
		// A single-element dash array gives 9 px on and 9 px off.
		Stroke dashed = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0f, new float[]{9.0f}, 0.0f);
		graphics.setStroke(dashed);
		graphics.drawRect(pos_xoriginOfField_px(), pos_yoriginOfField_px() + ypos - 10, size_widthoffield_px(),
				size_heightoffield_px());
		graphics.setStroke(defaultStroke);
		
		//measurement lines on the right side of the floorplan
		graphics.setColor(Color.GRAY);
		graphics.setFont(dimensionFont8);
		int rightsideoffloorplan = size_widthoffield_px() + xpos;
		// The extension lines from the top and bottom walls reach out one row per side-B lamp plus
		// one, plus 20 px, matching the layout of the top side.
		int sizeOfRightSideMeasurements = (resultdata.lamppositionsB.size() + 1) * (addtextsize/2) + extradistancefromfloorplan;
		int xoffset = sizeOfRightSideMeasurements;
		graphics.drawLine(rightsideoffloorplan, ypos, rightsideoffloorplan + sizeOfRightSideMeasurements, ypos);
		graphics.drawLine(rightsideoffloorplan, ypos + size_heightoffield_px(),
				rightsideoffloorplan + sizeOfRightSideMeasurements, ypos + size_heightoffield_px());
		graphics.setColor(Color.BLACK);
		String yaxisTxt = CommonUtilities.convertdoubleMtoUInitString(resultdata.inputData.roomLength_InM_double,
				resultdata.inputData.room_dimension_units_str);
		int widthOflamptxtTxt_px = graphics.getFontMetrics().stringWidth(yaxisTxt);
		int ylamptxtTxtpos_px = ypos + size_heightoffield_px()/2;
		// After rotate(-PI/2), a point drawn at (u, v) lands at screen (v, -u). Drawing at
		// (-centre - width/2, x) therefore puts the text with its baseline at x, reading bottom to
		// top and centred on the room's mid height. The saved transform is restored right after.
		AffineTransform orig = graphics.getTransform();
		graphics.rotate(-Math.PI/2);
		graphics.drawString(yaxisTxt, -ylamptxtTxtpos_px - widthOflamptxtTxt_px/2,
				pos_rightoffield_offset_px(xoffset));
		graphics.setTransform(orig);
		graphics.setColor(Color.GRAY);
		// The length line runs 5 px left of the label's baseline, broken by a gap of twice the
		// text width around the label.
		graphics.drawLine(pos_rightoffield_offset_px(-5 + xoffset), ypos, pos_rightoffield_offset_px(-5 + xoffset),
				ypos + size_heightoffield_px()/2 - widthOflamptxtTxt_px);
		graphics.drawLine(pos_rightoffield_offset_px(-5 + xoffset),
				ypos + size_heightoffield_px()/2 + widthOflamptxtTxt_px, pos_rightoffield_offset_px(-5 + xoffset),
				ypos + size_heightoffield_px());
		// From here on xoffset is an absolute x. The first side-B label column sits 20 px plus one
		// row step right of the right wall.
		xoffset = rightsideoffloorplan + extradistancefromfloorplan + addtextsize/2;
		
		//one measurement line per lamp position on side B
		for(int index = 0; index < resultdata.lamppositionsB.size(); index++){
			Lamppos lamp = resultdata.lamppositionsB.get(index);
			graphics.setColor(Color.GRAY);
			graphics.drawLine(rightsideoffloorplan, (int) calcYpos(lamp.location_m) + ypos - 10,
					rightsideoffloorplan + addtextsize/2 * (index + 1) + extradistancefromfloorplan,
					(int) calcYpos(lamp.location_m) + ypos - 10);
			yaxisTxt = CommonUtilities.convertdoubleMtoUInitString(lamp.location_m,
					resultdata.inputData.room_dimension_units_str);
			widthOflamptxtTxt_px = graphics.getFontMetrics().stringWidth(yaxisTxt);
			// The rotated text spans screen y from this value up to this value minus its width.
			// The first choice puts it well above the lamp's line. If its top would pass the
			// room's top wall at ypos, it is moved down to half a width plus 10 px above the
			// lamp's calcYpos + ypos.
			ylamptxtTxtpos_px = (int) calcYpos(lamp.location_m) + ypos - widthOflamptxtTxt_px/2 - widthOflamptxtTxt_px;
			if(ylamptxtTxtpos_px - widthOflamptxtTxt_px < ypos){
				ylamptxtTxtpos_px = (int) calcYpos(lamp.location_m) + ypos - widthOflamptxtTxt_px/2 - 10;
			}
			graphics.setColor(Color.BLACK);
			orig = graphics.getTransform();
			graphics.rotate(-Math.PI/2);
			graphics.drawString(yaxisTxt, -ylamptxtTxtpos_px, xoffset);
			graphics.setTransform(orig);
			graphics.setColor(Color.GRAY);
			// Draws the dimension line from just above the room's top down to the lamp's y, in two
			// pieces around the label.
			graphics.drawLine(xoffset - 5, ypos - 10, xoffset - 5,
					ylamptxtTxtpos_px - widthOflamptxtTxt_px/2 - widthOflamptxtTxt_px);
			graphics.drawLine(xoffset - 5, ylamptxtTxtpos_px - widthOflamptxtTxt_px/2 + widthOflamptxtTxt_px - 5,
					xoffset - 5, (int) calcYpos(lamp.location_m) + ypos - 10);
			xoffset += addtextsize/2;
		}
		
		//summary text below the floorplan
		if(!forprinting){
			String orientation = "horizontal";
			// Orientation 1 is labelled vertical; any other value is labelled horizontal.
			if(resultdata.orientation == 1){
				orientation = "vertical";
			}
			graphics.setFont(Resultwindow.windowFont12);
			String txt1 = "Current setup: ";
			// Each per-ft² figure is the per-m² value multiplied by 0.3048 squared and formatted with
			// decFormat.
			String txt2 = "desired PPFD: " + decFormat.format(resultdata.inputData.desiredPPFDNormalized)
					+ " \u00b5mol/m\u00b2/s, " + decFormat.format(resultdata.inputData.desiredPPFDNormalized * 0.3048 * 0.3048)
					+ " \u00b5mol/ft\u00b2/s, ";
			String txt3 = "calculated PPFD: " + decFormat.format(resultdata.calculatedppfd) + " \u00b5mol/m\u00b2/s "
					+ decFormat.format(resultdata.calculatedppfd * 0.3048 * 0.3048) + " \u00b5mol/ft\u00b2/s ";
			String txt4 = resultdata.nrOffReflectors_sideA + "x" + resultdata.nrOffReflectors_sideB
					+ " reflectors, total reflectors: " + resultdata.totalnrofflamps + ", orientation: " + orientation;
			String txt5 = "total difference: "
					+ CommonUtilities.conCatStringForDatapurpose(resultdata.percentagedifference, 1)
					+ "%, width difference: "
					+ CommonUtilities.conCatStringForDatapurpose(resultdata.percentagedifferencewidth, 1)
					+ "%, length difference: "
					+ CommonUtilities.conCatStringForDatapurpose(resultdata.percentagedifferencelength, 1) + "%";
			graphics.setColor(new Color(30, 30, 30, 255));
			graphics.drawString(txt1, 20, ypos + 0 + size_heightoffield_px() + 30);
			graphics.drawString(txt2, 20, ypos + 20 + size_heightoffield_px() + 30);
			graphics.drawString(txt3, 20, ypos + 40 + size_heightoffield_px() + 30);
			graphics.drawString(txt4, 20, ypos + 60 + size_heightoffield_px() + 30);
			graphics.drawString(txt5, 20, ypos + 80 + size_heightoffield_px() + 30);
		}
	}

	
	/**
	 * Each reflector's outer square is 1 m by 1 m in room units whatever the reflector's size,
	 * e.g. a 100 px square at multiplier 100 and scale 1.
	 */
	private final double lightsizeofsideA_inM = 1;
    private final double lightsizeofsideB_inM = 1;
	
	
    /**
    *  draw the lamp
    *  
    *  try to resize images so they fit in square of A x B, more important the correct size than the correct shape
    *  the reflect ballast is supposed to be pointing downward (reality) but pointing upward in monitor
    **/
   private void drawReflector(Graphics2D graphics, double x_in_m, double y_in_m, int yoffset, boolean orentationhorizontal){
   
	   // Both branches centre the symbol on (calcXpos(x), calcYpos(y) + yoffset) and draw the same
	   // parts, the second with x and y swapped. The size strings are parsed on every call, so a
	   // non-numeric string makes Double.parseDouble throw NumberFormatException during painting.
	   if(orentationhorizontal){
		   
		   //place reflector in the middle of the square, do this because of potential different height and width of lights
   
		   int xpos_reflector_px_mid = (int) calcXpos(x_in_m); //center
		   int ypos_reflector_px_mid = (int) (calcYpos(y_in_m) + yoffset); //center
		   
		   	// Both sizes go through calcYsize, which equals calcXsize, so this only converts
		   	// metres to pixels. Here B sets the symbol's height (h) and A its width (w).
		   	double heightofsizebalast_px = calcYsize(Double.parseDouble(resultdata.reflectorData.reflectorBsize_inM_str));
		   	double widthtofsizebalast_px = calcYsize(Double.parseDouble(resultdata.reflectorData.reflectorAsize_inM_str));
		   
		   //outter square
		   graphics.setColor(new Color(250,250,200));
		   graphics.fillRect((int) (xpos_reflector_px_mid - calcXsize(lightsizeofsideA_inM)/2),
					(int) (ypos_reflector_px_mid - calcYsize(lightsizeofsideB_inM)/2),						
					(int) calcXsize(lightsizeofsideA_inM),
					(int) calcYsize(lightsizeofsideB_inM));
		    graphics.setColor(new Color(250,180,180));
		    graphics.drawRect((int) (xpos_reflector_px_mid - calcXsize(lightsizeofsideA_inM)/2),
					(int) (ypos_reflector_px_mid - calcYsize(lightsizeofsideB_inM)/2),						
					(int) calcXsize(lightsizeofsideA_inM),
					(int) calcYsize(lightsizeofsideB_inM));
		   
		   
		   //inner square of holder
		    graphics.setColor(Color.BLACK); 
		    // The black holder starts 0.6w left of centre (w/3*1.8) and is w wide and h/2 tall,
		    // centred vertically. For example, w = 60 px puts its left edge at centre - 36.
		    graphics.fillRect((int)(xpos_reflector_px_mid - widthtofsizebalast_px/3*1.8), 
		 			(int)(ypos_reflector_px_mid - heightofsizebalast_px/4),
		 			(int)widthtofsizebalast_px,
		 			(int)heightofsizebalast_px/2);
		    
		   graphics.setColor(new Color(250,250,100));
		   // The yellow face covers from 0.6w left of centre up to the centre at full height,
		   // drawn over the holder. The holder stays visible only as a black band right of centre.
		   graphics.fillRect((int)(xpos_reflector_px_mid - widthtofsizebalast_px/3*1.8), 
				(int)(ypos_reflector_px_mid - heightofsizebalast_px/2),
				(int)(widthtofsizebalast_px/3 *1.8),
				(int)heightofsizebalast_px);
			    
		    //inner square of holder
		    graphics.setColor(Color.BLACK); 
		    graphics.drawRect((int)(xpos_reflector_px_mid - widthtofsizebalast_px/3*1.8), 
				(int)(ypos_reflector_px_mid - heightofsizebalast_px/2),
				(int)(widthtofsizebalast_px/3 *1.8),
				(int)heightofsizebalast_px);
		   
		    //bars of the reflector
		    graphics.setColor(Color.BLACK); 
		    // Six lines h/6 apart, starting at the top edge, run from the face's left edge to the
		    // centre; the outline supplies the bottom edge.
		    double ya_reflector = heightofsizebalast_px / 6;
		    
		    for(int i = 0; i < 6;i++){
		    	graphics.drawLine((int)(xpos_reflector_px_mid - widthtofsizebalast_px/3*1.8), //startx
		    			(int)(ypos_reflector_px_mid - heightofsizebalast_px/2 + (ya_reflector*i)), //starty
		    			(int)xpos_reflector_px_mid,//endx
		    			(int)(ypos_reflector_px_mid - heightofsizebalast_px/2 +(ya_reflector*i))); //endy
			}
   	 
		    //ballast body
		    graphics.setColor(new Color(250,250,100));
		    // The ballast box starts 0.3w right of centre and is 0.3w wide and 0.8h tall, centred
		    // vertically. With w = 60 and h = 40 it spans centre+18 to centre+36 and is 32 px
		    // tall.
		    graphics.fillRect((int)(xpos_reflector_px_mid + widthtofsizebalast_px*.3), 
					(int)(ypos_reflector_px_mid -( heightofsizebalast_px*.8)/2),
					(int)(widthtofsizebalast_px*.3),
					(int)(heightofsizebalast_px*.8));
	    
		    
		    graphics.setColor(Color.BLACK); 
	    graphics.drawRect((int)(xpos_reflector_px_mid + widthtofsizebalast_px*.3), 
				(int)(ypos_reflector_px_mid -( heightofsizebalast_px*.8)/2),
				(int)(widthtofsizebalast_px*.3),
				(int)(heightofsizebalast_px*.8));
	    

	    
	    //ballast
	    graphics.setColor(Color.BLACK); 
   
	    double ya_ballast = (heightofsizebalast_px*.8)/6;
	    
    	for(int i = 0; i < 6;i++){
    		graphics.drawLine((int)(xpos_reflector_px_mid + widthtofsizebalast_px*.3), //startx
	    			(int)(ypos_reflector_px_mid - (heightofsizebalast_px*.8)/2 + (ya_ballast*i)), //starty
	    			(int)(xpos_reflector_px_mid + widthtofsizebalast_px*.3+widthtofsizebalast_px*.3),//endx
	    			(int)(ypos_reflector_px_mid - (heightofsizebalast_px*.8)/2 + (ya_ballast*i))); //endy
    	}
	    
		  
		}else{
		
		// The vertical variant has the same centre and sizes, with A's pixel size now along y and
		// B's along x.
		int xpos_reflector_px_mid = (int) calcXpos(x_in_m); //center
	   int ypos_reflector_px_mid = (int) (calcYpos(y_in_m) + yoffset); //center
	   
	   	double heightofsizebalast_px = calcYsize(Double.parseDouble(resultdata.reflectorData.reflectorBsize_inM_str));
	   	double widthtofsizebalast_px = calcYsize(Double.parseDouble(resultdata.reflectorData.reflectorAsize_inM_str));
	   
	   //outter square
	   graphics.setColor(new Color(250,250,200));
	   graphics.fillRect((int) (xpos_reflector_px_mid - calcXsize(lightsizeofsideA_inM)/2),
				(int) (ypos_reflector_px_mid - calcYsize(lightsizeofsideB_inM)/2),						
				(int) calcXsize(lightsizeofsideA_inM),
				(int) calcYsize(lightsizeofsideB_inM));
	    graphics.setColor(new Color(250,180,180));
	    graphics.drawRect((int) (xpos_reflector_px_mid - calcXsize(lightsizeofsideA_inM)/2),
				(int) (ypos_reflector_px_mid - calcYsize(lightsizeofsideB_inM)/2),						
				(int) calcXsize(lightsizeofsideA_inM),
				(int) calcYsize(lightsizeofsideB_inM));
	   
	   
	   //inner square of holder
	    graphics.setColor(Color.BLACK); 
	    // The holder is h/2 wide and w tall, starting 0.6w above centre: the horizontal holder
	    // turned on its side.
	    graphics.fillRect( 
	    		 (int)(xpos_reflector_px_mid - heightofsizebalast_px/4),
	 			 (int)(ypos_reflector_px_mid - widthtofsizebalast_px/3*1.8),
	 			(int)heightofsizebalast_px/2,
	 			(int)widthtofsizebalast_px
	    		
	    		);
	    
	   graphics.setColor(new Color(250,250,100));
	   graphics.fillRect( 
			  (int)(xpos_reflector_px_mid - heightofsizebalast_px/2),
			  (int)(ypos_reflector_px_mid - widthtofsizebalast_px/3*1.8),
			(int)(heightofsizebalast_px),
			(int)(widthtofsizebalast_px/3 *1.8)
					);
		    
	    //inner square of holder
	    graphics.setColor(Color.BLACK); 
	    graphics.drawRect( 
	    		 (int)(xpos_reflector_px_mid - heightofsizebalast_px/2),
				  (int)(ypos_reflector_px_mid - widthtofsizebalast_px/3*1.8),
				(int)(heightofsizebalast_px),
				(int)(widthtofsizebalast_px/3 *1.8)
	    		
				);
	   
	    //bars of the reflector
	    graphics.setColor(Color.BLACK); 
	    double xa_reflector = heightofsizebalast_px / 6;
	    
	    for(int i = 0; i < 6;i++){
	    	// The bars become vertical lines h/6 apart, running from the face's top edge down to
	    	// the centre.
	    	graphics.drawLine(
	    			 
	    			 (int)(xpos_reflector_px_mid - heightofsizebalast_px/2  +(xa_reflector*i)), //startx
	    			(int)(ypos_reflector_px_mid - widthtofsizebalast_px/3*1.8),//starty
	    			 (int)(xpos_reflector_px_mid - heightofsizebalast_px/2  +(xa_reflector*i)), //endx	    	
		    			(int)ypos_reflector_px_mid
	    			);
		}
  	 
	    //ballast body
	    graphics.setColor(new Color(250,250,100));
	    // The ballast sits 0.3w below centre and is 0.8h wide and 0.3w tall, centred horizontally.
	    graphics.fillRect((int)(xpos_reflector_px_mid - (heightofsizebalast_px*.8)/2),
	    		(int)(ypos_reflector_px_mid + widthtofsizebalast_px*.3), 	    		
					(int)(heightofsizebalast_px*.8),
					(int)(widthtofsizebalast_px*.3)
					);
    
	    
	    graphics.setColor(Color.BLACK); 
    graphics.drawRect(
    		(int)(xpos_reflector_px_mid - (heightofsizebalast_px*.8)/2),
    		(int)(ypos_reflector_px_mid + widthtofsizebalast_px*.3),
    		(int)(heightofsizebalast_px*.8),
			(int)(widthtofsizebalast_px*.3)
			);
    

    
    //ballast
    graphics.setColor(Color.BLACK); 
	 
   double xa_ballast = (heightofsizebalast_px*.8)/6;
    
	for(int i = 0; i < 6;i++){
		graphics.drawLine(
				 (int)(xpos_reflector_px_mid - (heightofsizebalast_px*.8)/2 + (xa_ballast*i)), //startx	    			
	    			(int)(ypos_reflector_px_mid + widthtofsizebalast_px*.3),
	    			
	    			(int)(xpos_reflector_px_mid - (heightofsizebalast_px*.8)/2 + (xa_ballast*i)), //endx
	    			(int)(ypos_reflector_px_mid + widthtofsizebalast_px*.3+widthtofsizebalast_px*.3)//endy	    			
	    			);
	   }
	
	
	}
   
   
   }
   
   
    
	@Override
	public void paintComponent(Graphics g){
		
		// Swing paints with Graphics2D instances, so this cast succeeds in normal painting. The
		// screen variant is drawn at yoffset 0.
		Graphics2D graphics = (Graphics2D) g;

		drawFloorplan(graphics,false,0);
	}
}
