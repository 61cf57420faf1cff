/*
 * Lists the candidate layouts of one calculation in the order Calculator sorted them, best first.
 * Selecting a row shows that layout in the floor-plan window.
 */
package sylevik.gui;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import sylevik.CalculatedResultsData;
import sylevik.common.CommonUtilities;

public class Resultwindow extends JFrame {

	private static final long serialVersionUID = 1L;

	public static Font windowFont12 = new Font("verdana", Font.PLAIN, 12);

	/**
	 * The cells cannot be edited, so a click only selects a row. The column order must match the
	 * order of the values that showResults puts into each row.
	 */
	private final DefaultTableModel tablemodel = new DefaultTableModel(new String[] {"Name", "Reflectors on width",
			"Reflectors on length", "Total reflectors", "Calculated PPFD", "Total difference %", "Width difference %",
			"Length difference %"}, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	JTable resulttable = new JTable(tablemodel);
	FloorplanWindow floorplanwindow = new FloorplanWindow();
	/**
	 * Row i of the table shows results.get(i). showResults replaces the list and the rows
	 * together, and the selection listener depends on that match.
	 */
	private Vector<CalculatedResultsData> results = new Vector<CalculatedResultsData>();

	public Resultwindow(){
		super("Results");
		resulttable.setFont(windowFont12);
		resulttable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The listener skips events while getValueIsAdjusting is true, for example during a drag,
		// so only the settled row is shown. It also skips a row of -1, which means nothing is
		// selected.
		resulttable.getSelectionModel().addListSelectionListener(event -> {
			int row = resulttable.getSelectedRow();
			if(!event.getValueIsAdjusting() && row >= 0){
				// The same floor-plan window, made with this window, is reused for each selected
				// row.
				floorplanwindow.showResult(results.get(row));
			}
		});
		add(new JScrollPane(resulttable));
		setSize(900, 250);
	}

	public void showResults(Vector<CalculatedResultsData> _results){
		results = _results;
		// Clearing the rows first means a new calculation replaces the old rows rather than adding
		// to them.
		tablemodel.setRowCount(0);
		for(CalculatedResultsData result : results){
			// The counts stay integers, and the other values become one-decimal text;
			// MainwindowTest reads 600 as "600.0" and 20 as "20.0".
			tablemodel.addRow(new Object[] {result.name, result.nrOffReflectors_sideA, result.nrOffReflectors_sideB,
					result.totalnrofflamps, CommonUtilities.conCatStringForDatapurpose(result.calculatedppfd, 1),
					CommonUtilities.conCatStringForDatapurpose(result.percentagedifference, 1),
					CommonUtilities.conCatStringForDatapurpose(result.percentagedifferencewidth, 1),
					CommonUtilities.conCatStringForDatapurpose(result.percentagedifferencelength, 1)});
		}
		setVisible(true);
	}
}
