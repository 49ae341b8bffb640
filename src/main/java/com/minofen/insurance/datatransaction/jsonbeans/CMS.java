package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * CMS: a program of the content management system: its code and title, and the content items
 * (materials) that it holds. Child programs nest the same way.
 */
public class CMS implements Serializable {

    private static final long serialVersionUID = 1L;

    public String code;
    public String title;
    public String desc;
    public String channelUrl;
    public String startTone;
    public List<CMSItem> contentList;
    public List<CMSItem> materialVOList;
    public List<CMS> childProgramList;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getStartTone() {
        return startTone;
    }

    public List<CMSItem> getContentList() {
        return contentList;
    }

    public List<CMSItem> getMaterialVOList() {
        return materialVOList;
    }

    public List<CMS> getChildProgramList() {
        return childProgramList;
    }

    /**
     * One content item (material) of a program: what a banner, a product or an icon shows, and
     * the page it opens.
     */
    public static class CMSItem implements Serializable {

        private static final long serialVersionUID = 1L;

        public String name;
        public String shortName;
        public String desc;
        public String price;
        public String imgUrl;
        public String iconImgUrl;
        public String goToUrl;
        public String materialId;
        public String bizOrigin;
        public String showType;
        public String publishTime;
        public String incomeRate;
        public String incomeDesc;
        public String specialIncome;
        public String isTop;
        public String extroInfo;
        public List<String> tags;
        public Product product;
        public SpecialInfo specialInfo;
        public String isNeedLogin;
        public String originalPrice;
        public String priceType;
        public String programCode;
        public int bufferImageID;

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIconImgUrl() {
            return iconImgUrl;
        }

        public String getGoToUrl() {
            return goToUrl;
        }

        public String getMaterialId() {
            return materialId;
        }

        public String getBizOrigin() {
            return bizOrigin;
        }

        public String getShowType() {
            return showType;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getIncomeRate() {
            return incomeRate;
        }

        public String getIncomeDesc() {
            return incomeDesc;
        }

        public String getSpecialIncome() {
            return specialIncome;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getExtroInfo() {
            return extroInfo;
        }

        public List<String> getTags() {
            return tags;
        }

        public Product getProduct() {
            return product;
        }

        public SpecialInfo getSpecialInfo() {
            return specialInfo;
        }

        /**
         * The page needs a logged-in user when the item says "1".
         */
        public boolean isNeedLogin() {
            return "1".equals(isNeedLogin);
        }
    }

    /**
     * The extra data of an item of the step counting and weather programs.
     */
    public static class SpecialInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String specialCode;
        public String currStepCount;
        public String rangeTargetCount;
        public String currPoint;
        public String location;
        public String weather;
        public String weatherCode;
        public String temperature;
        public String rainfallProbability;
        public String weatherInsuranceLink;
        public String myInsureWeatherInsuranceLink;
        public String balance;
        public String cardCounts;
        public boolean currentUserIsInsureWeatherInsurance;

        public String getSpecialCode() {
            return specialCode;
        }

        public String getCurrStepCount() {
            return currStepCount;
        }

        public String getRangeTargetCount() {
            return rangeTargetCount;
        }

        public String getCurrPoint() {
            return currPoint;
        }

        public String getLocation() {
            return location;
        }

        public String getWeather() {
            return weather;
        }

        public String getWeatherCode() {
            return weatherCode;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getRainfallProbability() {
            return rainfallProbability;
        }

        public String getWeatherInsuranceLink() {
            return weatherInsuranceLink;
        }

        public String getMyInsureWeatherInsuranceLink() {
            return myInsureWeatherInsuranceLink;
        }

        public String getBalance() {
            return balance;
        }

        public String getCardCounts() {
            return cardCounts;
        }

        public boolean isCurrentUserIsInsureWeatherInsurance() {
            return currentUserIsInsureWeatherInsurance;
        }
    }

    /**
     * The pictures and texts of the bottom tabs.
     */
    public static class HomeIcon implements Serializable {

        private static final long serialVersionUID = 1L;

        public String homeIcon;
        public String homeIconSelected;
        public String homeTxt;
        public String findIcon;
        public String findIconSelected;
        public String findTxt;
        public String mineIcon;
        public String mineIconSelected;
        public String mineTxt;
    }

    /**
     * The answer that holds the programs of a page.
     */
    public static class CMSRoot extends CMS {

        private static final long serialVersionUID = 1L;
    }
}
