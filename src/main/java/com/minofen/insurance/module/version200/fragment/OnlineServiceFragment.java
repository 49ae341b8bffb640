/*
 * Collects a car's details (plate prefix and number, vehicle type code, city, and engine and frame
 * codes when the chosen city asks for them) and submits them to add the car. Once the activity
 * exists, a logged-in user is required; the city list is seeded from the cache and then requested
 * again. Responses come back through eventCallback by event id: 3004 for cities, 3003 for adding
 * the car. Row clicks open bottom dialogs or a city picker fragment that write into the form's
 * TextViews and their tags. The next-step button copies those views into the shared Car, validates
 * it, and submits.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.appbasemodule.ui.widget.MyToast;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.Car;
import com.minofen.insurance.ui.activity.CarHomeActivity;

/**
 * One onClick serves every clickable row in the form and tells them apart by view id, so a new
 * clickable row needs its own branch there.
 */
@LogPageName(name = "OnlineServiceFragment")
public class OnlineServiceFragment extends FragmentBaseVersion200 implements View.OnClickListener {

    public static final String KEY_POLICYNO = "KEY_POLICYNO";

    /**
     * Action bar adapters built in initActionBarPanel; the item listener there tells the sides
     * apart by PanelSide, not by adapter.
     */
    BasePanelAdapter left_panel;
    BasePanelAdapter right_panel;

    Button nextStepBt;

    /**
     * Besides their text, two of these views carry submitted data in their tags: carTypeTxt holds
     * the vehicle type code and cityTxt holds the chosen city id.
     */
    TextView carTypeTxt,
            carNoTxt,
            carNoTypeTxt, cityTxt,
            vcodeTxt, ecodeTxt;
    /**
     * newWorkErrorView appears only when no city list is available at all, and tapping it retries
     * the request; vcodeLL and ecodeLL are the frame-code and engine-code rows that updateVcode
     * shows or hides.
     */
    View newWorkErrorView, vcodeLL, ecodeLL;

    /**
     * The single Car that nextStepBt fills and submits. Its needVcode and needEcode flags are
     * written by updateVcode, and its fields carry over between submit attempts.
     */
    Car car = new Car();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_add_car, container, false);
        carTypeTxt = (TextView) v.findViewById(R.id.carTypeTxt);
        carNoTxt = (TextView) v.findViewById(R.id.carNoTxt);
        carNoTypeTxt = (TextView) v.findViewById(R.id.carNoTypeTxt);
        ecodeTxt = (TextView) v.findViewById(R.id.ecodeTxt);
        vcodeTxt = (TextView) v.findViewById(R.id.vcodeTxt);
        cityTxt = (TextView) v.findViewById(R.id.cityTxt);
        vcodeLL = v.findViewById(R.id.vcodeLL);
        ecodeLL = v.findViewById(R.id.ecodeLL);
        newWorkErrorView = v.findViewById(R.id.newWorkErrorView);

        // Default type code "02" matches the small-car choice in the type dialog, so a submit
        // without opening that dialog still sends a type.
        carTypeTxt.setTag("02");

        v.findViewById(R.id.carTypeLL).setOnClickListener(this);
        v.findViewById(R.id.carNoLL).setOnClickListener(this);
        v.findViewById(R.id.cityLL).setOnClickListener(this);
        v.findViewById(R.id.ecodeLL).setOnClickListener(this);
        v.findViewById(R.id.vcodeLL).setOnClickListener(this);
        nextStepBt = (Button) v.findViewById(R.id.nextStepBt);
        nextStepBt.setOnClickListener(this);
        newWorkErrorView.setOnClickListener(this);

        ecodeLL.setOnClickListener(this);
        vcodeLL.setOnClickListener(this);

        return v;
    }

    private void initActionBarPanel() {

        left_panel = new BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable left_dr = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(left_dr, null);

        right_panel = new BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        right_panel.addPanel(null, "违章信息");

        super.setActionBarPanel(left_panel, null, new BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(PanelSide type, BasePanelAdapter parent, View view, int position) {
                // Left side is the back icon and closes the activity; a right-side tap opens
                // CarHomeActivity through startLoginTransferActivity.
                if (type == PanelSide.LEFT) {
                    getActivity().finish();
                } else if (type == PanelSide.RIGHT) {

                    Intent intent = new Intent(getContext(), CarHomeActivity.class);
                    startLoginTransferActivity(intent);
                }
            }

        });

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBarPanel();

        // Without a login the activity is closed and no request is made.
        if (!getServiceDataMgr().isUserLogined()) {
            getActivity().finish();
        } else {
            // The cached array may be null. When it is not, the city picker works right away, and
            // a failed refresh keeps the error view hidden. A fresh request is still sent every
            // time, and its answer arrives as event 3004.
            citys= (Car.City[]) ZaDataCache.instance.getCacheData("",ZaDataCache.CAR_SUUPORT_CITY);

            showProgress(true);
            getModuleDataServiceMgr().getSupportCity();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A code counts as required when the city's params hold a non-null vcode or ecode. For
     * example, params with a vcode and no ecode make needVcode true and needEcode false, so only
     * the frame-code row shows. A null city or null params hide both rows and turn off both checks
     * in nextStepBt.
     */
    void updateVcode(Car.City city) {
        boolean needv = false;
        boolean needee = false;
        if (city != null) {
            if (city.params != null) {
                if (city.params.vcode != null) {
                    needv = true;
                }
                if (city.params.ecode != null) {
                    needee = true;
                }
            }
        }

        car.needVcode = needv;
        car.needEcode = needee;

        if (needv) {
            vcodeLL.setVisibility(View.VISIBLE);
        } else {
            vcodeLL.setVisibility(View.GONE);
        }

        if (needee) {
            ecodeLL.setVisibility(View.VISIBLE);
        } else {
            ecodeLL.setVisibility(View.GONE);
        }
    }

    void updateUI() {
        getServiceDataMgr().getUserData();
    }

    /**
     * Both handled events first hide the progress shown before the request, and every event,
     * handled or not, is passed on to the base class at the end.
     */
    @Override
    public boolean eventCallback(int eventID, Object tag, int statusCode, String statusMsg, Object result) {

        // 3003: add car, 3004: supported cities
        if (eventID == 3003) {

            showProgress(false);
            // Status 0 means the car was added: RESULT_OK is returned to the caller and the
            // activity closes. Any other status shows the server message and keeps the form open.
            if (statusCode == 0) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                showResultInfo(statusMsg);
            }

        } else if (eventID == 3004) {
            showProgress(false);
            boolean netError;
            if (statusCode == 0) {
                // The response replaces citys even when it is null or empty, but only a non-empty
                // list is written to the cache.
                citys = (Car.City[]) result;
                if (citys == null || citys.length <= 0) {
                    netError = true;
                } else {
                    netError = false;
                    ZaDataCache.instance.saveCacheData("",ZaDataCache.CAR_SUUPORT_CITY,citys);
                }
            } else {
                netError = true;
            }

            // The error view shows only when the request failed and citys is null. A failed status
            // with a cached array keeps the view hidden. Status 0 with a null result leaves citys
            // null, so the view shows.
            if(netError && citys == null){
                newWorkErrorView.setVisibility(View.VISIBLE);
            }else{
                newWorkErrorView.setVisibility(View.GONE);
            }

        }

        return super.eventCallback(eventID, tag, statusCode, statusMsg, result);
    }

    /**
     * Filled from the cache or from event 3004 and read by the city picker; while it is null,
     * tapping the city row does nothing.
     */
    Car.City[] citys;

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Both code rows open the same help dialog, which shows one image; tapping the image
        // closes it.
        if (id == R.id.vcodeLL || id == R.id.ecodeLL) {


            final ZADialogFragment helpDialog = new ZADialogFragment();
            helpDialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public View onCreateView(ZADialogFragment dialogFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

                    Dialog dialog = dialogFragment.getDialog();

                    Window window = dialog.getWindow();
                    // requestFeature has to run before the dialog's content is set, which is why
                    // the window is set up here, before the view is returned.
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(true);
                    window.setBackgroundDrawable(null);

                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    // Full screen width and height that fits the content, with the decor padding
                    // removed so the content reaches the edges.
                    attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    window.setAttributes(attrs);

                    FrameLayout layout = new FrameLayout(inflater.getContext());

                    ImageView imageView = new ImageView(inflater.getContext());
                    imageView.setImageResource(R.drawable.driver);

                    layout.addView(imageView);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The state-loss variant lets the dismiss go through even if the
                            // host's state has already been saved.
                            helpDialog.dismissAllowingStateLoss();
                        }
                    });

                    return layout;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }
            });

            helpDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            helpDialog.show(getChildFragmentManager(), "help");

        } else if (id == R.id.serviceNumberBt) {

        } else if (id == R.id.newWorkErrorView) {
            // Retry: hide the error view and ask for cities again; the outcome goes through event
            // 3004 like the first request.
            showProgress(true);
            newWorkErrorView.setVisibility(View.GONE);

            getModuleDataServiceMgr().getSupportCity();
        } else if (id == R.id.carTypeLL) {
            // Vehicle type dialog anchored at the bottom. Small sets tag "02" and big sets tag
            // "01", and that tag is what nextStepBt sends as cartype. Cancel changes nothing.
            ZADialogFragment roadNoDialog = new ZADialogFragment();
            roadNoDialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public View onCreateView(ZADialogFragment dialogFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

                    // Final copy so the anonymous button listeners below can dismiss the dialog.
                    final DialogFragment dialogFragment_f = dialogFragment;

                    Dialog dialog = dialogFragment.getDialog();

                    Window window = dialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(true);
                    window.setBackgroundDrawable(null);
                    window.setGravity(Gravity.BOTTOM);

                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    window.setAttributes(attrs);


                    View dialog_car_type_view = inflater.inflate(R.layout.dialog_car_type, container, false);

                    dialog_car_type_view.findViewById(R.id.smallBt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carTypeTxt.setText("小型车");
                            carTypeTxt.setTag("02");
                            dialogFragment_f.dismiss();
                        }
                    });

                    dialog_car_type_view.findViewById(R.id.bigBt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carTypeTxt.setText("大型车");
                            carTypeTxt.setTag("01");
                            dialogFragment_f.dismiss();
                        }
                    });

                    dialog_car_type_view.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogFragment_f.dismiss();
                        }
                    });
                    return dialog_car_type_view;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }
            });
            roadNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            roadNoDialog.show(getChildFragmentManager(), "di");
        } else if (id == R.id.carNoLL) {
            // Plate prefix dialog: a grid of 31 one-character prefixes, and picking one sets
            // carNoTypeTxt.
            ZADialogFragment roadNoDialog = new ZADialogFragment();
            roadNoDialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public View onCreateView(ZADialogFragment dialogFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

                    Dialog dialog = dialogFragment.getDialog();

                    Window window = dialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    window.setBackgroundDrawable(null);
                    window.setGravity(Gravity.BOTTOM);

                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    window.setAttributes(attrs);


                    View dialog_helper_view = inflater.inflate(R.layout.dialog_car_no, container, false);

                    GridView mCityList = (GridView)dialog_helper_view.findViewById(R.id.cityList);
                    final String[] carNoType = new String[]{"京","津", "冀", "晋",
                            "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖",
                            "闽", "赣", "鲁", "豫", "鄂", "湘",
                            "粤", "桂", "琼", "渝",
                            "川", "贵","云", "藏", "陕", "甘",
                            "青", "宁", "新"};

                    // The dialog is stored as the grid's tag so the item listener can reach it
                    // through parent.getTag() and dismiss it.
                    mCityList.setTag(dialogFragment);
                    mCityList.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_car_city, carNoType));
                    mCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes carNoType directly because the adapter was
                            // built from that same array.
                            carNoTypeTxt.setText(carNoType[position]);
                            ((DialogFragment) (parent.getTag())).dismiss();
                        }
                    });

                    return dialog_helper_view;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }
            });
            roadNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            roadNoDialog.show(getChildFragmentManager(), "di");
        } else if (id == R.id.cityLL) {

            // With no city list loaded the tap is ignored; the error view's retry is the way to
            // load one.
            if(citys != null) {

                final CarSupportCityFragment carSupportCityFragment = new CarSupportCityFragment();
                carSupportCityFragment.citys = citys;
                // Request id 1 ties the callback to this picker. A chosen city wins over a
                // province. Either one updates the code rows and stores its cid in cityTxt's tag.
                // If neither is set, the text stays the same, but the picker is still popped by
                // onBackPressed.
                carSupportCityFragment.setFragmentWorkFinishListener(1, null, new FragmentBase.FragmentWorkFinishListener() {
                    @Override
                    public void onFrgamentWorkFinish(int requestID, Bundle result) {
                        if (requestID == 1) {
                            if (carSupportCityFragment.city != null) {
                                updateVcode(carSupportCityFragment.city);

                                cityTxt.setTag(carSupportCityFragment.city.cid);
                                cityTxt.setText(carSupportCityFragment.city.name);
                            } else if (carSupportCityFragment.province != null) {
                                updateVcode(carSupportCityFragment.province);

                                cityTxt.setTag(carSupportCityFragment.province.cid);
                                cityTxt.setText(carSupportCityFragment.province.name);
                            }
                            getActivity().onBackPressed();
                        }
                    }
                });

                // Hides the soft keyboard before the picker covers the form.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

                // The picker is added over R.id.activity_base and put on the back stack, so
                // onBackPressed in the callback, or the back key, removes it and shows the form
                // again.
                FragmentTransaction fTran = getFragmentManager().beginTransaction();
                fTran.add(R.id.activity_base, carSupportCityFragment, carSupportCityFragment.getFragmentTag());
                fTran.addToBackStack(carSupportCityFragment.getFragmentTag());
                fTran.commit();
            }
        } else if (id == R.id.nextStepBt) {


            // The plate is the prefix text followed by the number text, so "京" and "A12345" give
            // "京A12345". The empty string forces string concatenation of the two CharSequences.
            car.carno = carNoTypeTxt.getText() + "" + carNoTxt.getText();
            car.cartype = carTypeTxt.getTag() + "";


            // cid is only overwritten once a city has been picked; before that it keeps its
            // earlier value, null at first, which the city check below rejects.
            if (cityTxt.getTag() != null) {
                car.cid = cityTxt.getTag() + "";
            }
            if (ecodeTxt.getText() != null) {
                car.ecode = ecodeTxt.getText() + "";
            }
            if (vcodeTxt.getText() != null) {
                car.vcode = vcodeTxt.getText() + "";
            }

            // The length rule applies to the number part only, without the prefix: "A12345" (6
            // characters) passes and "A1234" fails.
            String carno = "" + carNoTxt.getText();


            // Checks run in order, and the first failure shows a toast and stops. Engine and frame
            // codes are checked only when updateVcode marked them required: at least 4 characters
            // for the engine code and at least 7 for the frame code.
            if (Utils.isEmpty(carno)) {
                MyToast.makeText(getActivity(), "请填写车牌号").show();
            } else if (carno.length() != 6) {
                MyToast.makeText(getActivity(), "请填写真实车牌号").show();
            } else if (Utils.isEmpty(car.cid)) {
                MyToast.makeText(getActivity(), "请填写车辆所在城市").show();
            } else if (car.needEcode && Utils.isEmpty(car.ecode)) {
                MyToast.makeText(getActivity(), "请填写发动机号").show();
            } else if (car.needEcode && car.ecode.length() < 4) {
                MyToast.makeText(getActivity(), "请填写真实发动机号").show();
            } else if (car.needVcode && Utils.isEmpty(car.vcode)) {
                MyToast.makeText(getActivity(), "请填写车架号").show();
            } else if (car.needVcode && car.vcode.length() < 7) {
                MyToast.makeText(getActivity(), "请填写真实车架号").show();
            } else {

                // Progress stays up until event 3003 reports the result of the add.
                showProgress(true);
                getModuleDataServiceMgr().addCar(car);
            }


        }
    }

    /**
     * Every progress call in this fragment goes to the base class's two-argument version with true
     * as the second argument.
     */
    @Override
    protected void showProgress(boolean isShow) {
        super.showProgress(isShow, true);
    }

}
