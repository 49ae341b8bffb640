/*
 * Serializable app configuration grouped into about-us links, miscellaneous flags, image URLs,
 * personal-center links and a product-center URL. Two methods turn string flags into usable
 * values. Others.wsSwitchStatus reads keepAliveFlag, and getGroupPolicyFlag reads the
 * personal-center flag and falls back to a default.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

import java.io.Serializable;

public class AppConfigJsonBean  implements Serializable {

	/**
	 * A fixed value lets cached serialized copies keep loading after compatible field changes.
	 */
	private static final long	serialVersionUID	= 1L;

	public AboutUs				aboutUs;
	public Others				others;
	public ImageResource		imageResource;
	public PersonalCenter		personalCenter;
	public ProductCenter    productCenter;
	/**
	 * getGroupPolicyFlag does not read this field; it uses personalCenter.groupPolicyFlag.
	 */
	public String				groupPolicyFlag;
	public static class AboutUs implements Serializable {
		
		private static final long	serialVersionUID	= 1L;
		public String alipaySerUrl;
		public String wxPublicNoUrl;
		public String weiboUrl;
		public String mobileUrl;
		public String aboutZA;
		public String tmallUrl;
	}
	
	public static class Others implements Serializable {
		
		private static final long	serialVersionUID	= 1L;
			
		public String keepAliveFlag;
		public String forceUpdateFlag;
		
		public boolean wsSwitchStatus(){
			
			// Returns true only for exactly "1". Null, empty, "0" or any other text gives false.
			if(!(StringUtils.isEmpty(keepAliveFlag))){

				return keepAliveFlag.equals("1") ? true : false;
			}
			
			return false;
		}
	}
	
	public static class ImageResource implements Serializable {
		
		private static final long	serialVersionUID	= 1L;
		public String startUpPageUrl;
		public String freshActivityPageUrl;
		
	}
	
	public static class PersonalCenter implements Serializable {
		
		private static final long	serialVersionUID	= 1L;
		public String borrowUrl;
		public String creditUrl;
		public String creditOrderUrl;
		public String zaPayBill;
		public String zaPayBillBaseUrl;
		public String groupPolicyUrl;
		public String groupPolicyFlag;

	}
	
	public static class ProductCenter implements Serializable {
	    
	    private static final long	serialVersionUID	= 1L;
	    public String productCenterUrl;
	}

	public String getGroupPolicyFlag() {
	    // Falls back to "1" when either the personal-center section or its flag is null.
	    if(null != personalCenter && null != personalCenter.groupPolicyFlag) {
	        return personalCenter.groupPolicyFlag;
	    } else {
	        return "1";
	    }
    }
}
