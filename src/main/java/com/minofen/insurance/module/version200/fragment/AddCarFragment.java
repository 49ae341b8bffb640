/*
 * Collects a vehicle's details and submits them as a Car through getModuleDataServiceMgr().addCar:
 * the plate prefix and number, the vehicle type, the city, and the engine and frame numbers when
 * the chosen city asks for them. On activity creation it needs a logged-in user; it loads the
 * supported-city array from ZaDataCache and then refetches it, and eventCallback stores the
 * fetched array and shows or hides the retry view. Each field row opens its own picker: bottom
 * dialogs for type and plate prefix, a CarSupportCityFragment pushed onto the back stack for city,
 * and an image dialog for the code fields. The city choice runs updateVcode, which sets the need
 * flags that the submit checks read.
 */
package com.minofen.insurance.module.version200.fragment;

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

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.appbasemodule.ui.widget.MyToast;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.Car;
import com.minofen.insurance.ui.activity.CarHomeActivity;

@LogPageName(name = "AddCarFragment")
public class AddCarFragment extends FragmentBaseVersion200 implements View.OnClickListener {
    public static final String KEY_POLICYNO = "KEY_POLICYNO";
    TextView carTypeTxt;
    TextView carNoTxt;
    TextView carNoTypeTxt;
    TextView cityTxt;
    TextView ecodeTxt;
    TextView vcodeTxt;
    Button nextStepBt;
    View newWorkErrorView;
    View ecodeLL;
    View vcodeLL;
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;
    /**
     * Single Car instance filled across the screen's lifetime: updateVcode writes its need flags,
     * and the submit branch of onClick writes the plate, type, city and codes before validating
     * and sending it.
     */
    Car car=new Car();
    /**
     * Supported cities, first taken from the cache and then replaced by a successful fetch; while
     * it is null, tapping the city row does nothing.
     */
    Car.City[] citys;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_add_car,container,false);
        carTypeTxt=(TextView) view.findViewById(R.id.carTypeTxt);
        carNoTxt=(TextView) view.findViewById(R.id.carNoTxt);
        carNoTypeTxt=(TextView) view.findViewById(R.id.carNoTypeTxt);
        ecodeTxt=(TextView) view.findViewById(R.id.ecodeTxt);
        vcodeTxt=(TextView) view.findViewById(R.id.vcodeTxt);
        cityTxt=(TextView) view.findViewById(R.id.cityTxt);
        vcodeLL=(View) view.findViewById(R.id.vcodeLL);
        ecodeLL=(View) view.findViewById(R.id.ecodeLL);
        newWorkErrorView=(View) view.findViewById(R.id.newWorkErrorView);
        // Default type tag, the same value the small-car button in the type dialog sets, so
        // submitting without opening that dialog still sends a type.
        carTypeTxt.setTag("02");
        view.findViewById(R.id.carTypeLL).setOnClickListener(this);
        view.findViewById(R.id.carNoLL).setOnClickListener(this);
        view.findViewById(R.id.cityLL).setOnClickListener(this);
        view.findViewById(R.id.ecodeLL).setOnClickListener(this);
        view.findViewById(R.id.vcodeLL).setOnClickListener(this);
        nextStepBt=(Button) view.findViewById(R.id.nextStepBt);
        nextStepBt.setOnClickListener(this);
        newWorkErrorView.setOnClickListener(this);
        ecodeLL.setOnClickListener(this);
        vcodeLL.setOnClickListener(this);
        return  view;
    }
    private void initActionBarPanel() {
        // add left items.
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);


         // add right items.
        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        right_panel.addPanel(null, "违章信息");
        // Only the left panel is registered here; a tap on the left item closes the hosting
        // activity.
        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    // For a right-side item, opens CarHomeActivity through
                    // startLoginTransferActivity instead of a plain startActivity.
                    Intent intent = new Intent(AddCarFragment.this.getContext(), CarHomeActivity.class);

                    startLoginTransferActivity(intent);
                }
            }
        });
    }




    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        // Without a logged-in user the screen closes at once and no city fetch is started.
        if (!getServiceDataMgr().isUserLogined()) {

            getActivity().finish();
        }else  {
            // Cached cities are loaded before the network request, so the city picker works right
            // away and a failed fetch does not show the error view while a cached array exists.
            citys=(Car.City[]) ZaDataCache.instance.getCacheData("", ZaDataCache.CAR_SUUPORT_CITY);
            showProgress(true);
            getModuleDataServiceMgr().getSupportCity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    // Shows the frame / engine number fields only when the selected city requires them.
    void updateVcode(Car.City city){
        boolean vcode=true;
        boolean ecode=true;
        if(city!=null&&city.params!=null){

            if(city.params.vcode == null){
                vcode=false;
            }
            if(city.params.ecode==null){
                ecode=false;
            }
        }else{
            vcode=false;
            ecode=false;
        }
        car.needVcode=vcode;
        car.needEcode=ecode;
        if(vcode){
            vcodeLL.setVisibility(View.VISIBLE);
        }else{
            vcodeLL.setVisibility(View.GONE);
        }
        if(ecode){
            ecodeLL.setVisibility(View.VISIBLE);
        }else{
            ecodeLL.setVisibility(View.GONE);
        }
    }
    void updateUI(){
        getServiceDataMgr().getUserData();


    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // On resultCode 0 this branch reports RESULT_OK to the caller and closes the activity; any
        // other code leaves the screen open and shows resultMsg.
        if(eventID == 3003){
            showProgress(false);
            if(resultCode == 0){
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }else{
                showResultInfo(resultMsg);
            }

        }else if(eventID == 3004){
            showProgress(false);
            // The result counts as a failure unless resultCode is 0 and data is a non-empty
            // Car.City array; only such an array is written back to the cache.
            boolean error = true;
            if(resultCode ==0){
                citys = (Car.City[]) data;
                if(citys!=null&&citys.length>0){
                    error =false;
                    ZaDataCache.instance.saveCacheData("", ZaDataCache.CAR_SUUPORT_CITY, citys);
                }
            }
            // The retry view appears only when the result failed and no city array is held. For
            // example, resultCode 0 with an empty array keeps that array in citys, so the view
            // stays hidden even though nothing was cached.
            if(error && citys==null){
                newWorkErrorView.setVisibility(View.VISIBLE);
            }else{
                newWorkErrorView.setVisibility(View.GONE);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both code rows open the same help dialog, a full-width window holding one image; tapping
        // the image dismisses it with state loss allowed.
        if(i==R.id.vcodeLL||i==R.id.ecodeLL){
            final ZADialogFragment df=new ZADialogFragment();
            df.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }

                @Override
                public View onCreateView(ZADialogFragment dialogFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    Dialog dialog = dialogFragment.getDialog();
                    Window window = dialog.getWindow();
                    // Window setup happens here, before the returned view becomes the dialog
                    // content, because requestFeature must be called before content is set.
                    window.requestFeature(Window.FEATURE_NO_TITLE);


                    dialog.setCanceledOnTouchOutside(true);


                    window.setBackgroundDrawable(null);

                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);


                    FrameLayout view = new FrameLayout(inflater.getContext());
                    ImageView imgV = new ImageView(inflater.getContext());
                    imgV.setImageResource(R.drawable.driver);
                    view.addView(imgV);
                    imgV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            df.dismissAllowingStateLoss();
                        }
                    });

                    return view;
                }
            });
            df.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            df.show(getChildFragmentManager(), "help");
        }
        else if(i==R.id.serviceNumberBt){

        }
        else if(i==R.id.newWorkErrorView){
            // Retry for the city fetch: hides the error view and shows progress until
            // eventCallback handles the new result.
            showProgress(true);
            newWorkErrorView.setVisibility(View.GONE);
            getModuleDataServiceMgr().getSupportCity();
        }
        else if(i==R.id.carTypeLL){
            final ZADialogFragment df=new ZADialogFragment();
            df.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }

                @Override
                public View onCreateView(ZADialogFragment dialogFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    Dialog dialog = dialogFragment.getDialog();
                    Window window = dialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(true);


                    window.setBackgroundDrawable(null);

                    // Type and plate-prefix dialogs are pinned to the bottom edge and stretched to
                    // full width with no background or decor padding.
                    window.setGravity(Gravity.BOTTOM);

                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);


                    View view = inflater.inflate(R.layout.dialog_car_type, container, false);
                    view.findViewById(R.id.smallBt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carTypeTxt.setText("小型车");
                            // The tag, not the visible text, is what submit copies into
                            // car.cartype: the small-car button stores "02" and the large-car
                            // button stores "01".
                            carTypeTxt.setTag("02");
                            df.dismiss();

                        }
                    });
                    view.findViewById(R.id.bigBt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carTypeTxt.setText("大型车");
                            carTypeTxt.setTag("01");
                            df.dismiss();
                        }
                    });
                    view.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            df.dismiss();

                        }
                    });

                    return view;
                }
            });
            df.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            df.show(getChildFragmentManager(), "di");
        }
        else if(i==R.id.carNoLL){
            final ZADialogFragment df=new ZADialogFragment();
            df.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }

                @Override
                public View onCreateView(ZADialogFragment dialogFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    Dialog dialog = dialogFragment.getDialog();
                    Window window = dialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);


                    window.setBackgroundDrawable(null);

                    window.setGravity(Gravity.BOTTOM);

                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);

                    View view = inflater.inflate(R.layout.dialog_car_no, container, false);
                    GridView gv = (GridView) view.findViewById(R.id.cityList);
                    // This local array shadows the citys field, so the grid shows these 31 fixed
                    // prefix characters and not the fetched cities, and the item click reads the
                    // prefix from it by position.
                    final String[] citys = new String[]{"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};
                    // The dialog is kept on the grid's tag so the item listener can reach it
                    // through parent.getTag() and dismiss it after the prefix text is set.
                    gv.setTag(dialogFragment);
                    gv.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_car_city, citys));
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            carNoTypeTxt.setText(citys[position]);
                            ((DialogFragment) parent.getTag()).dismiss();
                        }
                    });

                    return view;
                }
            });
            df.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            df.show(getChildFragmentManager(), "di");
        }
        else if(i==R.id.cityLL){
            if(citys!=null){

                final CarSupportCityFragment carSupportCityFragment=new CarSupportCityFragment();
                carSupportCityFragment.citys = citys;
                // Request id 1 ties the callback to this launch. A picked city is used before a
                // picked province, and either one sets the visibility of the code rows, the cid
                // tag read by submit, and the shown name. If neither was picked, only the back
                // press runs.
                carSupportCityFragment.setFragmentWorkFinishListener(1, null, new FragmentBase.FragmentWorkFinishListener() {
                    @Override
                    public void onFrgamentWorkFinish(int requestId, Bundle data) {
                        if(requestId == 1){
                            if(carSupportCityFragment.city!=null){
                                updateVcode(carSupportCityFragment.city);
                                cityTxt.setTag(carSupportCityFragment.city.cid);
                                cityTxt.setText(carSupportCityFragment.city.name);
                            }else if(carSupportCityFragment.province!=null){
                                updateVcode(carSupportCityFragment.province);
                                cityTxt.setTag(carSupportCityFragment.province.cid);
                                cityTxt.setText(carSupportCityFragment.province.name);
                            }
                            // The picker was added with addToBackStack, so this back press pops it
                            // and returns to this form.
                            getActivity().onBackPressed();
                        }
                    }
                });

                // The soft keyboard is hidden before the picker fragment is placed over this form.
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Added over R.id.activity_base instead of replacing, so this form and its entered
                // values stay in place under the picker.
                transaction.add(R.id.activity_base,carSupportCityFragment,carSupportCityFragment.getFragmentTag());
                transaction.addToBackStack(carSupportCityFragment.getFragmentTag());
                transaction.commit();

            }
        }
        else if(i==R.id.nextStepBt){
            // The plate sent is the prefix text joined to the typed number, for example "京" and
            // "A12345" give "京A12345"; the length check below applies only to the typed part.
            car.carno=carNoTypeTxt.getText()+""+carNoTxt.getText();
            car.cartype=carTypeTxt.getTag()+"";
            // car.cid is written only after a city has been picked, since until then the city text
            // has no tag.
            if(cityTxt.getTag()!=null){
                car.cid=""+cityTxt.getTag();
            }
            if(ecodeTxt.getText()!=null){
                car.ecode=""+ecodeTxt.getText();
            }
            if(vcodeTxt.getText()!=null){
                car.vcode=""+vcodeTxt.getText();
            }
            String carnp=carNoTxt.getText()+"";
            // Checks run in order and stop at the first failure with a toast: plate empty, plate
            // not exactly 6 characters, no city, then the engine number (needed only when
            // needEcode, at least 4 characters) and the frame number (needed only when needVcode,
            // at least 7 characters).
            if (Utils.isEmpty(carnp)) {
                MyToast.makeText(getActivity(), "请填写车牌号").show();
            } else if (carnp.length() != 6) {
                MyToast.makeText(getActivity(), "请填写真实车牌号").show();
            } else if (Utils.isEmpty(car.cid)) {
                MyToast.makeText(getActivity(), "请填写车辆所在城市").show();
            } else if (car.needEcode&&Utils.isEmpty(car.ecode)) {
                MyToast.makeText(getActivity(), "请填写发动机号").show();
            } else if (car.needEcode&&car.ecode.length()<4) {
                MyToast.makeText(getActivity(), "请填写真实发动机号").show();
            } else if (car.needVcode&&Utils.isEmpty(car.vcode)) {
                MyToast.makeText(getActivity(), "请填写车架号").show();
            } else if (car.needVcode&&car.vcode.length()<7) {
                MyToast.makeText(getActivity(), "请填写真实车架号").show();
            } else {

                // Progress stays shown until eventCallback gets the add result and hides it.
                showProgress(true);
                getModuleDataServiceMgr().addCar(car);
            }
        }
    }


    @Override
    protected void showProgress(boolean show) {

        // Every progress call in this class goes through the two-argument base method, with true
        // as the second argument.
        super.showProgress(show, true);
    }



}
