/*
 * Runs a promotions screen for new users. onResume asks the module data service for a medal list
 * and for five activity groups, and eventCallback fills the header as each result arrives. Those
 * results are kept in fields that the click handlers read later. Tapping a medal status either
 * claims the medal or starts a guided tour: smoothScrollToPosition scrolls to one of three
 * sections, showCover masks the page around that section, and whoScroll records the section so a
 * tap on tryTips opens the matching product. A padded ViewPager carousel wraps around through
 * onPageSelected, and images arrive through startDownloadImage and downloadCallback.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.FeatchMedal;
import com.minofen.insurance.datatransaction.jsonbeans.Medal;
import com.minofen.insurance.datatransaction.jsonbeans.MedtalInfo;
import com.minofen.insurance.datatransaction.jsonbeans.Product;
import com.minofen.insurance.datatransaction.jsonbeans.ProductActivity;
import com.minofen.insurance.ui.activity.MyMedalActivity;
import com.minofen.insurance.ui.activity.YiYuanProductActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手专区.
 * 
 */
@LogPageName(name = "FreshUserFragment")
public class FreshUserFragment extends FragmentBaseVersion200 implements
        ViewPager.OnPageChangeListener, View.OnClickListener, ImageManager.ImageDownloadCallback {

    private static final String FRESH_AD = "fresh_user_ad";

    private TextView welfareName;
    private TextView welfareSlog;
    private ImageView finInfoImage1;
    private ImageView finInfoImage2;
    private TextView finInfoName1;
    private TextView finInfoName2;
    private TextView finInvestRate;
    private TextView finInvestRateSub;
    private View yiyuanPd1;
    private View yiyuanPd2;
    private View yiyuanPd3;
    
    private TextView medalName1;
    private TextView medalName2;
    private TextView medalName3;    
    private ImageView medalIcon1;
    private ImageView medalIcon2;
    private ImageView medalIcon3;
    private Button featchDialogBtn;
    
    private TextView yiyuanBaoTitle;
    private TextView yiyuanBaoDesc;    
    private TextView yiyuanBaoP1Name;
    private TextView yiyuanBaoP2Name;
    private TextView yiyuanBaoP3Name;
    private ImageView yiyuanBaoP1Icon;
    private ImageView yiyuanBaoP2Icon;
    private ImageView yiyuanBaoP3Icon;
    private TextView yiyuanBaoP1Value;
    private TextView yiyuanBaoP2Value;
    private TextView yiyuanBaoP3Value;
    private ImageView jfStoreIcon;
    private TextView hotName;
    private TextView hotSlog;
    private TextView scoreValue;
    
    private TextView scoreName;
    private TextView scoreSlog;    
    
    private ViewPager tipsComponent;
    /**
     * The tips dialog is built once in onCreateView and reused by every showTips call. The close
     * view inside dialogView dismisses it, and so does any action-bar tap that is not on the left
     * panel.
     */
    private AlertDialog.Builder mBuilder;
    private AlertDialog tipsDialog;
    private ViewPagerAdapter viewPageAdapter;
    private LinearLayout viewFlipperParent;
    private LinearLayout freshContainer;
    TextView tipTitle;
    TextView tipContent;
    
    private LayoutInflater mLayoutInflater;
    /**
     * This is a view inside the fragment layout, not a Dialog. showFeatchDialog makes it visible
     * with the awarded score, and the featch_score_btn_know button hides it again.
     */
    private RelativeLayout featchDialog; 
    // tips 窗口.
    View dialogView;
    /**
     * Holds the latest MedtalInfo from event 3034 and stays null until that event arrives. Every
     * medal handler reads it only when it holds exactly three medals.
     */
    private MedtalInfo medals;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * smoothScrollToPosition uses it to defer showCover.
     */
    Handler mHandler = new Handler();
    
    ScrollView baseScrollView;
    View headView;
    /**
     * These are the tour targets. smoothScrollToPosition maps section 1 to yyEdge, 2 to finEdge
     * and 3 to hotEdge, and showCover sizes the covers from their tops and heights.
     */
    private View yyEdge;
    private View finEdge;
    private View hotEdge;   
    /**
     * The tour overlay: the two covers mask the page above and below the highlighted section, and
     * tryTips sits just above it. The visibility of tryTips also serves as the "tour active" test
     * in back handling and in the yiyuan product taps.
     */
    private View topCover;
    private View bottomCover;
    private View tryTips;
 
    /**
     * These hold the getFreshUserInfo results for "zx", "finance", "yyb" and "hot" so that onClick
     * can read them later. The "jf" result is used inside eventCallback and is not stored.
     */
    ProductActivity productActivityZX;
    ProductActivity productActivityHF;
    ProductActivity productActivityYYB;
    ProductActivity productActivityHT;

    /**
     * This is the size of the padded carousel list, the real items plus two wrap copies. It stays
     * 0 until initAdvisement runs, and while it is 0 onPageSelected never wraps.
     */
    private int productNo = 0; 
    /**
     * The section the tour points at, in the same 1..3 numbering as the local "who" in
     * smoothScrollToPosition. It starts at -1, and the try_tips handler does nothing until a tour
     * sets it.
     */
    private int whoScroll = -1;

    /**
     * Installs a single left back icon. A tap on it first closes an active tour and finishes the
     * activity only when no tour is showing, which matches onKeyDown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftAdapter.addPanel(
                getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                            ActionBarPanel.BasePanelAdapter parent, View view,
                            int position) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            if (tryTips != null && tryTips.isShown()) {
                                hideTips();
                            }
                            else {
                                getActivity().finish();
                            }
                        } else {
                            if (tipsDialog != null) {
                                tipsDialog.dismiss();
                            }

                        }
                    }
                });
        setActionBarTitle(R.string.fresh_user_area);
    }
    
    /**
     * Consumes a back key-down only while the tour overlay is shown, so the first back press
     * closes the tour. Every other key, and back with no tour showing, goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
             
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tryTips != null && tryTips.isShown()) {
                hideTips();
                ret = true;
            }
        }
        
        if (!ret) {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    }

    /**
     * Inflates the layout, wires the tour overlay and the in-layout score overlay, and prepares
     * the reusable tips dialog. The header widgets are looked up later, in onViewCreated through
     * initHeadView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mLayoutInflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.fragment_find_v2, null);
        scoreValue = (TextView) view.findViewById(R.id.featch_score_no);
        tryTips = view.findViewById(R.id.try_tips);
        tryTips.setOnClickListener(this);
        topCover = view.findViewById(R.id.top_cover);
        bottomCover = view.findViewById(R.id.bottom_cover);
        topCover.setOnClickListener(this);
        bottomCover.setOnClickListener(this);
        // Position 0 matches no branch in showCover, so this call changes nothing. hideTips in
        // onResume is what hides the overlay before the screen is used.
        showCover(0);
        
        freshContainer = (LinearLayout) view.findViewById(R.id.fresh_user_list);
        mBuilder = new AlertDialog.Builder(getContext(), R.style.dialog_dimdisable_theme);
        tipsDialog = mBuilder.create();
        // Gravity.FILL on the dialog window stretches it in both directions instead of centring
        // it.
        tipsDialog.getWindow().setGravity(Gravity.FILL);

        // dialogView is inflated once and its title and content views are cached, so each showTips
        // call only changes the text.
        dialogView = mLayoutInflater.inflate(R.layout.item_tips_insurance, null);
        tipTitle = (TextView) dialogView.findViewById(R.id.tips_title);
        tipContent = (TextView) dialogView.findViewById(R.id.tips_content);
        View closeView = dialogView.findViewById(R.id.tips_close);
        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                tipsDialog.dismiss();
            }
        });
        
        featchDialog = (RelativeLayout) view.findViewById(R.id.score_success_dialog);
        featchDialogBtn = (Button) view.findViewById(R.id.featch_score_btn_know);
        featchDialogBtn.setOnClickListener(this);
        
        return view;
    }

    /**
     * show tips.
     * @param title
     * @param content
     */
    private void showTips(String title, String content) {
        // The text is set on the cached views before the dialog is shown, so the first frame
        // already shows the new product.
        ZALog.d("show tips = " + title + " content = " + content);
        tipTitle.setText(title);
        tipContent.setText(content);
        // setContentView comes after show(). An AlertDialog installs its own layout when it is
        // first shown, and that layout would replace a view set earlier. Setting the same
        // dialogView again on later calls keeps it in place.
        tipsDialog.show();
        tipsDialog.setContentView(dialogView);
    }
    
    /**
     * The overlay stays visible until the featch_score_btn_know branch of onClick hides it.
     */
    private void showFeatchDialog(String scoreValueV){
        scoreValue.setText(scoreValueV);
        featchDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Caches every header widget and registers this fragment as the click listener. It must run
     * before any eventCallback result arrives, because the callbacks write to these fields without
     * null checks. onViewCreated calls it, and the requests from onResume come later in the
     * lifecycle.
     */
    private void initHeadView(View headView){
        
        welfareName = (TextView) headView.findViewById(R.id.welfare_name);
        welfareSlog = (TextView) headView.findViewById(R.id.welfare_slog);
        finInfoImage1  = (ImageView) headView.findViewById(R.id.fin_info_icon_1);
        finInfoImage2  = (ImageView) headView.findViewById(R.id.fin_info_icon_2);
       
        finInfoName1 = (TextView) headView.findViewById(R.id.fin_info_name_1);
        finInfoName2 = (TextView) headView.findViewById(R.id.fin_info_name_2);
       
        finInvestRate = (TextView) headView.findViewById(R.id.find_rate_big);
        finInvestRateSub = (TextView) headView.findViewById(R.id.find_rate_sub);
        View goToScoreStore = headView.findViewById(R.id.go_to_score_store);
        goToScoreStore.setOnClickListener(this);
        yiyuanPd1 = headView.findViewById(R.id.yiyuan_pd_1);
        yiyuanPd2 = headView.findViewById(R.id.yiyuan_pd_2);
        yiyuanPd3 = headView.findViewById(R.id.yiyuan_pd_3);
        yiyuanPd1.setOnClickListener(this);
        yiyuanPd2.setOnClickListener(this);
        yiyuanPd3.setOnClickListener(this);
        
        tipsComponent = (ViewPager) headView.findViewById(R.id.tips_component);
        viewPageAdapter = new ViewPagerAdapter(getContext());
        // The adapter starts without data, so getCount returns 0 and the pager shows nothing until
        // the "zx" result reaches initAdvisement.
        tipsComponent.setAdapter(viewPageAdapter);
        viewFlipperParent = (LinearLayout) headView.findViewById(R.id.ad_part);
        // Touches anywhere on the surrounding ad_part container are forwarded to the pager, so a
        // swipe that starts outside the pager's own bounds still turns pages.
        viewFlipperParent.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return tipsComponent.dispatchTouchEvent(event);
            }
        });
        tipsComponent.addOnPageChangeListener(this);
        // The page margin of 35 is in pixels. An offscreen limit of 3 keeps three pages on each
        // side of the current one attached, so neighbours are not rebuilt while swiping.
        tipsComponent.setPageMargin(35);
        tipsComponent.setOffscreenPageLimit(3);           
        
        View findDimand = headView.findViewById(R.id.find_dimand_detail);
        findDimand.setOnClickListener(this);
        
        medalName1 = (TextView) headView.findViewById(R.id.za_find_score_status_1);
        medalName2 = (TextView) headView.findViewById(R.id.za_find_score_status_2);
        medalName3 = (TextView) headView.findViewById(R.id.za_find_score_status_3);      
        // The medal status labels act on the claim-or-tour logic in onClick, while the icons below
        // only open the medal page.
        medalName1.setOnClickListener(this);
        medalName2.setOnClickListener(this);
        medalName3.setOnClickListener(this);
        
        medalIcon1 = (ImageView) headView.findViewById(R.id.za_find_score_icon_1);
        medalIcon2 = (ImageView) headView.findViewById(R.id.za_find_score_icon_2);
        medalIcon3 = (ImageView) headView.findViewById(R.id.za_find_score_icon_3);
        medalIcon1.setOnClickListener(this);
        medalIcon2.setOnClickListener(this);
        medalIcon3.setOnClickListener(this);
        
        yiyuanBaoTitle = (TextView) headView.findViewById(R.id.za_find_yiyuan_title);
        yiyuanBaoDesc =  (TextView) headView.findViewById(R.id.za_find_yiyuan_slog);       
        yiyuanBaoP1Name = (TextView) headView.findViewById(R.id.find_yiyuan_name_1);
        yiyuanBaoP2Name = (TextView) headView.findViewById(R.id.find_yiyuan_name_2);
        yiyuanBaoP3Name = (TextView) headView.findViewById(R.id.find_yiyuan_name_3);
        yiyuanBaoP1Icon = (ImageView) headView.findViewById(R.id.find_yiyuan_1);
        yiyuanBaoP2Icon = (ImageView) headView.findViewById(R.id.find_yiyuan_2);
        yiyuanBaoP3Icon = (ImageView) headView.findViewById(R.id.find_yiyuan_3);
        yiyuanBaoP1Value = (TextView) headView.findViewById(R.id.find_yiyuan_value_1);
        yiyuanBaoP2Value = (TextView) headView.findViewById(R.id.find_yiyuan_value_2);
        yiyuanBaoP3Value = (TextView) headView.findViewById(R.id.find_yiyuan_value_3);
        jfStoreIcon = (ImageView) headView.findViewById(R.id.za_find_scroe_store);
        hotName = (TextView) headView.findViewById(R.id.find_hot_name);
        hotSlog= (TextView) headView.findViewById(R.id.find_hot_slog);
        
        scoreName = (TextView) headView.findViewById(R.id.find_score_name);
        scoreSlog = (TextView) headView.findViewById(R.id.find_score_slog);          
    }
    
    /**
     * Finds the header container, the three section anchors and the scroll view before
     * initHeadView runs. The anchors and baseScrollView supply the tour geometry for showCover and
     * smoothScrollToPosition.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headView = view.findViewById(R.id.freshuser_headerview);
        yyEdge = headView.findViewById(R.id.yiyuan_edge);
        finEdge = headView.findViewById(R.id.fin_edge);
        hotEdge = headView.findViewById(R.id.hot_part);
        baseScrollView =(ScrollView)view.findViewById(R.id.freshuser_scrollview);
        // Tapping the finance section opens its first product directly, as long as the finance
        // result has at least one item.
        finEdge.setOnClickListener(this);
        initHeadView(headView);
    }

    /**
     * The requests are sent on every resume, so the screen refreshes after the user returns from
     * another activity. The results come back through eventCallback, where event 3036 branches on
     * these same type strings and event 3034 reads a MedtalInfo. hideTips closes any tour that was
     * left open.
     */
    @Override
    public void onResume() {
        super.onResume();
        getModuleDataServiceMgr().getMedalList();
        getModuleDataServiceMgr().getFreshUserInfo("zx");
        getModuleDataServiceMgr().getFreshUserInfo("yyb");
        getModuleDataServiceMgr().getFreshUserInfo("jf");
        getModuleDataServiceMgr().getFreshUserInfo("finance");
        getModuleDataServiceMgr().getFreshUserInfo("hot");
        hideTips();
    }
    
    /**
     * Masks the page around one section. The top cover runs from the parent's top down to the
     * section's top edge, the bottom cover runs from the next section's top to the end of the hot
     * list, and tryTips sits with its bottom on the section's top edge. Position 1 frames the
     * yiyuan section, 2 the finance section and 3 the hot section with no bottom cover; other
     * values do nothing. The sizes come from getTop and getHeight, so they are only meaningful
     * after layout.
     */
    private void showCover(int position){
        if (position == 0) {
                   
        }
        else if (position == 1) {
            ZALog.d("showCover 1");
            topCover.setVisibility(View.VISIBLE);           
            // listPart is the bottom of the hot list: hot section bottom plus list height. For
            // example, hotEdge top 1000 and height 200 give hotPart 1200, and a list of 900 gives
            // listPart 2100.
            int hotPart = hotEdge.getTop() + hotEdge.getHeight();
            int listPart = freshContainer.getHeight() + hotPart;             
            // A new params object carries no RelativeLayout rules, so the cover sits at the
            // parent's top-left, full width, with a height equal to the yiyuan section's top.
            topCover.setLayoutParams(
                   new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, yyEdge.getTop()));                 
            topCover.invalidate();  
            
            bottomCover.setVisibility(View.VISIBLE);
            // The existing params are changed in place, so any rules from the layout are kept.
            // Only the height and top margin are replaced.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)
                    bottomCover.getLayoutParams();
            // With finEdge top 700 and listPart 2100, the cover starts at 700 and is 1400 tall.
            // The uncovered band is therefore the yiyuan section between yyEdge's top and
            // finEdge's top.
            param.height = listPart - finEdge.getTop();
            param.topMargin = finEdge.getTop();
            bottomCover.invalidate();               
            
            RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin is the section top minus the tip's own height, so the tip ends
            // exactly where the section begins. For example, a section top of 400 and a tip height
            // of 120 give a margin of 280.
            parm.setMargins(0, yyEdge.getTop() - tryTips.getHeight(), 0, 0);
            tryTips.setLayoutParams(parm);             
            tryTips.setVisibility(View.VISIBLE);
            tryTips.invalidate();            
        }
        else if(position == 2){
            topCover.setVisibility(View.VISIBLE);
            // For the finance section the top cover reaches down to finEdge's top, so everything
            // above the finance section is masked.
            topCover.setLayoutParams(
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, finEdge.getTop()));    
            topCover.invalidate();
            
            int hotPart = hotEdge.getTop() + hotEdge.getHeight();
            int listPart = freshContainer.getHeight() + hotPart;
            bottomCover.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)
                    bottomCover.getLayoutParams();
            // The bottom cover now starts at the hot section. With hotEdge top 1000 and listPart
            // 2100 it is 1100 tall, which leaves finEdge's top to hotEdge's top uncovered.
            param.height = listPart - hotEdge.getTop();
            param.topMargin = hotEdge.getTop();
            bottomCover.invalidate();               
            
            RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parm.setMargins(0, finEdge.getTop() - tryTips.getHeight(), 0, 0);
            tryTips.setLayoutParams(parm);               
            tryTips.setVisibility(View.VISIBLE);
            tryTips.invalidate();        
        } 
        else if(position == 3){    
            // The hot section is the last one, so the top cover masks everything above it and no
            // bottom cover is needed. The hot list below stays visible.
            topCover.setVisibility(View.VISIBLE);
            topCover.setLayoutParams(
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, hotEdge.getTop()));    
            topCover.invalidate();
            bottomCover.setVisibility(View.GONE);
            
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, hotEdge.getTop() - tryTips.getHeight(), 0, 0);
            tryTips.setLayoutParams(param);  
            tryTips.setVisibility(View.VISIBLE);
            tryTips.invalidate();  
          
        }     
    }
    
    /**
     * Hides both covers and the tip. whoScroll is not reset here; it is only overwritten by the
     * next tour or by onActivityResult.
     */
    private void hideTips() {
        
        topCover.setVisibility(View.GONE);
        bottomCover.setVisibility(View.GONE);
        tryTips.setVisibility(View.GONE);
        
    }
    

    /**
     * A single dispatcher for every view that registered this fragment as its listener, chosen by
     * view id. Each branch checks its cached result first and does nothing while that data is
     * missing or has an unexpected size.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.featch_score_btn_know){
            featchDialog.setVisibility(View.GONE);
        }
        else if(view.getId() == R.id.top_cover || view.getId() == R.id.bottom_cover){
            hideTips();
        }
        else if(view.getId() == R.id.find_dimand_detail){           
            goToMedal();
        }
        else if (view.getId() == R.id.za_find_score_status_1) {           
            // For the first medal, status "1" claims it through getMedal, which is answered by
            // event 3035. Status "0" starts the tour: position 2 gives who 3, which is hotEdge,
            // and whoScroll 3 makes a tryTips tap open the first hot product. Any other status,
            // such as "2", does nothing.
            if (medals != null && medals.getMedals() != null && medals.getMedals().size() == 3) {
                Medal firstMedal = medals.getMedals().get(0);
                if (firstMedal != null) {
                    if (firstMedal.getMedalStatusCode().equals("1")) {                        
                        getModuleDataServiceMgr().getMedal(firstMedal.getMedalCode());
                    }
                    else if (firstMedal.getMedalStatusCode().equals("0")) {
                        smoothScrollToPosition(2);
                        whoScroll = 3;
                    }
                }
            }
        }
        else if (view.getId() == R.id.za_find_score_status_2) {
            // For the second medal, position 1 gives who 2, which is finEdge, and whoScroll 2
            // makes a tryTips tap open the first finance product.
            if (medals != null && medals.getMedals() != null && medals.getMedals().size() == 3) {
                Medal firstMedal = medals.getMedals().get(1);
                if (firstMedal != null) {
                    if (firstMedal != null && firstMedal.getMedalStatusCode().equals("1")) {                      
                        getModuleDataServiceMgr().getMedal(firstMedal.getMedalCode());
                    }
                    else if (firstMedal.getMedalStatusCode().equals("0")) {
                        smoothScrollToPosition(1);
                        whoScroll = 2;
                    }
                }
            }
        }
        else if (view.getId() == R.id.za_find_score_status_3) {
            // For the third medal, position 0 gives who 1, which is yyEdge, and whoScroll 1 makes
            // a tryTips tap open YiYuanProductActivity.
            if (medals != null && medals.getMedals() != null && medals.getMedals().size() == 3) {
                Medal firstMedal = medals.getMedals().get(2);
                if (firstMedal != null) {
                    if (firstMedal.getMedalStatusCode().equals("1")) {
                        getModuleDataServiceMgr().getMedal(firstMedal.getMedalCode());
                    }
                    else if (firstMedal.getMedalStatusCode().equals("0")) {
                        smoothScrollToPosition(0);
                        whoScroll = 1;
                    }
                }
            }
        }
        else if (view.getId() == R.id.yiyuan_pd_1) {
            // Product taps are ignored while the tour overlay is visible. They also need exactly
            // three yiyuan products, matching the three slots that eventCallback fills.
            if (tryTips.getVisibility() != View.VISIBLE) {
                if (productActivityYYB != null && productActivityYYB.getActivityList() != null
                        && productActivityYYB.getActivityList().size() == 3) {
                    // The implicit intent is resolved by its action string. The receiving screen
                    // gets the product's goUrl under "url" and its short name under KEY_CONTENTID.
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                    intent.putExtra("url", productActivityYYB.getActivityList().get(0).getGoUrl());
                    intent.putExtra(Constants.KEY_CONTENTID, productActivityYYB.getActivityList().get(0).getShortName());
                    startActivity(intent);
                }
            }
        }
        else if (view.getId() == R.id.yiyuan_pd_2) {
            if (tryTips.getVisibility() != View.VISIBLE) {
                if (productActivityYYB != null && productActivityYYB.getActivityList() != null
                        && productActivityYYB.getActivityList().size() == 3) {
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                    intent.putExtra("url", productActivityYYB.getActivityList().get(1).getGoUrl());
                    intent.putExtra(Constants.KEY_CONTENTID, productActivityYYB.getActivityList().get(1).getShortName());
                    startActivity(intent);
                }
            }
        }
        else if (view.getId() == R.id.yiyuan_pd_3) {
            if (tryTips.getVisibility() != View.VISIBLE) {
                if (productActivityYYB != null && productActivityYYB.getActivityList() != null
                        && productActivityYYB.getActivityList().size() == 3) {
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                    intent.putExtra("url", productActivityYYB.getActivityList().get(2).getGoUrl());
                    intent.putExtra(Constants.KEY_CONTENTID, productActivityYYB.getActivityList().get(2).getShortName());
                    startActivity(intent);
                }
            }
        }
        else if (view.getId() == R.id.go_to_score_store) {
            // Only the medal result is needed here, with no size check, because the point-shop URL
            // is a top-level field of MedtalInfo.
            if (medals != null) {
                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intent.putExtra("url", medals.getPointShopUrl());
                startActivity(intent);
            }
        }
        else if (view.getId() == R.id.fin_edge) {
            // The finance section needs a non-empty activity list, and only its first item is
            // opened.
            if (productActivityHF != null && productActivityHF.getActivityList()!=null&&!productActivityHF.getActivityList().isEmpty()) {               
                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                intent.putExtra("url", productActivityHF.getActivityList().get(0).getGoUrl());
                intent.putExtra(Constants.KEY_CONTENTID, productActivityHF.getActivityList().get(0).getShortName());
                startActivity(intent);
            }
        }
        else if (view.getId() == R.id.za_find_score_icon_1 || view.getId() == R.id.za_find_score_icon_2
                || view.getId() == R.id.za_find_score_icon_3) {
            // The three medal icons open the medal page through goToMedal, the same as
            // find_dimand_detail.
            goToMedal();
        }
        else if(view.getId() == R.id.try_tips){
            
            // Routes by the section the tour highlights: 1 opens YiYuanProductActivity, 2 the
            // first finance product and 3 the first hot product. At -1 or any other value nothing
            // happens.
            if(whoScroll == 1){
                Intent intent = new Intent();
                intent.setClass(getContext(), YiYuanProductActivity.class);
                startActivity(intent);
            }
            else if(whoScroll == 2){
                if (productActivityHF != null && productActivityHF.getActivityList()!=null&&!productActivityHF.getActivityList().isEmpty()) {               
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                    intent.putExtra("url", productActivityHF.getActivityList().get(0).getGoUrl());
                    intent.putExtra(Constants.KEY_CONTENTID, productActivityHF.getActivityList().get(0).getShortName());
                    startActivity(intent);
                }
            }
            else if(whoScroll ==3){
                if(productActivityHT != null&& productActivityHT.getActivityList() != null
                        && !productActivityHT.getActivityList().isEmpty()){
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                    intent.putExtra("url", productActivityHT.getActivityList().get(0).getGoUrl());
                    intent.putExtra(Constants.KEY_CONTENTID, productActivityHT.getActivityList().get(0).getShortName());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int page) {
        ZALog.d("onPageSelected" + page + "/productNo" + productNo);
        // productNo - 2 is the real item count, so wrapping only happens with at least two real
        // items. A single item pads to [A, A, A] and is left alone.
        if(productNo - 2 > 1){//大于一个元素才考虑循环.
            
            // Example with [C, A, B, C, A] and productNo 5: landing on page 0, the copy of C,
            // jumps to page 3, the real C. Landing on page 4, the copy of A, jumps to page 1, the
            // real A.
            if (page < 1) {
                int changePage = productNo - 2;
                // smoothScroll false makes the jump instant, and since both pages show the same
                // product the jump is not seen.
                tipsComponent.setCurrentItem(changePage, false);
             
            }
            else if (page > productNo - 2) {
                tipsComponent.setCurrentItem(1, false);
             
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Pads the list as [last, items..., first], so [A, B, C] becomes [C, A, B, C, A] with
     * productNo 5. Pages 1..3 are real, and pages 0 and 4 are copies that onPageSelected jumps
     * away from. A null or empty list leaves the previous data and productNo untouched.
     */
    private void initAdvisement(List<Product> values) {
        if (values != null && !values.isEmpty()) {
            List<Product> data = new ArrayList<Product>();
            // put the last element in front so the pager can wrap around.
            data.add(values.get(values.size() - 1));
            for (Product product : values) {
                data.add(product);
            }
            // append the first element for the same reason.
            data.add(values.get(0));
            productNo = data.size();
            ZALog.d("initAdvisement size no" + productNo);
            viewPageAdapter.setData(data);
            viewPageAdapter.notifyDataSetChanged();
            // The pager opens at index 3 whatever the list length. With three items that is C, the
            // last real product.
            tipsComponent.setCurrentItem(3, true);
        }
        
    }

    /**
     * Each page is an item_tips view with one product image. The view itself is the page key, so
     * isViewFromObject compares by identity, and destroyItem removes exactly the view that
     * instantiateItem added.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private Context mContext;
        private List<Product> mdata;

        public ViewPagerAdapter(Context context) {
            mContext = context;
        }

        /**
         * A null list is turned into an empty one so getCount never fails. A non-null list is kept
         * as the caller's own object, not copied.
         */
        public void setData(List<Product> data) {
            if (data == null) {
                mdata = new ArrayList<Product>();
            }
            else {
                mdata = data;
            }
        }

        @Override
        public int getCount() {
            // Returns 0 before setData is first called.
            return mdata == null ? 0 : mdata.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated with attachToRoot false and added to the container explicitly,
            // because instantiateItem must both add the page and return it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tips, container, false);
            ImageView tipsImage = (ImageView) view.findViewById(R.id.tips_item);
            // A placeholder is shown first; the real bitmap is set later by downloadCallback if
            // the download succeeds.
            tipsImage.setImageResource(R.drawable.img_unload_default);
            startDownloadImage(mdata.get(position).getImgUrl(), tipsImage, FreshUserFragment.this);
            container.addView(view);
            // The final position is captured, so a tap shows the tips dialog with the name and
            // description of the product on that page.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showTips(mdata.get(position).getProductName(),mdata.get(position).getProductDesc());
                }
            });
            return view;
        }
    }
    
    private Drawable getDrawableFromCache(String url) {
        Drawable drawable = null;
        // Returns a drawable only for a non-empty URL that ImageManager's getBitmap can supply,
        // and null in every other case.
        if (!Utils.isEmpty(url)) {
            Bitmap image = ImageManager.getInstance().getBitmap(url);
            if (image != null) {
                drawable = new BitmapDrawable(image);
            }
        }
        return drawable;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the return from MyMedalActivity, which goToMedal starts with request code 6000,
        // and reacts only to result code 6000. The scroll uses whoScroll as it was before this
        // result.
        if(requestCode == 6000 && resultCode == 6000){
            smoothScrollToPosition(whoScroll);
            // The "move" extra plus one is stored so it matches the 1..3 section numbering that
            // the try_tips branch reads; a missing extra gives 1.
            whoScroll = data.getIntExtra("move", 0) + 1;
            ZALog.d("onActivityResult " + whoScroll);
        }     
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void smoothScrollToPosition(int position){
        // The position is 0-based and who is the 1-based section number: 0 maps to yiyuan, 1 to
        // finance and 2 to hot.
        int who = position + 1;
        View view = null;
       
        // tryTips is made visible before the switch, so it shows even when who falls outside 1..3
        // and no scroll follows.
        tryTips.setVisibility(View.VISIBLE);

        switch (who) {
            case 1:                
                view = yyEdge;
                break;
            case 2:                
                view = finEdge;
                break;
            case 3:                
                view = hotEdge;
                break;
            default:
                break;
        }
        if (view != null) {
                        
            final int whoPosition = who;
            // The dim100 dimension is subtracted from the section top, so the scroll stops that
            // far above the section instead of putting it at the very top. The view's X position
            // is passed as the horizontal target.
            int offset = (int) getResources().getDimension(R.dimen.dim100);
            baseScrollView.smoothScrollTo((int)view.getX(), view.getTop() - offset);
            // The zero-delay post runs showCover on a later pass of the main loop rather than
            // inside the click. The section number is captured in a final local for the Runnable.
            mHandler.postDelayed(new Runnable() {
                
                @Override
                public void run() {
                    showCover(whoPosition);
                }
            }, 0);                     
        }        
    }
    
    
    private void goToMedal(){
        // Requires exactly three medals, or nothing happens. Medals 0..2 are passed as separate
        // extras with suffixes _1.._3, together with score, total, rules URL and point-shop image
        // and URL.
        if (medals != null && medals.getMedals() != null && medals.getMedals().size() == 3) {
            Intent intent = new Intent();
            intent.setClass(getContext(), MyMedalActivity.class);
            intent.putExtra("medtal_icon_1", medals.getMedals().get(0).getMedalImg());
            intent.putExtra("medtal_icon_2", medals.getMedals().get(1).getMedalImg());
            intent.putExtra("medtal_icon_3", medals.getMedals().get(2).getMedalImg());
            intent.putExtra("medtal_code_1", medals.getMedals().get(0).getMedalCode());
            intent.putExtra("medtal_code_2", medals.getMedals().get(1).getMedalCode());
            intent.putExtra("medtal_code_3", medals.getMedals().get(2).getMedalCode());
            intent.putExtra("medtal_status_1", medals.getMedals().get(0).getMedalStatusCode());
            intent.putExtra("medtal_status_2", medals.getMedals().get(1).getMedalStatusCode());
            intent.putExtra("medtal_status_3", medals.getMedals().get(2).getMedalStatusCode());
            intent.putExtra("medtal_score", medals.getMyScore());
            intent.putExtra("medtal_no", medals.getTotalMedals());
            intent.putExtra("metal_rules_url", medals.getMedalRule());
            intent.putExtra("metal_score_image_url", medals.getPointShopImg());
            intent.putExtra("metal_score_image_store_url", medals.getPointShopUrl());
            // Request code 6000 is the value that onActivityResult checks for.
            startActivityForResult(intent, 6000);
        }
    }

    @Override
    public boolean eventCallback(int eventId, Object key, int errorNo, String errorMsg, Object result) {
        // Only errorNo 0 updates the screen, except for event 3035, whose error message is shown
        // as a toast. Every path ends in the superclass eventCallback.
        if (eventId == 3036) {
            if (errorNo == 0) {
                // For this event the key is cast to a String and compared with the same type
                // strings that onResume requests; an unknown type is ignored.
                String type = (String) key;
                if (type.equals("yyb")) {
                    ZALog.d("FreshUserActivityyyb");
                    productActivityYYB = (ProductActivity) result;
                    if (productActivityYYB != null) {
                        yiyuanBaoTitle.setText(productActivityYYB.getTitle());
                        yiyuanBaoDesc.setText(productActivityYYB.getGroupDesc());

                        List<Product> data = productActivityYYB.getActivityList();
                        // The three slots are filled only when there are exactly three products.
                        // Any other count updates just the title and description above.
                        if (data != null && data.size() == 3) {
                            yiyuanBaoP1Name.setText(data.get(0).getProductName());
                            yiyuanBaoP2Name.setText(data.get(1).getProductName());
                            yiyuanBaoP3Name.setText(data.get(2).getProductName());
                            yiyuanBaoP1Value.setText(data.get(0).getProductDesc());
                            yiyuanBaoP2Value.setText(data.get(1).getProductDesc());
                            yiyuanBaoP3Value.setText(data.get(2).getProductDesc());
                            startDownloadImage(data.get(0).getImgUrl(), yiyuanBaoP1Icon, this);
                            startDownloadImage(data.get(1).getImgUrl(), yiyuanBaoP2Icon, this);
                            startDownloadImage(data.get(2).getImgUrl(), yiyuanBaoP3Icon, this);
                        }
                    }
                }
                else if (type.equals("jf")) {
                    ZALog.d("FreshUserActivityjf");
                    //积分商店活动数据
                    ProductActivity productActivity = (ProductActivity) result;
                    if (productActivity != null) {

                        List<Product> data = productActivity.getActivityList();
                        // Unlike "yyb", the title and slogan here are also inside the size check,
                        // so they change only when there is exactly one item.
                        if (data != null && data.size() == 1) {
                            scoreName.setText(productActivity.getTitle());
                            scoreSlog.setText(productActivity.getGroupDesc());
                            startDownloadImage(data.get(0).getImgUrl(), jfStoreIcon, this);
                        }
                    }
                }
                else if (type.equals("finance")) {
                    ZALog.d("FreshUserActivityfinance");
                    //活动数据
                    productActivityHF = (ProductActivity) result;
                    if (productActivityHF != null) {

                        List<Product> data = productActivityHF.getActivityList();
                        // The finance header is filled only when there is exactly one product;
                        // other counts leave the previous text in place.
                        if (data != null && data.size() == 1) {
                            welfareName.setText(productActivityHF.getTitle());
                            welfareSlog.setText(productActivityHF.getGroupDesc());
                            // An empty income rate leaves the previous rate text as it was.
                            if (!Utils.isEmpty(productActivityHF.getIncomeRate())) {
                                setRate(productActivityHF.getIncomeRate());
                            }

                            // A non-empty extroInfo list is required here, but setFinInfo fills
                            // the slots only when it has exactly two entries.
                            if(data.get(0).getExtroInfo().size() >  0){
                                setFinInfo(data.get(0));                                
                            }
                        }
                    }
                }
                else if (type.equals("hot")) {
                    ZALog.d("FreshUserActivityhot");
                    //活动数据
                    productActivityHT = (ProductActivity) result;
                    if (productActivityHT != null) {
                        hotName.setText(productActivityHT.getTitle());
                        hotSlog.setText(productActivityHT.getGroupDesc());
                        // initHotList rebuilds the hot rows from this list; a null list leaves the
                        // existing rows in place.
                        initHotList(productActivityHT.getActivityList());
                        ZALog.d("FreshUserActivityhot" + (productActivityHT.getActivityList() == null
                                ? 0 : productActivityHT.getActivityList().size()));
                    }
                }
                else if (type.equals("zx")) {
                    //活动数据
                    productActivityZX = (ProductActivity) result;
                    if (productActivityZX != null) {
                        // The "zx" products feed the carousel, padded for wrap-around by
                        // initAdvisement.
                        initAdvisement(productActivityZX.getActivityList());
                    }
                }

            }
        }
        else if (eventId == 3034) {
            if (errorNo == 0) {                
                medals = (MedtalInfo) result;
                // The result is stored even when it has the wrong size, but the labels and icons
                // change only when there are exactly three medals.
                if (medals != null && medals.getMedals() != null && medals.getMedals().size() == 3) {
                    medalName1.setText(medals.getMedals().get(0).getMedalStatus());
                    medalName2.setText(medals.getMedals().get(1).getMedalStatus());
                    medalName3.setText(medals.getMedals().get(2).getMedalStatus());                   
                    
                    String code1 = medals.getMedals().get(0).getMedalStatusCode();
                    // Codes "0" and "1" get the same green outline and text colour, "2" gets a
                    // solid grey background. Any other code keeps the label's previous style.
                    if(code1.equals("0")){
                        medalName1.setBackgroundResource(R.drawable.circle_stroke_green);
                        medalName1.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));                       
                    }
                    else if(code1.equals("1")){//可获取.
                        medalName1.setBackgroundResource(R.drawable.circle_stroke_green);
                        medalName1.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));                      
                    }
                    else if(code1.equals("2")){//已获取.
                        medalName1.setBackgroundResource(R.drawable.circle_solid_grayn);
                        medalName1.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
                    }
                    
                    String code2 = medals.getMedals().get(1).getMedalStatusCode();
                    if(code2.equals("0")){
                        medalName2.setBackgroundResource(R.drawable.circle_stroke_green);
                        medalName2.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));                     
                    }
                    else if(code2.equals("1")){
                        medalName2.setBackgroundResource(R.drawable.circle_stroke_green);
                        medalName2.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));                      
                    }
                    else if(code2.equals("2")){
                        medalName2.setBackgroundResource(R.drawable.circle_solid_grayn);
                        medalName2.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
                    }
                    
                    String code3 = medals.getMedals().get(2).getMedalStatusCode();
                    if(code3.equals("0")){
                        medalName3.setBackgroundResource(R.drawable.circle_stroke_green);
                        medalName3.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));                      
                    }
                    else if(code3.equals("1")){
                        medalName3.setBackgroundResource(R.drawable.circle_stroke_green);
                        medalName3.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));                      
                    }
                    else if(code3.equals("2")){
                        medalName3.setBackgroundResource(R.drawable.circle_solid_grayn);
                        medalName3.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
                    }
                        
                    // The medal images are loaded into the three icons through startDownloadImage;
                    // each one is set by downloadCallback when its download succeeds.
                    startDownloadImage(medals.getMedals().get(0).getMedalImg(), medalIcon1, this);                       
                    startDownloadImage(medals.getMedals().get(1).getMedalImg(), medalIcon2, this);
                    startDownloadImage(medals.getMedals().get(2).getMedalImg(), medalIcon3, this);
                }
            }
        }
        else if (eventId == 3035) {
            if (errorNo == 0) {
                FeatchMedal result2 = (FeatchMedal) result;
                if (result2 != null && result2.getMedal() != null) {
                    // Shows the awarded score, then requests the medal list again so the statuses,
                    // such as a claimed medal moving to "2", are redrawn when event 3034 returns.
                    showFeatchDialog(result2.getMedal().getMedalScore());
                    //刷新MedalList;
                    getModuleDataServiceMgr().getMedalList();
                }
            }
            else {
                // On failure, the service's error message is shown as a short toast.
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }

        return super.eventCallback(eventId, key, errorNo, errorMsg, result);
    }
    
    /**
     * 放入控件数据
     */
    private void initHotList(List<Product> itemData){      
  
     //重新绘制内容前将之前内容移除
        if (freshContainer != null && itemData != null) {
            // Old rows are removed first because every resume rebuilds the list. If freshContainer
            // or the list is null, nothing runs and the old rows stay.
            freshContainer.removeAllViews();
            // item布局+图片
            for (final Product data : itemData) {
                // Each product gets its own item_hot row, inflated with no parent, so the row's
                // layout parameters come from addView.
                View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot, null);
                ImageView childViewAd = (ImageView) childView.findViewById(R.id.hot_ad);
                // The product is stored in the view's tag and read back when tapped, so a null
                // product gives a row whose tap does nothing.
                childViewAd.setTag(data);
                childViewAd.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        Product data = (Product)v.getTag();
                        if (data != null) {
                            Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                            intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                            intent.putExtra("url", data.getGoUrl());
                            intent.putExtra(Constants.KEY_CONTENTID, data.getShortName());
                            startActivity(intent);
                        }
                    }
                });
              //加载图片
                if (data != null) {
                    // The placeholder is set before the download starts. A null product gets no
                    // image but its row is still added.
                    childViewAd.setImageResource(R.drawable.img_unload_default);
                    startDownloadImage(data.getImgUrl(), childViewAd, this);
                }
               freshContainer.addView(childView);
            }
            // Asks for a new layout pass after the rows have been replaced.
            freshContainer.requestLayout();
        }

    }
    
    /**
     * Splits the rate at the first dot, so the whole part shows large and the rest, dot included,
     * shows small. For example, "7.25" gives "7" and ".25", and "8" gives "8" with an empty
     * sub-text.
     */
    private void setRate(String data){
        if(!Utils.isEmpty(data)){
            int dot = data.indexOf(".");
            if (dot < 0) {
                finInvestRate.setText(data);
                finInvestRateSub.setText("");
            } else {
                finInvestRate.setText(data.substring(0, dot));
                finInvestRateSub.setText(data.substring(dot, data.length()));
            }
        }          
      
    }
    
    /**
     * Fills the two info slots only when extroInfo has exactly two entries; any other count
     * changes nothing.
     */
    private void setFinInfo(Product product){
    
     if(product != null){
         if(product.getExtroInfo().size() == 2){
             finInfoName1.setText(product.getExtroInfo().get(0).title);
             // These images go through ImageManager.display rather than startDownloadImage, so
             // downloadCallback is not involved for them.
             ImageManager.getInstance().display(product.getExtroInfo().get(0).imgUrl, finInfoImage1);
             finInfoName2.setText(product.getExtroInfo().get(1).title);
             ImageManager.getInstance().display(product.getExtroInfo().get(1).imgUrl, finInfoImage2);
         }
     }
    
    }

    /**
     * Expects extraData to be the ImageView to fill. On failure the view keeps its placeholder or
     * its earlier image.
     */
    @Override
    public void downloadCallback(String url, boolean success, Bitmap bitmap,
            Object extraData) {
        if (success) {
            ((ImageView) extraData).setImageBitmap(bitmap);
        }    
    }    
}
