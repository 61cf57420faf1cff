/*
 * One reflector of the catalogue: its model, maker, power rating in W, light output, A and B sizes
 * in metres, the ratio of its B size over its A size and the name of its picture under
 * resources/images/.
 */
package sylevik;

public class ReflectorData {

  public String reflectorModel;
  public String reflectorManufactor;
  public String reflectorPowerRating_str;
  public double reflectorPPFD_inumol_m2_s_double;
  public String reflectorAsize_inM_str;
  public String reflectorBsize_inM_str;
  public String reflectorBAratio;
  public String reflectorPictureName;

  /**
   * The text the main window's reflector combo box shows.
   */
  @Override
  public String toString() {
    return reflectorManufactor + " " + reflectorModel + " (" + reflectorPowerRating_str + " W)";
  }
}
