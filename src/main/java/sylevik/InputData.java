/*
 * The room and light level that the user typed in the main window: the sizes as typed with their
 * unit, the same sizes in metres, the desired PPFD in umol/m2/s and the total light the floor needs,
 * the desired PPFD times the floor's area in m2.
 */
package sylevik;

public class InputData {

  public String roomWidth_str;
  public String roomLength_str;
  public String room_dimension_units_str;
  public double roomWidth_InM_double;
  public double roomLength_InM_double;
  public double desiredPPFDNormalized;
  public int neededppf_int;
}
