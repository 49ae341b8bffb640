/*
 * Login prompt card with no data of its own: the only bound view is tv_login, and tapping it asks
 * UrlRouter to open a fixed route URI in the current context. The data callbacks and the init and
 * bind hooks are empty, so there is no state to set up or refresh.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.UrlRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.presenter.CarHomepagePresenter;
import com.minofen.insurance.homepage.health.adapter.BaseDataAdapter;

public class CarNoLoginDataAdapter extends BaseDataAdapter<String, CarHomepagePresenter> {
	@BindView(R.id.tv_login)
	TextView tv_login;

	public CarNoLoginDataAdapter(Context context, View view, CarHomepagePresenter component) {
		super(context, view, component);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void bindData() {

	}

	@Override
	protected void bindListeners() {
		tv_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The id check is kept even though tv_login is the only view given this listener.
		if (v.getId() == R.id.tv_login) {
			new UrlRouter().open(context, "zaapp://zai.otplogin");
		}
	}

	@Override
	public void onDataBack(int requestCode, Object data) {

	}

	@Override
	public void onNoData(int requestCode, ResponseBase responseBase) {

	}
}
