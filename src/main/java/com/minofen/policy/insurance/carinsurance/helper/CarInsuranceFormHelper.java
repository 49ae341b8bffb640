package com.minofen.policy.insurance.carinsurance.helper;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.minofen.base.mvp.ActivityHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.DateSelectDialog;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.adapter.LicenseAdapter;
import com.minofen.policy.insurance.carinsurance.ui.CarInsuranceAddCarActivity;

/**
 * The add-car form's pickers and checks: the register date, the plate's province prefix, the
 * where-to-find tips, the check that every field is filled and the date's way back to yyyy-MM-dd.
 */
public class CarInsuranceFormHelper extends ActivityHelper<CarInsuranceFormHelper> {
    static final String[] LICENSE_PREFIXES = new String[]{"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏",
            "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};

    private final CarInsuranceAddCarActivity form;

    public CarInsuranceFormHelper(CarInsuranceAddCarActivity activity) {
        super(activity);
        this.form = activity;
    }

    /** The picked date is shown as the dialog gives it (yyyy年MM月dd号). */
    public void showDatePicker(final TextView dateView) {
        String leftTitle = context.getResources().getString(R.string.cancel);
        String rightTitle = context.getResources().getString(R.string.ok);
        final DateSelectDialog dialog = DateSelectDialog.newInstance(leftTitle, rightTitle, true, false, false, 2, true);
        dialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onConfirm(String date) {
                dateView.setText(date);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(form.getSupportFragmentManager(), "");
    }

    /** A grid of the province prefixes; the picked one goes into licenseView. */
    public void showLicensePicker(final TextView licenseView) {
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new LicenseAdapter(context, LICENSE_PREFIXES));
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(grid).create();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                licenseView.setText(LICENSE_PREFIXES[position]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Where the brand, VIN, engine number and register date can be read: the vehicle licence. */
    public void showTips() {
        new AlertDialog.Builder(context).setMessage("以上信息可在行驶证上查看")
                .setPositiveButton(R.string.ok, null).show();
    }

    /** True when every field is filled; otherwise the first empty one is named in a toast. */
    public boolean checkInput() {
        if (isEmpty(form.carLicense) || isEmpty(form.etPlate)) {
            ToastUtils.showToastWithFallback("请输入车牌号");
            return false;
        }
        if (isEmpty(form.etBrand)) {
            ToastUtils.showToastWithFallback("请选择品牌型号");
            return false;
        }
        if (isEmpty(form.etVinno)) {
            ToastUtils.showToastWithFallback("请输入车辆识别代号");
            return false;
        }
        if (isEmpty(form.tvRegisterTime)) {
            ToastUtils.showToastWithFallback("请选择注册日期");
            return false;
        }
        if (isEmpty(form.etEngine)) {
            ToastUtils.showToastWithFallback("请输入发动机号");
            return false;
        }
        return true;
    }

    private static boolean isEmpty(TextView view) {
        return view == null || TextUtils.isEmpty(view.getText().toString().trim());
    }

    /** yyyy年MM月dd号 back to yyyy-MM-dd; other text comes back unchanged. */
    public String formatDate(String date) {
        return date.replace("年", "-").replace("月", "-").replace("号", "");
    }
}
