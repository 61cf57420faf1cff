/*
 * Checks Calculator on a 2 m x 3 m room: that it returns ten layouts sorted by their absolute
 * total difference, the counts, level, difference and reflector positions of the best layout, and
 * how calcNrOffReflectorsOnAxis counts reflectors on one axis. The two helpers are public and
 * static so that the GUI tests build the same room and reflector.
 */
package sylevik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculatorTest {

  /**
   * Builds a room given in metres, so the typed sizes and the metre sizes are the same. The needed
   * total is rounded as in Mainwindow.calculate: 2 x 3 m at 500 gives 3000.
   */
  public static InputData room(double widthInM, double lengthInM, double ppfd) {
    InputData input = new InputData();
    input.roomWidth_str = String.valueOf(widthInM);
    input.roomLength_str = String.valueOf(lengthInM);
    input.room_dimension_units_str = "m";
    input.roomWidth_InM_double = widthInM;
    input.roomLength_InM_double = lengthInM;
    input.desiredPPFDNormalized = ppfd;
    input.neededppf_int = (int) Math.round(ppfd * widthInM * lengthInM);
    return input;
  }

  /**
   * Only the output and the B/A ratio vary between callers. The A size of 0.5 m, the B size of 1.0
   * m and the picture name are fixed.
   */
  public static ReflectorData reflector(double output, String baRatio) {
    ReflectorData reflector = new ReflectorData();
    reflector.reflectorModel = "Test";
    reflector.reflectorManufactor = "Maker";
    reflector.reflectorPowerRating_str = "600";
    reflector.reflectorPPFD_inumol_m2_s_double = output;
    reflector.reflectorAsize_inM_str = "0.5";
    reflector.reflectorBsize_inM_str = "1.0";
    reflector.reflectorBAratio = baRatio;
    reflector.reflectorPictureName = "reflector_wide.png";
    return reflector;
  }

  @Test
  public void calculatesTenLayoutsBestFirst() {
    // 2 m x 3 m at 500 needs 3000; one reflector gives 800, split 20 on its A side and 40 on B.
    java.util.Vector<CalculatedResultsData> results = new Calculator(room(2, 3, 500), reflector(800, "2")).get_calculatedResultData();

    assertEquals(10, results.size());
    for (int index = 1; index < results.size(); index++) {
      // Each layout may not miss the target by more than the one after it, which is the order that
      // CalculatedResultsData.compareTo defines.
      assertEquals(true, Math.abs(results.get(index - 1).percentagedifference) <= Math.abs(results.get(index).percentagedifference));
    }
    // 2 x 2 reflectors give 3200, 6.7 % over; the turned 1 x 4 ties and stays behind it.
    CalculatedResultsData best = results.get(0);
    assertEquals("AB A-1    ", best.name);
    assertEquals("BA A-1    ", results.get(1).name);
    assertEquals(0, best.orientation);
    assertEquals(2, best.nrOffReflectors_sideA);
    assertEquals(2, best.nrOffReflectors_sideB);
    assertEquals(4, best.totalnrofflamps);
    // 4 reflectors x 800 = 3200 over 6 m2 gives 533.33, which is 6.67 % above 500.
    assertEquals(533.33, best.calculatedppfd, 0.01);
    assertEquals(6.67, best.percentagedifference, 0.01);
    // The two reflectors sit at the centres of two equal parts of each wall: 0.5 and 1.5 m on the
    // 2 m width, 0.75 and 2.25 m on the 3 m length.
    assertEquals(0.5, best.lamppositionsA.get(0).location_m, 1e-9);
    assertEquals(1.5, best.lamppositionsA.get(1).location_m, 1e-9);
    assertEquals(0.75, best.lamppositionsB.get(0).location_m, 1e-9);
    assertEquals(2.25, best.lamppositionsB.get(1).location_m, 1e-9);
    assertEquals(2, best.lamppositionsB.get(1).nrofflamp);
  }

  @Test
  public void countsOnAxisPassTheTargetLessTheLoss() {
    // An exact match still takes one more; a loss lowers the target.
    assertEquals(3, Calculator.calcNrOffReflectorsOnAxis(20, 40, 0));
    assertEquals(2, Calculator.calcNrOffReflectorsOnAxis(20, 40, 10));
  }
}
