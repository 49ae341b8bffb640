/*
 * Empty class with a public no-argument constructor and no state.
 */
package com.minofen.finance.model;

public class Placeholder {

    public Placeholder() {}
}
