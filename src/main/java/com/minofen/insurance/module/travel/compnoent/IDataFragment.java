/*
 * Contract for fragments that can be asked to load their data.
 */
package com.minofen.insurance.module.travel.compnoent;

public interface IDataFragment {
    void getData();
}
