package com.minofen.waterproofsdk.listener;

public interface PickListener {
    /**
     * 点选数量变化，complete 为已点满要求的字数
     */
    void onPickChanged(boolean complete);
}
