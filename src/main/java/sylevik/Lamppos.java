/*
 * One reflector position along a wall: its number, counted from 1, and its distance from the wall's
 * start in metres.
 */
package sylevik;

public class Lamppos {

  public int nrofflamp;
  public double location_m;
}
