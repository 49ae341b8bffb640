package com.minofen.insurance.minev3.event;

/**
 * {@link com.minofen.insurance.minev3.MineTabState#setNewFlag(boolean)}
 * {@link com.minofen.insurance.minev3.MineTabState#setRedDot(boolean)}
 */
public class MineRefreshEvent {
}
