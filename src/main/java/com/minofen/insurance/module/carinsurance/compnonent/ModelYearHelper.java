package com.minofen.insurance.module.carinsurance.compnonent;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.carinsurance.CarInsuranceAddCarActivity;
import com.minofen.insurance.module.carinsurance.compnonent.data.CarBrandInfo;
import com.minofen.insurance.module.carinsurance.fragment.CarInsuranceBrandDetail2Fragment;
import com.minofen.insurance.service.ServiceManager;

import java.util.List;

/**
 * The models of one series, with an engine filter (tab 1) and a gearbox filter (tab 2) that ask
 * again ("tag") for the models matching both picks. Tapping a model takes it back to the add-car
 * form as its brand.
 */
public class ModelYearHelper extends ActionDelegate<ModelYearHelper> {

    private final CarInsuranceBrandDetail2Fragment fragment;
    private final CarInsuranceBrandDetail2Fragment.HeadViewHolder headHolder;
    private final ModelAdapter modelAdapter = new ModelAdapter();
    private final ChoiceAdapter choiceAdapter = new ChoiceAdapter();
    /** The first answer, whose engine and gearbox lists the filters offer. */
    private CarBrandInfo.CarData allData;
    private String selectedEngine = "";
    private String selectedGearbox = "";

    public ModelYearHelper(CarInsuranceBrandDetail2Fragment fragment, CarInsuranceBrandDetail2Fragment.HeadViewHolder headHolder) {
        super(fragment);
        this.fragment = fragment;
        this.headHolder = headHolder;
    }

    public ModelYearHelper setup(String title, String brand) {
        headHolder.titleText.setText(brand);
        fragment.list.addHeaderView(headHolder.root);
        fragment.list.setAdapter(modelAdapter);
        fragment.choiceList.setAdapter(choiceAdapter);
        return init(title);
    }

    /**
     * Shows the answer's models; the first answer (isAll) also gives the filters their choices.
     */
    public void applyYears(Object rsp, boolean isAll) {
        if (!(rsp instanceof CarBrandInfo) || ((CarBrandInfo) rsp).carData == null) {
            return;
        }
        CarBrandInfo.CarData data = ((CarBrandInfo) rsp).carData;
        if (isAll) {
            allData = data;
        }
        modelAdapter.models = data.vehicleList;
        modelAdapter.notifyDataSetChanged();
    }

    /** Opens the choices of tab 1 (engine) or 2 (gearbox), or closes them when open. */
    public void selectTab(int tab) {
        if (allData == null) {
            return;
        }
        List<String> choices = tab == 1 ? allData.engineDescList : allData.gearboxType;
        if (tab == 2 && choices == null) {
            fragment.showResultMessage("无变速箱信息", false);
        }
        choiceAdapter.choices = choices;
        choiceAdapter.tab = tab;
        choiceAdapter.notifyDataSetChanged();
        fragment.choiceCover.setVisibility(fragment.choiceCover.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    private class ChoiceAdapter extends BaseAdapter {
        List<String> choices;
        int tab;

        @Override
        public int getCount() {
            return choices == null ? 0 : choices.size();
        }

        @Override
        public Object getItem(int position) {
            return choices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_carinsurance_brand_choose, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.text)).setText(choices.get(position));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both picks are kept and sent together; one not made yet goes as "".
                    if (tab == 1) {
                        selectedEngine = choices.get(position);
                    } else {
                        selectedGearbox = choices.get(position);
                    }
                    fragment.choiceCover.setVisibility(View.INVISIBLE);
                    ServiceManager.getInstance().request("tag", fragment.brandCode, selectedEngine,
                            fragment.familyCode, selectedGearbox, fragment.brandName, "", "");
                }
            });
            return convertView;
        }
    }

    private class ModelAdapter extends BaseAdapter {
        List<CarBrandInfo.VehicleInfo> models;

        @Override
        public int getCount() {
            return models == null ? 0 : models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_carinsurance_brand_detail1, parent, false);
            }
            final TextView text = (TextView) convertView.findViewById(R.id.text);
            CarBrandInfo.VehicleInfo model = models.get(position);
            text.setText(model.vehicleHyName + (model.engineDesc == null ? "" : " " + model.engineDesc)
                    + (model.gearBoxType == null ? "" : " " + model.gearBoxType));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back to the add-car form already in the task, with its extras and the
                    // picked model as the brand.
                    Intent intent = new Intent(fragment.getActivity().getIntent());
                    intent.setClass(mContext, CarInsuranceAddCarActivity.class);
                    intent.putExtra("hasData", true);
                    intent.putExtra("brand", text.getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
