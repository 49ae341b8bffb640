/*
 * Holds, in static fields shared by every caller, the state of a family insurance plan flow: tag
 * answers, chosen family members with their ages and social flags, three plan packages and their
 * premiums. Callers set tagsInfo, then call initialize to build the relation list, selected
 * members, age map and social map from checked tag values, and feed later edits back through
 * setTagChecked, setAgeTags, putAge, addSelection and removeSelection. initPlanPackages spreads
 * each liability's products over three packages by product index, and buildPackageInfos turns each
 * package into premium requests grouped by member tag code. Once setPremiums stores the premiums,
 * getPlanDetail merges amounts and premiums per member. Labels, tag codes, genders, icons and sort
 * orders are translated by parallel lookup methods that must stay in step.
 */
package com.minofen.policy.family.data;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.minofen.base.utils.DateUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.view.OrangeButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class FamilyDataHelper {
    /**
     * Relation labels the user has chosen, in choice order; filled by initSelectedTags and changed
     * by addSelection and removeSelection.
     */
    public static ArrayList<String> selectedTags;
    /**
     * Tag questions and their values; the checked flags on its values are the source read by
     * initialize and written by setTagChecked and setAgeTags.
     */
    public static FamilyTagsInfo tagsInfo;
    /**
     * Drives every gender-dependent lookup: the mate label, the self icon, genderOf and the mate's
     * sort order.
     */
    public static boolean selfIsMale = true;
    public static boolean socialEnabled = true;
    /**
     * Age per member tag code prefix such as "self_", filled from checked age tags or putAge.
     */
    public static HashMap<String, Integer> ageMap;
    /**
     * Social flag per member tag code prefix; a missing key is read as true by both hasSocial and
     * buildPackageInfos.
     */
    public static HashMap<String, Boolean> socialMap;
    public static int currentIndex;
    public static int currentCount;
    /**
     * Relation labels offered to the user; starts with the six base members and only grows through
     * addSelection.
     */
    static ArrayList<String> relationList;
    /**
     * Member tag codes that initSelectedTags accepts; tags with other codes are ignored there.
     */
    static HashSet<String> validTagCodes;

    /**
     * After initPlanPackages it always holds three packages, indexed by planType in getPlanDetail
     * and buildDetailInfos.
     */
    private static ArrayList<FamilyPlanPackage> planPackages;
    /**
     * One list of premium strings per plan type, read in the same member order that
     * buildPackageInfos builds requests in.
     */
    private static ArrayList<ArrayList<String>> premiumLists;

    /**
     * Puts selfIsMale back to true and drops the derived data, so initialize and initPlanPackages
     * must run again before the lookups that read these fields.
     */
    public static void reset() {
        selfIsMale = true;
        selectedTags = null;
        relationList = null;
        tagsInfo = null;
        planPackages = null;
        validTagCodes = null;

        socialMap = null;
        ageMap = null;
        premiumLists = null;
    }

    /**
     * Creates three empty packages first so that splitLiability's slot indexes 0 to 2 can be used
     * directly as package indexes.
     */
    public static void initPlanPackages(FamilyPlanInfo planInfo) {
        planPackages = new ArrayList<>();
        FamilyPlanPackage p0 = new FamilyPlanPackage();
        p0.mFamilyPackage = new ArrayList<>();
        FamilyPlanPackage p1 = new FamilyPlanPackage();
        p1.mFamilyPackage = new ArrayList<>();
        FamilyPlanPackage p2 = new FamilyPlanPackage();
        p2.mFamilyPackage = new ArrayList<>();
        planPackages.add(p0);
        planPackages.add(p1);
        planPackages.add(p2);
        for (int i = 0; i < planInfo.liabilityList.size(); i++) {
            ArrayList<FamilyLiability> liabilityList = splitLiability(planInfo.liabilityList.get(i));
            for (int e = 0; e < liabilityList.size(); e++) {
                // A slot whose tagValue is still null got no product in splitLiability, so that
                // package gets no entry for this liability.
                if (liabilityList.get(e).tagValue != null) {
                    planPackages.get(e).mFamilyPackage.add(liabilityList.get(e));
                }
            }
        }
    }

    /**
     * Makes three copies of the liability, one per product index; each product goes into the copy
     * at its idx, which must be 0, 1 or 2. For example, products with idx 0 and 2 fill copies 0
     * and 2, and copy 1 keeps a null tagValue. If two products share an idx, the later one
     * replaces the earlier one, so each filled copy holds exactly one product.
     */
    static ArrayList<FamilyLiability> splitLiability(FamilyLiability fl) {
        ArrayList<FamilyLiability> iterateList = new ArrayList<FamilyLiability>(3);
        FamilyLiability t1 = new FamilyLiability();
        FamilyLiability t2 = new FamilyLiability();
        FamilyLiability t3 = new FamilyLiability();
        iterateList.add(t1);
        iterateList.add(t2);
        iterateList.add(t3);
        for (int i = 0; i < fl.liability.productList.size(); i++) {
            int idx = fl.liability.productList.get(i).idx;
            iterateList.get(idx).tagValue = fl.tagValue;
            // A fresh detail object is made for each copy so that the copies do not share one
            // productList.
            iterateList.get(idx).liability = new FamilyLiabilityDetail();
            iterateList.get(idx).liability.productAlias = fl.liability.productAlias;
            iterateList.get(idx).liability.liabilityCode = fl.liability.liabilityCode;
            iterateList.get(idx).liability.productId = fl.liability.productId;
            iterateList.get(idx).liability.productName = fl.liability.productName;
            iterateList.get(idx).liability.optional = fl.liability.optional;
            iterateList.get(idx).liability.infoUrl = fl.liability.infoUrl;
            iterateList.get(idx).liability.productList = new ArrayList<>();
            iterateList.get(idx).liability.productList.add(fl.liability.productList.get(i));
        }
        return iterateList;
    }

    /**
     * Builds one FamilyPackageInfo per plan package; inside it, liabilities with the same tagValue
     * are merged into one request, kept in first-seen order, and each liability adds one amount
     * entry from its single product.
     */
    public static ArrayList<FamilyPackageInfo> buildPackageInfos() {
        ArrayList<FamilyPackageInfo> result = new ArrayList<>();
        for (int i = 0; i < planPackages.size(); i++) {
            FamilyPackageInfo familyPackageInfo = new FamilyPackageInfo();
            result.add(familyPackageInfo);
            familyPackageInfo.familyDTOList = new ArrayList<>();
            // Maps each member tag code to its request within this package, so a member who
            // appears in several liabilities gets one request.
            HashMap<String, FamilyCalcPremiumRequest> dtos = new HashMap<>();
            for (int e = 0; e < planPackages.get(i).mFamilyPackage.size(); e++) {
                FamilyCalcPremiumRequest familyCalcPremiumRequest;
                FamilyLiability liability = planPackages.get(i).mFamilyPackage.get(e);
                if (!dtos.containsKey(liability.tagValue)) {
                    familyCalcPremiumRequest = new FamilyCalcPremiumRequest();
                    familyPackageInfo.familyDTOList.add(familyCalcPremiumRequest);
                    dtos.put(planPackages.get(i).mFamilyPackage.get(e).tagValue, familyCalcPremiumRequest);
                    familyCalcPremiumRequest.channelid = "80";
                    Boolean hss = socialMap.get(liability.tagValue);
                    // A missing social entry counts as "Y", the same default hasSocial uses.
                    familyCalcPremiumRequest.hss = hss == null || hss ? "Y" : "N";
                    familyCalcPremiumRequest.insuredAmountDTOList = new ArrayList<>();
                    familyCalcPremiumRequest.orderInsurantList = new ArrayList<>();

                    String gender = genderOf(liability.tagValue);
                    // A member with no recorded age, or a null ageMap, is sent with age 0.
                    Integer age = ageMap != null && ageMap.containsKey(liability.tagValue) ? ageMap.get(liability.tagValue) : Integer.valueOf(0);
                    String birthday = formatDaysAgo(age);
                    FamilyCalcOrderBean familyCalcOrderBean = new FamilyCalcOrderBean(gender, birthday);
                    familyCalcPremiumRequest.orderInsurantList.add(familyCalcOrderBean);
                } else {
                    familyCalcPremiumRequest = dtos.get(liability.tagValue);
                }
                // Reads product 0 only; after splitLiability each liability holds one product.
                FamilyCalcPremiumAmountBean familyCalcPremiumAmountBean = new FamilyCalcPremiumAmountBean(liability.liability.productList.get(0).productId, liability.liability.productList.get(0).amount);
                familyCalcPremiumRequest.insuredAmountDTOList.add(familyCalcPremiumAmountBean);

            }
        }
        return result;
    }

    /**
     * Moves the current date by minus the given age through DateUtils.offsetDate and formats the
     * result with DateUtils.formatDate.
     */
    private static String formatDaysAgo(Integer ageInYear) {
        Date d = new Date();
        d = DateUtils.offsetDate(d, -ageInYear);
        return DateUtils.formatDate(d);
    }

    /**
     * Maps the relation codes "1" to "4" (the same codes relationType returns) to a fixed label;
     * when the gender is neither "M" nor "F", or the code is unknown, the insurant's own name is
     * kept. The relation must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static String getRelationName(FamilyInsurant insurant) {
        if (insurant == null) {
            return "";
        }
        String name = insurant.name;
        switch (insurant.relation) {
            case "1":
                name = "我";
                break;
            case "4":
                if ("M".equals(insurant.gender)) {
                    name = "父亲";
                } else if ("F".equals(insurant.gender)) {
                    name = "母亲";
                }
                break;
            case "3":
                if ("M".equals(insurant.gender)) {
                    name = "儿子";
                } else if ("F".equals(insurant.gender)) {
                    name = "女儿";
                }
                break;
            case "2":
                if ("M".equals(insurant.gender)) {
                    name = "丈夫";
                } else if ("F".equals(insurant.gender)) {
                    name = "妻子";
                }
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Updates one checked flag in tagsInfo and, for tag codes containing "social", the social map
     * as well.
     */
    public static void setTagChecked(String tagCode, String optionCode, int checkValue) {
        if (tagsInfo == null || tagsInfo.tagList == null) {
            return;
        }
        // The social key drops "social" from the tag code, so "mate_social" becomes "mate_". Only
        // check values 0 and 1 change the map, and socialMap must already exist, as initialize
        // ensures.
        if (tagCode.contains("social")) {
            if (checkValue == 0) {
                socialMap.put(tagCode.replace("social", ""), false);
            } else if (checkValue == 1) {
                socialMap.put(tagCode.replace("social", ""), true);
            }
        }
        for (int i = 0; i < tagsInfo.tagList.size(); i++) {
            if (tagCode.equals(tagsInfo.tagList.get(i).tagCode)) {
                for (int e = 0; e < tagsInfo.tagList.get(i).tagValueList.size(); e++) {
                    // Values whose option code contains "_age_" are never changed here; the first
                    // match wins and the search ends at the first tag with this code.
                    if (!optionCode.contains("_age_") && optionCode.equals(tagsInfo.tagList.get(i).tagValueList.get(e).tagValueCode)) {
                        tagsInfo.tagList.get(i).tagValueList.get(e).checked = checkValue;
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Walks every sibling of the given button (all children of its parent must be OrangeButtons),
     * sets each to the given mode, and replays the stored selection by calling performClick for
     * every checked value matching the button's tagCode and tagValue.
     */
    public static void updateButtonSelection(OrangeButton b, boolean multiselect) {
        if (b == null) {
            return;
        }
        if (tagsInfo == null || tagsInfo.tagList == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) b.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            OrangeButton button = (OrangeButton) parent.getChildAt(i);
            if (button == null) {
                continue;
            }
            button.setMultiSelectMode(multiselect);

            for (int e = 0; e < tagsInfo.tagList.size(); e++) {
                if (!TextUtils.isEmpty(button.tagCode) && button.tagCode.equals(tagsInfo.tagList.get(e).tagCode)) {
                    for (int f = 0; f < tagsInfo.tagList.get(e).tagValueList.size(); f++) {
                        if (button.tagValue.equals(tagsInfo.tagList.get(e).tagValueList.get(f).tagValueCode)) {
                            if (tagsInfo.tagList.get(e).tagValueList.get(f).checked == 1) {
                                button.performClick();
                                // In single-select mode only the first checked match is clicked
                                // for each tag; in multi-select mode every checked match is
                                // clicked.
                                if (!multiselect) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Codes 1 to 4 match the relation codes getRelationName reads; null or unknown tag codes give
     * 5.
     */
    public static int relationType(String tagCode) {
        if (tagCode == null) {
            return 5;
        } else if ("self_".equals(tagCode)) {
            return 1;
        } else if ("mate_".equals(tagCode)) {
            return 2;
        } else if (tagCode.startsWith("child_")) {
            return 3;
        } else if (tagCode.startsWith("father_") || tagCode.startsWith("mother_")) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Full set of sixteen labels the user may hold: self, mate, both parents and six sons and six
     * daughters, where a suffix of n matches tag index n-1 in tagCodeOf.
     */
    static ArrayList<String> defaultRelations() {
        ArrayList<String> relationList = new ArrayList<>();
        relationList.add("我");
        // The mate label depends on the current selfIsMale, as in initRelationList.
        relationList.add(selfIsMale ? "妻子" : "丈夫");
        relationList.add("父亲");
        relationList.add("母亲");
        relationList.add("儿子");
        relationList.add("女儿");
        relationList.add("儿子2");
        relationList.add("女儿2");

        relationList.add("儿子3");
        relationList.add("女儿3");

        relationList.add("儿子4");
        relationList.add("女儿4");

        relationList.add("儿子5");
        relationList.add("女儿5");

        relationList.add("儿子6");
        relationList.add("女儿6");
        return relationList;
    }

    // relations from the default list that are not yet in the relation list
    public static ArrayList<String> getAddableRelations() {
        // For each default label a linear search in relationList runs; e reaches
        // relationList.size() only when no match was found. Right after initRelationList the six
        // base labels are present, so the ten numbered child labels are returned.
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> allRelations = defaultRelations();
        for (int i = 0; i < allRelations.size(); i++) {
            int e;
            for (e = 0; e < relationList.size(); e++) {
                if (allRelations.get(i).equals(relationList.get(e))) {
                    break;
                }
            }
            if (e == relationList.size()) {
                result.add(allRelations.get(i));
            }
        }
        return result;
    }

    public static ArrayList<String> getSelectedTags() {
        return selectedTags;
    }

    /**
     * Order matters: valid codes must exist before initSelectedTags filters on them, selfIsMale
     * must be set before the mate label is chosen, and tagsInfo should be set before this call or
     * the selection and maps stay empty.
     */
    public static void initialize(boolean male) {
        validTagCodes = new HashSet<>();
        initTagCodes();
        selfIsMale = male;
        initRelationList();
        initSelectedTags();

        // The empty map stays in place when tagsInfo is missing, since initSocialMap only replaces
        // it when tags exist.
        socialMap = new HashMap<>();
        initAgeMap();
        initSocialMap();

        premiumLists = new ArrayList<>();
    }

    /**
     * Rebuilds selectedTags from checked tag values; the extra child tags (index 1 to 5) are
     * forced unchecked and skipped, so only the base members can start out selected.
     */
    static void initSelectedTags() {
        selectedTags = new ArrayList<>();
        if (tagsInfo == null) {
            return;
        }
        if (tagsInfo.tagList == null) {
            return;
        }
        for (int i = 0; i < tagsInfo.tagList.size(); i++) {
            FamilyTag familyTag = tagsInfo.tagList.get(i);
            if (familyTag == null) {
                continue;
            }
            if (!validTagCodes.contains(familyTag.tagCode)) {
                continue;
            }
            // Each checked value adds its label once, so a tag with several checked values adds
            // the same label several times.
            for (int e = 0; e < familyTag.tagValueList.size(); e++) {
                if ("child_son_1_".equals(familyTag.tagCode) || "child_daughter_1_".equals(familyTag.tagCode)
                        || "child_son_2_".equals(familyTag.tagCode) || "child_daughter_2_".equals(familyTag.tagCode)
                        || "child_son_3_".equals(familyTag.tagCode) || "child_daughter_3_".equals(familyTag.tagCode)
                        || "child_son_4_".equals(familyTag.tagCode) || "child_daughter_4_".equals(familyTag.tagCode)
                        || "child_son_5_".equals(familyTag.tagCode) || "child_daughter_5_".equals(familyTag.tagCode)
                        ) {
                    familyTag.tagValueList.get(e).checked = 0; //make sure they are all unchecked
                    continue;
                }
                if (familyTag.tagValueList.get(e).checked == 1) {
                    String relation = relationOfTagCode(familyTag.tagCode);
                    selectedTags.add(relation);
                }
            }
        }
    }

    public static boolean isSelf(String tagCode) {
        return "self_".equals(tagCode);
    }

    /**
     * Returns the first selected label whose tag code has no age yet, or null when every one has
     * an age; selectedTags and ageMap must both exist. A label tagCodeOf does not know maps to ""
     * and is returned unless "" has an age.
     */
    public static String firstUnsetTag() {
        for (int i = 0; i < selectedTags.size(); i++) {
            if (!ageMap.containsKey(tagCodeOf(selectedTags.get(i)))) {
                return selectedTags.get(i);
            }
        }
        return null;
    }

    /**
     * Inverse of relationOfTagCode for known labels, except that both mate labels give "mate_";
     * numbered labels are shifted by one, so "儿子2" gives "child_son_1_". Unknown labels give "".
     */
    public static String tagCodeOf(String relation) {
        if ("我".equals(relation)) {
            return "self_";
        } else if ("丈夫".equals(relation)) {
            return "mate_";
        } else if ("妻子".equals(relation)) {
            return "mate_";
        } else if ("儿子".equals(relation)) {
            return "child_son_0_";
        } else if ("女儿".equals(relation)) {
            return "child_daughter_0_";
        }
        else if ("儿子2".equals(relation)) {
            return "child_son_1_";
        } else if ("女儿2".equals(relation)) {
            return "child_daughter_1_";
        }
        else if ("儿子3".equals(relation)) {
            return "child_son_2_";
        } else if ("女儿3".equals(relation)) {
            return "child_daughter_2_";
        }
        else if ("儿子4".equals(relation)) {
            return "child_son_3_";
        } else if ("女儿4".equals(relation)) {
            return "child_daughter_3_";
        }

        else if ("儿子5".equals(relation)) {
            return "child_son_4_";
        } else if ("女儿5".equals(relation)) {
            return "child_daughter_4_";
        }

        else if ("儿子6".equals(relation)) {
            return "child_son_5_";
        } else if ("女儿6".equals(relation)) {
            return "child_daughter_5_";
        }


        else if ("父亲".equals(relation)) {
            return "father_0_";
        } else if ("母亲".equals(relation)) {
            return "mother_0_";
        } else {
            return "";
        }
    }

    /**
     * The mate label follows selfIsMale, so "丈夫" through tagCodeOf and back gives "妻子" when
     * selfIsMale is true. Unknown codes give "".
     */
    public static String relationOfTagCode(String tagCode) {
        if ("self_".equals(tagCode)) {
            return "我";
        } else if ("mate_".equals(tagCode)) {
            if (selfIsMale) {
                return "妻子";
            } else {
                return "丈夫";
            }
        } else if ("child_son_0_".equals(tagCode)) {
            return "儿子";
        } else if ("child_son_1_".equals(tagCode)) {
            return "儿子2";
        } else if ("child_son_2_".equals(tagCode)) {
            return "儿子3";
        } else if ("child_son_3_".equals(tagCode)) {
            return "儿子4";
        } else if ("child_son_4_".equals(tagCode)) {
            return "儿子5";
        } else if ("child_son_5_".equals(tagCode)) {
            return "儿子6";
        } else if ("child_daughter_0_".equals(tagCode)) {
            return "女儿";
        } else if ("child_daughter_1_".equals(tagCode)) {
            return "女儿2";
        } else if ("child_daughter_2_".equals(tagCode)) {
            return "女儿3";
        } else if ("child_daughter_3_".equals(tagCode)) {
            return "女儿4";
        } else if ("child_daughter_4_".equals(tagCode)) {
            return "女儿5";
        } else if ("child_daughter_5_".equals(tagCode)) {
            return "女儿6";
        } else if ("father_0_".equals(tagCode)) {
            return "父亲";
        } else if ("mother_0_".equals(tagCode)) {
            return "母亲";
        }
        return "";
    }

    /**
     * The contains checks match numbered labels such as "儿子3" too, and need a non-null label;
     * anything unmatched falls back to the man icon.
     */
    public static int getRelationIcon(String relationText) {
        if ("我".equals(relationText)) {
            if (selfIsMale) {
                return R.drawable.man_selected;
            }
            return R.drawable.woman_selected;
        } else if ("丈夫".equals(relationText)) {
            return R.drawable.man_selected;
        } else if ("妻子".equals(relationText)) {
            return R.drawable.woman_selected;
        } else if (relationText.contains("儿子")) {
            return R.drawable.son_selected;
        } else if (relationText.contains("女儿")) {
            return R.drawable.daughter_selected;
        } else if ("父亲".equals(relationText) || "岳父".equals(relationText) || "公公".equals(relationText)) {
            return R.drawable.father_selected;
        } else if ("母亲".equals(relationText) || "岳母".equals(relationText) || "婆婆".equals(relationText)) {
            return R.drawable.mother_selected;
        } else {
            return R.drawable.man_selected;
        }
    }

    /**
     * Stepping i back after a removal checks the element that moved into slot i, so every copy of
     * the label is removed, including duplicates added by initSelectedTags.
     */
    public static void removeSelection(String relation) {
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).equals(relation)) {
                selectedTags.remove(i);
                i--;
            }
        }
    }

    public static ArrayList<String> getRelationList() {
        return relationList;
    }

    public static void setTagsInfo(FamilyTagsInfo tagsInfo) {
        FamilyDataHelper.tagsInfo = tagsInfo;
    }

    /**
     * Base labels only; the numbered child labels are added later through addSelection.
     */
    static void initRelationList() {
        relationList = new ArrayList<>();
        relationList.add("我");
        relationList.add(selfIsMale ? "妻子" : "丈夫");
        relationList.add("父亲");
        relationList.add("母亲");
        relationList.add("儿子");
        relationList.add("女儿");
    }

    /**
     * Adds the label to relationList and to selectedTags, each only if not already there; both
     * lists must exist and the label must not be null.
     */
    public static void addSelection(String relation) {
        int i;
        for (i = 0; i < relationList.size(); i++) {
            if (relation.equals(relationList.get(i))) {
                break;
            }
        }
        if (i == relationList.size()) {
            relationList.add(relation);
        }

        int e;
        for (e = 0; e < selectedTags.size(); e++) {
            if (relation.equals(selectedTags.get(e))) {
                break;
            }
        }
        if (e == selectedTags.size()) {
            selectedTags.add(relation);
        }
    }

    /**
     * Self follows selfIsMale and the mate is the opposite; daughters and mother are "F"; sons,
     * father, null and unknown codes are "M".
     */
    public static String genderOf(String tagCode) {
        if (tagCode == null) {
            return "M";
        } else if ("self_".equals(tagCode)) {
            if (selfIsMale) {
                return "M";
            } else {
                return "F";
            }
        } else if ("mate_".equals(tagCode)) {
            if (selfIsMale) {
                return "F";
            }
            return "M";
        } else if (tagCode.equals("child_daughter_0_")
                || tagCode.equals("mother_0_")
                || tagCode.equals("child_daughter_1_")
                || tagCode.equals("child_daughter_2_")
                || tagCode.equals("child_daughter_3_")
                || tagCode.equals("child_daughter_4_")
                || tagCode.equals("child_daughter_5_")
                ) {
            return "F";
        }
        return "M";
    }

    /**
     * ageMap must already exist, which initAgeMap only ensures when tagsInfo has tags.
     */
    public static void putAge(String tagCode, int age) {
        ageMap.put(tagCode, age);
    }

    /**
     * Divides by 10000, then the int from Math.round is divided by 100 with integer division. For
     * example "500000" gives 50 × 100 = 5000, then 5000 / 100 = 50; "123456" gives 1234.56,
     * rounded to 1235, then 12.
     */
    public static String formatAmountNoUnit(String amount) {
        return Math.round((Float.parseFloat(amount) / 10000f) * 100) / 100 + "";
    }

    /**
     * Adds product 0's amount of each liability as a float; entries that are missing or not
     * numeric are skipped, and a null package or list gives 0.
     */
    public static float totalAmount(FamilyPlanPackage familyPlanPackage) {
        Float result = 0f;
        if (familyPlanPackage == null || familyPlanPackage.mFamilyPackage == null) {
            return result;
        }
        for (int i = 0; i < familyPlanPackage.mFamilyPackage.size(); i++) {
            try {
                result += Float.parseFloat(familyPlanPackage.mFamilyPackage.get(i).liability.productList.get(0).amount);
            } catch (Throwable e) {
                //ignore e
            }
        }
        return result;
    }

    /**
     * Same arithmetic as formatAmountNoUnit with "万" appended, so "500000" gives "50万".
     */
    public static String formatWan(String amount) {
        return Math.round((Float.parseFloat(amount) / 10000f) * 100) / 100 + "万";
    }

    /**
     * planType indexes both planPackages and premiumLists, so initPlanPackages and setPremiums
     * must run first; coverage and totalPremium are the plain string forms of the float and int
     * sums.
     */
    public static FamilyPlanDetailPackage getPlanDetail(int planType) {
        FamilyPlanDetailPackage familyPlanDetailPackage = new FamilyPlanDetailPackage();
        familyPlanDetailPackage.coverage = totalAmount(planPackages.get(planType)) + "";
        familyPlanDetailPackage.detailInfoList = buildDetailInfos(planType);
        familyPlanDetailPackage.totalPremium = sumPremium(planType) + "";

        return familyPlanDetailPackage;
    }

    /**
     * Builds one entry per distinct member tag code, summing insured amounts and gathering
     * liabilities, and keeps the list sorted by sortOrderOf.
     */
    static ArrayList<FamilyPlanDetailInfo> buildDetailInfos(int planType) {
        ArrayList<FamilyPlanDetailInfo> result = new ArrayList<>();
        ArrayList<FamilyLiability> liabilities = planPackages.get(planType).mFamilyPackage;
        for (int i = 0; i < liabilities.size(); i++) {
            int e = 0;
            for (; e < result.size(); e++) {
                if (liabilities.get(i).tagValue.equals(result.get(e).role)) {
                    // The merged amount is stored as a float string, so "100000" plus "200000"
                    // becomes "300000.0".
                    Float sum = Float.parseFloat(result.get(e).insuredAmount) + Float.parseFloat(liabilities.get(i).liability.productList.get(0).amount);
                    result.get(e).insuredAmount = sum + "";

                    result.get(e).familyLiabilities.add(liabilities.get(i).liability);
                    break;
                }
            }
            if (e == result.size()) {
                FamilyPlanDetailInfo planDetailInfo = new FamilyPlanDetailInfo();
                planDetailInfo.insuredAmount = liabilities.get(i).liability.productList.get(0).amount;
                planDetailInfo.familyLiabilities = new ArrayList<FamilyLiabilityDetail>();
                planDetailInfo.familyLiabilities.add(liabilities.get(i).liability);
                // Here e equals the number of members already added, so the nth distinct member in
                // first-seen order gets the nth premium, the same order buildPackageInfos builds
                // its requests in.
                planDetailInfo.premium = premiumLists.get(planType).get(e);
                planDetailInfo.role = liabilities.get(i).tagValue;
                planDetailInfo.hasSocial = hasSocial(liabilities.get(i).tagValue);
                planDetailInfo.gender = genderOf(liabilities.get(i).tagValue);
                planDetailInfo.relationship = relationType(liabilities.get(i).tagValue);
                int sortOrder = sortOrderOf(planDetailInfo.role);
                // Members with no known sort order are left out. Otherwise the entry goes before
                // the first entry with a larger order: arrivals child_son_0_ (5), self_ (0),
                // father_0_ (3) end up as self_, father_0_, child_son_0_.
                if (sortOrder >= 0) {
                    for (e = 0; e < result.size(); e++) {
                        if (sortOrder < sortOrderOf(result.get(e).role)) {
                            break;
                        }
                    }
                    result.add(e, planDetailInfo);
                }
            }
        }
        return result;
    }

    /**
     * Members with no entry count as having social cover, matching the "Y" default in
     * buildPackageInfos.
     */
    private static boolean hasSocial(String tagCode) {
        if (socialMap.containsKey(tagCode)) {
            return socialMap.get(tagCode);
        }
        return true;
    }

    /**
     * The sixteen codes here are the ones tagCodeOf and relationOfTagCode translate.
     */
    private static void initTagCodes() {
        validTagCodes = new HashSet<>();
        validTagCodes.add("self_");
        validTagCodes.add("mate_");
        validTagCodes.add("child_son_0_");
        validTagCodes.add("child_daughter_0_");
        validTagCodes.add("father_0_");
        validTagCodes.add("mother_0_");
        validTagCodes.add("child_son_1_");
        validTagCodes.add("child_daughter_1_");
        validTagCodes.add("child_son_2_");
        validTagCodes.add("child_daughter_2_");
        validTagCodes.add("child_son_3_");
        validTagCodes.add("child_daughter_3_");
        validTagCodes.add("child_son_4_");
        validTagCodes.add("child_daughter_4_");
        validTagCodes.add("child_son_5_");
        validTagCodes.add("child_daughter_5_");
    }

    /**
     * Checks the value whose range holds the age and unchecks the others in the tag named tagCode
     * plus "age". The last "_" part of each value code is read as start-end with the end left out,
     * so a code ending "_18-40" is checked for 25 but not for 40. Every value code must end in two
     * "-"-separated integers or parsing throws.
     */
    public static void setAgeTags(String tagCode, int age) {
        if (tagsInfo == null || tagsInfo.tagList == null) {
            return;
        }
        for (int i = 0; i < tagsInfo.tagList.size(); i++) {
            if (!tagsInfo.tagList.get(i).tagCode.equals(tagCode + "age")) {
                continue;
            }
            for (int e = 0; e < tagsInfo.tagList.get(i).tagValueList.size(); e++) {
                FamilyTag.TagValue tagValue = tagsInfo.tagList.get(i).tagValueList.get(e);
                String[] ranges = tagValue.tagValueCode.split("_");
                ranges = ranges[ranges.length - 1].split("-");
                int start = Integer.parseInt(ranges[0]);
                int end = Integer.parseInt(ranges[1]);
                if (age >= start && age < end) {
                    tagValue.checked = 1;
                    // The shown age is stored here so initAgeMap can read it back as the member's
                    // age.
                    tagValue.setTagValueShow(age + "");
                } else {
                    tagValue.checked = 0;
                }
            }
        }
    }

    /**
     * Keeps the given list itself, with one inner list per plan type.
     */
    public static void setPremiums(ArrayList<ArrayList<String>> premiums) {
        premiumLists = premiums;
    }

    /**
     * Every premium string must be an integer, since Integer.parseInt throws on values such as
     * "12.5".
     */
    public static int sumPremium(int planType) {
        int result = 0;
        for (int i = 0; i < premiumLists.get(planType).size(); i++) {
            result += Integer.parseInt(premiumLists.get(planType).get(i));
        }
        return result;
    }
    /*
      set selfIsMale
     */

    public static void updateSelfGender(List<FamilyInsurant> insurants) {
        // Takes the first insurant with relation "1"; any gender other than "F", null included,
        // counts as male. Only the flag changes: lists already built keep their mate label, so
        // call this before initialize.
        if (insurants == null) {
            return;
        }

        for (int i = 0; i < insurants.size(); i++) {
            FamilyInsurant insurant = insurants.get(i);
            if ("1".equals(insurant.relation)) {
                selfIsMale = !"F".equals(insurant.gender);
                break;
            }
        }
    }

    /**
     * For each tag code ending in "social", the key drops "social" ("mate_social" gives "mate_");
     * every value writes the same key, so the last value decides.
     */
    private static void initSocialMap() {
        if (tagsInfo != null && tagsInfo.tagList != null) {
            socialMap = new HashMap<>();
            for (int i = 0; i < tagsInfo.tagList.size(); i++) {
                FamilyTag tag = tagsInfo.tagList.get(i);
                String tagCode = tag.tagCode;
                if (tagCode.endsWith("social")) {
                    for (int e = 0; e < tag.tagValueList.size(); e++) {
                        FamilyTag.TagValue tagValue = tag.tagValueList.get(e);
                        if (tagValue.checked == 1) {
                            socialMap.put(tagCode.replace("social", ""), true);
                        } else {
                            socialMap.put(tagCode.replace("social", ""), false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the shown age of each checked value in tags ending "_age", keyed by the code without
     * "age" ("self_age" gives "self_"). Negative or non-numeric values are skipped. Without tags,
     * ageMap is not replaced.
     */
    private static void initAgeMap() {
        if (tagsInfo != null && tagsInfo.tagList != null) {
            ageMap = new HashMap<>();
            for (int i = 0; i < tagsInfo.tagList.size(); i++) {
                FamilyTag tag = tagsInfo.tagList.get(i);
                String tagCode = tag.tagCode;
                if (tagCode.endsWith("_age")) {
                    for (int e = 0; e < tag.tagValueList.size(); e++) {
                        FamilyTag.TagValue tagValue = tag.tagValueList.get(e);
                        if (tagValue.checked == 1) {
                            try {
                                int age = Integer.parseInt(tagValue.tagValueShow);
                                if (age >= 0) {
                                    ageMap.put(tagCode.replace("age", ""), age);
                                }
                            } catch (Throwable e1) {
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Parents come before children, and sons and daughters alternate by index; the mate gets 1 or
     * 2 by gender, which either way sorts between self (0) and father (3).
     */
    static int sortOrderOf(String tag) {
        if (tag == null) {
            return -1;
        } else if ("self_".equals(tag)) {
            return 0;
        } else if ("mate_".equals(tag)) {
            if (selfIsMale) {
                return 1;
            } else {
                return 2;
            }
        } else if ("child_son_0_".equals(tag)) {
            return 5;
        } else if ("child_son_1_".equals(tag)) {
            return 7;
        } else if ("child_son_2_".equals(tag)) {
            return 9;
        } else if ("child_son_3_".equals(tag)) {
            return 11;
        } else if ("child_son_4_".equals(tag)) {
            return 13;
        } else if ("child_son_5_".equals(tag)) {
            return 15;
        } else if ("child_daughter_0_".equals(tag)) {
            return 6;
        } else if ("child_daughter_1_".equals(tag)) {
            return 8;
        } else if ("child_daughter_2_".equals(tag)) {
            return 10;
        } else if ("child_daughter_3_".equals(tag)) {
            return 12;
        } else if ("child_daughter_4_".equals(tag)) {
            return 14;
        } else if ("child_daughter_5_".equals(tag)) {
            return 16;
        } else if ("father_0_".equals(tag)) {
            return 3;
        } else if ("mother_0_".equals(tag)) {
            return 4;
        }
        return -1;
    }

    /**
     * True when any value of any tag with this code is checked; null codes or missing tags give
     * false.
     */
    public static boolean isTagChecked(String tagCode) {
        if (tagCode == null) {
            return false;
        } else {
            if (tagsInfo == null || tagsInfo.tagList == null) {
                return false;
            }
            for (int i = 0; i < tagsInfo.tagList.size(); i++) {
                if (tagCode.equals(tagsInfo.tagList.get(i).tagCode)) {
                    for (int e = 0; e < tagsInfo.tagList.get(i).tagValueList.size(); e++) {
                        if (tagsInfo.tagList.get(i).tagValueList.get(e).checked == 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Searches the "self_gender" tag for values named tagCode plus "_female" or "_male"; the first
     * checked one decides, and "M" is the default.
     */
    public static String selfGenderOf(String tagCode) {
        if (tagsInfo == null || tagsInfo.tagList == null) {
            return "M";
        }
        for (int i = 0; i < tagsInfo.tagList.size(); i++) {
            if ("self_gender".equals(tagsInfo.tagList.get(i).tagCode)) {
                for (int e = 0; e < tagsInfo.tagList.get(i).tagValueList.size(); e++) {
                    if (tagsInfo.tagList.get(i).tagValueList.get(e).tagValueCode.equals(tagCode + "_female")) {
                        if (tagsInfo.tagList.get(i).tagValueList.get(e).checked == 1) {
                            return "F";
                        }
                    } else if (tagsInfo.tagList.get(i).tagValueList.get(e).tagValueCode.equals(tagCode + "_male")) {
                        if (tagsInfo.tagList.get(i).tagValueList.get(e).checked == 1) {
                            return "M";
                        }
                    }
                }
            }
        }
        return "M";
    }
}
