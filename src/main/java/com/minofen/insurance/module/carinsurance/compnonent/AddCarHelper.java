package com.minofen.insurance.module.carinsurance.compnonent;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.carinsurance.fragment.CarInsuranceAddCarFragment;
import com.minofen.insurance.module.carinsurance.widget.DateSelectDialog;

/**
 * The add-car form's pickers and checks: the plate's province prefix, the register date, the
 * where-to-find tip, the check that every field is filled and the date's way back to yyyy-MM-dd.
 */
public class AddCarHelper extends ActionDelegate<AddCarHelper> {

    static final String[] LICENSE_PREFIXES = new String[]{"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏",
            "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};

    private final CarInsuranceAddCarFragment form;

    public AddCarHelper(CarInsuranceAddCarFragment fragment) {
        super(fragment);
        this.form = fragment;
    }

    public AddCarHelper setTitle(String title) {
        return init(title);
    }

    /** A grid of the province prefixes; the picked one goes into licenseView. */
    public void showLicensePicker(final TextView licenseView) {
        GridView grid = new GridView(mContext);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<String>(mContext, R.layout.item_license, R.id.tv, LICENSE_PREFIXES));
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(grid).create();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                licenseView.setText(LICENSE_PREFIXES[position]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The question marks beside the fields: where the brand, VIN, engine number and date are read. */
    public void dismissPopups() {
        new AlertDialog.Builder(mContext).setMessage("以上信息可在行驶证上查看")
                .setPositiveButton(R.string.ok, null).show();
    }

    /** The picked date is shown as the dialog gives it (yyyy年MM月dd号). */
    public void showDatePicker(final TextView dateView) {
        final DateSelectDialog dialog = DateSelectDialog.newDefault();
        dialog.setOnWheelDialogListener(new DateSelectDialog.OnWheelDialogListener() {
            @Override
            public void onConfirm(String selectedValue) {
                dateView.setText(selectedValue);
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.show(form.getFragmentManager(), "");
    }

    /** True when every field is filled; otherwise the first empty one is named. */
    public boolean validateInput() {
        String message = null;
        if (isEmpty(form.carLicense) || isEmpty(form.etPlate)) {
            message = "请输入车牌号";
        } else if (isEmpty(form.etBrand)) {
            message = "请选择品牌型号";
        } else if (isEmpty(form.etVinno)) {
            message = "请输入车辆识别代号";
        } else if (isEmpty(form.tvRegisterTime)) {
            message = "请选择注册日期";
        } else if (isEmpty(form.etEngine)) {
            message = "请输入发动机号";
        }
        if (message != null) {
            form.showResultMessage(message, false);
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
