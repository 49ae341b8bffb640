/*
 * Collects a vehicle's plate, type, city and, when the chosen city asks for them, its engine and
 * frame numbers, then submits them as a Car through the module data service. On start it closes
 * the activity if no user is logged in. Otherwise it loads a cached city list and also requests a
 * fresh one, whose reply arrives in eventCallback. Row clicks open bottom dialogs for the plate
 * prefix and car type, a help image for the code rows, or a city picker fragment whose choice
 * decides which code rows show. The next-step button checks the inputs in order and submits only
 * when every check passes.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

@LogPageName(name = "AddCarFragment")
public class AddCarFragment extends FragmentBaseAll implements View.OnClickListener {
    public final static String KEY_POLICYNO = "KEY_POLICYNO";

    /**
     * Values to submit. updateRequiredFields writes the needVcode/needEcode flags when a city is
     * picked, and the next-step click writes the other fields, so the same object is reused after
     * a failed attempt.
     */
    Car car=new Car();
    TextView carTypeText,carNoPrefixText,carNoText,cityText,engineCodeText,vinCodeText;
    View vinCodeLayout,engineCodeLayout,networkErrorView;
    /**
     * City list for the picker. It is filled from the cache in onActivityCreated and replaced by a
     * successful event-3004 reply; the city row does nothing while it is null.
     */
    Car.City[] cities;
    ActionBarPanel.BasePanelAdapter rightPanelAdapter2, leftPanelAdapter2;
    Button nextStepButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_add_car, container, false);
        carTypeText=(TextView) view.findViewById(R.id.carTypeTxt);
        carNoText=(TextView)view.findViewById(R.id.carNoTxt);
        carNoPrefixText=(TextView)view.findViewById(R.id.carNoTypeTxt);
        engineCodeText=(TextView)view.findViewById(R.id.ecodeTxt);
        vinCodeText=(TextView)view.findViewById(R.id.vcodeTxt);
        cityText=(TextView)view.findViewById(R.id.cityTxt);
        vinCodeLayout=view.findViewById(R.id.vcodeLL);
        engineCodeLayout=view.findViewById(R.id.ecodeLL);
        networkErrorView=view.findViewById(R.id.newWorkErrorView);
        // The default tag "02" is the same value the small-car button sets, so it becomes
        // car.cartype if the type dialog is never used.
        carTypeText.setTag("02");
        view.findViewById(R.id.carTypeLL).setOnClickListener(this);
        view.findViewById(R.id.carNoLL).setOnClickListener(this);
        view.findViewById(R.id.cityLL).setOnClickListener(this);
        view.findViewById(R.id.ecodeLL).setOnClickListener(this);
        view.findViewById(R.id.vcodeLL).setOnClickListener(this);
        nextStepButton=(Button)view.findViewById(R.id.nextStepBt);
        nextStepButton.setOnClickListener(this);
        networkErrorView.setOnClickListener(this);
        engineCodeLayout.setOnClickListener(this);
        vinCodeLayout.setOnClickListener(this);
        return view;
    }

    /**
     * Builds the action bar: a back icon on the left and a text panel on the right.
     */
    private void setupActionBarPanels() {

        leftPanelAdapter2 = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable icon = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter2.addPanel(icon, null);

        rightPanelAdapter2 = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanelAdapter2.addPanel(null, "违章信息");

        // Only the left adapter is passed in. The listener finishes the activity on a LEFT tap and
        // starts CarHomeActivity through startLoginTransferActivity on a RIGHT tap.
        setActionBarPanel(leftPanelAdapter2, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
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

        setupActionBarPanels();

        // Without a logged-in user the screen closes at once and no city request is sent.
        if(!getServiceDataMgr().isUserLogined()){
            getActivity().finish();

        }else {
            // The cached list is read first so the picker can open before the network reply; the
            // request below still runs and may replace it.
            cities=(Car.City[]) AppGlobals.dataCache.get("",AppGlobals.CACHE_KEY_CAR_CITIES);
            showProgress(true);
            getModuleDataServiceMgr().getSupportCity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A code row is required and shown only when the city's params hold a non-null value for it. A
     * null city or null params hides both rows and clears both flags, which also turns off their
     * checks in the next-step validation.
     */
    void updateRequiredFields(Car.City city){
        boolean needVcode=false,needEcode=false;
        if(city!=null&&city.params!=null){
            needVcode=null==city.params.vcode?false:true;
            needEcode=null==city.params.ecode?false:true;
        }
        car.needVcode =needVcode;
        car.needEcode=needEcode;
        if(needVcode){
            vinCodeLayout.setVisibility(View.VISIBLE);
        }else {vinCodeLayout.setVisibility(View.GONE);}
        if(needEcode){engineCodeLayout.setVisibility(View.VISIBLE);}else {engineCodeLayout.setVisibility(View.GONE);}
    }
    void readUserData() {
        getServiceDataMgr().getUserData();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // For event 3003 the progress is hidden, and result code 0 closes the activity with
        // RESULT_OK; any other code shows the returned message.
        if(eventID==3003){
            showProgress(false);
            if(resultCode==0){
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            else {
                showResultInfo(resultMsg);
            }
        }else if(eventID==3004){
            showProgress(false);
            // The flag is cleared only by a non-empty successful reply.
            boolean showNetworkError = true;
            if(resultCode==0){
                // A successful reply overwrites cities even when its payload is empty or null, but
                // only a non-empty array is written back to the cache.
                cities=(Car.City[])data;
                if(cities!=null&&cities.length>0){
                    showNetworkError=false;
                    AppGlobals.dataCache.put("" ,AppGlobals.CACHE_KEY_CAR_CITIES,cities);
                }
            }
            // The error view shows only when no list is left at all. For example, a failed request
            // with a cached list keeps cities non-null, so the view stays hidden and the picker
            // still works.
            if(showNetworkError&&cities==null){
                networkErrorView.setVisibility(View.VISIBLE);
            }else {
                networkErrorView.setVisibility(View.GONE);
            }
        }
        // Every event, handled or not, is still passed to the base class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        // The engine-code and frame-code rows both open the same help dialog, which shows only an
        // image.
        if(id==R.id.vcodeLL||id==R.id.ecodeLL){
            ZADialogFragment dialog=new ZADialogFragment();
            dialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public View onCreateView(ZADialogFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    FrameLayout contentView=null;
                    Dialog dialog1=fragment.getDialog();
                    Window window = dialog1.getWindow();
                    if(window!=null) {

                        // requestFeature has to run before the window gets its content, which is
                        // why it is called here, before the view is returned.
                        window.requestFeature(Window.FEATURE_NO_TITLE);
                        //设置点击外面可取消dialog
                        dialog1.setCanceledOnTouchOutside(true);
                        //设置window背景
                        window.setBackgroundDrawable(null);
                        // Zero decor padding and a MATCH_PARENT width let the dialog fill the
                        // screen width.
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(params);
                        contentView=new FrameLayout(inflater.getContext());
                        ImageView imageView=new ImageView(inflater.getContext());
                        imageView.setImageResource(R.drawable.driver);
                        contentView.addView(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the image closes the dialog. Unlike dismiss,
                                // dismissAllowingStateLoss still commits after the fragment state
                                // has been saved.
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                    return contentView;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }
            });
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            dialog.show(getChildFragmentManager(), "help");
        }else if(id==R.id.newWorkErrorView){
            showProgress(true);
            networkErrorView.setVisibility(View.GONE);
            getModuleDataServiceMgr().getSupportCity();
        }else if(id==R.id.carTypeLL){
            // Car-type picker: a bottom sheet with small, large and cancel buttons.
            ZADialogFragment dialog=new ZADialogFragment();
            dialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public View onCreateView(final ZADialogFragment dialog, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    View contentView=null;
                    Dialog dialog1=dialog.getDialog();
                    Window window = dialog1.getWindow();
                    if(window!=null) {

                        window.requestFeature(Window.FEATURE_NO_TITLE);
                        //设置点击外面可取消dialog
                        dialog1.setCanceledOnTouchOutside(true);
                        //设置window背景
                        window.setBackgroundDrawable(null);
                        // Bottom gravity together with the full-width params makes the dialog sit
                        // as a sheet along the screen's lower edge.
                        window.setGravity(Gravity.BOTTOM);
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(params);
                        contentView=inflater.inflate(R.layout.dialog_car_type,container,false);
                        contentView.findViewById(R.id.smallBt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                carTypeText.setText("小型车");
                                // The tag, not the label, is what the next-step click copies into
                                // car.cartype.
                                carTypeText.setTag("02");
                                dialog.dismiss();
                            }
                        });
                        contentView.findViewById(R.id.bigBt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                carTypeText.setText("大型车");
                                // The large-car choice stores "01" as the tag.
                                carTypeText.setTag("01");
                                dialog.dismiss();
                            }
                        });
                        contentView.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel leaves both the text and the tag unchanged.
                                dialog.dismiss();
                            }
                        });
                    }
                    return contentView;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }
            });
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            dialog.show(getChildFragmentManager(), "di");
        }else if(id==R.id.carNoLL){
            // Plate-prefix picker: a bottom sheet with a grid of prefixes. Unlike the type dialog,
            // it does not turn on cancel-on-touch-outside.
            ZADialogFragment dialog=new ZADialogFragment();
            dialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public View onCreateView(final ZADialogFragment dialog, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    View contentView=null;
                    Dialog dialog1=dialog.getDialog();
                    Window window = dialog1.getWindow();
                    if(window!=null) {

                        window.requestFeature(Window.FEATURE_NO_TITLE);
                        //设置window背景
                        window.setBackgroundDrawable(null);
                        window.setGravity(Gravity.BOTTOM);
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(params);
                        contentView=inflater.inflate(R.layout.dialog_car_no,container,false);
                        GridView gridView=(GridView)contentView.findViewById(R.id.cityList);
                        // 31 one-character prefixes. The clicked index i picks the label directly
                        // from this array.
                        final String textList[]={"京","津","冀","晋","蒙","辽","吉","黑","沪","苏","浙","皖","闽","赣","鲁","豫","鄂","湘","粤", "桂","琼","渝","川","贵","云","藏","陕","甘","青","宁","新"};
                        // The dialog is stored as the grid's tag so the item listener can dismiss
                        // it through adapterView.getTag().
                        gridView.setTag(dialog);
                        gridView.setAdapter(new ArrayAdapter(getContext(), R.layout.item_car_city,textList));
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    carNoPrefixText.setText(textList[i]);
                                    ((DialogFragment)adapterView.getTag()).dismiss();
                            }
                        });
                    }
                    return contentView;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

                }
            });
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
            dialog.show(getChildFragmentManager(), "di");
        }
        else if(id==R.id.cityLL) {
            // The picker cannot open until a city list exists, whether cached or fetched.
            if(cities!=null){
                final CarSupportCityFragment carSupportCityFragment=new CarSupportCityFragment();
                carSupportCityFragment.citys=cities;
                // Request ID 1 is the one checked in the callback. The picker's city or province
                // field holds the choice when it finishes.
                carSupportCityFragment.setFragmentWorkFinishListener(1, null, new FragmentBase.FragmentWorkFinishListener() {
                    @Override
                    public void onFrgamentWorkFinish(int requestID, Bundle retParamBundle) {
                        if(requestID==1){
                            // A city takes priority over a province. The chosen entry's cid goes
                            // into the row's tag, which the next-step click copies into car.cid.
                            if(carSupportCityFragment.city!=null){
                                updateRequiredFields(carSupportCityFragment.city);
                                cityText.setTag(carSupportCityFragment.city.cid);
                                cityText.setText(carSupportCityFragment.city.name);
                            }else if(carSupportCityFragment.province!=null){
                                updateRequiredFields(carSupportCityFragment.province);
                                cityText.setTag(carSupportCityFragment.province.cid);
                                cityText.setText(carSupportCityFragment.province.name);
                            }
                            // Pops the picker, which was added to the back stack below.
                            getActivity().onBackPressed();
                        }
                    }
                });
                // Hides the soft keyboard before the picker covers the form.
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // The picker is added over the activity_base container rather than replacing this
                // fragment, so the form keeps its state underneath.
                fragmentTransaction.add(R.id.activity_base, carSupportCityFragment, carSupportCityFragment.getFragmentTag());
                fragmentTransaction.addToBackStack(carSupportCityFragment.getFragmentTag());
                fragmentTransaction.commit();
            }
        }else if(id==R.id.nextStepBt){
            // The plate is the prefix plus the typed text, for example "京" + "A12345" gives
            // "京A12345".
            car.carno=""+carNoPrefixText.getText()+carNoText.getText();
            car.cartype=""+carTypeText.getTag();
            // car.cid is set only once a city has been picked; otherwise it keeps its previous
            // value.
            if(cityText.getTag()!=null)
                car.cid=""+cityText.getTag();
            if(engineCodeText.getText()!=null)
                car.ecode=""+engineCodeText.getText();
            if(vinCodeText.getText()!=null)
                car.vcode=""+vinCodeText.getText();
            // The length rule checks only the typed part, without the prefix: "A12345" has 6
            // characters and passes, while "A1234" fails.
            String carNo=""+carNoText.getText();
            // Checks run in this order, and the first failure shows a toast and stops the
            // submission.
            if(StringUtils.isEmpty(carNo)){
                MyToast.makeText(getActivity(), "请填写车牌号").show();
            }else if(carNo.length()!=6){
                MyToast.makeText(getActivity(), "请填写真实车牌号").show();
            }else if(StringUtils.isEmpty(car.cid)){
                MyToast.makeText(getActivity(), "请填写车辆所在城市").show();
            }else if(car.needEcode&&StringUtils.isEmpty(car.ecode)){
                MyToast.makeText(getActivity(), "请填写发动机号").show();
            }else if(car.needEcode&&car.ecode.length()<4){
                MyToast.makeText(getActivity(), "请填写真实发动机号").show();
            }else if(car.needVcode&&StringUtils.isEmpty(car.vcode)){
                MyToast.makeText(getActivity(), "请填写车架号").show();
            }else if(car.needVcode&&car.vcode.length()<7){
                MyToast.makeText(getActivity(), "请填写真实车架号").show();
            } else{
                // When every check passes, progress is shown and the car is submitted; the reply
                // arrives in eventCallback.
                showProgress(true);
                getModuleDataServiceMgr().addCar(car);
            }
        }
    }

    /**
     * Forwards to the two-argument base version with true.
     */
    @Override
    protected void showProgress(boolean show) {
        super.showProgress(show, true);
    }
}
