/*
 * Shows progress steps as a horizontal, non-focusable list inside this LinearLayout. The layout is
 * inflated into the view itself, and its RecyclerView gets an adapter that holds the same list
 * object this view keeps. setProgressData refills that list in place, refreshes the adapter and
 * scrolls to the cell the adapter reports as current.
 */
package com.minofen.insurance.mine.morebusiness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MinePageTodoListHistoryDto;

import java.util.ArrayList;

public class MyProgress extends LinearLayout {

    RecyclerView progressBar;
    MyProgressAdapter adapter;
    /**
     * The adapter shares this list, so it must be changed in place. Assigning a new list here
     * would leave the adapter drawing the old one.
     */
    ArrayList<MinePageTodoListHistoryDto> progressData;

    public MyProgress(Context context) {
        super(context);
        initView(context);

    }

    public MyProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_progress,this);
        progressBar = view.findViewById(R.id.progress_bar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        progressBar.setLayoutManager(layoutManager);
        progressBar.setFocusable(false);

        progressData = new ArrayList<>();
        adapter = new MyProgressAdapter(context,progressData);
        progressBar.setAdapter(adapter);
    }

    public void setProgressData(ArrayList<MinePageTodoListHistoryDto> progressData) {
        this.progressData.clear();
        this.progressData.addAll(progressData);
        if(this.adapter!= null ){
            adapter.notifyDataSetChanged();
            int currentPosition = adapter.getCurrentPosition();
            // A current step at index 0 and no current step both give 0, and in either case the
            // list stays at its start.
            if(currentPosition>0){
                progressBar.scrollToPosition(adapter.getCurrentPosition());
            }
        }
    }
}
