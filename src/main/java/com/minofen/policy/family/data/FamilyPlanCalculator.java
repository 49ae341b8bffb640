/*
 * Keeps the state of one family insurance plan in static fields and turns it into display data and
 * premium requests. After setTagsInfo, init builds the relation labels, the selected relations,
 * the ages and the social flags from the checked tag values. initPackages then splits each
 * liability into three packages by its products' idx. buildPackageInfos turns those packages into
 * per-role premium requests, and after setPremiumLists, buildDetailPackage summarises one package.
 * Relation labels map to tag-code prefixes such as "self_" and back, and gender, order and mate
 * label all follow isSelfMale.
 */
package com.minofen.policy.family.data;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.za.netlog.LogUtil;
import com.minofen.base.utils.DateUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.view.OrangeButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Every member is static, so one plan's state is shared by all callers until init or reset
 * replaces it.
 */
public class FamilyPlanCalculator
{

  /**
   * Keyed by the tag code with "social" removed, so "mate_social" is stored under "mate_".
   */
  public static HashMap<String, Boolean> socialFlags;
  /**
   * Labels chosen by the user; rebuilt by rebuildSelectedRelations and edited by addRelation and
   * removeRelation.
   */
  public static ArrayList<String> selectedRelations;
  public static FamilyTagsInfo tagsInfo;
  /**
   * Keyed by the tag code with "age" removed (for example "self_age" becomes "self_"), holding an
   * age in years.
   */
  public static HashMap<String, Integer> ageValues;
  /**
   * Tag prefixes whose checked values rebuildSelectedRelations may turn into selected relations.
   */
  static HashSet<String> relevantTagCodes;
  /**
   * Decides the mate's label, gender and sort order, and the self icon.
   */
  public static boolean isSelfMale = true;
  /**
   * Labels offered to the user; starts with six defaults and only grows through addRelation.
   */
  static ArrayList<String> relationNames;
  /**
   * One list of integer premium strings per package index, read by sumPremium and
   * buildDetailInfoList.
   */
  private static ArrayList<ArrayList<String>> premiumLists;
  /**
   * Exactly three packages after initPackages, indexed like the products' idx values 0 to 2.
   */
  private static ArrayList<FamilyPlanPackage> packages;
  public static boolean defaultFlag = true;
  public static int counterI = 0;
  public static int counterJ = 0;

  /**
   * Adds the amount of the first product of every liability; an entry that fails to parse or has
   * no product is logged and skipped, and a null package gives 0.0. Amounts "100000" and "50000"
   * give 150000.0.
   */
  public static float totalAmount(FamilyPlanPackage fpp)
  {
    Float total = 0.0f;
    if (fpp != null && fpp.mFamilyPackage != null)
    {
      for (int i = 0; i < fpp.mFamilyPackage.size(); i++)
      {
        try
        {

          // Reading only product 0 is enough for packages built by splitLiabilityByIndex, because
          // each of their liabilities holds exactly one product.
          float familyPackageAmount = Float.parseFloat(fpp.mFamilyPackage.get(i).liability.productList.get(0).amount);
          total += familyPackageAmount;

        } catch (Throwable t)
        {
          LogUtil.logError("FamilyPlanCalculator", t.getMessage());
        }
      }
    }
    return total;
  }

  /**
   * Requires initPackages and setPremiumLists to have run for this index (0 to 2); coverage is
   * float text such as "150000.0", while totalPremium is integer text.
   */
  public static FamilyPlanDetailPackage buildDetailPackage(int index)
  {
    FamilyPlanDetailPackage fpdp = new FamilyPlanDetailPackage();
    fpdp.coverage = "" + totalAmount(packages.get(index));
    fpdp.detailInfoList = buildDetailInfoList(index);
    fpdp.totalPremium = "" + sumPremium(index);
    return fpdp;
  }

  /**
   * Maps relation codes "1" to "4" plus gender to a label; for any other code, or when gender is
   * neither "M" nor "F" for codes "2" to "4", the insurant's name is kept. A null relation throws
   * in the string switch.
   */
  public static String relationLabel(FamilyInsurant insurant)
  {
    String s = "";
    if (insurant == null)
    {
      return s;
    }
    s = insurant.name;
    switch (insurant.relation)
    {
    case "1":
      s = "我";
      break;
    case "2":
      if ("M".equals(insurant.gender))
      {
        s = "丈夫";
      }
      else if ("F".equals(insurant.gender))
      {
        s = "妻子";
      }
      break;
    case "3":
      if ("M".equals(insurant.gender))
      {
        s = "儿子";
      }
      else if ("F".equals(insurant.gender))
      {
        s = "女儿";
      }
      break;
    case "4":
      if ("M".equals(insurant.gender))
      {
        s = "父亲";
      }
      else if ("F".equals(insurant.gender))
      {
        s = "母亲";
      }
      break;
    }
    return s;
  }

  /**
   * Subtracts the age in whole years from the current date; a null age throws when unboxed.
   */
  private static String birthDateFromAge(Integer age)
  {
    return DateUtils.formatDate(DateUtils.addYears(new Date(), -age));
  }

  /**
   * Always returns three slots; each product goes to the slot given by its idx, which must be 0, 1
   * or 2 or the get throws. A filled slot gets copies of the detail fields and a one-product list,
   * so a later product with the same idx replaces an earlier one. Products with idx 0 and 2 fill
   * slots 0 and 2 and leave slot 1 with a null tagValue.
   */
  static ArrayList<FamilyLiability> splitLiabilityByIndex(FamilyLiability liability)
  {
    ArrayList<FamilyLiability> result = new ArrayList<>(3);
    FamilyLiability l0 = new FamilyLiability();
    FamilyLiability l1 = new FamilyLiability();
    FamilyLiability l2 = new FamilyLiability();
    result.add(l0);
    result.add(l1);
    result.add(l2);
    for (int i = 0; i < liability.liability.productList.size(); i++)
    {
      int idx = liability.liability.productList.get(i).idx;
      result.get(idx).tagValue = liability.tagValue;
      result.get(idx).liability = new FamilyLiabilityDetail();
      result.get(idx).liability.productAlias = liability.liability.productAlias;
      result.get(idx).liability.liabilityCode = liability.liability.liabilityCode;
      result.get(idx).liability.productId = liability.liability.productId;
      result.get(idx).liability.productName = liability.liability.productName;
      result.get(idx).liability.optional = liability.liability.optional;
      result.get(idx).liability.infoUrl = liability.liability.infoUrl;
      result.get(idx).liability.productList = new ArrayList<>();
      result.get(idx).liability.productList.add(liability.liability.productList.get(i));
    }
    return result;
  }

  /**
   * Methods that read these collections, such as addRelation, sumPremium or buildPackageInfos,
   * throw until init and initPackages run again.
   */
  public static void reset()
  {
    isSelfMale = true;
    selectedRelations = null;
    relationNames = null;
    tagsInfo = null;
    packages = null;
    relevantTagCodes = null;
    socialFlags = null;
    ageValues = null;
    premiumLists = null;
  }

  /**
   * Slot j of each split liability goes to package j, so each package lists its liabilities in the
   * order of info.liabilityList.
   */
  public static void initPackages(FamilyPlanInfo info)
  {
    packages = new ArrayList<>();
    FamilyPlanPackage fpp1 = new FamilyPlanPackage();
    fpp1.mFamilyPackage = new ArrayList<>();
    FamilyPlanPackage fpp2 = new FamilyPlanPackage();
    fpp2.mFamilyPackage = new ArrayList<>();
    FamilyPlanPackage fpp3 = new FamilyPlanPackage();
    fpp3.mFamilyPackage = new ArrayList<>();
    packages.add(fpp1);
    packages.add(fpp2);
    packages.add(fpp3);

    for (int i = 0; i < info.liabilityList.size(); i++)
    {
      ArrayList<FamilyLiability> bucket = splitLiabilityByIndex(info.liabilityList.get(i));
      for (int j = 0; j < bucket.size(); j++)
      {
        // tagValue is set only on slots that received a product, and it is copied from the source,
        // so a liability with a null tagValue is dropped from every package.
        if (bucket.get(j).tagValue != null)
        {
          packages.get(j).mFamilyPackage.add(bucket.get(j));
        }
      }
    }
  }

  public static void setTagsInfo(FamilyTagsInfo tagsInfo)
  {
    FamilyPlanCalculator.tagsInfo = tagsInfo;
  }

  /**
   * Every child of the button's parent is cast to OrangeButton, so a parent holding other views
   * throws. Each sibling whose tagCode matches a tag is clicked once for each checked value equal
   * to its tagValue; in single-select mode the value scan stops after the first click.
   */
  public static void syncButtonStates(OrangeButton orangeButton, boolean multiSelect)
  {
    if (orangeButton == null || tagsInfo == null || tagsInfo.tagList == null)
    {
      return;
    }
    ViewGroup parent = (ViewGroup) orangeButton.getParent();
    for (int i = 0; i < parent.getChildCount(); i++)
    {
      OrangeButton button = (OrangeButton) parent.getChildAt(i);
      if (button == null)
      {
        continue;
      }
      button.setMultiSelectMode(multiSelect);
      for (int j = 0; j < tagsInfo.tagList.size(); j++)
      {

        // A button without a tag code is skipped for every tag, so it is never clicked.
        if (TextUtils.isEmpty(button.tagCode))
        {
          continue;
        }

        if (button.tagCode.equals(tagsInfo.tagList.get(j).tagCode))
        {

          for (int k = 0; k < tagsInfo.tagList.get(j).tagValueList.size(); k++)
          {
            if (button.tagValue.equals(tagsInfo.tagList.get(j).tagValueList.get(k).tagValueCode))
            {
              if (tagsInfo.tagList.get(j).tagValueList.get(k).checked == 1)
              {
                button.performClick();
                if (!multiSelect)
                {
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
   * Appends the label to relationNames and to selectedRelations only when absent from that list,
   * so repeated calls add nothing; both lists must already exist, which init ensures.
   */
  public static void addRelation(String relationName)
  {
    int i = 0;
    for (i = 0; i < relationNames.size(); i++)
    {
      if (relationName.equals(relationNames.get(i)))
      {
        break;
      }
    }
    // The search loop leaves i equal to the size only when no entry matched.
    if (i == relationNames.size())
    {
      relationNames.add(relationName);
    }

    for (i = 0; i < selectedRelations.size(); i++)
    {
      if (relationName.equals(selectedRelations.get(i)))
      {
        break;
      }
    }
    if (i == selectedRelations.size())
    {
      selectedRelations.add(relationName);
    }
  }

  /**
   * The key should be a tag prefix such as "self_", because firstUnsetRelation and
   * buildPackageInfos look ages up by prefix.
   */
  public static void putAge(String s, int age)
  {
    ageValues.put(s, age);
  }

  /**
   * For codes containing "social", stat 0 or 1 is first recorded in socialFlags, and other stats
   * are ignored there. Then the matching value of the first tag with this code gets the stat; the
   * method returns after that tag whether or not a value matched.
   */
  public static void updateTagChecked(String tagCode, String tagValue, int stat)
  {
    if (tagsInfo == null || tagsInfo.tagList == null)
    {
      return;
    }

    if (tagCode.contains("social"))
    {
      if (stat == 0)
      {
        socialFlags.put(tagCode.replace("social", ""), false);
      }
      else if (stat == 1)
      {
        socialFlags.put(tagCode.replace("social", ""), true);
      }
    }

    for (int i = 0; i < tagsInfo.tagList.size(); i++)
    {
      if (tagCode.equals(tagsInfo.tagList.get(i).tagCode))
      {
        for (int j = 0; j < tagsInfo.tagList.get(i).tagValueList.size(); j++)
        {
          // Values containing "_age_" are never changed here, which leaves age tags to setAgeTag.
          if (tagValue.contains("_age_"))
          {
            continue;
          }
          if (tagValue.equals(tagsInfo.tagList.get(i).tagValueList.get(j).tagValueCode))
          {
            tagsInfo.tagList.get(i).tagValueList.get(j).checked = stat;
            return;
          }
        }
        return;
      }
    }
  }

  public static void setPremiumLists(ArrayList<ArrayList<String>> premiumLists)
  {
    FamilyPlanCalculator.premiumLists = premiumLists;
  }

  /**
   * The first insurant with relation "1" decides: any gender other than "F" counts as male.
   * Without such an entry, or with a null list, isSelfMale stays as it was.
   */
  public static void updateSelfGender(List<FamilyInsurant> list)
  {
    if (list != null)
    {
      for (int i = 0; i < list.size(); i++)
      {
        FamilyInsurant insurant = list.get(i);
        if ("1".equals(insurant.relation)) //self
        {
          isSelfMale = !"F".equals(insurant.gender);
          return;
        }
      }
    }
  }

  /**
   * Parses every premium of the package as an int, so ["120", "80"] gives 200; non-integer text
   * throws NumberFormatException.
   */
  public static int sumPremium(int index)
  {
    int sum = 0;
    for (int i = 0; i < premiumLists.get(index).size(); i++)
    {
      sum += Integer.parseInt(premiumLists.get(index).get(i));
    }
    return sum;
  }

  /**
   * Self, mate and parent labels need an exact match, while son and daughter use contains so
   * numbered labels such as "儿子2" get the same icon. Any other label falls back to the man icon,
   * and a null name throws at the contains call.
   */
  public static int relationIcon(String name)
  {
    if ("我".equals(name))
    {
      return isSelfMale ? R.drawable.man_selected : R.drawable.woman_selected;
    }
    else if ("丈夫".equals(name))
    {
      return R.drawable.man_selected;
    }
    else if ("妻子".equals(name))
    {
      return R.drawable.woman_selected;
    }
    else if (name.contains("儿子"))
    {
      return R.drawable.son_selected;
    }
    else if (name.contains("女儿"))
    {
      return R.drawable.daughter_selected;
    }
    else if ("父亲".equals(name) || "岳父".equals(name) || "公公".equals(name))
    {
      return R.drawable.father_selected;
    }
    else if ("母亲".equals(name) || "岳母".equals(name) || "婆婆".equals(name))
    {
      return R.drawable.mother_selected;
    }
    return R.drawable.man_selected;
  }

  /**
   * Groups the package's liabilities by tagValue: the first liability of a role creates an entry,
   * and later ones add their amount and liability to it. Entries are kept sorted by relationOrder,
   * and roles without an order are left out.
   */
  static ArrayList<FamilyPlanDetailInfo> buildDetailInfoList(int index)
  {
    ArrayList<FamilyPlanDetailInfo> list = new ArrayList<>();
    ArrayList<FamilyLiability> liabilityList = packages.get(index).mFamilyPackage;

    for (int i = 0; i < liabilityList.size(); i++)
    {
      int j = 0;
      for (j = 0; j < list.size(); j++)
      {
        if (liabilityList.get(i).tagValue.equals(list.get(j).role))
        {
          // Both amounts are parsed as floats, so the stored text becomes float text: "100000"
          // plus "50000" gives "150000.0".
          Float insuredAmount = Float.valueOf(Float.parseFloat(list.get(j).insuredAmount)) + Float.parseFloat(liabilityList.get(i).liability.productList.get(0).amount);
          list.get(j).insuredAmount = "" + insuredAmount;
          list.get(j).familyLiabilities.add(liabilityList.get(i).liability);
          break;
        }
      }
      // j reaches the list size only when no entry has this role yet.
      if (j == list.size())
      {
        FamilyPlanDetailInfo info = new FamilyPlanDetailInfo();
        info.insuredAmount = liabilityList.get(i).liability.productList.get(0).amount;
        info.familyLiabilities = new ArrayList<>();
        info.familyLiabilities.add(liabilityList.get(i).liability);
        // j here is the number of entries already kept, so premiums are taken in the order roles
        // first appear, not by their sorted position.
        info.premium = premiumLists.get(index).get(j);
        info.role = liabilityList.get(i).tagValue;
        info.hasSocial = hasSocial(liabilityList.get(i).tagValue);
        info.gender = genderOf(liabilityList.get(i).tagValue);
        info.relationship = relationCategory(liabilityList.get(i).tagValue);

        int category = relationOrder(info.role);
        // A null or unknown role (order -1) is dropped, but its premium position was already read
        // above, so that position must exist.
        if (category < 0)
        {
          continue;
        }
        int k = 0;
        // Inserting after every entry whose order is not greater keeps the list ascending and
        // stable: orders [0, 5] plus a mate with order 1 gives k = 1 and [0, 1, 5].
        while (k < list.size())
        {
          if (category >= relationOrder(list.get(k).role))
          {
            k++;
          }
          else
          {
            break;
          }
        }
        list.add(k, info);
      }
    }
    return list;
  }

  /**
   * The mate label depends on isSelfMale, so it must be set first, as init does.
   */
  static void initRelationNames()
  {
    relationNames = new ArrayList<>();
    relationNames.add("我");
    if (isSelfMale)
    {
      relationNames.add("妻子");
    }
    else
    {
      relationNames.add("丈夫");
    }
    relationNames.add("父亲");
    relationNames.add("母亲");
    relationNames.add("儿子");
    relationNames.add("女儿");
  }

  /**
   * Husband and wife both map to "mate_", and numbered child label n maps to index n-1; any other
   * label, such as in-law labels, gives "".
   */
  public static String relationToTagCode(String relation)
  {
    if ("我".equals(relation))
    {
      return "self_";
    }
    else if ("丈夫".equals(relation))
    {
      return "mate_";
    }
    else if ("妻子".equals(relation))
    {
      return "mate_";
    }
    else if ("儿子".equals(relation))
    {
      return "child_son_0_";
    }
    else if ("女儿".equals(relation))
    {
      return "child_daughter_0_";
    }
    else if ("儿子2".equals(relation))
    {
      return "child_son_1_";
    }
    else if ("女儿2".equals(relation))
    {
      return "child_daughter_1_";
    }
    else if ("儿子3".equals(relation))
    {
      return "child_son_2_";
    }
    else if ("女儿3".equals(relation))
    {
      return "child_daughter_2_";
    }
    else if ("儿子4".equals(relation))
    {
      return "child_son_3_";
    }
    else if ("女儿4".equals(relation))
    {
      return "child_daughter_3_";
    }
    else if ("儿子5".equals(relation))
    {
      return "child_son_4_";
    }
    else if ("女儿5".equals(relation))
    {
      return "child_daughter_4_";
    }
    else if ("儿子6".equals(relation))
    {
      return "child_son_5_";
    }
    else if ("女儿6".equals(relation))
    {
      return "child_daughter_5_";
    }
    else if ("父亲".equals(relation))
    {
      return "father_0_";
    }
    else if ("母亲".equals(relation))
    {
      return "mother_0_";
    }
    return "";
  }

  /**
   * Returns the live list, so changes made by callers alter the shared state.
   */
  public static ArrayList<String> getRelationNames()
  {
    return relationNames;
  }

  /**
   * Reverse of relationToTagCode, except that the mate label is chosen by isSelfMale; unknown
   * codes give "".
   */
  public static String tagCodeToRelation(String tagCode)
  {
    if ("self_".equals(tagCode))
    {
      return "我";
    }
    else if ("mate_".equals(tagCode))
    {
      return isSelfMale ? "妻子" : "丈夫";
    }
    else if ("child_son_0_".equals(tagCode))
    {
      return "儿子";
    }
    else if ("child_son_1_".equals(tagCode))
    {
      return "儿子2";
    }
    else if ("child_son_2_".equals(tagCode))
    {
      return "儿子3";
    }
    else if ("child_son_3_".equals(tagCode))
    {
      return "儿子4";
    }
    else if ("child_son_4_".equals(tagCode))
    {
      return "儿子5";
    }
    else if ("child_son_5_".equals(tagCode))
    {
      return "儿子6";
    }
    else if ("child_daughter_0_".equals(tagCode))
    {
      return "女儿";
    }
    else if ("child_daughter_1_".equals(tagCode))
    {
      return "女儿2";
    }
    else if ("child_daughter_2_".equals(tagCode))
    {
      return "女儿3";
    }
    else if ("child_daughter_3_".equals(tagCode))
    {
      return "女儿4";
    }
    else if ("child_daughter_4_".equals(tagCode))
    {
      return "女儿5";
    }
    else if ("child_daughter_5_".equals(tagCode))
    {
      return "女儿6";
    }
    else if ("father_0_".equals(tagCode))
    {
      return "父亲";
    }
    else if ("mother_0_".equals(tagCode))
    {
      return "母亲";
    }
    return "";
  }

  /**
   * Keeps the defaultRelations order; right after init the six defaults are present, so the result
   * starts at "儿子2".
   */
  public static ArrayList<String> getUnselectedRelations()
  {
    ArrayList<String> result = new ArrayList<>();
    ArrayList<String> dr = defaultRelations();
    for (int i = 0; i < dr.size(); i++)
    {
      int j = 0;
      for (j = 0; j < relationNames.size(); j++)
      {
        if (dr.get(i).equals(relationNames.get(j)))
        {
          break;
        }
      }
      if (j == relationNames.size())
      {
        result.add(dr.get(i));
      }
    }
    return result;
  }

  /**
   * selectedRelations becomes an empty list even when tagsInfo is missing. relevantTagCodes must
   * already exist, so initTagCodes has to run first.
   */
  static void rebuildSelectedRelations()
  {
    selectedRelations = new ArrayList<>();
    if (tagsInfo == null || tagsInfo.tagList == null)
    {
      return;
    }
    for (int i = 0; i < tagsInfo.tagList.size(); i++)
    {
      FamilyTag ft = tagsInfo.tagList.get(i);
      if (ft == null || !relevantTagCodes.contains(tagsInfo.tagList.get(i).tagCode))
      {
        continue;
      }
      for (int j = 0; j < ft.tagValueList.size(); j++)
      {
        // Values of the extra child tags (indexes 1 to 5) are forced unchecked and never added, so
        // only the six base prefixes can become selected.
        if ("child_son_1_".equals(ft.tagCode) || "child_daughter_1_".equals(ft.tagCode) || "child_son_2_".equals(ft.tagCode)
            || "child_daughter_2_".equals(ft.tagCode) || "child_son_3_".equals(ft.tagCode) || "child_daughter_3_".equals(ft.tagCode)
            || "child_son_4_".equals(ft.tagCode) || "child_daughter_4_".equals(ft.tagCode) || "child_son_5_".equals(ft.tagCode)
            || "child_daughter_5_".equals(ft.tagCode))
        {
          ft.tagValueList.get(j).checked = 0;
          continue;
        }

        // A label is added once per checked value, so a tag with two checked values adds its label
        // twice.
        if (ft.tagValueList.get(j).checked == 1)
        {
          selectedRelations.add(tagCodeToRelation(ft.tagCode));
        }
      }
    }
  }

  /**
   * Returns 1 for self, 2 for mate, 3 for any "child_" code, 4 for "father_" or "mother_" codes,
   * and 5 for null or anything else.
   */
  public static int relationCategory(String s)
  {
    int relationship = 5;
    if (s == null)
    {
      return relationship;
    }
    if ("self_".equals(s))
    {
      return  1;
    } else if ("mate_".equals(s))
    {
      return  2;
    } else if (s.startsWith("child_"))
    {
      return  3 ;
    } else if (s.startsWith("father_") || s.startsWith("mother_"))
    {
      return  4;
    }
    return relationship;
  }

  public static void removeRelation(String relationName)
  {
    // Removes every equal entry; stepping i back stops the element that moved into the freed slot
    // from being skipped.
    for (int i = 0; i < selectedRelations.size(); i++)
    {
      if (selectedRelations.get(i).equals(relationName))
      {
        selectedRelations.remove(i);
        i--;
      }
    }
  }

  public static ArrayList<String> getSelectedRelations()
  {
    return selectedRelations;
  }

  /**
   * The prefix plus "age" names the tag, for example "self_" gives "self_age". Each value code
   * ends in a "start-end" part after its last "_"; the value whose half-open range holds the age
   * is checked and shows the age, and all others are unchecked. With "x_18-30", age 25 is checked
   * and age 30 is not.
   */
  public static void setAgeTag(String hot, int age)
  {
    if (tagsInfo == null || tagsInfo.tagList == null)
    {
      return;
    }

    for (int i = 0; i < tagsInfo.tagList.size(); i++)
    {
      if (tagsInfo.tagList.get(i).tagCode.equals(hot + "age"))
      {
        for (int j = 0; j < tagsInfo.tagList.get(i).tagValueList.size(); j++)
        {
          FamilyTag.TagValue tv = tagsInfo.tagList.get(i).tagValueList.get(j);
          String[] t1 = tv.tagValueCode.split("_");
          String[] t2 = t1[t1.length - 1].split("-");
          // A value code without "-" in its last part throws here, as does non-numeric text.
          int start = Integer.parseInt(t2[0]);
          int end = Integer.parseInt(t2[1]);
          if (age >= start && age < end)
          {
            tv.checked = 1;
            tv.setTagValueShow("" + age);
          }
          else
          {
            tv.checked = 0;
          }
        }
      }
    }
  }

  /**
   * Self and mate follow isSelfMale; daughters and "mother_0_" are "F"; fathers, sons, unknown
   * codes and null are "M".
   */
  public static String genderOf(String s)
  {
    if (s == null)
    {
      return "M";
    }
    else if ("self_".equals(s))
    {
      return isSelfMale ? "M" : "F";
    }
    else if ("mate_".equals(s))
    {
      return isSelfMale ? "F" : "M";
    }
    else if (s.equals("child_daughter_0_") || s.equals("mother_0_") || s.equals("child_daughter_1_") || s.equals("child_daughter_2_")
        || s.equals("child_daughter_3_")
        || s.equals("child_daughter_4_")
        || s.equals("child_daughter_5_"))
    {
      return "F";
    }
    else
    {
      return "M";
    }
  }

  /**
   * Sixteen labels: the six defaults followed by numbered sons and daughters 2 to 6.
   */
  static ArrayList<String> defaultRelations()
  {
    ArrayList<String> names = new ArrayList<>();
    names.add("我");
    if (isSelfMale)
    {
      names.add("妻子");
    }
    else
    {
      names.add("丈夫");
    }
    names.add("父亲");
    names.add("母亲");
    names.add("儿子");
    names.add("女儿");
    names.add("儿子2");
    names.add("女儿2");
    names.add("儿子3");
    names.add("女儿3");
    names.add("儿子4");
    names.add("女儿4");
    names.add("儿子5");
    names.add("女儿5");
    names.add("儿子6");
    names.add("女儿6");

    return names;
  }

  /**
   * Returns the first selected label whose tag prefix has no recorded age, or null when every
   * label has one. A label with no code maps to "", so it counts as unset.
   */
  public static String firstUnsetRelation()
  {
    for (int i = 0; i < selectedRelations.size(); i++)
    {
      if (!ageValues.containsKey(relationToTagCode(selectedRelations.get(i))))
      {
        return selectedRelations.get(i);
      }
    }
    return null;
  }

  /**
   * True when any tag with exactly this code has a checked value.
   */
  public static boolean hasCheckedTag(String tag)
  {
    if (tag == null || tagsInfo == null || tagsInfo.tagList == null)
    {
      return false;
    }

    for (int i = 0; i < tagsInfo.tagList.size(); i++)
    {
      if (tag.equals(tagsInfo.tagList.get(i).tagCode))
      {
        for (int j = 0; j < tagsInfo.tagList.get(i).tagValueList.size(); j++)
        {
          if (tagsInfo.tagList.get(i).tagValueList.get(j).checked == 1)
          {
            return true;
          }
        }
      }
    }
    return false;

  }

  /**
   * Gives self 0, mate 1 or 2, father 3, mother 4, sons the odd numbers 5 to 15 and daughters the
   * even numbers 6 to 16, so each son sorts just before the daughter of the same index. Mate
   * always sorts between self and father; null or unknown codes give -1.
   */
  static int relationOrder(String s)
  {
    int order = -1;
    if (s == null)
    {
      order = -1;
    }
    else if ("self_".equals(s))
    {
      order = 0;
    }
    else if ("mate_".equals(s))
    {
      order = isSelfMale ? 1 : 2;
    }
    else if ("child_son_0_".equals(s))
    {
      order = 5;
    }
    else if ("child_son_1_".equals(s))
    {
      order = 7;
    }
    else if ("child_son_2_".equals(s))
    {
      order = 9;
    }
    else if ("child_son_3_".equals(s))
    {
      order = 11;
    }
    else if ("child_son_4_".equals(s))
    {
      order = 13;
    }
    else if ("child_son_5_".equals(s))
    {
      order = 15;
    }
    else if ("child_daughter_0_".equals(s))
    {
      order = 6;
    }
    else if ("child_daughter_1_".equals(s))
    {
      order = 8;
    }
    else if ("child_daughter_2_".equals(s))
    {
      order = 10;
    }
    else if ("child_daughter_3_".equals(s))
    {
      order = 12;
    }
    else if ("child_daughter_4_".equals(s))
    {
      order = 14;
    }
    else if ("child_daughter_5_".equals(s))
    {
      order = 16;
    }
    else if ("father_0_".equals(s))
    {
      order = 3;
    }
    else if ("mother_0_".equals(s))
    {
      order = 4;
    }
    return order;
  }

  /**
   * Builds one package info per package and, inside it, one request per distinct role in
   * first-appearance order. Each request carries one insurant and one amount bean per liability of
   * that role. Needs initPackages and a non-null socialFlags, which init provides.
   */
  public static ArrayList<FamilyPackageInfo> buildPackageInfos()
  {
    ArrayList<FamilyPackageInfo> list = new ArrayList<>();
    for (int i = 0; i < packages.size(); i++)
    {
      FamilyPackageInfo fpi = new FamilyPackageInfo();
      list.add(fpi);
      fpi.familyDTOList = new ArrayList<>();
      // A new map for each package keeps roles from being merged across packages.
      HashMap<String, FamilyCalcPremiumRequest> hmap = new HashMap<>();
      for (int j = 0; j < packages.get(i).mFamilyPackage.size(); j++)
      {
        FamilyCalcPremiumRequest req = null;
        FamilyLiability role = packages.get(i).mFamilyPackage.get(j);
        if (!hmap.containsKey(role.tagValue))
        {
          req = new FamilyCalcPremiumRequest();
          fpi.familyDTOList.add(req);
          hmap.put(packages.get(i).mFamilyPackage.get(j).tagValue, req);
          req.channelid = "80";
          // A role with no recorded flag is sent as "Y", the same default hasSocial uses.
          if (socialFlags.get(role.tagValue) == null)
          {
            req.hss = "Y";
          }
          else
          {
            req.hss = socialFlags.get(role.tagValue) ? "Y" : "N";
          }
          req.insuredAmountDTOList = new ArrayList<>();
          req.orderInsurantList = new ArrayList<>();
          String gender = genderOf(role.tagValue);

          String birthDate;
          if (ageValues != null && ageValues.containsKey(role.tagValue))
          {
            int age = ageValues.get(role.tagValue);
            birthDate = birthDateFromAge(age);
          }
          else
          {
            // Without a recorded age, the birth date is computed for age 0, which is the current
            // date.
            birthDate = birthDateFromAge(0);
          }
          FamilyCalcOrderBean orderInsurant = new FamilyCalcOrderBean(gender, birthDate);
          req.orderInsurantList.add(orderInsurant);
        }
        else
        {
          req = hmap.get(role.tagValue);
        }
        FamilyCalcPremiumAmountBean bean = new FamilyCalcPremiumAmountBean(role.liability.productList.get(0).productId, role.liability.productList.get(0).amount);
        req.insuredAmountDTOList.add(bean);
      }
    }
    return list;
  }

  /**
   * Looks only in the "self_gender" tag for the values tag+"_female" and tag+"_male"; the first
   * checked one wins, and "M" is the default.
   */
  public static String getGenderByTag(String tag)
  {
    String gender = "M";
    if (tagsInfo == null || tagsInfo.tagList == null)
    {
      return gender;
    }

    for (int i = 0; i < tagsInfo.tagList.size(); i++)
    {
      if ("self_gender".equals(tagsInfo.tagList.get(i).tagCode))
      {
        for (int j = 0; j < tagsInfo.tagList.get(i).tagValueList.size(); j++)
        {
          if (tagsInfo.tagList.get(i).tagValueList.get(j).tagValueCode.equals(tag + "_female"))
          {
            if (tagsInfo.tagList.get(i).tagValueList.get(j).checked == 1)
            {
              gender = "F";
              return gender;
            }
          }
          else if (tagsInfo.tagList.get(i).tagValueList.get(j).tagValueCode.equals(tag + "_male"))
          {
            if (tagsInfo.tagList.get(i).tagValueList.get(j).checked == 1)
            {
              gender = "M";
              return gender;
            }
          }
        }
      }
    }
    return gender;
  }

  /**
   * Sixteen prefixes, matching the codes relationToTagCode can return except "".
   */
  private static void initTagCodes()
  {
    relevantTagCodes = new HashSet<String>();
    relevantTagCodes.add("self_");
    relevantTagCodes.add("mate_");
    relevantTagCodes.add("child_son_0_");
    relevantTagCodes.add("child_daughter_0_");
    relevantTagCodes.add("father_0_");
    relevantTagCodes.add("mother_0_");

    relevantTagCodes.add("child_son_1_");
    relevantTagCodes.add("child_daughter_1_");
    relevantTagCodes.add("child_son_2_");
    relevantTagCodes.add("child_daughter_2_");
    relevantTagCodes.add("child_son_3_");
    relevantTagCodes.add("child_daughter_3_");
    relevantTagCodes.add("child_son_4_");
    relevantTagCodes.add("child_daughter_4_");
    relevantTagCodes.add("child_son_5_");
    relevantTagCodes.add("child_daughter_5_");
  }

  /**
   * Leaves socialFlags as it was when tagsInfo is missing. For each tag ending in "social", every
   * value overwrites the same key, so the last value's checked state decides.
   */
  private static void initSocialFlags()
  {
    if (tagsInfo == null || tagsInfo.tagList == null)
    {
      return;
    }
    socialFlags = new HashMap<String, Boolean>();
    for (int i = 0; i < tagsInfo.tagList.size(); i++)
    {
      FamilyTag tv = tagsInfo.tagList.get(i);
      String tagCode = tv.tagCode;

      if (tagCode.endsWith("social"))
      {
        for (int j = 0; j < tv.tagValueList.size(); j++)
        {
          if (tv.tagValueList.get(j).checked == 1)
          {
            socialFlags.put(tagCode.replace("social", ""), true);
          }
          else
          {
            socialFlags.put(tagCode.replace("social", ""), false);
          }
        }
      }

    }

  }

  public static boolean isSelf(String tag)
  {
    return "self_".equals(tag);
  }

  /**
   * Rounds the amount in units of ten thousand to two decimals, then integer division drops those
   * decimals: "125000" gives 1250, then "12万", and "99999" rounds to 1000, giving "10万".
   * Non-numeric text throws NumberFormatException.
   */
  public static String formatWan(String amount)
  {
    float f = Float.parseFloat(amount);
    int round = Math.round(f / 10000.0f * 100);
    int i = round / 100;
    return i + "万";
  }

  /**
   * Leaves ageValues as it was when tagsInfo is missing. Only checked values whose shown text
   * parses to a non-negative int are stored, and a later checked value of the same tag overwrites
   * an earlier one.
   */
  private static void initAgeValues()
  {
    if (tagsInfo == null || tagsInfo.tagList == null)
    {
      return;
    }
    ageValues = new HashMap<String, Integer>();
    for (int i = 0; i < tagsInfo.tagList.size(); i++)
    {
      FamilyTag tv = tagsInfo.tagList.get(i);
      String tagCode = tv.tagCode;

      if (tagCode.endsWith("_age"))
      {
        for (int j = 0; j < tv.tagValueList.size(); j++)
        {
          if (tv.tagValueList.get(j).checked == 1)
          {
            try
            {
              int age = Integer.parseInt(tv.tagValueList.get(j).tagValueShow);
              if (age >= 0)
              {
                ageValues.put(tagCode.replace("age", ""), age);
              }
            }
            catch (Throwable ignored)
            {
              // values that are not a number are skipped
            }
          }
        }
      }

    }
  }

  /**
   * The order matters: the tag codes must exist before rebuildSelectedRelations, and isSelfMale
   * before initRelationNames. premiumLists becomes empty, so detail methods need setPremiumLists
   * afterwards.
   */
  public static void init(boolean isSelf)
  {
    initTagCodes();
    FamilyPlanCalculator.isSelfMale = isSelf;
    initRelationNames();
    rebuildSelectedRelations();
    // Keeps socialFlags non-null when initSocialFlags returns early for missing tags.
    socialFlags = new HashMap<String, Boolean>();
    initAgeValues();
    initSocialFlags();
    premiumLists = new ArrayList<>();
  }

  /**
   * A role with no recorded flag counts as true.
   */
  private static boolean hasSocial(String self)
  {
    return socialFlags.containsKey(self) ? socialFlags.get(self) : true;
  }

  /**
   * Same rounding as formatWan without the unit: "125000" gives "12".
   */
  public static String formatTenThousand(String amount)
  {
    float f = Float.parseFloat(amount);
    int round = Math.round(f / 10000.0f * 100);
    int i = round / 100;
    return i + "";
  }

}
