/*
 * Shows a row of selectable interest labels. bindData clears the flow layout and inflates one tag
 * view per ZXTagDto, and each view carries its label id as its view tag. Tapping a tag requires a
 * logged-in user; the tap flips the tag's focus state locally, then submits an add or remove
 * request signed over the label id, type and timestamp. Tapping the change area requests a fresh
 * tag list and, on success, passes it to the LabelsListener registered through setListener. The
 * row itself is not rebuilt inside this class.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.cpomponent.ZxHuaTiView;
import com.minofen.insurance.homepage.zixun.data.InterestedLabelList;
import com.minofen.insurance.homepage.zixun.data.ZXTagBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXTagDto;
import com.minofen.insurance.homepage.zixun.data.ZXTagListInfo;
import com.minofen.user.manager.UserManager;

import org.apmem.tools.layouts.FlowLayout;

public class InterestedLabelHolder extends BaseZxHolder<InterestedLabelList> {
    View bottomSpace;
    View changeLayout;
    FlowLayout tagList;

    /**
     * This stays null until setListener is called; while it is null, results of the change request
     * are dropped.
     */
    LabelsListener listener;

    public InterestedLabelHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
    }

    @Override
    void initView(View view) {
        changeLayout = view.findViewById(R.id.change_layout);
        tagList = (FlowLayout) view.findViewById(R.id.tag_list);
        bottomSpace = view.findViewById(R.id.bottom_space);
    }

    @Override
    void bindData(InterestedLabelList item, int position) {
        if (item != null) {
            LogUtils.debug("--xx-- bindData " + position + " interestedLabel");
            if (tagList != null) {
                // Clearing first keeps tags from an earlier bind from piling up in the reused flow
                // layout.
                tagList.removeAllViews();
            }
            for (ZXTagDto tag : item) {
                addTagView(tag);
            }

            changeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeNewsApi huaTiApiClient = new HomeNewsApi();
                    // The same timestamp goes into the signature and into the request, so the
                    // signature is computed over the value actually sent.
                    long currentTime = System.currentTimeMillis();
                    String sign = huaTiApiClient.signTimestamp(currentTime);
                    LogUtils.debug("devuser getZxTag 2222 changeHuaTi");
                    // This list request sends a new ZXTagBizContent with no fields set.
                    huaTiApiClient.getTagList(0, currentTime, sign,
                            new ZXTagBizContent(), new DataCallback() {
                                @Override
                                public void onDataBack(int requestCode, Object data) {
                                    // With no listener or null data, nothing happens. onNoData
                                    // below is also empty, so a failed refresh leaves the current
                                    // tags on screen. The cast assumes the callback delivers a
                                    // ZXTagListInfo.
                                    if (listener != null && data != null) {
                                        InterestedLabelList interestedLabelList = new InterestedLabelList();
                                        interestedLabelList.addAll(((ZXTagListInfo) data).result);
                                        listener.onLabelsChanged(interestedLabelList);
                                    }
                                }

                                @Override
                                public void onNoData(int requestCode, ResponseBase responseBase) {

                                }
                            });
                }
            });
        }
    }

    void addTagView(final ZXTagDto tag) {
        // The view is inflated without a parent, so layout attributes on the item's root are not
        // applied from the XML.
        View tagView = LayoutInflater.from(context).inflate(R.layout.zx_tag_item, null);
        final ZxHuaTiView tagTV = (ZxHuaTiView) tagView.findViewById(R.id.txt);
        // Prefixing "" turns a null labelName into the text "null" instead of passing null to the
        // view.
        tagTV.setTagState("" + tag.labelName,
                (tag.hasFocus ? ZxHuaTiView.TAGTYPE.SELECT : ZxHuaTiView.TAGTYPE.UNSELECT));
        tagList.addView(tagView);
        // The label id is read back on click with a Long cast, so it must be a Long or an
        // autoboxed long.
        tagTV.setTag(tag.labelId);
        tagTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("devuser add tag  " + tagTV.getTagtype());
                // A user who is not logged in is sent to the login route; the tag state stays as
                // it is and no request goes out.
                if (UserManager.getInstance().isLoggedIn() == false) {
                    new Router().navigate(context, "zaapp://zai.login");
                } else {
                    HomeNewsApi huaTiApiClient = new HomeNewsApi();
                    long currentTime = System.currentTimeMillis();
                    final ZXTagBizContent bizContent = new ZXTagBizContent();
                    bizContent.labelId = (Long) tagTV.getTag();

                    // The label flips and the toast shows before the request is sent. onNoData
                    // restores the previous state when the server does not save the change.
                    if (tagTV.getTagtype() == ZxHuaTiView.TAGTYPE.SELECT) {
                        // The request type follows what the view currently shows, not
                        // tag.hasFocus. The two agree only because both branches update them
                        // together.
                        bizContent.type = "remove";
                        tag.hasFocus = false;
                        tagTV.setTagState("" + tag.labelName, ZxHuaTiView.TAGTYPE.UNSELECT);
                        ToastUtil.showToastIfNotEmpty("已取消关注");
                    } else {
                        bizContent.type = "add";
                        tag.hasFocus = true;
                        tagTV.setTagState("" + tag.labelName, ZxHuaTiView.TAGTYPE.SELECT);
                        ToastUtil.showToastIfNotEmpty("将增加" + tag.labelName + "相关文章推荐");
                    }

                    // The signature covers the label id, the chosen type and currentTime, the same
                    // timestamp passed to submitTags.
                    String sign = huaTiApiClient.signLabelType((Long) tagTV.getTag(), bizContent.type, currentTime);
                    huaTiApiClient.submitTags(0, currentTime, sign, bizContent, new DataCallback() {
                        @Override
                        public void onDataBack(int requestCode, Object data) {
                        }

                        @Override
                        public void onNoData(int requestCode, ResponseBase responseBase) {
                            // For "remove", the tag was selected before the tap, so hadFocus is
                            // true and SELECT is restored. For "add", UNSELECT is restored. The
                            // toast already shown is not withdrawn.
                            boolean hadFocus = "remove".equals(bizContent.type);
                            tag.hasFocus = hadFocus;
                            tagTV.setTagState("" + tag.labelName,
                                    (hadFocus ? ZxHuaTiView.TAGTYPE.SELECT : ZxHuaTiView.TAGTYPE.UNSELECT));
                        }
                    });
                }
            }
        });
    }

    public void setListener(LabelsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setShowDivider(boolean showDivider) {
        // The null check lets the layout omit bottom_space without a crash.
        if (bottomSpace != null) {
            bottomSpace.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The owner of the list implements this to receive a replacement label list after a successful
     * change request.
     */
    interface LabelsListener {
        void onLabelsChanged(InterestedLabelList labels);
    }

}
