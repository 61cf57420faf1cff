/*
 * Shows one layout as a floor plan in a scroll pane and creates its PDF report, with or without the
 * logo header.
 */
package sylevik.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import common.PdfCreator;
import sylevik.CalculatedResultsData;

public class FloorplanWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	FloorplanWindowPanel floorplanWindowPanel1 = new FloorplanWindowPanel();
	JLabel floorplanstatuslabel = new JLabel(" ");
	JButton pdfbutton = new JButton("Create PDF");
	JButton pdfwithoutlogobutton = new JButton("Create PDF without logo");
	/**
	 * Null until the first showResult, so a PDF button clicked before then passes null to the
	 * PdfCreator; later clicks use the layout shown last.
	 */
	CalculatedResultsData currentResultdata = null;

	public FloorplanWindow(){
		super("Floor plan");
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(pdfbutton);
		buttons.add(pdfwithoutlogobutton);
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(floorplanWindowPanel1), BorderLayout.CENTER);
		add(floorplanstatuslabel, BorderLayout.SOUTH);
		// A new PdfCreator is made for each click. The last argument is false for the full report
		// and true for the one without the logo, which in the tests lacks the manufacturer lines
		// and two of the three images.
		pdfbutton.addActionListener(event -> new PdfCreator().createPDF(currentResultdata, floorplanWindowPanel1, false));
		pdfwithoutlogobutton.addActionListener(event -> new PdfCreator().createPDF(currentResultdata, floorplanWindowPanel1, true));
		setSize(1000, 800);
	}

	public void showResult(CalculatedResultsData result){
		currentResultdata = result;
		// The panel gets both this window and the layout. validate lays the frame out again after
		// the panel takes the new layout, and the frame is shown only after that.
		floorplanWindowPanel1.setNewInputdata(this, result);
		validate();
		setVisible(true);
	}
}
