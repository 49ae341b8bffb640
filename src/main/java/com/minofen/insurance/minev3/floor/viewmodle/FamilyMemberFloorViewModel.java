/*
 * Drives one family member card, which holds a description line, up to two service tiles and a
 * risk-report button. bindMember or updateMember first stores the member, position and risk flag.
 * Position 0 shows the data passed in, and other positions show a copy cached by MineCashManager.
 * loadData then asks the provider for fresh services, tagging each request with a rising sequence
 * number. onDataBack ignores any reply that is not the latest, caches the rest under an MD5 key
 * built from member fields, and rebinds the tiles.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.insurance.minev3.MineCashManager;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorServiceCellDto;
import com.minofen.insurance.minev3.data.MineFloorServieCellInfo;
import com.minofen.insurance.minev3.floor.delegate.family.MineFamilyContentView;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

/**
 * 我的家庭楼层
 */
public class FamilyMemberFloorViewModel extends FloorCell<MineFloorDataDto> {

    public MineFamilyContentView contentView;
    public SingleFamilyMemberInfo member;
    public String position = "";
    /**
     * Decides whether bindRiskReport may show the button, and is sent to the server as the string
     * "true" or "false".
     */
    private boolean showRiskReport = false;
    /**
     * Raised before each request and used as its request type. If loads 1 and 2 are both pending,
     * only the reply tagged 2 gets bound.
     */
    private int requestSeq = 0;

    public FamilyMemberFloorViewModel(MineFamilyContentView contentView, Context context) {
        super(context);
        this.contentView = contentView;
    }

    /**
     * A null dto or view leaves any earlier listener on the view in place. A click tracks the
     * tile's pointCode and then routes to its adsUrl.
     */
    private void bindClick(View view, MineFloorServiceCellDto dto) {
        if (dto == null || view == null) {
            return;
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackServiceClick(dto, true);
                new Router().navigate(context, dto.adsUrl);
            }
        });
    }

    private void setTextOrEmpty(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
        } else {
            textView.setText("");
        }
    }

    /**
     * Click and show use different event names. A pointCode "A" tracks "tag:My_A" on click and
     * "tag:My_showA" on show.
     */
    private void trackServiceClick(MineFloorServiceCellDto dto, boolean click) {
        if (dto == null) {
            return;
        }
        if (click) {
            EventTracker.getInstance().track("tag:My_" + dto.pointCode);
        } else {
            EventTracker.getInstance().track("tag:My_show" + dto.pointCode);
        }
    }

    /**
     * Fills only the first two services and ignores any extra ones. If fewer arrive, the unused
     * tiles keep their earlier content. Each filled tile fires a show event on every bind.
     * services is expected to be non-null.
     */
    private void bindServiceData(MineFloorDataDto data) {
        if (data == null) {
            return;
        }

        // An empty content leaves the previous description in place, because setContentText is not
        // reached.
        if (!TextUtils.isEmpty(data.content)) {
            setContentText(data.content);
        }

        if (data.services.size() > 0) {
            MineFloorServiceCellDto dto = data.services.get(0);
            trackServiceClick(dto, false);
            FrescoUtils.setImage(contentView.firstServiceBg, dto.serviceImg + "");
            setTextOrEmpty(contentView.firstServiceInfo, dto.title);
            setTextOrEmpty(contentView.firstServiceDes, dto.summary);
            bindClick(contentView.firstServiceView, dto);
        }

        if (data.services.size() > 1) {
            MineFloorServiceCellDto dto = data.services.get(1);
            trackServiceClick(dto, false);
            FrescoUtils.setImage(contentView.secondServiceBg, dto.serviceImg + "");
            setTextOrEmpty(contentView.secondServiceInfo, dto.title);
            setTextOrEmpty(contentView.secondServiceDes, dto.summary);
            bindClick(contentView.secondServiceView, dto);

        }

    }

    private void setContentText(String info) {
        if (!TextUtils.isEmpty(info)) {
            contentView.familyDesc.setText(info);
        } else {
            contentView.familyDesc.setText("");
        }
    }

    /**
     * Only a member whose relationship equals "1" gets a button. With no evaluationUrl the button
     * is hidden. With a URL but showRiskReport false, its visibility is left as it was.
     */
    public void bindRiskReport(MineFloorDataDto data) {
        if (member == null || member.relationship == null || !"1".equals(member.relationship)) {
            return;
        }

        if (data == null || TextUtils.isEmpty(data.evaluationUrl)) {
            contentView.checkReport.setVisibility(View.GONE);
            return;
        }

        if (showRiskReport) {
            contentView.checkReport.setVisibility(View.VISIBLE);
            contentView.checkReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router().navigate(context, data.evaluationUrl);
                    EventTracker.getInstance().track("tag:My_RiskReport");
                }
            });
        }

    }

    /**
     * Position 0 binds the caller's data, including the risk report. Other positions bind cached
     * data only, and never the risk report. Every path then starts a fresh load.
     */
    public void bindMember(SingleFamilyMemberInfo member, int position, MineFloorDataDto data, boolean showRiskReport) {
        this.member = member;
        this.position = position + "";
        this.showRiskReport = showRiskReport;

        if (position == 0) {
            bindServiceData(data);
            bindRiskReport(data);
        } else {
            String key = buildCacheKey();
            if (!TextUtils.isEmpty(key)) {
                MineFloorDataDto cacheData = MineCashManager.getInstance().getFamilyCell(key);
                if (cacheData != null) {
                    bindServiceData(cacheData);
                }
            }
        }

        loadData("");
    }

    /**
     * A null member keeps the previous member and position, but still takes the new risk flag and
     * reloads.
     */
    public void updateMember(SingleFamilyMemberInfo member, int position, boolean showRiskReport) {
        this.showRiskReport = showRiskReport;
        if (member != null) {
            this.member = member;
            this.position = position + "";
        }
        loadData("");
    }

    /**
     * Joins the channel code, the first certificate number, a gender flag, a relationship flag and
     * the age, then hashes them. Gender "M" gives "0" and any other non-null gender gives "1".
     * Relationship is "1" only when it equals "1", otherwise empty. Certificate "X", gender "F",
     * relationship "2" and age 30 hash "app_my_qrqm_familyX130". A null member gives null, so
     * nothing is cached.
     */
    private String buildCacheKey() {
        if (member == null) {
            return null;
        }

        String certNumber = "";
        String gender = "";
        String relationship = "";
        if (member.contactsCertiMapList != null && member.contactsCertiMapList.size() > 0) {
            certNumber = member.contactsCertiMapList.get(0).certificatesNumber;
        }
        if (member.gender != null) {
            gender = "M".equals(member.gender) ? "0" : "1";
        }
        if (member.relationship != null) {
            relationship = "1".equals(member.relationship) ? "1" : "";
        }
        return StringUtil.md5("app_my_qrqm_family" + certNumber + gender + relationship + member.age);
    }

    /**
     * Without a member no request is made. The parameters reuse the cache-key fields, but send
     * relationship in its raw form.
     */
    public void loadData(String md5) {
        String showRiskReport2 = "false";
        if (showRiskReport) {
            showRiskReport2 = "true";
        }
        if (member != null) {
            String certNumber = "";
            String gender = "";
            if (member.contactsCertiMapList != null && member.contactsCertiMapList.size() > 0) {
                certNumber = member.contactsCertiMapList.get(0).certificatesNumber;
            }

            if (member.gender != null) {
                gender = "M".equals(member.gender) ? "0" : "1";
            }

            java.util.HashMap<String, Object> params = new java.util.HashMap<>();
            params.put("appSystem", "0");
            params.put("serviceCode", "");
            params.put("channelCode", "app_my_qrqm_family");
            params.put("certNumber", certNumber);
            params.put("gender", gender);
            params.put("age", member.age);
            params.put("relationship", member.relationship);
            params.put("showRiskReport", showRiskReport2);
            provider.loadMineFloorServiceWithParams(++requestSeq, params, this);
        }
    }

    @Override
    public void onDataBack(int requestType, Object obj) {
        // The base handling runs for every reply, before the stale-reply check.
        super.onDataBack(requestType, obj);
        if (requestType != requestSeq) {
            return;
        }
        MineFloorServieCellInfo info = (MineFloorServieCellInfo) obj;
        if (info != null && info.data != null) {
            // The key comes from the member at reply time. The risk report is not rebound here.
            if (!TextUtils.isEmpty(buildCacheKey())) {
                MineCashManager.getInstance().putFamilyCell(info.data, buildCacheKey());
            }
            bindServiceData(info.data);
        }
    }
}
