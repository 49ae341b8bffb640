/*
 * Abstract RecyclerView scroll listener whose two overrides only pass events on to the base class,
 * so subclasses extend it and override what they need.
 */
package com.minofen.insurance.homepage.zixun.cpomponent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ABRecycleviewListener  extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
