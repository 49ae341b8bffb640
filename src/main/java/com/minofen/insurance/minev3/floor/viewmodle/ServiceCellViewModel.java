/*
 * Binds one service tile from a MineFloorServiceCellDto: background image, title, summary, info or
 * amount text, a mark button and click routing. bindCell avoids redundant redraws by comparing
 * moduleCode and MD5 with the last bound DTO, then caches what it binds in MineCashManager. For
 * the "mashangjin" module, a toggle flips the static MineFragmentV3.enableFloorAnim. That flag
 * decides whether a numeric amount appears as is or as "****", and it is shared by every tile.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCashManager;
import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.floor.delegate.service.ServiceViewHolder;

public class ServiceCellViewModel extends FloorCell<MineFloorServiceCellDto> {

    ServiceViewHolder holder;

    /**
     * The moduleCode and MD5 of the DTO now on screen. They drive the skip rules in bindCell, and
     * moduleCode is also read at click time.
     */
    String moduleCode;
    String lastMd5;
    int position;
    /**
     * Kept so the mashangjin toggle can redraw the amount without the DTO.
     */
    String buttonInfo;

    public ServiceCellViewModel(ServiceViewHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    /**
     * A null amount clears the view. Any other value is written unchanged.
     */
    private void setServiceText(TextView v, String amount) {

        if (amount != null) {
            if (isDigits(amount)) {
                v.setText(amount);
            } else {
                v.setText(amount);
            }
        } else {
            v.setText("");
        }

    }

    /**
     * allDigtis stays true when every character is a digit or '.'; this holds for null and empty
     * input too. With enableFloorAnim on, the text is shown as is, and null leaves the view
     * untouched. With it off, "12.50" becomes "****" and null becomes "****", while "12.50元" is
     * shown unchanged.
     */
    private void setAmountText(String msjInfo, TextView v) {
        boolean allDigtis = true;
        if (msjInfo != null) {
            SpannableStringBuilder style = new SpannableStringBuilder();
            SpannableString ss = new SpannableString(msjInfo);
            for (int i = 0; i < msjInfo.length(); i++) {
                char character = msjInfo.charAt(i);
                if ((character >= '0' && character <= '9') || character == '.') {

                } else {
                    allDigtis = false;
                }
            }
        }

        if (MineFragmentV3.enableFloorAnim) {
            if (msjInfo != null) {
                setServiceText(v, msjInfo);
            }
        } else {
            if (allDigtis) {
                setServiceText(v, "****");
            } else {
                setServiceText(v, msjInfo);
            }
        }

    }

    /**
     * Null or empty content clears the text instead of keeping the old value.
     */
    private void setTextIfPresent(TextView textView, String content) {

        if (textView != null && !TextUtils.isEmpty(content)) {
            textView.setText(content);
        } else {
            textView.setText("");
        }

    }

    private void bindCellViews(MineFloorServiceCellDto dto) {
        bindContent(dto);
        updateButtons(dto);
    }

    /**
     * The tracking tag reads the moduleCode field when the click happens, not when the listener is
     * set.
     */
    private void bindClick(final String url) {

        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router().navigate(context, url);
                    EventTracker.getInstance().track("tag:My_" + moduleCode);
                }
            });
        }

    }

    /**
     * Shows the ice toggle only for mashangjin. Other modules make it INVISIBLE, which keeps its
     * layout space. The icon mirrors the shared static flag, so a toggle in one tile changes how
     * other tiles render next time.
     */
    private void updateButtons(MineFloorServiceCellDto dto) {
        if (dto == null) {
            return;
        }
        if ("mashangjin".equals(dto.moduleCode)) {
            holder.iceLayout.setVisibility(View.VISIBLE);
            if (MineFragmentV3.enableFloorAnim) {
                holder.iceImage.setBackground(context.getResources().getDrawable(R.drawable.mine_msj_service_ice_open_icon));
            } else {
                holder.iceImage.setBackground(context.getResources().getDrawable(R.drawable.mine_msj_service_ice_colose_icon));
            }
            holder.iceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder can later be rebound to another module while this listener stays
                    // attached. Re-checking the field hides the toggle in that case.
                    if ("mashangjin".equals(moduleCode)) {
                        if (holder.iceImage != null) {
                            MineFragmentV3.enableFloorAnim = !MineFragmentV3.enableFloorAnim;
                            if (MineFragmentV3.enableFloorAnim) {
                                holder.iceImage.setBackground(context.getResources().getDrawable(R.drawable.mine_msj_service_ice_open_icon));
                            } else {
                                holder.iceImage.setBackground(context.getResources().getDrawable(R.drawable.mine_msj_service_ice_colose_icon));
                            }
                            setAmountText(buttonInfo, holder.msjInfoView);
                            holder.msjInfoView.setVisibility(View.VISIBLE);
                            holder.infoView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.iceLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });

        } else {
            holder.iceLayout.setVisibility(View.INVISIBLE);
        }

        if ("chuxingfengxian".equals(dto.moduleCode)) {
            holder.locationIcon.setVisibility(View.VISIBLE);
        } else {
            holder.locationIcon.setVisibility(View.GONE);
        }

        // A butStatus of "1" adds a drawable to the right of infoView. setCompoundDrawables draws
        // using the drawable's bounds, so the bounds are set to its intrinsic size first.
        if ("1".equals(dto.butStatus)) {
            Drawable buttonDraw = context.getResources().getDrawable(R.drawable.mine_service_button_icon);
            if (buttonDraw != null) {
                buttonDraw.setBounds(0, 0, buttonDraw.getIntrinsicWidth(), buttonDraw.getIntrinsicHeight());//设置边界
                holder.infoView.setCompoundDrawables(null, null, buttonDraw, null);
            } //设置图片
        } else {
            holder.infoView.setCompoundDrawables(null, null, null, null);
        }

    }

    private void setIcon(String iconUrl) {

        if (holder != null && holder.backgroundImage != null) {
            FrescoUtils.setImage(holder.backgroundImage, iconUrl);
        }
    }

    private void bindContent(MineFloorServiceCellDto dto) {

        if (dto != null && holder != null) {
            setIcon(dto.serviceImg);
            setTextIfPresent(holder.titleView, dto.title);
            setTextIfPresent(holder.descView, dto.summary);
            if ("mashangjin".equals(dto.moduleCode)) {
                buttonInfo = dto.buttonInfo;
                setAmountText(dto.buttonInfo, holder.msjInfoView);
                holder.msjInfoView.setVisibility(View.VISIBLE);
                holder.infoView.setVisibility(View.GONE);
            } else {
                setServiceText(holder.infoView, dto.buttonInfo);
                holder.msjInfoView.setVisibility(View.GONE);
                holder.infoView.setVisibility(View.VISIBLE);
            }

            // An empty mark hides the button. A non-empty mark shows it with its text.
            if (TextUtils.isEmpty(dto.serviceMark)) {
                holder.buttonView.setVisibility(View.GONE);
            } else {
                holder.buttonView.setVisibility(View.VISIBLE);
                holder.buttonView.setText(dto.serviceMark);
            }
            bindClick(dto.adsUrl);
        }
    }

    /**
     * A non-detail DTO is skipped when its module is already bound. A detail DTO binds when
     * nothing is bound yet, or when it is the same module with a new MD5; && binds tighter than ||
     * here. Bound "a" with MD5 m1 then detail "a" with m2 rebinds it, while detail "b" is ignored.
     */
    public void bindCell(MineFloorServiceCellDto dto) {
        if (dto != null) {
            if (!dto.isDetailTag) {
                if (!TextUtils.isEmpty(moduleCode) && moduleCode.equals(dto.moduleCode)) {
                    return;
                }
                moduleCode = dto.moduleCode;
                lastMd5 = dto.getMd5();
                bindCellViews(dto);
                MineCashManager.getInstance().putServiceCell(dto);
            } else {
                if (TextUtils.isEmpty(moduleCode) || moduleCode.equals(dto.moduleCode) && !dto.getMd5().equals(lastMd5)) {
                    moduleCode = dto.moduleCode;
                    lastMd5 = dto.getMd5();
                    bindCellViews(dto);
                    MineCashManager.getInstance().putServiceCell(dto);
                }
            }

        }
    }

    /**
     * Records the position, then binds under the same rules as bindCell.
     */
    public void bindCellAt(MineFloorServiceCellDto dto, int position) {
        this.position = position;
        bindCell(dto);
    }

    /**
     * This class makes no provider request, so replies are ignored.
     */
    @Override
    public void onDataBack(int requestType, Object obj) {

    }

}
