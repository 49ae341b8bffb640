/*
 * Base Observer for home floor data. update asks the subclass's accepts whether the notification
 * changed its items and, if so, posts a Runnable through MainHandler that calls rebuildList on the
 * observable when it is a HomeFloorPresenter.
 */
package com.minofen.insurance.homepage.floor;

import com.minofen.base.utils.MainHandler;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Handler to store the cms response of the given interest.
 * Just leverage the CMS components.
 */
public abstract class FloorObserver implements Observer {

    HomeFloorPresenter floor;

    /**
     * Shared with the subclasses, which add, replace, remove and sort programs in it.
     */
    ArrayList items = new ArrayList<>();

    FloorObserver() {
    }

    abstract boolean accepts(Object data);

    @Override
    public void update(final Observable observable, Object o) {

        if(accepts(o)) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (observable instanceof HomeFloorPresenter) {
                        floor = (HomeFloorPresenter) observable;
                        floor.rebuildList();
                    }
                }
            });
        }
    }
}
