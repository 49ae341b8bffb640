/*
 * Holds three mutable int values with no validation or derived state.
 */
package com.minofen.user.data;

public class IntTriple {
  public int first;
  public int second;
  public int third;

  public IntTriple(int first, int second, int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
