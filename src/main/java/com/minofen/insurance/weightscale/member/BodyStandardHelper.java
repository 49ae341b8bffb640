/*
 * Supplies helpers for the weight-scale member screens: one-decimal and date text formatting, a
 * bitmap capture of a scrolling report, reference band boundaries for body measurements, BMI
 * grading with tip lookup, and a disk cache of member head portraits. The five standards methods
 * read the static currentMember on every call, so setCurrentMember has to run first to get
 * per-member bands; without a member they assume gender "M", age 26, height 170 and weight 60.
 * Portraits are stored under headImageDir in files named by the MD5 hash of their URL, and
 * downloadHeadPortrait, isHeadPortraitMissing and deleteHeadPortrait each build that same path
 * from a URL. Most methods first hand the call to PatchProxy through changeQuickRedirect and
 * return its result when it reports support.
 */
package com.minofen.insurance.weightscale.member;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.a.Downloader;
import com.minofen.base.a.DownloadListener;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.data.HealthTipsResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 成员帮助类
 */
@NBSInstrumented
public class BodyStandardHelper {

    /**
     * Computed once at class load from the external files root; it ends in a slash so a hash can
     * be appended directly to form a portrait file path.
     */
    private static final String headImageDir = StorageUtils.getExternalFilesRoot() + "/headimg/";  // 头像存储路径

    /**
     * Static redirect hook shared by every method that checks it. While it is null each method
     * runs its own body; otherwise PatchProxy is asked first, and a supported result replaces the
     * body entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getHeadImageDir() {
        return headImageDir;
    }

    // 当前成员
    private static SingleFamilyMemberInfo currentMember = null;

    public static SingleFamilyMemberInfo getCurrentMember() {
        return currentMember;
    }

    /**
     * The value is shared by all callers. Pass null to make the standards methods fall back to
     * their built-in defaults.
     */
    public static void setCurrentMember(SingleFamilyMemberInfo member) {
        currentMember = member;
    }

    /**
     * Eager instance created during class initialisation. No constructor is declared, so other
     * instances can still be made, but they all share the static member and hook.
     */
    private static BodyStandardHelper instance = new BodyStandardHelper();

    public static BodyStandardHelper getInstance() {
        return instance;
    }

    // 家庭成员列表，体脂秤首页每次拉取家庭后更新
    private List<SingleFamilyMemberInfo> familyMembers;

    /**
     * Keeps the caller's list reference as is, so later changes to that list are visible through
     * this field.
     */
    public void setFamilyMembers(List<SingleFamilyMemberInfo> members) {
        familyMembers = members;
    }

    /**
     * Returns the empty string for blank input and for text Float.valueOf rejects, such as "abc",
     * because the swallowed exception leaves s at its initial value; "60" becomes "60.0".
     */
    public String formatOneDecimal(String src) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 8507, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String s = "";
        try {
            if (StringUtils.isBlank(src)) {
                return s;
            }
            float value = Float.valueOf(src);
            // No Locale is passed, so the decimal separator follows the default locale and may be
            // a comma; splitDecimalParts pins Locale.US so that its split on a dot holds.
            s = String.format("%1.1f", value);
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Same formatting for a float already parsed, for example 3.0f gives "3.0".
     */
    public String formatOneDecimal(float src) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(src)}, this, changeQuickRedirect, false, 8508, new Class[]{float.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String s = "";
        try {

            s = String.format("%1.1f", src);
        } catch (Exception e) {
        }
        return s;
    }

    // 分两部分显示形式，比如“60.2”分成“60”和“2”显示
    public String[] splitDecimalParts(String src) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 8509, new Class[]{String.class}, String[].class);
            if (proxyResult.isSupported) {
                return (String[]) proxyResult.result;
            }
        }
        String[] array = null;
        try {
            if (StringUtils.isBlank(src)) {
                return array;
            }
            float value = Float.valueOf(src);
            // Locale.US guarantees a dot separator, which the split on the next line depends on.
            String s = String.format(Locale.US, "%1.1f", value);
            String[] temp = s.split("\\.");
            if (temp == null || temp.length == 0) {
                return array;
            }
            // Ordinary numbers always format with one dot and give two parts, for example "7"
            // becomes "7.0" and then ["7", "0"].
            if (temp.length == 2) {
                return temp;
            } else {
                array = new String[2];
                array[0] = temp[0];
                array[1] = "0";
            }
        } catch (Exception e) {
        }
        return array;
    }

    /**
     * Expects text shaped like yyyy-MM-dd at its start and returns the two characters at indexes 8
     * and 9, the day. Input shorter than ten characters gives "" instead of throwing from
     * substring.
     */
    public String extractDay(String src) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 8510, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String s = "";
        if (StringUtils.isBlank(src)) {
            return s;
        }
        if (src.length() < 10) {
            return s;
        }
        s = src.substring(8, 10);
        return s;
    }

    /**
     * Same length guard as extractDay; returns indexes 5 and 6, the month digits of a yyyy-MM-dd
     * prefix.
     */
    public String extractMonth(String src) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 8511, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String s = "";
        if (StringUtils.isBlank(src)) {
            return s;
        }
        if (src.length() < 10) {
            return s;
        }
        s = src.substring(5, 7);
        return s;
    }

    /**
     * Takes indexes 5 to 9, the "MM-dd" part, and swaps the dash for a slash to give "MM/dd".
     */
    public String extractMonthDay(String src) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 8512, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String s = "";
        if (StringUtils.isBlank(src)) {
            return s;
        }
        if (src.length() < 10) {
            return s;
        }
        s = src.substring(5, 10);

        s = s.replace("-", "/");
        return s;
    }

    /**
     * Keeps only the first ten characters, so a trailing time part is dropped, then replaces every
     * dash to give "yyyy.MM.dd".
     */
    public String formatDate(String src) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 8513, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String s = "";
        if (StringUtils.isBlank(src)) {
            return s;
        }
        if (src.length() < 10) {
            return s;
        }
        s = src.substring(0, 10);

        s = s.replace("-", ".");
        return s;
    }

    /**
     * Renders the whole scroll content, not just the visible part, into one new ARGB_8888 bitmap,
     * with a resource image stretched across the top as a header. It must run after layout: a zero
     * view width makes Bitmap.createBitmap throw, and zero child heights leave only the 40dp
     * margin. The caller owns the returned bitmap.
     */
    public Bitmap captureScrollViewBitmap(Context context, NestedScrollView sv, int imgResourceId, int headerHeight) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, sv, new Integer(imgResourceId), new Integer(headerHeight)}, this, changeQuickRedirect, false, 8514, new Class[]{Context.class, NestedScrollView.class, int.class, int.class}, Bitmap.class);
            if (proxyResult.isSupported) {
                return (Bitmap) proxyResult.result;
            }
        }
        // Sums the heights of all children, so the bitmap covers the full scrollable length rather
        // than the view's on-screen height.
        int h = 0;
        for (int i = 0; i < sv.getChildCount(); i++) {
            int dh = sv.getChildAt(i).getHeight();
            h += dh;
        }

        // Adds the same 40dp by which the canvas is shifted before the view is drawn, so the
        // bottom of the content is not cut off.
        h += DeviceUtils.dpToPxDensity(context, 40.0F);
        Bitmap bitmap = Bitmap.createBitmap(sv.getWidth(), h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Fills the whole bitmap white first, so transparent parts of the view come out white
        // instead of transparent.
        canvas.drawRect(0, 0, sv.getWidth(), h, paint);

        Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), imgResourceId);
        Bitmap bmtDefault = bmp;
        // Stretches the full image to the view width and to headerHeight dp. The view is drawn
        // afterwards, so its content is painted over any part of the image lower than 40dp.
        canvas.drawBitmap(bmtDefault, new Rect(0, 0, bmtDefault.getWidth(), bmtDefault.getHeight()),
                new Rect(0, 0, sv.getWidth(), DeviceUtils.dpToPxDensity(context, headerHeight)), paint);

        // Moves the origin down 40dp, so the view content starts below the top band of the header
        // image.
        canvas.translate(0, DeviceUtils.dpToPxDensity(context, 40.0F));
        sv.draw(canvas);

        return bitmap;
    }

    /**
     * Builds six ascending body-fat boundaries, always starting at 1 and ending at 100, picked by
     * age band and gender. The age comes from the member's birthday through
     * FamilyMemberHelper.calculateAge when a birthday is set, otherwise from the stored age text.
     * For example, a female member aged 30 gets [1, 21, 28, 35, 40, 100].
     */
    public ArrayList<Float> getBodyFatStandards() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8515, new Class[0], ArrayList.class);
            if (proxyResult.isSupported) {
                return (ArrayList<Float>) proxyResult.result;
            }
        }
        ArrayList<Float> list = new ArrayList<>();

        // Defaults used when no member is set, and kept when the member's fields are blank or
        // unparsable.
        int age = 26;
        String genter = "M";
        if (currentMember != null) {
            genter = currentMember.gender;
            if (StringUtils.isBlank(genter)) {
                genter = "M";
            }
            String temp = currentMember.birthday;
            if (!StringUtils.isBlank(temp)) {
                // The birthday takes precedence over the age field; the age field is only read
                // when the birthday is blank.
                temp = FamilyMemberHelper.calculateAge(temp);
            } else {
                temp = currentMember.age;
            }

            if (StringUtils.isBlank(temp)) {
                temp = "26";
            }
            try {
                // A value that is not a whole number, such as "26.5", fails Integer.parseInt and
                // leaves age at 26.
                age = Integer.parseInt(temp);
            } catch (Throwable e) {
            }
        }


        // The bands cover every int with no gaps: zero and negative ages also fall into this first
        // band, and anything from 60 up falls through to the last branch.
        if (age <= 12) {
            list.add(1.0f);
            list.add(isMale(genter) ? 7.0f : 13.0f);
            list.add(isMale(genter) ? 16.0f : 22.0f);
            list.add(isMale(genter) ? 25.0f : 31.0f);
            list.add(isMale(genter) ? 30.0f : 36.0f);
            list.add(100.0f);
        } else if (age >= 13 && age <= 17) {
            list.add(1.0f);
            list.add(isMale(genter) ? 8.0f : 19.0f);
            list.add(isMale(genter) ? 16.0f : 28.0f);
            list.add(isMale(genter) ? 24.0f : 37.0f);
            list.add(isMale(genter) ? 28.0f : 41.0f);
            list.add(100.0f);
        } else if (age >= 18 && age <= 39) {
            list.add(1.0f);
            list.add(isMale(genter) ? 11.0f : 21.0f);
            list.add(isMale(genter) ? 17.0f : 28.0f);
            list.add(isMale(genter) ? 22.0f : 35.0f);
            list.add(isMale(genter) ? 27.0f : 40.0f);
            list.add(100.0f);
        } else if (age >= 40 && age <= 59) {
            list.add(1.0f);
            list.add(isMale(genter) ? 12.0f : 22.0f);
            list.add(isMale(genter) ? 18.0f : 29.0f);
            list.add(isMale(genter) ? 23.0f : 36.0f);
            list.add(isMale(genter) ? 28.0f : 41.0f);
            list.add(100.0f);
        } else {
            list.add(1.0f);
            list.add(isMale(genter) ? 14.0f : 23.0f);
            list.add(isMale(genter) ? 20.0f : 30.0f);
            list.add(isMale(genter) ? 25.0f : 37.0f);
            list.add(isMale(genter) ? 30.0f : 42.0f);
            list.add(100.0f);
        }

        return list;
    }

    /**
     * Returns four ascending muscle-mass boundaries from 0, chosen by gender and by the member's
     * height, default 170. A height stored with decimals, such as "170.5", fails Integer.parseInt
     * and keeps the default.
     */
    public ArrayList<Float> getMuscleMassStandards() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8516, new Class[0], ArrayList.class);
            if (proxyResult.isSupported) {
                return (ArrayList<Float>) proxyResult.result;
            }
        }
        ArrayList<Float> list = new ArrayList<>();

        int height = 170;
        String genter = "M";
        if (currentMember != null) {
            genter = currentMember.gender;
            if (StringUtils.isBlank(genter)) {
                genter = "M";
            }
            String temp = currentMember.height;

            if (StringUtils.isBlank(temp)) {
                temp = "170";
            }
            try {
                height = Integer.parseInt(temp);
            } catch (Throwable e) {
            }
        }


        // The middle branch ends below 169, so a male height of 168 takes the middle row while 169
        // and above take the last; the female branches split the same way at 150 and 159.
        if (isMale(genter)) {
            if (height < 160) {
                list.add(0.0f);
                list.add(38.5f);
                list.add(46.5f);
                list.add(85.0f);
            } else if (height >= 160 && height < 169) {
                list.add(0.0f);
                list.add(44.0f);
                list.add(52.4f);
                list.add(96.4f);
            } else {
                list.add(0.0f);
                list.add(49.4f);
                list.add(59.4f);
                list.add(108.8f);
            }
        } else {
            if (height < 150) {
                list.add(0.0f);
                list.add(29.1f);
                list.add(34.7f);
                list.add(63.8f);
            } else if (height >= 150 && height < 159) { // 大于等于150，小于159
                list.add(0.0f);
                list.add(32.9f);
                list.add(37.5f);
                list.add(70.4f);
            } else {
                list.add(0.0f);
                list.add(36.5f);
                list.add(42.5f);
                list.add(79.0f);
            }
        }

        return list;
    }

    /**
     * Only gender matters here: a male member gets [0, 55, 65, 100] and anyone else gets [0, 45,
     * 60, 100].
     */
    public ArrayList<Float> getBodyWaterStandards() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8517, new Class[0], ArrayList.class);
            if (proxyResult.isSupported) {
                return (ArrayList<Float>) proxyResult.result;
            }
        }
        ArrayList<Float> list = new ArrayList<>();

        String genter = "M";
        if (currentMember != null) {
            genter = currentMember.gender;
            if (StringUtils.isBlank(genter)) {
                genter = "M";
            }
        }

        list.add(0.0f);
        list.add(isMale(genter) ? 55.0f : 45.0f);
        list.add(isMale(genter) ? 65.0f : 60.0f);
        list.add(100.0f);


        return list;
    }

    /**
     * Bone-mass boundaries are chosen by gender and by weight parsed as a float, so decimal
     * weights are accepted. Both ends of the middle range are inclusive: a male weighing 75 gets
     * [0, 2.7, 3.1, 5.8], while 75.5 moves to the top row.
     */
    public ArrayList<Float> getBoneMassStandards() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8518, new Class[0], ArrayList.class);
            if (proxyResult.isSupported) {
                return (ArrayList<Float>) proxyResult.result;
            }
        }
        ArrayList<Float> list = new ArrayList<>();


        float weight = 60.0f;
        String genter = "M";
        if (currentMember != null) {
            genter = currentMember.gender;
            if (StringUtils.isBlank(genter)) {
                genter = "M";
            }

            String temp = currentMember.weight;

            if (StringUtils.isBlank(temp)) {
                temp = "60";
            }
            try {
                weight = Float.parseFloat(temp);
            } catch (Throwable e) {
            }
        }

        if (isMale(genter)) {
            if (weight < 60.0f) {
                list.add(0.0f);
                list.add(2.3f);
                list.add(2.7f);
                list.add(5.0f);
            } else if (weight >= 60.0f && weight <= 75.0f) {
                list.add(0.0f);
                list.add(2.7f);
                list.add(3.1f);
                list.add(5.8f);
            } else {
                list.add(0.0f);
                list.add(3.1f);
                list.add(3.5f);
                list.add(6.6f);
            }
        } else {
            if (weight < 45.0f) {
                list.add(0.0f);
                list.add(1.6f);
                list.add(2.0f);
                list.add(3.6f);
            } else if (weight >= 45.0f && weight <= 60.0f) {
                list.add(0.0f);
                list.add(2.0f);
                list.add(2.4f);
                list.add(4.4f);
            } else {
                list.add(0.0f);
                list.add(2.4f);
                list.add(2.8f);
                list.add(5.2f);
            }
        }

        return list;
    }

    /**
     * Like the body-water bands, these depend on gender alone: a male member gets [0, 16, 18, 34]
     * and anyone else gets [0, 14, 16, 30].
     */
    public ArrayList<Float> getFatMassStandards() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8519, new Class[0], ArrayList.class);
            if (proxyResult.isSupported) {
                return (ArrayList<Float>) proxyResult.result;
            }
        }
        ArrayList<Float> list = new ArrayList<>();

        String genter = "M";
        if (currentMember != null) {
            genter = currentMember.gender;
            if (StringUtils.isBlank(genter)) {
                genter = "M";
            }
        }

        list.add(0.0f);
        list.add(isMale(genter) ? 16.0f : 14.0f);
        list.add(isMale(genter) ? 18.0f : 16.0f);
        list.add(isMale(genter) ? 34.0f : 30.0f);


        return list;
    }

    /**
     * Only the exact string "M" counts as male. Any other value, including lowercase "m" or null,
     * selects the female column in every standards method.
     */
    public boolean isMale(String genter) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{genter}, this, changeQuickRedirect, false, 8520, new Class[]{String.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return "M".equals(genter);
    }


    /**
     * True only when relationship is exactly "1". Unlike isInfoComplete, this reads member without
     * a null check, so callers must pass a non-null member.
     */
    public boolean isSelfRelation(SingleFamilyMemberInfo member) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{member}, this, changeQuickRedirect, false, 8521, new Class[]{SingleFamilyMemberInfo.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return "1".equals(member.relationship);
    }

    /**
     * Requires the fields the standards methods read: height, gender, and at least one of age or
     * birthday. Weight is not required, because getBoneMassStandards falls back to 60.
     */
    public boolean isInfoComplete(SingleFamilyMemberInfo member) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{member}, this, changeQuickRedirect, false, 8522, new Class[]{SingleFamilyMemberInfo.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        if (member == null) {
            return false;
        }

        if (StringUtils.isBlank(member.height)) {
            return false;
        }
        if (StringUtils.isBlank(member.gender)) {
            return false;
        }

        if (StringUtils.isBlank(member.age) && StringUtils.isBlank(member.birthday)) {
            return false;
        }
        return true;
    }


    /**
     * Fetches each member's portrait only when isHeadPortraitMissing reports no cached file. A
     * blank URL also counts as missing, but downloadHeadPortrait then returns at once, so no
     * request is made for it.
     */
    public void downloadHeadPortraits(List<SingleFamilyMemberInfo> memberList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{memberList}, this, changeQuickRedirect, false, 8523, new Class[]{List.class}, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (memberList == null || memberList.size() == 0) {
            return;
        }
        for (SingleFamilyMemberInfo member : memberList) {
            if (isHeadPortraitMissing(member.headPortrait)) {
                downloadHeadPortrait(member.headPortrait);
            }
        }
    }

    /**
     * Stores the image at headImageDir plus the MD5 hash of the URL, the same path that
     * isHeadPortraitMissing and deleteHeadPortrait compute. Blank URLs are ignored.
     */
    public void downloadHeadPortrait(String url) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8524, new Class[]{String.class}, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (StringUtils.isBlank(url)) {
            return;
        }

        // Returns without downloading when the external files root is unavailable at call time.
        if (StorageUtils.getExternalFilesRoot() == null) {
            return;
        }

        File dir = new File(headImageDir);
        if (!dir.exists()) {
            // mkdir creates only the last directory level, and its result is ignored; when it
            // fails, the outcome is left to Downloader.
            dir.mkdir();
        }
        String portraitPath = headImageDir + HashUtil.getHashCode(url, HashUtil.HashType.MD5);
        File portrait = new File(portraitPath);
        // The success callback does nothing, because the file already sits at the cached path,
        // where the other portrait methods look for it.
        Downloader.getInstance().download(url, portrait, new DownloadListener() {
            @Override
            public void onSucess(File f) {
                // not need to do
            }

            @Override
            public void onFail(File f) {
                // Inside the listener, this refers to the anonymous DownloadListener, while
                // changeQuickRedirect is the outer class's static hook.
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 8531, new Class[]{File.class}, void.class);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // Removes whatever partial file a failed download left, so that
                // isHeadPortraitMissing reports it as missing and a later call tries again.
                if (f != null && f.exists()) {
                    f.delete();
                }
            }
        });
    }

    /**
     * Returns true for a blank URL, or when no file exists at the hashed path for that URL.
     */
    public boolean isHeadPortraitMissing(String url) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8525, new Class[]{String.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        if (StringUtils.isBlank(url)) {
            return true;
        }
        String path = headImageDir + HashUtil.getHashCode(url, HashUtil.HashType.MD5);

        File portrait = new File(path);
        if (!portrait.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Deletes the cached file for the URL if present; a blank URL or an absent file leaves the
     * disk untouched.
     */
    public void deleteHeadPortrait(String url) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8526, new Class[]{String.class}, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (StringUtils.isBlank(url)) {
            return;
        }
        String path = headImageDir + HashUtil.getHashCode(url, HashUtil.HashType.MD5);
        File portrait = new File(path);
        if (portrait.exists()) {
            portrait.delete();
        }
    }

    /**
     * Falls back to 26, the same default used by getBodyFatStandards, for null, blank or
     * non-integer text, since Integer.parseInt throws and the exception is swallowed.
     */
    public int parseAge(String ageStr) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ageStr}, this, changeQuickRedirect, false, 8527, new Class[]{String.class}, int.class);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        int age = 26;
        try {
            age = Integer.parseInt(ageStr);
        } catch (Exception e) {
        }
        return age;
    }

    /**
     * Falls back to 170 for text that Float.parseFloat rejects. A null argument makes it throw
     * NullPointerException, which is also caught, so it still returns 170.
     */
    public float parseHeight(String heightStr) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{heightStr}, this, changeQuickRedirect, false, 8528, new Class[]{String.class}, float.class);
            if (proxyResult.isSupported) {
                return (float) proxyResult.result;
            }
        }
        float h = 170f;
        try {
            h = Float.parseFloat(heightStr);
        } catch (Exception e) {
        }
        return h;
    }

    /**
     * Returns the text of the first entry whose BMI field equals bmi exactly, so matching is
     * case-sensitive. An empty or null list, or a list with no match, gives "".
     */
    public String getHealthTip(ArrayList<HealthTipsResponse.TipsContnent> tipsList, String bmi) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tipsList, bmi}, this, changeQuickRedirect, false, 8529, new Class[]{ArrayList.class, String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String tip = "";
        if (tipsList == null || tipsList.size() == 0) {
            return tip;
        }
        for (HealthTipsResponse.TipsContnent t : tipsList) {
            if (bmi.equals(t.BMI)) {
                tip = t.text;
                return tip;
            }
        }
        return tip;
    }

    /**
     * Grades the detail's bmi text as "low", "normal" or "high", and returns "no_data" when detail
     * is null or its bmi text cannot be parsed.
     */
    public String getBmiLevel(BleDataDetail detail) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 8530, new Class[]{BleDataDetail.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String bmi = "no_data"; // 没数据
        if (detail == null) {
            return bmi;
        }

        try {
            // The float is widened to double before comparing. Since 18.5f is exact, "18.5" grades
            // as normal; "24" is normal because the upper bound is inclusive, while "24.1" is
            // high.
            double bmiFloat = Float.parseFloat(detail.bmi);
            if (bmiFloat < 18.5) {
                return "low";
            } else if (bmiFloat >= 18.5 && bmiFloat <= 24) {
                return "normal";
            } else {
                return "high";
            }
        } catch (Exception e) {
            return bmi;
        }
    }

    /**
     * Maps body-type codes 1 to 9 to their display names, and returns "" for any other code.
     * Unlike the other methods, this one never consults the redirect hook.
     */
    public String getBodyTypeName(int type) {
        String name = "";
        switch (type) {
            case 1:
                name = "隐胖型";
                break;
            case 2:
                name = "偏胖型";
                break;
            case 3:
                name = "运动型偏胖";
                break;
            case 4:
                name = "缺乏锻炼型";
                break;
            case 5:
                name = "标准型";
                break;
            case 6:
                name = "标准运动型";
                break;
            case 7:
                name = "偏瘦型";
                break;
            case 8:
                name = "偏瘦运动型";
                break;
            case 9:
                name = "运动健美型";
                break;
        }
        return name;
    }
}
