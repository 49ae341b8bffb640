// Stand-in for the Weex SDK's refresh indicator interface (the SDK is not served). Adapter wraps a
// plain view: refreshing shows it, resetRefreshing hides it.
package com.taobao.weex.ui.view.listview;

import android.view.View;

public interface IRefreshLayout {

    void refreshing();

    void resetRefreshing();

    View getView();

    class Adapter implements IRefreshLayout {

        private final View view;

        public Adapter(View view) {
            this.view = view;
        }

        @Override
        public void refreshing() {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void resetRefreshing() {
            view.setVisibility(View.GONE);
        }

        @Override
        public View getView() {
            return view;
        }
    }
}
