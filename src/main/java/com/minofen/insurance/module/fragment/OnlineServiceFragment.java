/*
 * Drives an add-car form. The user picks a plate prefix and a vehicle type from bottom-sheet
 * dialogs, types the rest of the plate, and picks a city from a supported-city list pushed over
 * the activity. The city list is first read from the shared data cache and then requested again;
 * event 3004 delivers it, refreshes the cache and toggles a retry view. The picked city decides
 * whether the ecode and vcode rows are shown and required. The next-step button copies the form
 * into the shared car object, validates it and calls addCar, whose event 3003 closes the activity
 * with RESULT_OK on success.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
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

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.appbasemodule.ui.widget.MyToast;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.Car;
import com.minofen.insurance.ui.activity.CarHomeActivity;

@LogPageName(name = "OnlineServiceFragment")
public class OnlineServiceFragment extends FragmentBaseAll implements View.OnClickListener {

    ActionBarPanel.BasePanelAdapter leftPanelAdapter8;
    ActionBarPanel.BasePanelAdapter rightPanelAdapter7;

    /**
     * Single Car instance that collects the form values and is reused across next-step taps, so a
     * cid set by an earlier attempt stays until a new city overwrites it.
     */
    Car car = new Car();
    TextView carNoTypeView;
    TextView carNoView;
    TextView carTypeView;
    TextView cityView;
    TextView ecodeView;
    TextView vcodeView;
    /**
     * Supported cities, seeded from the data cache in onActivityCreated and replaced by each
     * successful 3004 reply; while null, taps on the city row do nothing.
     */
    Car.City[] cities;
    View vcodeLayout;
    View ecodeLayout;
    Button nextStepButton;
    public static final String KEY_POLICYNO = "KEY_POLICYNO";

    View errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_add_car, container, false);
        carTypeView = (TextView) view.findViewById(R.id.carTypeTxt);
        carNoView = (TextView) view.findViewById(R.id.carNoTxt);
        carNoTypeView = (TextView) view.findViewById(R.id.carNoTypeTxt);
        ecodeView = (TextView) view.findViewById(R.id.ecodeTxt);
        vcodeView = (TextView) view.findViewById(R.id.vcodeTxt);
        cityView = (TextView) view.findViewById(R.id.cityTxt);
        vcodeLayout = view.findViewById(R.id.vcodeLL);
        ecodeLayout = view.findViewById(R.id.ecodeLL);
        errorView = view.findViewById(R.id.newWorkErrorView);
        // The tag, not the text, is what becomes car.cartype; "02" is the value the small-car
        // button also writes, so a user who never opens the type dialog submits "02".
        carTypeView.setTag("02");
        view.findViewById(R.id.carTypeLL).setOnClickListener(this);
        view.findViewById(R.id.carNoLL).setOnClickListener(this);
        view.findViewById(R.id.cityLL).setOnClickListener(this);
        view.findViewById(R.id.ecodeLL).setOnClickListener(this);
        view.findViewById(R.id.vcodeLL).setOnClickListener(this);
        nextStepButton = (Button) view.findViewById(R.id.nextStepBt);
        nextStepButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        ecodeLayout.setOnClickListener(this);
        vcodeLayout.setOnClickListener(this);
        return view;
    }

    /**
     * Builds the back button as the left panel; a LEFT press finishes the activity, while a RIGHT
     * press opens CarHomeActivity through startLoginTransferActivity.
     */
    private void setUpActionBarPanels() {
        leftPanelAdapter8 = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawableback = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter8.addPanel(drawableback, null);

        rightPanelAdapter7 = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanelAdapter7.addPanel(null, "违章信息");

        setActionBarPanel(leftPanelAdapter8, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter mAdapter, View v, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent(getContext(), CarHomeActivity.class);
                    startLoginTransferActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpActionBarPanels();
        // A user who is not logged in gets the activity closed before any city request is made.
        if (!getServiceDataMgr().isUserLogined()) {
            getActivity().finish();
        } else {
            // Cached cities are loaded first so the city picker can open before, or without, the
            // 3004 reply; the progress shown here is cleared in eventCallback.
            cities = (Car.City[]) AppGlobals.dataCache.get("", AppGlobals.CAR_CITIES_CACHE_KEY);
            showProgress(true);
            getModuleDataServiceMgr().getSupportCity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Derives from the picked city's params whether vcode and ecode are needed: a non-null
     * params.vcode or params.ecode sets the matching flag, and a null city or null params clears
     * both. The flags go onto car for validation and also show or hide the rows, e.g. params with
     * only ecode set shows the ecode row and hides the vcode row.
     */
    void updateRequiredFields(Car.City info) {
        boolean needVcode = false, needEcode = false;
        if (info != null && info.params != null) {
            if (info.params.vcode != null)
                needVcode = true;
            if (info.params.ecode != null)
                needEcode = true;
        }
        car.needVcode = needVcode;
        car.needEcode = needEcode;
        if (needVcode) {
            vcodeLayout.setVisibility(View.VISIBLE);
        } else {
            vcodeLayout.setVisibility(View.GONE);
        }

        if (needEcode) {
            ecodeLayout.setVisibility(View.VISIBLE);
        } else {
            ecodeLayout.setVisibility(View.GONE);
        }
    }

    void readUserData() {
        getServiceDataMgr().getUserData();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        // 3003 is the addCar reply: success returns RESULT_OK to the caller and closes, failure
        // shows the server message and keeps the form for another try.
        if (eventID == 3003) {
            showProgress(false);
            if (resultCode == 0) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                showResultInfo(resultMsg);
            }
        } else if (eventID == 3004) {
            showProgress(false);
            // error marks a failed reply or an empty list; the retry view appears only when cities
            // is still null afterwards, e.g. a failed request on first launch with an empty cache.
            boolean error = false;
            if (resultCode == 0) {
                // A success reply replaces cities even when its data is null or empty, but only a
                // non-empty array is written to the cache.
                cities = (Car.City[]) data;
                if (cities != null && cities.length > 0) {
                    AppGlobals.dataCache.put("", AppGlobals.CAR_CITIES_CACHE_KEY, cities);
                } else {
                    error = true;
                }
            } else {
                error = true;
            }
            // keep showing previously cached cities if the request failed
            if (error && cities == null) {
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }

        // Events are always forwarded to the base class, including the 3003 and 3004 events
        // handled above.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ecode and vcode rows both open the same help dialog showing a single image, which
        // closes on a tap on the image or outside the dialog.
        if (id == vcodeLayout.getId() || id == ecodeLayout.getId()) {
            ZADialogFragment helpDialog = new ZADialogFragment();
            helpDialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public View onCreateView(ZADialogFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    Dialog dialog = fragment.getDialog();
                    Window window = dialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(true);
                    window.setBackgroundDrawable(null);
                    window.getDecorView().setPadding(0, 0, 0, 0);

                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    FrameLayout root = new FrameLayout(inflater.getContext());
                    ImageView view = new ImageView(inflater.getContext());
                    view.setImageResource(R.drawable.driver);
                    root.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dismissAllowingStateLoss lets the tap close the dialog even if the
                            // fragment's state has already been saved.
                            helpDialog.dismissAllowingStateLoss();
                        }
                    });
                    return root;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }
            });
            helpDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            helpDialog.show(getChildFragmentManager(), "help");
        } else if (id == R.id.serviceNumberBt) {
        } else if (id == errorView.getId()) {
            // Retry from the error view: hide it, show progress and request the city list again;
            // the reply lands in the 3004 branch of eventCallback.
            showProgress(true);
            errorView.setVisibility(View.GONE);
            getModuleDataServiceMgr().getSupportCity();
        } else if (id == R.id.carTypeLL) {
            ZADialogFragment di = new ZADialogFragment();
            di.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {


                @Override
                public View onCreateView(final ZADialogFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    DialogFragment fragment1 = fragment;
                    Dialog dialog = fragment.getDialog();
                    Window window = dialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(true);
                    window.setBackgroundDrawable(null);
                    // Bottom gravity with full width and wrap-content height makes the dialog a
                    // bottom sheet.
                    window.setGravity(Gravity.BOTTOM);
                    window.getDecorView().setPadding(0, 0, 0, 0);

                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    View root = inflater.inflate(R.layout.dialog_car_type, container, false);
                    root.findViewById(R.id.smallBt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each choice writes both the visible label and the tag code that gets
                            // submitted: small is "02", big is "01".
                            carTypeView.setText("小型车");
                            carTypeView.setTag("02");
                            fragment1.dismiss();
                        }
                    });
                    root.findViewById(R.id.bigBt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carTypeView.setText("大型车");
                            carTypeView.setTag("01");
                            fragment1.dismiss();
                        }
                    });
                    root.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment1.dismiss();
                        }
                    });
                    return root;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                }
            });
            di.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            di.show(getChildFragmentManager(), "di");
        } else if (id == R.id.carNoLL) {
            ZADialogFragment di = new ZADialogFragment();
            di.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {


                @Override
                public View onCreateView(final ZADialogFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    Dialog dialog = fragment.getDialog();
                    Window window = dialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    window.setBackgroundDrawable(null);
                    window.setGravity(Gravity.BOTTOM);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    View root = inflater.inflate(R.layout.dialog_car_no, container, false);
                    final GridView gv = (GridView) root.findViewById(R.id.cityList);
                    // 31 one-character plate prefixes; the tapped entry becomes the text of
                    // carNoTypeView, which is later joined with the typed number.
                    final String[] citys = new String[]{"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑",
                            "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵",
                            "云", "藏", "陕", "甘", "青", "宁", "新"};
                    // The dialog fragment is kept in the GridView's tag so the item listener can
                    // dismiss it through parent.getTag().
                    gv.setTag(fragment);
                    gv.setAdapter(new ArrayAdapter(getContext(), R.layout.item_car_city, citys));
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            carNoTypeView.setText(citys[position]);
                            ((DialogFragment) parent.getTag()).dismiss();

                        }
                    });

                    return root;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                }
            });
            di.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            di.show(getChildFragmentManager(), "di");
        } else if (id == R.id.cityLL) {
            // Without a loaded list the tap is ignored; the user has to retry from the error view
            // first.
            if (cities != null) {
                CarSupportCityFragment fragment = new CarSupportCityFragment();
                fragment.citys = cities;
                // Result code 1 means a pick was made; a chosen city wins over a province, and
                // either one sets the required fields, the cid tag and the label. onBackPressed
                // then pops the picker, which is added to the back stack below.
                fragment.setFragmentWorkFinishListener(1, null, new FragmentBase.FragmentWorkFinishListener() {
                    @Override
                    public void onFrgamentWorkFinish(int code, Bundle retData) {
                        if (code == 1) {
                            if (fragment.city != null) {
                                updateRequiredFields(fragment.city);
                                cityView.setTag(fragment.city.cid);
                                cityView.setText(fragment.city.name);
                            } else if (fragment.province != null) {
                                updateRequiredFields(fragment.province);
                                cityView.setTag(fragment.province.cid);
                                cityView.setText(fragment.province.name);
                            }
                            getActivity().onBackPressed();
                        }
                    }
                });
                // The keyboard is hidden before the picker is laid over the form, so it does not
                // stay open over the list.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The picker is added over the activity's base container rather than replacing the
                // form, and the back-stack entry lets onBackPressed or the back key remove it and
                // return to the form.
                ft.add(R.id.activity_base, fragment, fragment.getFragmentTag());
                ft.addToBackStack(fragment.getFragmentTag());
                ft.commit();
            }
        } else if (id == nextStepButton.getId()) {
            // The plate is the chosen prefix plus the typed part, e.g. prefix "京" and "A12345"
            // give "京A12345"; the type comes from the tag.
            car.carno = carNoTypeView.getText() + "" + carNoView.getText();
            car.cartype = carTypeView.getTag() + "";
            // cid is copied only when a city has been picked; otherwise car.cid keeps its previous
            // value.
            if (cityView.getTag() != null) {
                car.cid = cityView.getTag() + "";
            }
            if (ecodeView.getText() != null) {
                car.ecode = ecodeView.getText() + "";
            }
            if (vcodeView.getText() != null) {
                car.vcode = vcodeView.getText() + "";
            }

            // Checks run in this order and stop at the first failure with a toast: typed plate
            // part present and exactly 6 characters (so "A1234" fails), city set, then ecode of at
            // least 4 and vcode of at least 7 characters when the picked city needs them.
            String nString = carNoView.getText() + "";
            if (StringUtils.isEmpty((CharSequence) nString)) {
                MyToast.makeText(getActivity(), "请填写车牌号").show();
                return;
            }
            if (nString.length() != 6) {
                MyToast.makeText(getActivity(), "请填写真实车牌号").show();
                return;
            }

            if (StringUtils.isEmpty((CharSequence) car.cid)) {
                MyToast.makeText(getActivity(), "请填写车辆所在城市").show();
                return;
            }
            // The need flags come from the same city pick that set cid, so they match the city
            // being submitted.
            if (car.needEcode && StringUtils.isEmpty((CharSequence) car.ecode)) {
                MyToast.makeText(getActivity(), "请填写发动机号").show();
                return;
            } else if (car.needEcode && car.ecode.length() < 4) {
                MyToast.makeText(getActivity(), "请填写真实发动机号").show();
                return;
            }
            if (car.needVcode && StringUtils.isEmpty((CharSequence) car.vcode)) {
                MyToast.makeText(getActivity(), "请填写车架号").show();
                return;
            } else if (car.needVcode && car.vcode.length() < 7) {
                MyToast.makeText(getActivity(), "请填写真实车架号").show();
                return;
            }

            // Progress stays up until the 3003 reply hides it.
            showProgress(true);
            getModuleDataServiceMgr().addCar(car);
        }
    }


    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }
}
