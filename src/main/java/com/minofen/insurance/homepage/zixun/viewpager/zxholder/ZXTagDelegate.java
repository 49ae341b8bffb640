/*
 * Shows interest labels as tags in a FlowLayout, one ZxHuaTiView per ZXTagDto, selected when
 * hasFocus is true. Tapping a tag sends the user to login if they are signed out. Otherwise it
 * flips the tag's follow state on screen and in the dto at once, shows a toast and calls
 * submitTags with "add" or "remove". An onNoData reply restores the previous state. The
 * change_layout view calls getTagList for a fresh list and passes the result to the
 * TagListCallback set through setCallback. This delegate never redraws itself from that result;
 * the callback's owner has to rebind it.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.cpomponent.ZxHuaTiView;
import com.minofen.insurance.homepage.zixun.data.InterestedLabelList;
import com.minofen.insurance.homepage.zixun.data.ZXTagBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXTagDto;
import com.minofen.insurance.homepage.zixun.data.ZXTagListInfo;
import com.minofen.user.manager.UserManager;

import org.apmem.tools.layouts.FlowLayout;

public class ZXTagDelegate extends ZxListBaseDelegate<InterestedLabelList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the change_layout view, which reloads the tag list when clicked, not a spacer.
     */
    View bottomSpace;

    /**
     * With no callback set, or with null set, a reloaded list is fetched but then dropped in
     * onDataBack.
     */
    public void setCallback(TagListCallback callback) {
        this.callback2 = callback;
    }

    TagListCallback callback2;
    /**
     * The bottom_space spacer that setDividerVisible toggles.
     */
    View bottomSpace2;

    FlowLayout tagFlowLayout;

    public ZXTagDelegate(Context context, int layoutId, ViewGroup viewGroup) {
        super(context, layoutId, viewGroup);
    }

    @Override
    void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5414, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        bottomSpace = view.findViewById(R.id.change_layout);
        tagFlowLayout = view.findViewById(R.id.tag_list);
        bottomSpace2 = view.findViewById(R.id.bottom_space);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                5415, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (bottomSpace2 == null)
            return;
        bottomSpace2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    void bind(InterestedLabelList interestedLabel, int position) {
        if (PatchProxy.proxy(new Object[]{interestedLabel, new Integer(position)}, this, changeQuickRedirect, false,
                5416, new Class[]{InterestedLabelList.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null list returns early and leaves the previously drawn tags in place.
        if (interestedLabel == null)
            return;

        LogUtils.debug("--xx-- bindData " + position + " interestedLabel");

        // This is the only null check on tagFlowLayout. addTagView adds to it without a check, so
        // a layout without tag_list still fails there.
        if (tagFlowLayout != null)
            tagFlowLayout.removeAllViews();

        // Tags are added in the list's iteration order, so the flow layout keeps the server's
        // ordering.
        for (ZXTagDto dto : interestedLabel) {
            addTagView(dto);
        }

        // Each bind replaces the previous listener. bottomSpace is not null-checked, so the layout
        // must contain change_layout.
        bottomSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5418,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                NBSActionInstrumentation.onClickEventEnter(view, this);

                HomeNewsApi zxTitle2Api = new HomeNewsApi();
                long curTime = System.currentTimeMillis();
                // The signature is computed over the same curTime that is sent with getTagList.
                // Both calls must share this one timestamp.
                String sign = zxTitle2Api.signTimeOnly(curTime);

                LogUtils.debug("xiaoming getZxTag 2222 changeHuaTi");

                // onNoData is empty, so a failed reload leaves the current tags unchanged and
                // shows no message.
                zxTitle2Api.getTagList(0, curTime, sign, new ZXTagBizContent(), new DataCallback() {
                    @Override
                    public void onNoData(int code, ResponseBase rsp) {
                    }

                    @Override
                    public void onDataBack(int code, Object data) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false,
                                5419, new Class[]{int.class, Object.class}, void.class).isSupported) {
                            return;
                        }
                        // The reply's result is copied into a new InterestedLabelList before being
                        // handed to the callback.
                        if (callback2 != null && data != null) {
                            InterestedLabelList interestedLabel = new InterestedLabelList();
                            interestedLabel.addAll(((ZXTagListInfo) data).result);
                            callback2.onSuccess(interestedLabel);

                        }

                    }
                });

                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    void addTagView(ZXTagDto tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 5417, new Class[]{ZXTagDto.class},
                void.class).isSupported) {
            return;
        }
        // Inflating with a null parent means the layout_ attributes on zx_tag_item's root are not
        // applied. The FlowLayout gives the child its default params when it is added.
        View childView = LayoutInflater.from(context).inflate(R.layout.zx_tag_item, null);

        ZxHuaTiView tagView = childView.findViewById(R.id.txt);
        // Concatenating with "" always gives a String; a null labelName becomes the text "null".
        // The selected style mirrors tag.hasFocus.
        tagView.bindTag("" + tag.labelName,
                tag.hasFocus ? ZxHuaTiView.TAGTYPE.SELECT : ZxHuaTiView.TAGTYPE.UNSELECT);

        tagFlowLayout.addView(childView);

        // The labelId is stored on the view and read back as a Long on click, both for the request
        // body and for the signature.
        tagView.setTag(tag.labelId);

        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5420,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                LogUtils.debug("xiaoming add tag  " + tagView.getTagtype());

                // A signed-out user is only sent to login. The instrumentation exit is called
                // before the early return so enter and exit stay paired.
                if (!UserManager.getInstance().isLogin()) {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(context, "zaapp://zai.login");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                HomeNewsApi zxTitle2Api = new HomeNewsApi();
                long curTime = System.currentTimeMillis();

                ZXTagBizContent tagBiz = new ZXTagBizContent();
                tagBiz.labelId = (Long) tagView.getTag();

                // The local state, UI and toast change before the request is sent. A failed
                // request rolls the state and the label back.
                if (tagView.getTagtype() == ZxHuaTiView.TAGTYPE.SELECT) {  // 取消选择
                    tagBiz.type = "remove";
                    tag.hasFocus = false;
                    tagView.bindTag("" + tag.labelName, ZxHuaTiView.TAGTYPE.UNSELECT);
                    ToastUtils.showToastWithFallback("已取消关注");
                } else {
                    tagBiz.type = "add";
                    tag.hasFocus = true;
                    tagView.bindTag("" + tag.labelName, ZxHuaTiView.TAGTYPE.SELECT);
                    ToastUtils.showToastWithFallback("将增加" + tag.labelName + "相关文章推荐");

                }

                // The signature covers labelId, type and curTime, and submitTags receives the same
                // curTime.
                String sign = zxTitle2Api.signLabelType((Long) tagView.getTag(), tagBiz.type, curTime);

                zxTitle2Api.submitTags(0, curTime, sign, tagBiz, new DataCallback() {
                    @Override
                    public void onNoData(int code, ResponseBase rsp) {
                        // A "remove" request means the tag was followed before the tap, so the
                        // rollback sets hasFocus back to true and SELECT. For "add" it goes back
                        // to false and UNSELECT. The toast that was already shown is not
                        // withdrawn.
                        boolean hadFocus = "remove".equals(tagBiz.type);
                        tag.hasFocus = hadFocus;
                        tagView.bindTag("" + tag.labelName,
                                hadFocus ? ZxHuaTiView.TAGTYPE.SELECT : ZxHuaTiView.TAGTYPE.UNSELECT);
                    }

                    // Nothing to do on success, because the new state was already applied before
                    // sending.
                    @Override
                    public void onDataBack(int code, Object data) {

                    }
                });

                NBSActionInstrumentation.onClickEventExit();
            }

        });
    }

    /**
     * Implemented by the owner of this delegate to receive a reloaded label list.
     */
    interface TagListCallback {
        void onSuccess(InterestedLabelList tagList);
    }

}
