/*
 * Fills one service cell from a MineFloorServiceCellDto. bind and bindWithPosition both run
 * updateCellViews, which sets the icon, title and summary and picks one of three info views for
 * buttonInfo by moduleCode, then updateSpecialState, which handles the ice toggle and the round
 * button. The static MineFragmentV3.dataReady flag is shared by every instance; it decides whether
 * numeric amounts show formatted or as "****", and the ice toggle flips it. moduleCode and
 * buttonInfo are kept in fields so the toggle's click handler can redraw the value later without
 * the DTO.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.views.ScrollTextView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.floor.components.myservice.MineServiceCellViewHolder;
import com.minofen.insurance.provider.MineDataProvider;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ServiceCellBinder extends BaseCell<MineFloorServiceCellDto> {

    private MineServiceCellViewHolder viewHolder;

    /**
     * Module code of the last bound item, read at click time by the trace tag and by the ice
     * toggle handler.
     */
    private String moduleCode;

    /**
     * Set only for "mashangjin" items, so the ice toggle can re-render the last amount with the
     * new mask state.
     */
    private String buttonInfo;

    public ServiceCellBinder(MineServiceCellViewHolder viewHolder, Context context) {
        super(context);
        this.viewHolder = viewHolder;
    }

    @Override
    public void bindWithPosition(MineFloorServiceCellDto data, int position) {
        bind(data);
    }

    /**
     * updateCellViews must run first: it fills the moduleCode and buttonInfo fields that the ice
     * click handler attached in updateSpecialState reads later.
     */
    private void bindContent(MineFloorServiceCellDto data) {
        updateCellViews(data);
        updateSpecialState(data);
    }

    @Override
    public void bind(MineFloorServiceCellDto data) {
        bindContent(data);
    }

    /**
     * Null clears the view rather than being passed on; any other text is set unchanged whether or
     * not isDigits accepts it.
     */
    private void setTextSafely(TextView textView, String text) {
        if (text != null) {
            if (isDigits(text)) {
                textView.setText(text);
            } else {
                textView.setText(text);
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Same rule as setTextSafely, for the scrolling text view.
     */
    private void setScrollText(ScrollTextView textView, String text) {
        if (text != null) {
            if (isDigits(text)) {
                textView.setText(text);
            } else {
                textView.setText(text);
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Null or empty text clears the view, so a rebound cell never keeps an earlier title or
     * summary.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    /**
     * Loads the image only when both the holder and its background view exist.
     */
    private void setIcon(String imgUrl) {
        if (viewHolder != null && viewHolder.bgDraweeView != null) {
            ImageLoader.display(viewHolder.bgDraweeView, (Object) imgUrl);
        }
    }

    private void updateCellViews(MineFloorServiceCellDto data) {
        if (data != null && viewHolder != null) {
            setIcon(data.serviceImg);
            setTextIfNotEmpty(viewHolder.titleView, data.title);
            setTextIfNotEmpty(viewHolder.descView, data.summary);
            moduleCode = data.moduleCode;

            // Each branch leaves exactly one of the three info views visible and sets the other
            // two GONE, so a cell rebound from another module shows no leftover view.
            if ("chuxing".equals(data.moduleCode)) {
                setScrollText(viewHolder.chuixngInfoView, data.buttonInfo);
                if (!TextUtils.isEmpty(data.buttonColor)) {
                    // buttonColor must be a string Color.parseColor accepts, such as "#FF6600".
                    viewHolder.chuixngInfoView.setTextColor(Color.parseColor(data.buttonColor));
                }
                viewHolder.msjInfoView.setVisibility(View.GONE);
                viewHolder.infoView.setVisibility(View.GONE);
                viewHolder.chuixngInfoView.setVisibility(View.VISIBLE);
            } else if ("mashangjin".equals(data.moduleCode)) {
                // Stored for the ice toggle; bindMaskedValue shows "****" for a numeric value
                // while dataReady is false.
                buttonInfo = data.buttonInfo;
                bindMaskedValue(data.buttonInfo, viewHolder.msjInfoView);
                if (!TextUtils.isEmpty(data.buttonColor)) {
                    viewHolder.msjInfoView.setTextColor(Color.parseColor(data.buttonColor));
                }
                viewHolder.msjInfoView.setVisibility(View.VISIBLE);
                viewHolder.infoView.setVisibility(View.GONE);
                viewHolder.chuixngInfoView.setVisibility(View.GONE);
            } else {
                // Other modules show a numeric buttonInfo formatted in msjInfoView, e.g. "12345"
                // as "12,345", and any other text in infoView. A null buttonInfo counts as numeric
                // here, and formatAmount turns it into "".
                if (isNumeric(data.buttonInfo)) {
                    setTextSafely(viewHolder.msjInfoView, formatAmount(data.buttonInfo));
                    if (!TextUtils.isEmpty(data.buttonColor)) {
                        viewHolder.msjInfoView.setTextColor(Color.parseColor(data.buttonColor));
                    }
                    viewHolder.msjInfoView.setVisibility(View.VISIBLE);
                    viewHolder.infoView.setVisibility(View.GONE);
                    viewHolder.chuixngInfoView.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(data.buttonColor)) {
                        viewHolder.infoView.setTextColor(Color.parseColor(data.buttonColor));
                    }
                    setTextSafely(viewHolder.infoView, data.buttonInfo);
                    viewHolder.msjInfoView.setVisibility(View.GONE);
                    viewHolder.infoView.setVisibility(View.VISIBLE);
                    viewHolder.chuixngInfoView.setVisibility(View.GONE);
                }
            }

            // The listener captures this data, so each rebind replaces it with one for the new
            // item.
            viewHolder.itemView.setOnClickListener(v -> onItemClick(data, v));
        }
    }

    /**
     * Every click navigates to adsUrl and logs a trace tag built from the moduleCode field, e.g.
     * "tag:My_chuxing". The server post is skipped when the cached none_trace flag is true, and
     * its callbacks are empty, so the result is ignored.
     */
    private void onItemClick(MineFloorServiceCellDto data, View v) {
        AppRouter router = new AppRouter();
        router.navigate(context, data.adsUrl);
        AppLogger.getInstance().logTrace("tag:My_" + moduleCode);
        if (!PreferenceCache.instance.getBoolean("none_trace", false)) {
            MineDataProvider provider = new MineDataProvider();
            provider.postServiceCode(data.moduleCode, new DataCallback() {
                @Override
                public void onDataBack(int dataFrom, Object data) {
                }

                @Override
                public void onNoData(int dataFrom, ResponseBase error) {
                }
            });
        }
    }


    /**
     * For "mashangjin" the ice view is shown with the open or closed icon matching dataReady; for
     * any other module it is INVISIBLE, so it still takes its space.
     */
    private void updateSpecialState(MineFloorServiceCellDto data) {
        if (data == null) {
            return;
        }
        if ("mashangjin".equals(data.moduleCode)) {
            viewHolder.iceView.setVisibility(View.VISIBLE);

            if (MineFragmentV3.dataReady) {
                viewHolder.iceImage.setBackground(context.getResources().getDrawable(R.drawable.mine_msj_service_ice_open_icon));
            } else {
                viewHolder.iceImage.setBackground(context.getResources().getDrawable(R.drawable.mine_msj_service_ice_colose_icon));
            }

            // A click flips the shared dataReady flag, swaps the icon to match and re-renders the
            // stored buttonInfo, so a numeric amount switches between "****" and its formatted
            // form. The moduleCode field is checked at click time; if the cell now holds another
            // module, the ice view is hidden instead.
            viewHolder.iceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("mashangjin".equals(moduleCode)) {

                        if (viewHolder.iceImage == null) {
                            return;
                        }
                        if (!MineFragmentV3.dataReady) {
                            MineFragmentV3.dataReady = true;
                        } else {
                            MineFragmentV3.dataReady = false;
                        }

                        if (MineFragmentV3.dataReady) {
                            viewHolder.iceImage.setBackground(context.getResources().getDrawable(R.drawable.mine_msj_service_ice_open_icon));
                        } else {
                            viewHolder.iceImage.setBackground(context.getResources().getDrawable(R.drawable.mine_msj_service_ice_colose_icon));
                        }
                        bindMaskedValue(buttonInfo, viewHolder.msjInfoView);
                        viewHolder.msjInfoView.setVisibility(View.VISIBLE);
                        viewHolder.infoView.setVisibility(View.GONE);
                        viewHolder.chuixngInfoView.setVisibility(View.GONE);

                    } else {
                        viewHolder.iceView.setVisibility(View.INVISIBLE);
                    }
                }
            });

        } else {
            viewHolder.iceView.setVisibility(View.INVISIBLE);
        }

        // Only butStatus "1" shows the round button, tinted with buttonColor when present; any
        // other value, null included, hides it. The cast requires the button background to be a
        // GradientDrawable.
        if ("1".equals(data.butStatus)) {
            GradientDrawable pDrawable = (GradientDrawable) viewHolder.roundButton.getBackground();
            if (!TextUtils.isEmpty(data.buttonColor)) {
                pDrawable.setColor(Color.parseColor(data.buttonColor));
            }
            viewHolder.roundButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.roundButton.setVisibility(View.GONE);
        }
    }

    //是否是数字
    private boolean isNumeric(String info) {
        // This returns true for null and for empty input. A character that is neither a digit nor
        // '.' gives false, for example "12元", as do several dots or a lone dot.
        boolean strFlag = true;
        if (info != null) {
            int i = 0;
            int dots = 0;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString span = new SpannableString(info);
            for (i = 0; i < info.length(); i++) {
                char c1 = info.charAt(i);
                if (c1 < '0' || c1 > '9') {
                    if (c1 != '.') {
                        strFlag = false;
                    } else {
                        dots++;
                    }
                }
            }
            // A lone "." has one dot and length one, so it is rejected, while "3." and ".5" pass.
            if (dots > 1 || (dots == 1 && info.length() == 1)) {
                strFlag = false;
            }
        }
        return strFlag;
    }


    /**
     * While dataReady is false, numeric input such as "2000.5" shows "****" and other text shows
     * unchanged; null counts as numeric and also shows "****". When dataReady is true, numbers go
     * through formatAmount, e.g. "2,000.50", other text is set as is, and null leaves the view's
     * current text untouched.
     */
    private void bindMaskedValue(String money, TextView maskedMoneyView) {

        boolean isNumber = isNumeric(money);
        if (!MineFragmentV3.dataReady) {
            if (isNumber) {
                setTextSafely(maskedMoneyView, "****");
            } else {
                setTextSafely(maskedMoneyView, money);
            }
        } else {
            if (money != null) {
                if (isNumber) {
                    setTextSafely(maskedMoneyView, formatAmount(money));
                } else {
                    setTextSafely(maskedMoneyView, money);
                }
            }
        }
    }

    /**
     * A value with a dot gets grouping and two decimals, e.g. "1234.5" becomes "1,234.50"; a whole
     * number gets grouping only, e.g. "1234567" becomes "1,234,567". Null or empty returns "".
     */
    public String formatAmount(String money) {
        if (TextUtils.isEmpty(money)) return "";
        String result;

        if (money.contains(".")) {
            result = new DecimalFormat(",##0.00").format(new BigDecimal(money));
        } else {
            result = new DecimalFormat(",###").format(new BigDecimal(money));
        }
        return result;
    }

    @Override
    public void onDataBack(int dataFrom, Object data) {
    }
}
