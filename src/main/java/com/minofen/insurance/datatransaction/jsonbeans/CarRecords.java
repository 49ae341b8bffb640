/*
 * Serializable page of traffic violations: a total page count and records holding date, address,
 * detail, fine and deduction as strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆违章信息
 *
 */
public class CarRecords implements Serializable {

	private static final long	serialVersionUID	= 1L;

	/**
	 * A primitive int, so it is 0 when never set.
	 */
	public int totalPage;
	public static class Record implements Serializable {
		private static final long	serialVersionUID	= 1L;
		
		public String date;
		public String address;
		public String detail;
		public String fine;
		public String deduction;
	}

	public List<Record> violations;
}
