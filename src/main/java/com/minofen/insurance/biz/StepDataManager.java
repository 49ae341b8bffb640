/*
 * Stores step counts in one multi-process SharedPreferences file. Device-wide daily counts use
 * "yyyy-MM-dd" keys, and per-account counts use "accountID.yyyy-MM-dd". The same file also holds
 * LAST_CNT_ and "elasetime_" entries per day, the current account id and a sensor-started flag.
 * The list builders and the cleanup scan every entry and tell these apart only by value type, sign
 * and key shape. One instance is shared through getInstance.
 */
package com.minofen.insurance.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncDataItem;
import com.minofen.insurance.datatransaction.jsonbeans.StepInfo;
import com.minofen.user.step.MultiprocessSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StepDataManager {
	/**
	 * Every day key comes from this format, so key matching across methods depends on it.
	 */
	static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	static final String SHARE_FILE_NAME = "minofen_bubustep";
	static final String STEPCOUNT_LAST_CNT = "LAST_CNT_";
	Context mCtx;	
	SharedPreferences myShareFile;
	SharedPreferences.Editor mShareFileEditor;
	String accountID;
	
	static StepDataManager instance;

	public synchronized static StepDataManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new StepDataManager(ctx);
		}
		return instance;
	}

	private StepDataManager(Context ctx) {
		// Only the application context is kept.
		mCtx = ctx.getApplicationContext();
		
		myShareFile = MultiprocessSharedPreferences.getSharedPreferences(mCtx, SHARE_FILE_NAME,
				Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		mShareFileEditor = myShareFile.edit();
		
		getAccountID();
	}

	public void getAccountID() {
		// Yields "" when no account has been stored.
		accountID = myShareFile.getString("appconfig_accountid", "");
	}
	
	private void setAccountID(String pAccountID) {
		mShareFileEditor.putString("appconfig_accountid", pAccountID);
		mShareFileEditor.commit();
	}
	
	
	/**
	 * The account count never drops below the device count. Suppose the device has 500 for the
	 * day, the account has 300, and 20 are added. The account becomes 500 + 20 = 520, the device
	 * becomes 520, and 520 is returned. If the account had 800 instead, it becomes 820 and 820 is
	 * returned. With no account, the device total is returned.
	 */
	public int increaseSteps(Date calDate, int increasedSteps) {
		String dayStr = dayFormat.format(calDate);
		int todaySteps = myShareFile.getInt(dayStr, 0);
		int todayMaxAcountSteps = 0;
		
		// The stored account id is re-read first, because setStep or getStep with an account may
		// have replaced it.
		getAccountID();
		boolean  isAccountNonNull = !Utils.isEmpty(accountID);
		
		if (isAccountNonNull) {
			todayMaxAcountSteps = myShareFile.getInt(accountID + "." + dayStr, 0);
		    if(todayMaxAcountSteps < todaySteps) {
		        todayMaxAcountSteps = todaySteps;
		    }
		
		    todayMaxAcountSteps = todayMaxAcountSteps + increasedSteps;
		}

		todaySteps = todaySteps + increasedSteps;

		mShareFileEditor.putInt(dayStr, todaySteps);
		if(isAccountNonNull) {
	            mShareFileEditor.putInt(accountID + "." + dayStr, todayMaxAcountSteps);
		}
		mShareFileEditor.commit();

		return isAccountNonNull? todayMaxAcountSteps:todaySteps;
	}

	public void setStep(Date calDate, int steps) {
		String dayStr = dayFormat.format(calDate);
		mShareFileEditor.putInt(dayStr, steps);
		mShareFileEditor.commit();
	}
	
	public void setStep(Date calDate, String accountID, int steps) {
		String dayStr = dayFormat.format(calDate);
		// Passing an account here also makes it the current account used by increaseSteps.
		setAccountID(accountID);
		mShareFileEditor.putInt(accountID + "." + dayStr, steps);
		mShareFileEditor.commit();		
	}
	
	
	public int getStep(Date calDate) {
		String dayStr = dayFormat.format(calDate);
		// 未获取到指定日期的步数
		return myShareFile.getInt(dayStr, -1);
	}
	
	
	public int getStep(String accountID, Date calDate) {
	        String dayStr = dayFormat.format(calDate);
	        int rtValue = myShareFile.getInt(accountID + "." + dayStr, -1);
	        setAccountID(accountID);
		// A missing (-1) or zero account count falls back to the device count, which may itself be
		// -1.
		if (rtValue <= 0) {
			rtValue = getStep(calDate);
			
		}
		return rtValue;
	}
	

	public long getLastStepCountElapseTime(Date calDate) {
		String dayStr = dayFormat.format(calDate);
		return myShareFile.getLong("elasetime_" + dayStr, -1);
	}

	public void setLastStepCountElapseTime(Date calDate, long timeStamp) {
		String dayStr = dayFormat.format(calDate);
		mShareFileEditor.putLong("elasetime_" + dayStr, timeStamp);
		mShareFileEditor.commit();
	}

	public int getLastCnt(Date calDate) {
		String dayStr = dayFormat.format(calDate);
		return myShareFile.getInt(STEPCOUNT_LAST_CNT + dayStr, -1);
	}

	public void setLastCnt(Date calDate, int lastCnt) {
		String dayStr = dayFormat.format(calDate);
		mShareFileEditor.putInt(STEPCOUNT_LAST_CNT + dayStr, lastCnt);
		mShareFileEditor.commit();
	}

	/**
	 * Only positive Integer values under keys that neither start with LAST_CNT_ nor contain a dot
	 * are kept, so account counts are excluded. Long elapse times and the boolean flag are dropped
	 * by the type check.
	 */
	public List<StepInfo> getCurrentStepInfoList(Date calDate) {
		Map<String,?> keys = myShareFile.getAll();
		List<StepInfo> stepList = new ArrayList<StepInfo>();
		StepInfo stepInfo;

		if(keys!=null){
			for(Map.Entry<String,?> entry : keys.entrySet()){
				String key = entry.getKey();
				Object value = entry.getValue();
				Integer steps;

				if ((value != null) && (value instanceof Integer)) {
					steps = (Integer)value;
				} else {
					continue;
				}

				if (steps <= 0) {
					continue;
			    
				}

				if (key.startsWith(STEPCOUNT_LAST_CNT)) {
					continue;
				}

				if (key.contains(".")) {
					continue;
				}

				stepInfo = new StepInfo();
				// A day key such as 2000-01-31 becomes "2000-01-31 00:00:00".
				stepInfo.setGmtCreated(key + " 00:00:00");
				stepInfo.setStepCount(steps+"");

				stepList.add(stepInfo);
			}
		}

		return stepList;
	}

	public List<GuaranteeSyncDataItem> getCurrentStepInfoListForWalk(String accountId) {
		Map<String,?> keys = myShareFile.getAll();
		List<GuaranteeSyncDataItem> stepList = new ArrayList<GuaranteeSyncDataItem>();
		GuaranteeSyncDataItem stepInfo;

		if(keys!=null){
			Date date=new Date();
			String dayStr = dayFormat.format(date);
			for(Map.Entry<String,?> entry : keys.entrySet()){
				String key = entry.getKey();
				Object value = entry.getValue();

				Integer steps;

				if ((value != null) && (value instanceof Integer)) {
					steps = (Integer)value;
				} else {
					continue;
				}

				if (steps <= 0) {
					continue;
			    
				}

				if (key.startsWith(STEPCOUNT_LAST_CNT)) {
					continue;
				}
				if (key.contains(".")) {
					continue;
				}
				stepInfo = new GuaranteeSyncDataItem();
				stepInfo.setGuaranteDate(key);
				// For today's key the count comes from getStep with the account, which prefers the
				// account's count and also stores accountId as the current account.
				if (key.equals(dayStr)) {
					stepInfo.setGuaranteeCount(getStep(accountId,date) + "");
				}else{
					stepInfo.setGuaranteeCount(steps + "");
				}

				stepList.add(stepInfo);
			}
		}

		return stepList;
	}
	
	/**
	 * This reads the file through Context.getSharedPreferences, not the multi-process wrapper.
	 * Positive Integer entries for any other day, earlier or later, are removed. It returns true
	 * once at least one key was removed.
	 */
	public boolean removeAllStepBeforeDay(Date calDate){
		
		String dayStr = dayFormat.format(calDate);
		boolean removedKey = false;
		SharedPreferences shareFile = mCtx.getSharedPreferences(SHARE_FILE_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		
		SharedPreferences.Editor editor = shareFile.edit();
		Map<String,?> keys = shareFile.getAll();
		Object value;
		
			if(keys!=null){
				for(Map.Entry<String,?> entry : keys.entrySet()){
					String key = entry.getKey();
					value = entry.getValue();
					ZALog.d("step", "key = " + key + " value = " + value );
					if ((value != null) && (value instanceof Integer)) {
						int steps = (Integer)value;
						// Every positive Integer entry is removed except LAST_CNT_ keys and the
						// device and account keys for calDate.
						if (steps > 0) {
							
							if (key.startsWith(STEPCOUNT_LAST_CNT)) {
								continue;
							}else if (key.equals(dayStr) || key.endsWith("." + dayStr)) {
								continue;
							}else {
								editor.remove(key);
								removedKey = true;
							}
						}
					}
					
				}
				// All removals are written in a single commit.
				editor.commit();
			}		
		
		
		return removedKey;
	}
	
	public boolean isServiceStarted() {
		// Defaults to false until setServiceStarted has stored a value.
		return myShareFile.getBoolean("isStepSensorStarted", false);
	}
	
	public void setServiceStarted(boolean bIsStarted) {
		mShareFileEditor.putBoolean("isStepSensorStarted", bIsStarted);
		mShareFileEditor.commit();
	}
}
