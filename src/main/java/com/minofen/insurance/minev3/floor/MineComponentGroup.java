/*
 * Keeps an ordered, duplicate-free list of MineComponent objects and passes one lifecycle call on
 * to each in turn. addComponent creates the list lazily and returns the group for chaining.
 * initAll, refreshAll and resetAll call fetchData, refresh and reset in insertion order, and clear
 * empties the list.
 */
package com.minofen.insurance.minev3.floor;

import java.util.Iterator;
import java.util.LinkedList;

import com.minofen.insurance.minev3.floor.components.MineComponent;

public class MineComponentGroup {

    LinkedList<MineComponent> components;

    /**
     * Null is ignored. Re-adding a component that is already present by equals moves it to the
     * end: [A,B,C] plus A gives [B,C,A].
     */
    public MineComponentGroup addComponent(MineComponent component) {

        if (this.components == null) {
            components = new LinkedList<>();
        }

        if (component != null) {
            this.components.remove(component);
            this.components.add(component);
        }

        return this;
    }

    public void refreshAll() {

        if (components != null) {
            // One try wraps the whole loop, so an exception from any component ends the pass. If B
            // throws in [A,B,C], C is not refreshed.
            try {
                Iterator iterators = components.iterator();

                while (iterators.hasNext()) {
                    MineComponent component = (MineComponent) iterators.next();

                    component.refresh();
                }
            }catch (Exception e) {

            }
        }

    }

    public void initAll() {
        try {
            if (components != null) {
                Iterator iterators = components.iterator();

                while (iterators.hasNext()) {
                    MineComponent component = (MineComponent) iterators.next();

                    component.fetchData();
                }
            }
        }catch (Exception e) {

        }
    }

    public void resetAll() {

        if (components != null) {
            try {
                Iterator iterators = components.iterator();

                while (iterators.hasNext()) {
                    MineComponent component = (MineComponent) iterators.next();

                    component.reset();
                }
            }catch (Exception e) {

            }
        }

    }

    /**
     * Keeps the list instance, so later init, refresh and reset calls do nothing until a component
     * is added.
     */
    public void clear() {
        if (components != null) {
            this.components.clear();
        }
    }
}
