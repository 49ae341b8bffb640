/*
 * Renders the house and car asset floor of the "Mine" page into a HouseCarPanel from a
 * MineFloorDataDto. bind renders straight away, while updateData first skips data whose services
 * MD5 matches the last one it rendered. renderHouseCar picks a layout: one card, two service
 * cards, a service card beside a product item, or the empty "add car / add house" entry points.
 * Card helpers mask titles and digits while masked is set and FamilyActivity.firstLaunchFlag is
 * false, style the status button from moduleStatus and moduleCode, and make clicks log a trace tag
 * and navigate through AppRouter. Every method first calls PatchProxy.proxy and returns early when
 * the result reports isSupported.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.family.FamilyActivity;
import com.minofen.insurance.minev3.floor.components.housecar.HouseCarPanel;
import com.minofen.user.cms.CmsResourceBean;

import java.util.Arrays;

public class MineHouseCarCell extends BaseCell<MineFloorDataDto> {
    /**
     * Passed to each PatchProxy.proxy call in this class, including those in the anonymous click
     * listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * updateData does nothing while this is null; renderHouseCar reads its sub-panels inside a try
     * block.
     */
    HouseCarPanel views;
    /**
     * MD5 of the services last rendered through updateData. Only updateData sets it, so bind
     * leaves it unchanged.
     */
    String        serviceMd5;
    /**
     * Masking needs this flag on and FamilyActivity.firstLaunchFlag false; it is read each time a
     * card is bound.
     */
    private boolean masked = false;

    String[] moduleCodes = new String[] { "houses_property", "car_property" };

    public MineHouseCarCell(HouseCarPanel views, Context context) {
        super(context);
        this.views = views;
    }

    /**
     * Only stores the flag. Text already on screen keeps its form until the next bind, or until an
     * updateData call with a changed MD5.
     */
    public void setMasked(boolean p) {
        masked = p;
    }

    /**
     * Renders without the MD5 check, and stores neither data nor serviceMd5.
     */
    public void bind(MineFloorDataDto d) {
        if (PatchProxy.proxy(new Object[] { d }, this, changeQuickRedirect, false, 6569, new Class[] { MineFloorDataDto.class }, Void.TYPE).isSupported) {
            return;
        }
        renderHouseCar(d);
    }

    /**
     * 拼写着色
     */
    private void setTextWithColor(TextView tv, String str, int color, boolean isDigits) {
        if (PatchProxy.proxy(new Object[] { tv, str, new Integer(color), new Byte(isDigits ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 6571, new Class[] { TextView.class, String.class, Integer.TYPE, Boolean.TYPE
        }, Void.TYPE).isSupported) {
            return;
        }
        // A null string clears the view and adds no spans.
        if (str == null) {
            tv.setText("");
            return;
        }

        // Masking needs masked on, firstLaunchFlag false and isDigits true. With masked off,
        // digits are only colored.
        boolean needMasked = masked && !FamilyActivity.firstLaunchFlag && isDigits;
        if (needMasked) {
            // Each digit and '.' becomes '*' and other characters are kept, so "Area 89.5m" is
            // shown as "Area ****m".
            SpannableStringBuilder s = new SpannableStringBuilder();
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (c >= '0' && c <= '9' || c == '.') {
                    s.append('*');
                } else {
                    s.append(c);
                }
            }
            // This second pass colors each '*' in the result, including any '*' already present in
            // the input.
            SpannableStringBuilder destsp = new SpannableStringBuilder();
            SpannableString sp = new SpannableString(s.toString());
            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (ch == '*') {
                    sp.setSpan(new ForegroundColorSpan(color), i, i + 1, 0);
                }

            }
            destsp.append(sp);
            tv.setText(destsp);
        } else {
            // Unmasked: digits and dots keep their value and are colored one character at a time,
            // e.g. the "3" and "120.5" in "3 rooms 120.5".
            SpannableStringBuilder destsp = new SpannableStringBuilder();
            SpannableString sp = new SpannableString(str);
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                if (ch >= '0' && ch <= '9' || ch == '.') {
                    sp.setSpan(new ForegroundColorSpan(color), i, i + 1, 0);
                }
            }
            destsp.append(sp);
            tv.setText(destsp);
        }
    }

    /**
     * Skips the call when views or d is null, or when d's MD5 equals the stored one. Otherwise it
     * stores the MD5 and the data, then renders. A null MD5 is stored as null and fails the null
     * check on the next call, so a null MD5 never suppresses a render.
     */
    public void updateData(MineFloorDataDto d) {
        if (PatchProxy.proxy(new Object[] { d }, this, changeQuickRedirect, false, 6572, new Class[] { MineFloorDataDto.class }, Void.TYPE).isSupported) {
            return;
        }
        if (views != null) {
            if (d != null) {
                if (serviceMd5 != null && serviceMd5.equals(d.getServcieObjecMd5())) {
                    return;
                }
                serviceMd5 = d.getServcieObjecMd5();
                this.data = d;
                renderHouseCar(d);
            }
        }
    }

    private void renderHouseCar(MineFloorDataDto d) {
        if (PatchProxy.proxy(new Object[] { d }, this, changeQuickRedirect, false, 6573, new Class[] { MineFloorDataDto.class }, Void.TYPE).isSupported) {
            return;
        }

        // Any exception ends the render at the step that threw, and the views updated so far stay
        // as they are.
        try {
            Arrays.asList(moduleCodes);

            // A non-empty services list shows the have-service panel and the add button. An empty
            // or null list shows the add-car and add-house entry points.
            if (d.services != null && d.services.size() > 0) {
                views.addButton.setVisibility(View.VISIBLE);
                views.iceViews.haveService.setVisibility(View.VISIBLE);
                views.iceViews.haveNoService.setVisibility(View.GONE);

                //显示左右卡片
                if (d.services.size() > 1) {
                    views.serviceViews.rightView.setVisibility(View.VISIBLE);
                    // Only the first two services are used, even when the list holds more.
                    MineFloorServiceCellDto left = d.services.get(0);
                    MineFloorServiceCellDto right = d.services.get(1);
                    //左右都是服务卡
                    if (!TextUtils.isEmpty(left.contentType) && "2".equals(left.contentType) && !TextUtils.isEmpty(right.contentType) && "2".equals(
                            right.contentType)) {
                        // Both are contentType "2": the first fills the left card, the second
                        // fills the right service card, and the product view is hidden.
                        bindCard(left, views.serviceViews, true);
                        bindCard(right, views.serviceViews, false);
                        views.serviceViews.productView.setVisibility(View.GONE);
                        views.serviceViews.serviceView.setVisibility(View.VISIBLE);
                        //左右有一个是产品卡 另一个是服务卡
                    } else {
                        // Mixed pair: the service ("2") item takes the left card, and the other
                        // fills the product view styled by the service item's moduleCode. For
                        // example, left "1" and right "2" puts right on the left card and left in
                        // the product view. If neither is "2", only the visibility changes and
                        // nothing is bound.
                        views.serviceViews.productView.setVisibility(View.VISIBLE);
                        views.serviceViews.serviceView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(left.contentType) && "2".equals(left.contentType)) {
                            bindCard(left, views.serviceViews, true);
                            bindServiceItem(right, left.moduleCode);
                        } else if (!TextUtils.isEmpty(right.contentType) && "2".equals(right.contentType)) {
                            bindCard(right, views.serviceViews, true);
                            bindServiceItem(left, right.moduleCode);
                        }
                    }

                    //单卡
                } else {
                    // A single service fills the left card. INVISIBLE keeps the right view's space
                    // in the layout, which GONE would drop.
                    views.serviceViews.productView.setVisibility(View.GONE);
                    views.serviceViews.serviceView.setVisibility(View.GONE);
                    bindCard(d.services.get(0), views.serviceViews, true);
                    views.serviceViews.rightView.setVisibility(View.INVISIBLE);
                }

            } else {
                views.addButton.setVisibility(View.GONE);
                views.iceViews.haveService.setVisibility(View.GONE);
                views.iceViews.haveNoService.setVisibility(View.VISIBLE);

                // The add-car icon comes from a CMS bean cached in SpHelper, and it is shown only
                // when the bean's image URL is non-empty.
                CmsResourceBean.DataBean dataBean = SpHelper.getObject("KEY_ADD_CAR_CMS", CmsResourceBean.DataBean.class);
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getImageUrl())) {
                    ImageLoader.display(views.addViews.addCarIcon, dataBean.getImageUrl());
                    views.addViews.addCarIcon.setVisibility(View.VISIBLE);
                } else {
                    views.addViews.addCarIcon.setVisibility(View.GONE);
                }
                //添加爱车
                views.addViews.addCarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 6582, new Class[] { View.class }, Void.TYPE).isSupported) {
                            return;
                        }
                        // The enter and exit calls bracket the click handling, so exit runs after
                        // navigation.
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // The initial value equals the "prd" case, so any channel other than "uat"
                        // or "tes" uses the production address.
                        String carUrl = "https://car.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew";
                        switch (AppEnv.channel) {
                            case "prd":
                                carUrl = "https://car.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew";
                                break;
                            case "uat":
                                carUrl = "https://car-uat.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew";
                                break;
                            case "tes":
                                carUrl = "https://car-itest9.insurer.example/index.html?utm_source=appMy&target=car%2FaddCarNew#/car/addCarNew";
                                break;
                            default:
                                break;
                        }
                        AppLogger.getInstance().logTrace("tag:My_addCar");
                        AppRouter router = new AppRouter();
                        router.navigate(context, carUrl);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                views.addViews.addHouseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 6583, new Class[] { View.class }, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Same pattern as the car entry: the default equals the "prd" value, and
                        // "uat" and "tes" override it.
                        String roomRate = "https://dm.insurer.example/m/agile/roomRate/addHouse";
                        switch (AppEnv.channel) {
                            case "prd":
                                roomRate = "https://dm.insurer.example/m/agile/roomRate/addHouse";
                                break;
                            case "uat":
                                roomRate = "https://dm-uat.insurer.example/m/agile/roomRate/addHouse";
                                break;
                            case "tes":
                                roomRate = "https://dm-test.insurer.example/m/agile/roomRate/addHouse";
                                break;
                            default:
                                break;
                        }

                        AppLogger.getInstance().logTrace("tag:My_addHouse");
                        AppRouter router = new AppRouter();
                        router.navigate(context, roomRate);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the product view from a non-service item. The moduleCode comes from the paired service
     * card and picks the button's color and background; any other code leaves them as they were.
     */
    private void bindServiceItem(MineFloorServiceCellDto item, String moduleCode) {
        if (PatchProxy.proxy(new Object[] { item, moduleCode }, this, changeQuickRedirect, false, 6574, new Class[] { MineFloorServiceCellDto.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        // The service image is shown as the product background, and the title and description text
        // are forced to white.
        ImageLoader.display(views.serviceViews.productBg, (Object) item.serviceImg);//背景图片
        setTextOrEmpty(views.serviceViews.productTitle, item.title);//标题
        views.serviceViews.productTitle.setTextColor(Color.parseColor("#FFFFFF"));
        setTextOrEmpty(views.serviceViews.productDesc, item.summary);//描述
        views.serviceViews.productDesc.setTextColor(Color.parseColor("#FFFFFF"));
        setTextOrEmpty(views.serviceViews.productButton, item.buttonInfo);//按钮文字
        if ("houses_property".equals(moduleCode)) {
            views.serviceViews.productButton.setTextColor(Color.parseColor("#309EEB"));
            views.serviceViews.productButton.setBackground(context.getResources().getDrawable(R.drawable.mine_house_product_bg));
        } else if ("car_property".equals(moduleCode)) {
            views.serviceViews.productButton.setTextColor(Color.parseColor("#EC9131"));
            views.serviceViews.productButton.setBackground(context.getResources().getDrawable(R.drawable.mine_car_pruduct_buton_bg));
        }
        // An empty trace means these clicks log nothing and only navigate.
        bindClickAction(views.serviceViews.productButton, item.btUrl, "");
        // Replaces any listener on rightView, so tapping it opens this item's adsUrl.
        bindClickAction(views.serviceViews.rightView, item.adsUrl, "");
    }

    /**
     * 标题脱敏显示
     */
    private void setMaskedName(TextView titleView, String text) {
        if (PatchProxy.proxy(new Object[] { titleView, text }, this, changeQuickRedirect, false, 6575, new Class[] { TextView.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        // Empty or null text clears the view and returns early.
        if (TextUtils.isEmpty(text)) {
            titleView.setText("");
            return;
        }
        // Keeps the first character. Text longer than two characters becomes first + "***" + last,
        // e.g. "Sunshine" → "S***e". Otherwise a single "*" follows, so "AB" and "A" both become
        // "A*".
        boolean needMasked = masked && !FamilyActivity.firstLaunchFlag;
        if (needMasked) {
            String des = "";
            if (text.length() > 0) {
                des += text.substring(0, 1);
            }
            if (text.length() > 2) {
                des += "***";
                des += text.substring(text.length() - 1);
            } else {
                des += "*";
            }
            titleView.setText(des);
        } else {
            titleView.setText(text);
        }
    }

    /**
     * 设置车牌 资产卡
     */
    private void setMaskedNumber(TextView title, String text) {
        if (PatchProxy.proxy(new Object[] { title, text }, this, changeQuickRedirect, false, 6576, new Class[] { TextView.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            title.setText("");
            return;
        }
        // Text longer than three characters becomes its first two + "***" + last, e.g. "AB12345" →
        // "AB***5". Shorter text is shown unchanged even when masking is on.
        boolean needMasked = masked && !FamilyActivity.firstLaunchFlag;
        if (needMasked) {
            if (text.length() > 3) {
                String des = "";
                des += text.substring(0, 2);
                des += "***";
                des += text.substring(text.length() - 1);
                text = des;
            }
            title.setText(text);
        } else {
            title.setText(text);
        }
    }

    /**
     * isLeft picks the left slot (leftIcon, leftView, leftButton, leftTitle, leftDesc); otherwise
     * the right slot's service* views and rightView are used. A null item or null panel binds
     * nothing.
     */
    private void bindCard(MineFloorServiceCellDto p, HouseCarPanel.ServiceViews c, boolean isLeft) {
        if (PatchProxy.proxy(new Object[] { p, c, new Byte(isLeft ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 6577, new Class[] { MineFloorServiceCellDto.class, HouseCarPanel.ServiceViews.class, Boolean.TYPE
        }, Void.TYPE).isSupported) {
            return;
        }
        if (p == null || c == null) {
            return;
        }
        if (isLeft) {//设置左侧
            ImageLoader.display(c.leftIcon, (Object) p.serviceImg);//设置图片
            // bindClickAction further down sets a new listener on leftView, and that later one
            // also logs the trace.
            c.leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 6584, new Class[] { View.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    new AppRouter().navigate(context, p.adsUrl);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            bindButton(c.leftButton, p);//设置按钮
            c.leftTitle.setTextColor(Color.parseColor("#464646"));

            String trace = "";
            String btnTrace = "";
            // House cards mask the title as a name and let description digits be masked. Car cards
            // mask the title as a number and only color the description digits (isDigits false).
            // Other module codes leave the title and description untouched and keep both traces
            // empty, so their clicks log nothing.
            if ("houses_property".equals(p.moduleCode)) {
                setTextWithColor(c.leftDesc, p.summary, getModuleColor(p), true);
                setMaskedName(c.leftTitle, p.title);//保险文字描述
                trace = "My_MyHouse";
                btnTrace = "My_MyHouse_AddPolicy";
            } else if ("car_property".equals(p.moduleCode)) {
                setMaskedNumber(c.leftTitle, p.title);//保险文字描述
                setTextWithColor(c.leftDesc, p.summary, getModuleColor(p), false);//车牌描述
                trace = "My_MyCar";
                btnTrace = "My_MyCar_AddPolicy";
                // A free-insurance car swaps the button trace. bindButton also drops the button's
                // left icon for this case.
                if ("Y".equals(p.freeInsuranceStatus)) {
                    btnTrace = "My_MyCar_getFree";
                }
            }
            bindClickAction(c.leftButton, p.btUrl, btnTrace);//按钮点击事件
            bindClickAction(c.leftView, p.adsUrl, trace);//卡片点击事件
        } else {
            c.serviceTitle.setTextColor(Color.parseColor("#464646"));
            ImageLoader.display(c.serviceIcon, (Object) p.serviceImg);//图片
            // Replaced by the bindClickAction call on rightView at the end of this branch.
            c.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 6585, new Class[] { View.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    new AppRouter().navigate(context, p.adsUrl);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            bindButton(c.serviceButton, p);//按钮
            String trace = "";
            String btnTrace = "";
            if ("houses_property".equals(p.moduleCode)) {
                setTextWithColor(c.serviceDesc, p.summary, getModuleColor(p), true);//保险文字描述
                setMaskedName(c.serviceTitle, p.title);//保险文字描述
                trace = "My_MyHouse";
                btnTrace = "My_MyHouse_AddPolicy";
            } else if ("car_property".equals(p.moduleCode)) {
                setTextWithColor(c.serviceDesc, p.summary, getModuleColor(p), false);//车牌描述
                setMaskedNumber(c.serviceTitle, p.title);//保险文字描述
                trace = "My_MyCar";
                btnTrace = "My_MyCar_AddPolicy";
                if ("Y".equals(p.freeInsuranceStatus)) {
                    btnTrace = "My_MyCar_getFree";
                }
            }
            bindClickAction(c.serviceButton, p.btUrl, btnTrace);//按钮点击事件
            bindClickAction(c.rightView, p.adsUrl, trace);//卡片点击事件
        }
    }

    /**
     * The listener captures url and trace. A trace is logged with a "tag:" prefix only when
     * non-empty, and navigation runs in both cases.
     */
    private void bindClickAction(View view, String url, String trace) {
        if (PatchProxy.proxy(new Object[] { view, url, trace }, this, changeQuickRedirect, false, 6578, new Class[] { View.class, String.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 6586, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (!TextUtils.isEmpty(trace)) {
                    AppLogger.getInstance().logTrace("tag:" + trace);
                }
                new AppRouter().navigate(context, url);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Returns the same per-module values bindButton uses: house and car each have their own color.
     * A null item or any other moduleCode gets the neutral fallback.
     */
    private int getModuleColor(MineFloorServiceCellDto p) {//获得颜色
        PatchProxyResult result = PatchProxy.proxy(new Object[] { p }, this, changeQuickRedirect, false, 6579, new Class[] { MineFloorServiceCellDto.class }, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (p == null) {
            return Color.parseColor("#909090");
        }
        if ("houses_property".equals(p.moduleCode)) {
            return Color.parseColor("#309EEB");
        } else if ("car_property".equals(p.moduleCode)) {
            return Color.parseColor("#EC9131");
        } else {
            return Color.parseColor("#909090");
        }
    }

    // Styles a card's status button by module and status
    private void bindButton(TextView b, MineFloorServiceCellDto p) {
        if (PatchProxy.proxy(new Object[] { b, p }, this, changeQuickRedirect, false, 6580, new Class[] { TextView.class, MineFloorServiceCellDto.class }, Void.TYPE).isSupported) {
            return;
        }
        if (p == null) {
            return;
        }

        // A value of -1 marks that no drawable was chosen, so the button keeps its current left
        // icon or background.
        String color = "#ffffff";
        int bg = -1;
        int rb = -1;// 居左图片

        // Statuses "3" and "4" pick a module-specific left icon and share one background per
        // module. An unknown moduleCode keeps white text and changes no drawable.
        if ("3".equals(p.moduleStatus)) {//保障中
            if ("houses_property".equals(p.moduleCode)) {
                color = "#309EEB";
                rb = R.drawable.mine_house_baozhangzhong;
                bg = R.drawable.mine_house_daixubao_baozhangzhong_bg;
            } else if ("car_property".equals(p.moduleCode)) {
                color = "#EC9131";
                rb = R.drawable.mine_car_baozhagnzhong;
                bg = R.drawable.mine_car_daixubao_baozhangzhong_bg;
            }

        } else if ("4".equals(p.moduleStatus)) {//待续保
            if ("houses_property".equals(p.moduleCode)) {
                color = "#309EEB";
                rb = R.drawable.mine_house_daixubao;
                bg = R.drawable.mine_house_daixubao_baozhangzhong_bg;
            } else if ("car_property".equals(p.moduleCode)) {
                color = "#EC9131";
                rb = R.drawable.mine_car_daixubao;
                bg = R.drawable.mine_car_daixubao_baozhangzhong_bg;
            }
        } else if ("1".equals(p.moduleStatus) || "2".equals(p.moduleStatus)) {

            // Status "1" or "2": a free-insurance item clears every compound drawable, and other
            // items get the add icon. A show trace is logged for house or car each time this runs.
            if ("Y".equals(p.freeInsuranceStatus)) {
                b.setCompoundDrawables(null, null, null, null);//移除drawable
            } else {
                rb = R.drawable.mine_car_house_add;//居左图标
            }

            if ("houses_property".equals(p.moduleCode)) {
                color = "#ffffff";
                bg = R.drawable.mine_house_add_insurance_bg;
                AppLogger.getInstance().logTrace("tag:My_MyHouse_ShowAddPolicy");
            } else if ("car_property".equals(p.moduleCode)) {
                color = "#ffffff";
                bg = R.drawable.mine_car_add_insurance_bg;
                AppLogger.getInstance().logTrace("tag:My_MyCar_ShowAddPolicy");
            }
        }
        // setCompoundDrawables draws a drawable at its bounds, so the bounds are set to its
        // intrinsic size first.
        if (rb != -1) {
            Drawable d = context.getResources().getDrawable(rb);
            if (d != null) {
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                b.setCompoundDrawables(d, null, null, null);
            }
        }

        if (bg != -1) {
            Drawable d = context.getResources().getDrawable(bg);
            if (d != null) {
                b.setBackground(d);
            }
        }
        // Other statuses reach here with white text and untouched drawables, so icons from an
        // earlier bind remain.
        b.setTextColor(Color.parseColor(color));
        // Null buttonInfo keeps the button's previous text.
        if (p.buttonInfo != null) {
            b.setText(p.buttonInfo);
        }
    }

    private void setTextOrEmpty(TextView tv, String value) {
        if (PatchProxy.proxy(new Object[] { tv, value }, this, changeQuickRedirect, false, 6581, new Class[] { TextView.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty value is shown. Null or empty clears the view.
        if (tv != null && !TextUtils.isEmpty(value)) {
            tv.setText(value);
        } else {
            tv.setText("");
        }
    }

    public enum ENUM_SERVICETYPE {
        CAR_SERVICE,
        CAR_PRD,
        HOUSE_SERVICE,
        HOUS_PRODUCT;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
