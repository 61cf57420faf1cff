/*
 * The main window: the room's width and length in a chosen unit, the desired PPFD, the reflector
 * from the catalogue resources/reflectors.txt and a Calculate button that opens the result window
 * with the layouts Calculator finds. Changing the unit converts both size fields in place. The Help
 * menu shows the about window.
 */
package sylevik.main;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

import common.AboutWindow;
import sylevik.Calculator;
import sylevik.InputData;
import sylevik.ReflectorData;
import sylevik.common.CommonUtilities;
import sylevik.gui.Resultwindow;

public class Mainwindow extends JFrame {
    private static final long serialVersionUID = 1L;

    JTextField widthtextfield = new JTextField(10);
    JTextField lengthtextfield = new JTextField(10);
    JComboBox<String> unitcombobox = new JComboBox<>(new String[] {"m", "cm", "inch", "ft"});
    JTextField ppfdtextfield = new JTextField(10);
    JComboBox<ReflectorData> reflectorcombobox = new JComboBox<>();
    JButton calculatebutton = new JButton("Calculate");
    JMenuItem aboutmenuitem = new JMenuItem("About");
    /**
     * Created at the first calculation and reused for the later ones.
     */
    Resultwindow resultwindow = null;
    /**
     * The unit the size fields hold, so a change of unit knows what to convert from.
     */
    private String previousunit = "m";

    public Mainwindow() {
        super(SyleVik.title);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        form.add(new JLabel("Room width:"));
        form.add(widthtextfield);
        form.add(new JLabel("Room length:"));
        form.add(lengthtextfield);
        form.add(new JLabel("Unit:"));
        form.add(unitcombobox);
        form.add(new JLabel("Desired PPFD (\u00b5mol/m\u00b2/s):"));
        form.add(ppfdtextfield);
        form.add(new JLabel("Reflector:"));
        form.add(reflectorcombobox);
        form.add(new JLabel(""));
        form.add(calculatebutton);
        add(form, BorderLayout.CENTER);

        JMenuBar menubar = new JMenuBar();
        JMenu helpmenu = new JMenu("Help");
        helpmenu.add(aboutmenuitem);
        menubar.add(helpmenu);
        setJMenuBar(menubar);

        loadReflectors();
        unitcombobox.addActionListener(event -> unitChanged());
        calculatebutton.addActionListener(event -> calculate());
        aboutmenuitem.addActionListener(event -> new AboutWindow(SyleVik.title, "Reflector layout calculator",
                "Finds reflector layouts that light a room", "to the desired PPFD and draws them as a floor plan.",
                false, "about.png", null, true));

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Each line of the catalogue is one reflector: model;manufacturer;power in W;output;A size in
     * m;B size in m;B/A ratio;picture name.
     */
    private void loadReflectors() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("resources/reflectors.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(";");
                ReflectorData reflector = new ReflectorData();
                reflector.reflectorModel = parts[0];
                reflector.reflectorManufactor = parts[1];
                reflector.reflectorPowerRating_str = parts[2];
                reflector.reflectorPPFD_inumol_m2_s_double = Double.parseDouble(parts[3]);
                reflector.reflectorAsize_inM_str = parts[4];
                reflector.reflectorBsize_inM_str = parts[5];
                reflector.reflectorBAratio = parts[6];
                reflector.reflectorPictureName = parts[7];
                reflectorcombobox.addItem(reflector);
            }
        } catch (Exception e) {
            CommonUtilities.errorHandler("The reflector catalogue could not be read");
        }
    }

    private void unitChanged() {
        String unit = (String) unitcombobox.getSelectedItem();
        for (JTextField field : new JTextField[] {widthtextfield, lengthtextfield}) {
            try {
                field.setText(CommonUtilities.converttextselectedunit(field, previousunit, unit));
            } catch (NumberFormatException e) {
                // A field that holds no number yet keeps its text.
            }
        }
        previousunit = unit;
    }

    /**
     * Returns the field's value, or null after telling the user when it is empty, not a number, zero
     * or negative.
     */
    private Double readPositive(JTextField field, String name) {
        try {
            double value = CommonUtilities.parseDouble(field.getText().trim());
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // reported below, like a value that is not above zero
        }
        CommonUtilities.errorHandler("Please enter a number above zero for the " + name + ".");
        return null;
    }

    private void calculate() {
        Double width = readPositive(widthtextfield, "room width");
        if (width == null) {
            return;
        }
        Double length = readPositive(lengthtextfield, "room length");
        if (length == null) {
            return;
        }
        Double ppfd = readPositive(ppfdtextfield, "desired PPFD");
        if (ppfd == null) {
            return;
        }
        InputData inputData = new InputData();
        inputData.roomWidth_str = widthtextfield.getText();
        inputData.roomLength_str = lengthtextfield.getText();
        inputData.room_dimension_units_str = (String) unitcombobox.getSelectedItem();
        inputData.roomWidth_InM_double = CommonUtilities.convertToM(width, unitcombobox.getSelectedItem());
        inputData.roomLength_InM_double = CommonUtilities.convertToM(length, unitcombobox.getSelectedItem());
        inputData.desiredPPFDNormalized = ppfd;
        inputData.neededppf_int = (int) Math.round(ppfd * inputData.roomWidth_InM_double * inputData.roomLength_InM_double);

        Calculator calculator = new Calculator(inputData, (ReflectorData) reflectorcombobox.getSelectedItem());
        if (resultwindow == null) {
            resultwindow = new Resultwindow();
        }
        resultwindow.showResults(calculator.get_calculatedResultData());
    }
}
