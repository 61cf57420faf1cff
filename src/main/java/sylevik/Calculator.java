/*
 * Works out how many reflectors of a given output are needed to light a rectangular room to a
 * target level, and where they sit along each wall. The constructor stores the room and reflector
 * inputs and runs calculate once, so the results exist as soon as the object does and the getters
 * only hand back that state. calculate splits both the needed total light and one reflector's
 * output into two axis factors. It counts reflectors per axis with calcNrOffReflectorsOnAxis and
 * builds ten candidate layouts through calcAxisData: the computed counts for both turns of the
 * reflector, plus one more or one fewer on each axis.
 */
package sylevik;

import java.util.Collections;
import java.util.Vector;

public class Calculator {

  /**
   * Filled by calculate with ten candidate layouts and then sorted; it stays null until the
   * constructor's call to calculate has finished.
   */
  private Vector<CalculatedResultsData> calculatedResultData = null;
  private InputData inputData = null;
  private ReflectorData reflectorData = null;

  public Calculator(InputData inp, ReflectorData ref) {
    inputData = inp;
    reflectorData = ref;
    // Both inputs must be non-null here, because calculate reads them straight away; the results
    // are computed only this once.
    calculate();
  }

  public InputData get_inputData() {
    return inputData;
  }

  public ReflectorData get_reflectorData() {
    return reflectorData;
  }

  public Vector<CalculatedResultsData> get_calculatedResultData() {
    return calculatedResultData;
  }

  private void calculate() {
    // A fresh list on each run, with capacity growing one slot at a time.
    calculatedResultData = new Vector<CalculatedResultsData>(0, 1);
    // this is the value that the room needs to have
    double oppervalkteInM2 = inputData.roomWidth_InM_double * inputData.roomLength_InM_double;
    double desiredPPFD = inputData.desiredPPFDNormalized;
    // Total light needed for the floor: a 2 m by 3 m room at 500 gives 6 m2 and a total of 3000.
    double totalPPFneeded = desiredPPFD * oppervalkteInM2;
    double refrelectorPPFD = reflectorData.reflectorPPFD_inumol_m2_s_double;
    double nrOffReflectors = totalPPFneeded / refrelectorPPFD;
    int nrOffReflectorsI = (int) nrOffReflectors;
    if ((nrOffReflectors - 0.1) > nrOffReflectorsI) {
      nrOffReflectorsI++;
    }
    // sideA_BA_ratio
    double baratioDouble = Double.parseDouble(reflectorData.reflectorBAratio);
    double sideA = (1 / baratioDouble);
    double sideB = 1;

    // Splits the reflector output into two factors in proportion sideA:sideB whose product is the
    // output. Ratio 2 gives sideA 0.5 and sideB 1; with output 800 the root of 800/0.5 is 40, so
    // sideA gets 20 and sideB gets 40, and 20 times 40 is 800.
    double sideA_reflectorPPFD = sideA * Math.sqrt(refrelectorPPFD / (sideA * sideB));
    System.out.println("sideA_reflectorPPFD " + sideA_reflectorPPFD);
    double sideB_reflectorPPFD = sideB * Math.sqrt(refrelectorPPFD / (sideA * sideB));
    System.out.println("sideB_reflectorPPFD " + sideB_reflectorPPFD);

    // calculate desired width and lenght...
    double widthaxis_desiredPPF = inputData.roomWidth_InM_double * Math.sqrt(totalPPFneeded / (inputData.roomWidth_InM_double * inputData.roomLength_InM_double));
    System.out.println("widthaxis_desiredPPF " + widthaxis_desiredPPF);
    double depthaxis_desiredPPF = inputData.roomLength_InM_double * Math.sqrt(totalPPFneeded / (inputData.roomWidth_InM_double * inputData.roomLength_InM_double));
    System.out.println("depthaxis_desiredPPF " + depthaxis_desiredPPF);
    double floorsizeinm2 = inputData.roomWidth_InM_double * inputData.roomLength_InM_double;
    // calculate needed amount of flamp a side A

    System.out.println("");
    // Orientation 0 runs the reflector's A side along the width: 20 per reflector against 44.72
    // gives 3, and 40 against 67.08 gives 2.
    int nrOffReflectors_sideA_AB = calcNrOffReflectorsOnAxis(sideA_reflectorPPFD, widthaxis_desiredPPF, 0);
    int nrOffReflectors_sideB_AB = calcNrOffReflectorsOnAxis(sideB_reflectorPPFD, depthaxis_desiredPPF, 0);
    // Each orientation yields its computed layout plus four neighbours with one reflector more or
    // fewer on the width or the length count, and the minus variants reach zero when an axis
    // needed only one.
    calculatedResultData.add(calcAxisData("AB calculated ", nrOffReflectors_sideA_AB, nrOffReflectors_sideB_AB,
            sideA_reflectorPPFD, sideB_reflectorPPFD, widthaxis_desiredPPF, depthaxis_desiredPPF, refrelectorPPFD,
            totalPPFneeded, 0, floorsizeinm2));
    calculatedResultData.add(calcAxisData("AB A+1    ", nrOffReflectors_sideA_AB + 1, nrOffReflectors_sideB_AB,
            sideA_reflectorPPFD, sideB_reflectorPPFD, widthaxis_desiredPPF, depthaxis_desiredPPF, refrelectorPPFD,
            totalPPFneeded, 0, floorsizeinm2));
    calculatedResultData.add(calcAxisData("AB B+1    ", nrOffReflectors_sideA_AB, nrOffReflectors_sideB_AB + 1,
            sideA_reflectorPPFD, sideB_reflectorPPFD, widthaxis_desiredPPF, depthaxis_desiredPPF, refrelectorPPFD,
            totalPPFneeded, 0, floorsizeinm2));
    calculatedResultData.add(calcAxisData("AB A-1    ", nrOffReflectors_sideA_AB - 1, nrOffReflectors_sideB_AB,
            sideA_reflectorPPFD, sideB_reflectorPPFD, widthaxis_desiredPPF, depthaxis_desiredPPF, refrelectorPPFD,
            totalPPFneeded, 0, floorsizeinm2));
    calculatedResultData.add(calcAxisData("AB B-1    ", nrOffReflectors_sideA_AB, nrOffReflectors_sideB_AB - 1,
            sideA_reflectorPPFD, sideB_reflectorPPFD, widthaxis_desiredPPF, depthaxis_desiredPPF, refrelectorPPFD,
            totalPPFneeded, 0, floorsizeinm2));
    System.out.println("");
    // Orientation 1 turns the reflector, so its B factor is used on the width and its A factor on
    // the length; in this block the labels' A and B mean the width and length counts, passed first
    // and second.
    int nrOffReflectors_sideB_BA = calcNrOffReflectorsOnAxis(sideB_reflectorPPFD, widthaxis_desiredPPF, 0);
    int nrOffReflectors_sideA_BA = calcNrOffReflectorsOnAxis(sideA_reflectorPPFD, depthaxis_desiredPPF, 0);
    calculatedResultData.add(calcAxisData("BA calculated ", nrOffReflectors_sideB_BA, nrOffReflectors_sideA_BA,
            sideB_reflectorPPFD, sideA_reflectorPPFD, widthaxis_desiredPPF, depthaxis_desiredPPF, refrelectorPPFD,
            totalPPFneeded, 1, floorsizeinm2));
    calculatedResultData.add(calcAxisData("BA A+1    ", nrOffReflectors_sideB_BA + 1, nrOffReflectors_sideA_BA,
            sideB_reflectorPPFD, sideA_reflectorPPFD, widthaxis_desiredPPF, depthaxis_desiredPPF, refrelectorPPFD,
            totalPPFneeded, 1, floorsizeinm2));
    calculatedResultData.add(calcAxisData("BA B+1    ", nrOffReflectors_sideB_BA, nrOffReflectors_sideA_BA + 1,
            sideB_reflectorPPFD, sideA_reflectorPPFD, widthaxis_desiredPPF, depthaxis_desiredPPF, refrelectorPPFD,
            totalPPFneeded, 1, floorsizeinm2));
    calculatedResultData.add(calcAxisData("BA A-1    ", nrOffReflectors_sideB_BA - 1, nrOffReflectors_sideA_BA,
            sideB_reflectorPPFD, sideA_reflectorPPFD, widthaxis_desiredPPF, depthaxis_desiredPPF, refrelectorPPFD,
            totalPPFneeded, 1, floorsizeinm2));
    calculatedResultData.add(calcAxisData("BA B-1    ", nrOffReflectors_sideB_BA, nrOffReflectors_sideA_BA - 1,
            sideB_reflectorPPFD, sideA_reflectorPPFD, widthaxis_desiredPPF, depthaxis_desiredPPF, refrelectorPPFD,
            totalPPFneeded, 1, floorsizeinm2));
    // Uses the natural ordering of CalculatedResultsData, so its compareTo decides which layout
    // comes first.
    Collections.sort(calculatedResultData);
  }

  /**
   * Returns the smallest count whose summed output exceeds the axis target reduced by
   * percentageLoss percent, so an exact match still gets one more. Target 40 at 20 each gives 3,
   * but with 10 percent loss the limit is 36 and it gives 2. A target of zero returns 1, a
   * negative one returns 0, and reflectorPPFD must be positive for the loop to end.
   */
  public static int calcNrOffReflectorsOnAxis(double reflectorPPFD, double axis_desiredPPF, double percentageLoss) {
    int width_nrOffReflectors = 0;
    double calculatedDimCalc = 0;
    while (calculatedDimCalc <= (axis_desiredPPF - axis_desiredPPF / 100.0 * percentageLoss)) {
      width_nrOffReflectors++;
      calculatedDimCalc += reflectorPPFD;
    }

    return width_nrOffReflectors;

  }

  /**
   * Builds one candidate layout: total reflector count, the level it yields over the floor, how
   * far each axis and the total miss their targets in percent, and evenly spaced positions along
   * both walls.
   */
  private CalculatedResultsData calcAxisData(String name, int nrOffReflectors_sideA, int nrOffReflectors_sideB,
          double sideA_reflectorPPFD, double sideB_reflectorPPFD, double widthaxis_desiredPPF, double lenthaxis_desiredPPF,
          double refrelectorPPFD, double totalPPFDneeded, int orientation, double floorsizeinm2) {
    CalculatedResultsData calculateddata = new CalculatedResultsData();
    calculateddata.inputData = inputData;
    calculateddata.reflectorData = reflectorData;

    calculateddata.name = name;
    calculateddata.orientation = orientation;
    // number of flamp on side A X number of flamp on side B...
    calculateddata.totalnrofflamps = (nrOffReflectors_sideA * nrOffReflectors_sideB);
    // For example, 3 by 2 reflectors of 800 give 4800, which over 6 m2 is 800 per m2.
    double totalcalulatedppf = (calculateddata.totalnrofflamps * refrelectorPPFD);
    calculateddata.calculatedppfd = totalcalulatedppf / floorsizeinm2;
    double totallightA = nrOffReflectors_sideA * sideA_reflectorPPFD;
    double totallightB = nrOffReflectors_sideB * sideB_reflectorPPFD;
    // Positive when the axis gets more than its target: 3 times 20 against 44.72 is about +34
    // percent.
    calculateddata.percentagedifferencewidth = ((totallightA - widthaxis_desiredPPF) / widthaxis_desiredPPF) * 100;
    calculateddata.percentagedifferencelength = ((totallightB - lenthaxis_desiredPPF) / lenthaxis_desiredPPF) * 100;
    System.out.println("totallightA " + totallightA + " widthaxis_desiredPPF " + widthaxis_desiredPPF + " " + calculateddata.percentagedifferencewidth);
    System.out.println("totallightB " + totallightB + " widthaxis_desiredPPF " + widthaxis_desiredPPF + " " + calculateddata.percentagedifferencelength);
    // The overall miss is measured against inputData.neededppf_int; the double numerator keeps the
    // division in floating point.
    calculateddata.percentagedifference = ((totalcalulatedppf - calculateddata.inputData.neededppf_int) / calculateddata.inputData.neededppf_int) * 100.0;

    calculateddata.nrOffReflectors_sideA = nrOffReflectors_sideA;
    calculateddata.nrOffReflectors_sideB = nrOffReflectors_sideB;
    calculateddata.lamppositionsA = new Vector<Lamppos>(calculateddata.nrOffReflectors_sideA, calculateddata.nrOffReflectors_sideA);
    // divide the width of the space into two sections per flamp, each flamp sits in the middle of its pair...
    double sectionsize_mA = inputData.roomWidth_InM_double / (calculateddata.nrOffReflectors_sideA * 2.0);
    System.out.println("sectionsize_m: " + sectionsize_mA);
    int index;
    double posoflamp_mA = 0;
    for (index = 0; index < calculateddata.nrOffReflectors_sideA; index++) {
      Lamppos lamppos = new Lamppos();
      lamppos.nrofflamp = index + 1;
      // Advancing before storing puts the lamp at its pair's midpoint; the second advance moves on
      // to the start of the next pair.
      posoflamp_mA += sectionsize_mA;
      lamppos.location_m = posoflamp_mA;
      posoflamp_mA += sectionsize_mA;
      calculateddata.lamppositionsA.add(lamppos);
    }
    calculateddata.lamppositionsB = new Vector<Lamppos>(calculateddata.nrOffReflectors_sideB, calculateddata.nrOffReflectors_sideB);
    // divide the length of the space into two sections per flamp, each flamp sits in the middle of its pair...
    double sectionsize_m = inputData.roomLength_InM_double / (calculateddata.nrOffReflectors_sideB * 2);
    double posoflamp_mB = 0;
    for (index = 0; index < calculateddata.nrOffReflectors_sideB; index++) {
      Lamppos lamppos = new Lamppos();
      lamppos.nrofflamp = index + 1;
      posoflamp_mB += sectionsize_m;
      lamppos.location_m = posoflamp_mB;
      posoflamp_mB += sectionsize_m;
      calculateddata.lamppositionsB.add(lamppos);
    }
    return calculateddata;
  }
}
