/*
 * Static helpers for the Swing forms: modal error and info dialogs, length conversion between
 * metres, centimetres, inches and feet, and number parsing and formatting. Conversion between two
 * display units always goes through metres, convertToM then convertMToO. The decimals shown depend
 * on the target unit: none for cm, one for inch, two otherwise. Parsing accepts a comma as the
 * decimal separator, and formatting rounds half up through BigDecimal.
 */
package sylevik.common;

import java.math.BigDecimal;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class CommonUtilities {

  /**
   * Blocks the calling thread until the user presses the single OK button or closes the dialog.
   */
  public static void errorHandler(final String string) {

    Object[] options = {"OK"};

    JOptionPane.showOptionDialog(null,
            string, "Error",
            JOptionPane.DEFAULT_OPTION,
            JOptionPane.ERROR_MESSAGE,
            null, //do not use a custom Icon
            options, //the titles of buttons
            options[0]); //default button title
  }

  public static void infoHandler(final String string) {

    Object[] options = {"OK"};

    JOptionPane.showOptionDialog(null,
            string, "Info",
            JOptionPane.DEFAULT_OPTION,
            JOptionPane.INFORMATION_MESSAGE,
            null, //do not use a custom Icon
            options, //the titles of buttons
            options[0]); //default button title
  }

  /**
   * Any unit other than cm, inch or ft, m included, is taken as metres and returned unchanged;
   * selectedItemObj must be non-null. For example, 12 inch gives 0.3048 m.
   */
  public static double convertToM(double dimensions_length, Object selectedItemObj) {
    double returnvalue = 0.0;
    if (selectedItemObj.equals("cm")) {
      returnvalue = dimensions_length * 0.01;
    } else if (selectedItemObj.equals("inch")) {
      // 1 inch = 0.0254 m
      returnvalue = dimensions_length * 0.0254;
    } else if (selectedItemObj.equals("ft")) {
      // 1 ft = 0.3048 m
      returnvalue = dimensions_length * 0.3048;
    } else {
      // we start in m so no need for conversion...
      returnvalue = dimensions_length;
    }
    return returnvalue;
  }

  /**
   * Inverse of convertToM with the same fallback to metres: 0.3048 m in ft gives 1.0 up to
   * rounding.
   */
  public static double convertMToO(double dimensions_length, String selectedItemObj) {
    double returnvalue = 0.0;
    if (selectedItemObj.equals("cm")) {
      returnvalue = dimensions_length * 100.0;
    } else if (selectedItemObj.equals("inch")) {
      // 1 m = 39.37 inch
      returnvalue = dimensions_length * 39.37007874;
    } else if (selectedItemObj.equals("ft")) {
      // 1m = 3.28084 feet
      returnvalue = dimensions_length * 3.280839895;
    } else {
      // we start in m so no need for conversion...
      returnvalue = dimensions_length;
    }
    return returnvalue;
  }

  public static String converttostingselectedunit(double value, String currentSelectedObj) {
    // Two decimals is the default, so m, ft and unknown units share it.
    int nroffdecimals = 2;

    if (currentSelectedObj.equals("cm")) {
      nroffdecimals = 0;
    } else if (currentSelectedObj.equals("inch")) {
      nroffdecimals = 1;
    } else if (currentSelectedObj.equals("ft")) {
      nroffdecimals = 2;
    } else if (currentSelectedObj.equals("m")) {
      nroffdecimals = 2;
    }
    return CommonUtilities.conCatStringForDatapurpose(value, nroffdecimals);
  }

  /**
   * When the unit is unchanged, the text comes back exactly as typed, unparsed and unrounded.
   * Otherwise it is parsed and converted, so non-numeric text throws NumberFormatException; 12,5
   * going from cm to ft becomes 0.125 m, then about 0.4101 ft, shown as 0.41.
   */
  public static String converttextselectedunit(JTextField textfieldWithValue, String previousSelectedObj, String currentSelectedObj) {
    if (previousSelectedObj.equals(currentSelectedObj)) {
      return textfieldWithValue.getText();
    }

    String currentvalueStr = textfieldWithValue.getText();
    // Lets a comma act as the decimal separator; replaceAll reads its first argument as a regex,
    // but a comma has no special meaning there.
    currentvalueStr = currentvalueStr.replaceAll(",", ".");
    double currentvalue = Double.parseDouble(currentvalueStr);
    double currentvalueInM = CommonUtilities.convertToM(currentvalue, previousSelectedObj);
    double returnValueDbl = CommonUtilities.convertMToO(currentvalueInM, currentSelectedObj);

    int nroffdecimals = 2;

    if (currentSelectedObj.equals("cm")) {
      nroffdecimals = 0;
    } else if (currentSelectedObj.equals("inch")) {
      nroffdecimals = 1;
    } else if (currentSelectedObj.equals("ft")) {
      nroffdecimals = 2;
    } else if (currentSelectedObj.equals("m")) {
      nroffdecimals = 2;
    }
    return CommonUtilities.conCatStringForDatapurpose(returnValueDbl, nroffdecimals);
  }

  public static double parseDouble(String valueStr) {
    valueStr = valueStr.replaceAll(",", ".");
    double returnValue = Double.parseDouble(valueStr);
    return returnValue;
  }

  public static int parseInt(String valueStr) {
    valueStr = valueStr.replaceAll(",", ".");
    int returnValue = Integer.parseInt(valueStr);
    return returnValue;
  }

  public static String convertdoubleMtoUInitString(double value, String unit) {
    double valueInRightUnit = CommonUtilities.convertMToO(value, unit);
    // For example, 1.5 m in cm is 150.0, shown with no decimals as 150 cm.
    return converttostingselectedunit(valueInRightUnit, unit) + " " + unit;
  }

  /**
   * new BigDecimal(double) keeps the exact binary value, so half-up rounding applies to that:
   * 2.675 is stored just below and becomes 2.67. A NaN or infinite input throws
   * NumberFormatException.
   */
  public static double conCatDouble(double source, int nrOffDigitAfterComma) {
    BigDecimal bigDecimal = new BigDecimal(source);
    bigDecimal = bigDecimal.setScale(nrOffDigitAfterComma, BigDecimal.ROUND_HALF_UP);
    return bigDecimal.doubleValue();
  }

  public static String conCatStringForDatapurpose(double doubleValue, int nrOffDecimalsAfter) {
    // Rounds the magnitude and then adds the sign back, so halves round away from zero on both
    // sides. -2.5 with no decimals gives -3, and -0.001 with two decimals gives -0.00.
    boolean sign = false;
    if (doubleValue < 0) {
      sign = true;
      doubleValue *= -1;
    }
    // setScale fixes the digit count, so trailing zeros stay: 1.5 at two decimals gives 1.50.
    BigDecimal bd = new BigDecimal(doubleValue);
    String outputstring = (bd.setScale(nrOffDecimalsAfter, BigDecimal.ROUND_HALF_UP)).toString();
    if (outputstring.charAt(outputstring.length() - 1) == ',') {
      outputstring = outputstring.substring(0, outputstring.length() - 1);
      outputstring = outputstring + "0";
    }
    if (sign) {
      return "-" + outputstring;
    } else {
      return outputstring;
    }
  }
}
