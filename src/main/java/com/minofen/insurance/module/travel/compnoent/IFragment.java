/*
 * Single-method contract: implementors provide getData, which takes no arguments and returns
 * nothing.
 */
package com.minofen.insurance.module.travel.compnoent;

public interface IFragment {
    void getData();
}
