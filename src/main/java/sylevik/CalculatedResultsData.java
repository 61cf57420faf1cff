/*
 * One candidate reflector layout built by Calculator: the reflector counts and positions on both
 * walls, the level they give and how far the total and each axis miss their targets in percent.
 * The natural order puts first the layout whose total misses the need by the least.
 */
package sylevik;

import java.util.Vector;

public class CalculatedResultsData implements Comparable<CalculatedResultsData> {

  public String name;
  /**
   * 0 when the reflector's A side runs along the width, 1 when it is turned.
   */
  public int orientation;
  public InputData inputData;
  public ReflectorData reflectorData;
  public int totalnrofflamps;
  public double calculatedppfd;
  public double percentagedifference;
  public double percentagedifferencewidth;
  public double percentagedifferencelength;
  public int nrOffReflectors_sideA;
  public int nrOffReflectors_sideB;
  public Vector<Lamppos> lamppositionsA;
  public Vector<Lamppos> lamppositionsB;

  @Override
  public int compareTo(CalculatedResultsData other) {
    return Double.compare(Math.abs(percentagedifference), Math.abs(other.percentagedifference));
  }
}
