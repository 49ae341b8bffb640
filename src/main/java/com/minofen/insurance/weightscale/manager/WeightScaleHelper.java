/*
 * Supplies weight-scale screens with per-member reference bands, date and weight text formatting,
 * a full-length snapshot of a scroll view, and a local cache of head-portrait images. A static
 * current member, set through setCurrentMember, feeds getWeightScale, getHeightScale, getBmiScale,
 * getBodyFatScale and getMuscleScale. Each of these returns an ascending list of band boundaries,
 * using male and fixed default weight, height and age when there is no member or a field is blank.
 * Portrait files live under headImageDir, named by the MD5 hash of their URL, and the download,
 * existence check and delete methods all build that same path.
 */
package com.minofen.insurance.weightscale.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.widget.NestedScrollView;

import com.minofen.base.download.DownloadManager;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.data.HealthTipsResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.manager.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeightScaleHelper {

    /**
     * Built once when the class loads, so every portrait path below shares this prefix ending in a
     * slash.
     */
    private final static String headImageDir = StorageUtils.getExternalFilesRoot() + "/headimg/";
    /**
     * Shared by all scale methods, which read it at call time; setCurrentMember must run before
     * them, or they use the defaults.
     */
    private static SingleFamilyMemberInfo currentMember = null;

    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static WeightScaleHelper instance = new WeightScaleHelper();

    public static WeightScaleHelper getInstance() {
        return instance;
    }

    public static String getHeadImageDir(){
        return headImageDir;
    }

    public static void setCurrentMember(SingleFamilyMemberInfo mMember) {
        currentMember = mMember;
    }

    public static SingleFamilyMemberInfo getCurrentMember() {
        return currentMember;
    }


    /**
     * The first loop sums child heights because the scroll view's own height is only its visible
     * part. The canvas is 40dp taller than the content, and the whole canvas is filled white
     * first. bottomPic is scaled to the full width and bottomPicHeight dp and drawn at the top.
     * The canvas is then shifted down 40dp before the scroll view draws, so content starts below
     * that 40dp strip; any part of the picture taller than 40dp is drawn over by the content.
     */
    public Bitmap captureScrollViewBitmap(Context context, NestedScrollView scrollView, int bottomPic, int bottomPicHeight) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap

        h += DensityUtils2.dip2px(context, 40f);
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(0, 0, scrollView.getWidth(), h, paint);

        Bitmap image = BitmapFactory.decodeResource(context.getResources(),
                bottomPic);
        canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()),
                new Rect(0, 0, scrollView.getWidth(), DensityUtils2.dip2px(context, bottomPicHeight)), paint);
        canvas.translate(0, DensityUtils2.dip2px(context, 40f));
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Returns four values: 0, two inner boundaries and an upper bound, picked by sex and body
     * weight. Example: a male member weighing 70 falls in the middle branch and gets [0, 2.7, 3.1,
     * 5.8].
     */
    public ArrayList<Float> getWeightScale() {
        ArrayList<Float> ret = new ArrayList<>();
        String sex = "M";
        String weightStr = "60";

        if (currentMember != null) {
            sex = currentMember.gender;
            if (StringUtils.isBlank(sex)) {
                sex = "M";
            }

            weightStr = currentMember.weight;
            if (StringUtils.isBlank(weightStr)) {
                weightStr = "60";
            }
        }

        float weight = 60;
        try {
            // A weight that does not parse leaves 60, the same value as the blank-field default.
            weight = Float.parseFloat(weightStr);
        } catch (Throwable t) {
        }

        float moreThan = 5;
        // 男
        if (isMale(sex)) {
            if (weight < 60) {
                ret.add(0f);
                ret.add(2.3f);
                ret.add(2.7f);
                moreThan = 5;
            } else if (weight >= 60 && weight <= 75) {
                ret.add(0f);
                ret.add(2.7f);
                ret.add(3.1f);
                moreThan = 5.8f;
            } else {
                ret.add(0f);
                ret.add(3.1f);
                ret.add(3.5f);
                moreThan = 6.6f;
            }
        } else {
            // 女
            if (weight < 45) {
                ret.add(0f);
                ret.add(1.6f);
                ret.add(2f);
                moreThan = 3.6f;
            } else if (weight >= 45 && weight <= 60) {
                ret.add(0f);
                ret.add(2f);
                ret.add(2.4f);
                moreThan = 4.4f;
            } else {
                ret.add(0f);
                ret.add(2.4f);
                ret.add(2.8f);
                moreThan = 5.2f;
            }
        }
        ret.add(moreThan);
        return ret;
    }

    /**
     * The range depends only on sex: male gives [0, 55, 65, 100] and female gives [0, 45, 60,
     * 100].
     */
    public ArrayList<Float> getBodyFatScale() {
        ArrayList<Float> ret = new ArrayList<>();
        String sex = "M";

        if (currentMember != null) {
            sex = currentMember.gender;
            if (StringUtils.isBlank(sex)) {
                sex = "M";
            }
        }

        ret.add(0f);
        ret.add(isMale(sex) ? 55f : 45f);
        ret.add(isMale(sex) ? 65f : 60f);
        ret.add(100f);
        return ret;
    }

    /**
     * Returns [0, lower, upper, top] picked by sex and height in whole units. Example: a male
     * member with height "169" skips the middle branch (which ends below 169) and gets [0, 49.4,
     * 59.4, 108.8].
     */
    public ArrayList<Float> getHeightScale() {
        ArrayList<Float> ret = new ArrayList<>();
        String sex = "M";
        String heightStr = "170";
        if (currentMember != null) {
            sex = currentMember.gender;
            if (StringUtils.isBlank(sex)) {
                sex = "M";
            }

            heightStr = currentMember.height;
            if (StringUtils.isBlank(heightStr)) {
                heightStr = "170";
            }

        }

        int height = 170;
        try {
            // Integer parsing rejects decimals, so a height such as "170.5" keeps the default 170
            // instead.
            height = Integer.parseInt(heightStr);
        } catch (Throwable t) {
        }


        float moreThan = 5;
        if (isMale(sex)) {
            if (height < 160) {
                // low
                ret.add(0f);
                ret.add(38.5f);
                ret.add(46.5f);
                moreThan = 85f;
            } else if (height >= 160 && height < 169) {
                // normal
                ret.add(0f);
                ret.add(44f);
                ret.add(52.4f);
                moreThan = 96.4f;
            } else {
                // high
                ret.add(0f);
                ret.add(49.4f);
                ret.add(59.4f);
                moreThan = 108.8f;
            }
        } else {
            // As in the male branch, the middle band stops below 159, so a height of 159 already
            // counts as high.
            if (height < 150) {
                // low
                ret.add(0f);
                ret.add(29.1f);
                ret.add(34.7f);
                moreThan = 63.8f;
            } else if (height >= 150 && height < 159) {
                // normal
                ret.add(0f);
                ret.add(32.9f);
                ret.add(37.5f);
                moreThan = 70.4f;
            } else {
                // high
                ret.add(0f);
                ret.add(36.5f);
                ret.add(42.5f);
                moreThan = 79f;
            }
        }

        ret.add(moreThan);
        return ret;
    }

    /**
     * Returns six values: 1, three inner boundaries, an upper bound and 100, picked by age band
     * and sex. Age comes from the birthday when one is set, and otherwise from the stored age.
     * Example: a 13-year-old male gets [1, 8, 16, 24, 28, 100].
     */
    public ArrayList<Float> getBmiScale() {
        ArrayList<Float> ret = new ArrayList<>();
        String sex = "M";
        String age = "26";
        if (currentMember != null) {
            sex = currentMember.gender;
            if (StringUtils.isBlank(sex)) {
                sex = "M";
            }

            if (!StringUtils.isBlank(currentMember.birthday)) {
                age = FamilyMemberHelper.calculateAge(currentMember.birthday);
            } else {
                age = currentMember.age;
            }
            if (StringUtils.isBlank(age)) {
                age = "26";
            }

        }

        int iAge = 26;
        try {
            // A non-numeric age keeps 26, which lands in the 18 to 39 band.
            iAge = Integer.parseInt(age);
        } catch (Throwable t) {
        }

        float moreThan = 25;


        // Negative ages also land in this first band, because it has no lower bound.
        if (iAge <= 12) {
            ret.add(1f);
            ret.add(isMale(sex) ? 7f : 13f);
            ret.add(isMale(sex) ? 16f : 22f);
            ret.add(isMale(sex) ? 25f : 31f);
            moreThan = isMale(sex) ? 30f : 36f;
        } else if (iAge >= 13 && iAge <= 17) {
            ret.add(1f);
            ret.add(isMale(sex) ? 8f : 19f);
            ret.add(isMale(sex) ? 16f : 28f);
            ret.add(isMale(sex) ? 24f : 37f);
            moreThan = isMale(sex) ? 28f : 41f;

        } else if (iAge >= 18 && iAge <= 39) {
            ret.add(1f);
            ret.add(isMale(sex) ? 11f : 21f);
            ret.add(isMale(sex) ? 17f : 28f);
            ret.add(isMale(sex) ? 22f : 35f);
            moreThan = isMale(sex) ? 27f : 40f;

        } else if (iAge >= 40 && iAge <= 59) {
            ret.add(1f);
            ret.add(isMale(sex) ? 12f : 22f);
            ret.add(isMale(sex) ? 18f : 29f);
            ret.add(isMale(sex) ? 23f : 36f);
            moreThan = isMale(sex) ? 28f : 41f;

        } else {
            ret.add(1f);
            ret.add(isMale(sex) ? 14f : 23f);
            ret.add(isMale(sex) ? 20f : 30f);
            ret.add(isMale(sex) ? 25f : 37f);
            moreThan = isMale(sex) ? 30f : 42f;


        }
        ret.add(moreThan);
        ret.add(100f);

        return ret;
    }

    /**
     * Compares with "M".equals, so a null sex returns false rather than throwing.
     */
    public boolean isMale(String sex) {
        return "M".equals(sex);
    }

    /**
     * Unlike the other scales there is no closing 100; male gives [0, 16, 18, 34] and female gives
     * [0, 14, 16, 30].
     */
    public ArrayList<Float> getMuscleScale() {
        ArrayList<Float> ret = new ArrayList<>();
        String sex = "M";

        if (currentMember != null) {
            sex = currentMember.gender;
            if (StringUtils.isBlank(sex)) {
                sex = "M";
            }
        }

        ret.add(0f);
        ret.add(isMale(sex) ? 16f : 14f);
        ret.add(isMale(sex) ? 18f : 16f);
        ret.add(isMale(sex) ? 34f : 30f);
        return ret;
    }

    /**
     * Requires height and gender, plus age or birthday, which are the member fields the height and
     * BMI scales read. Weight is not checked.
     */
    public boolean hasBodyInfo(SingleFamilyMemberInfo info) {
        if (info == null) {
            return false;
        }

        return (!StringUtils.isBlank(info.height) &&
                !StringUtils.isBlank(info.gender) &&
                ((!StringUtils.isBlank(info.age) ||
                        !StringUtils.isBlank(info.birthday))));
    }

    public void downloadHeadPortrait(String headPortrait) {
        if (StringUtils.isBlank(headPortrait)) {
            return;
        }

        if (StorageUtils.getExternalFilesRoot() == null) {
            return;
        }

        // mkdir creates only the last directory level and its result is ignored.
        File dirLast = new File(headImageDir);
        if (!dirLast.exists()) {
            dirLast.mkdir();
        }

        // The MD5 of the URL gives a stable file name, the same one isHeadPortraitMissing and
        // deleteHeadPortrait compute.
        String last = headImageDir + HashUtil.getHashCode(headPortrait,
                HashUtil.HashType.MD5);

        final File downloadFileLast = new File(last);
        DownloadManager.getInstance().download(headPortrait, downloadFileLast,
                new com.minofen.base.download.DownloadListener() {
                    @Override
                    public void onSucess(File file) {
                    }

                    @Override
                    public void onFail(File file) {
                        // Removing the partly written file on failure makes isHeadPortraitMissing
                        // report it as missing again, so a later pass retries it.
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                    }
                });
    }

    /**
     * The owner is the member whose relationship code is exactly "1".
     */
    public boolean isOwner(SingleFamilyMemberInfo info) {
        return "1".equals(info.relationship);
    }

    /**
     * Answers true for a blank URL too; downloadMissingHeadPortraits relies on
     * downloadHeadPortrait then returning at once for that URL.
     */
    public boolean isHeadPortraitMissing(String headPortrait) {
        if (StringUtils.isBlank(headPortrait)) {
            return true;
        }

        String headPortraitFile = headImageDir +
                HashUtil.getHashCode(headPortrait, HashUtil.HashType.MD5);
        File headFile = new File(headPortraitFile);
        if (!headFile.exists()) {
            return true;
        }

        return false;
    }

    public void deleteHeadPortrait(String headPortrait) {
        if (StringUtils.isBlank(headPortrait)) {
            return;
        }

        String headPortraitFile = headImageDir +
                HashUtil.getHashCode(headPortrait, HashUtil.HashType.MD5);
        File headFile = new File(headPortraitFile);
        if (headFile.exists()) {
            headFile.delete();
        }
    }

    /**
     * Runs one download per member whose cached file is absent, and skips those already on disk.
     */
    public void downloadMissingHeadPortraits(List<SingleFamilyMemberInfo> memberList) {
        if (memberList == null
                || memberList.size() == 0) {
            return;
        }

        for (SingleFamilyMemberInfo info : memberList) {
            if (isHeadPortraitMissing(info.headPortrait)) {
                downloadHeadPortrait(info.headPortrait);
            }
        }
    }

    /**
     * Falls back to 170, matching the default height in getHeightScale.
     */
    public float parseHeightSafe(String height) {
        try {
            return Float.parseFloat(height);
        } catch (Exception e) {
            return 170;
        }
    }

    /**
     * Falls back to 26, matching the default age in getBmiScale.
     */
    public int parseAgeSafe(String age) {
        try {
            return Integer.parseInt(age);
        } catch (Exception e) {
            return 26;
        }
    }

    /**
     * Replaces the portrait URL of every member that FamilyMemberHelper.isSelf accepts with the
     * logged-in user's picture URL. The list is left untouched when that URL is blank.
     */
    public void applyUserHeadPortrait(List<SingleFamilyMemberInfo> memberList) {
        if (memberList == null
                || memberList.size() == 0) {
            return;
        }

        if (StringUtils.isBlank(UserManager.getInstance().getUserInfo().getHeadPicUrl())) {
            return;
        }

        for (SingleFamilyMemberInfo info : memberList) {
            if (FamilyMemberHelper.isSelf(info)) {
                info.headPortrait = UserManager.getInstance().getUserInfo().getHeadPicUrl();
            }
        }
    }

    public String formatWeightString(String weightStr) {
        if (StringUtils.isBlank(weightStr)) {
            return "";
        }

        return formatOneDecimal(Float.parseFloat(weightStr));
    }

    public String formatOneDecimal(float originVal) {
        // Rounds to one decimal using the default locale, so the separator can be a comma;
        // splitWeightParts splits on either character for that reason.
        return String.format("%1.1f", originVal);
    }

    /**
     * Returns the integer and decimal text as two strings. Example: "65.27" formats to "65.3" and
     * splits into ["65", "3"]. Blank input returns null.
     */
    public String[] splitWeightParts(String weightStr) {
        if (StringUtils.isBlank(weightStr)) {
            return null;
        }

        String weightFormatStr = formatOneDecimal(Float.parseFloat(weightStr));
        String[] parts = weightFormatStr.split("[.,]");
        String[] results = null;

        if (parts != null && parts.length != 0) {
            if (parts.length == 2) {
                // 既有整数，又有小数
                results = parts;
            } else {
                // 只有整数，没有小数，添加一个0
                results = new String[2];
                results[0] = parts[0];
                results[1] = "0";
            }
        }

        return results;
    }

    /**
     * Expects text starting with YYYY-MM-DD; the month is at positions 5 to 6. Input shorter than
     * 10 characters gives "".
     */
    public String getMonthOfDate(String measureTime) {
        if (!StringUtils.isBlank(measureTime)) {
            if (measureTime.length() >= 10) {
                return measureTime.substring(5, 7);
            }
        }

        return "";
    }

    /**
     * Returns the two day characters at positions 8 to 9 of a YYYY-MM-DD prefix.
     */
    public String getDayOfDate(String measureTime) {
        if (!StringUtils.isBlank(measureTime)) {
            if (measureTime.length() >= 10) {
                return measureTime.substring(8, 10);
            }
        }

        return "";
    }

    public String getDateDot(String measureTime) {
        if (!StringUtils.isBlank(measureTime)) {
            if (measureTime.length() >= 10) {
                // Anything after the first 10 characters, such as a time part, is dropped.
                String dateOnly = measureTime.substring(0, 10);
                // yyyy.MM.dd
                return dateOnly.replace("-", ".");
            }
        }

        return "";
    }

    public String getMonthOfDateDot(String measureTime) {
        if (!StringUtils.isBlank(measureTime)) {
            if (measureTime.length() >= 10) {
                // Keeps only the MM-DD part before swapping dashes for slashes.
                String dateOnly = measureTime.substring(5, 10);
                // MM/dd
                return dateOnly.replace("-", "/");
            }
        }

        return "";
    }

    /**
     * Returns the text of the first tip whose BMI string equals bmi exactly. An empty or null
     * list, or no match, gives "".
     */
    public String getTipText(ArrayList<HealthTipsResponse.TipsContnent> result, String bmi) {
        if (result == null
                || result.size() == 0) {
            return "";
        }

        for (HealthTipsResponse.TipsContnent content : result) {
            if (bmi.equals(content.BMI)) {
                return content.text;
            }
        }

        return "";
    }

    public String getBmiLevel(BleDataDetail ble) {
        if (ble == null) {
            return "no_data";
        } else {
            try {
                // A null bmi field makes parseFloat throw, which the catch below turns into
                // "no_data".
                double bmi = Float.parseFloat(ble.bmi);
                if (bmi < 18.5) {
                    return "low";
                } else if (bmi >= 18.5 && bmi <= 24) {
                    return "normal";
                } else {
                    return "high";
                }
            } catch (Exception e) {
                return "no_data";
            }
        }
    }

    /**
     * Maps body type codes 1 to 9 to fixed labels; any other code returns an empty string.
     */
    public String getBodyTypeName(int bodyFatType) {
        String resultStr = "";
        switch (bodyFatType) {
            case 1:
                resultStr = "隐胖型";
                break;
            case 2:
                resultStr = "偏胖型";
                break;
            case 3:
                resultStr = "运动型偏胖";
                break;
            case 4:
                resultStr = "缺乏锻炼型";
                break;
            case 5:
                resultStr = "标准型";
                break;
            case 6:
                resultStr = "标准运动型";
                break;
            case 7:
                resultStr = "偏瘦型";
                break;
            case 8:
                resultStr = "偏瘦运动型";
                break;

            case 9:
                resultStr = "运动健美型";
                break;
            default:
                break;
        }

        return resultStr;
    }
}
