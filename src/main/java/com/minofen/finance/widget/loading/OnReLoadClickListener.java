/*
 * Callback that LoadingLayout calls when its no-network view is clicked.
 */
package com.minofen.finance.widget.loading;

public interface OnReLoadClickListener{
    public void onReloadClick();
}
