/*
 * Sorts screen points into quadrants around a stored center and converts them to angles. Call
 * setCenterPoint before the instance methods, because they read that field. Screen y grows
 * downward, so FIRST is up and to the right.
 */
package com.minofen.appbasemodule;

import android.graphics.Point;
import android.graphics.PointF;

public class QuadrantAngel {
	
		public enum Area {
			FIRST(90), TWO(180), THREE(270), FOUR(360), CENTER(0);
			private Area(int baseAngel){
				this.baseAngle = baseAngel;
			}
			private int baseAngle;
			public int getBaseAngle(){
				return baseAngle;
			}
		}
		
		Point centerPoint;
		public void setCenterPoint(Point cp){
			centerPoint = cp;
		}
		
		public Point getCenterPoint(){
			return centerPoint;
		}
		
		/**
		 * 根据点的坐标获取其到圆点并必须过与水平方向平行的直线的角的度数
		 */
		public double getAngleBaseX_AXIS(Point pt ){
			// Folds the full angle into the acute angle with the horizontal. For example, a point
			// 10 left and 5 up gives 153.43 from getAngle and 26.57 here.
			double angel = getAngle(pt);
			Area area = this.getPointArea(pt);
			
			
			if(area == Area.FIRST){
				
			}else if(area == Area.TWO){
				angel = 180 - angel;
			}else if(area == Area.THREE){
				angel -= 180;
			}else if(area == Area.FOUR){
				angel=360-angel;
			}
			
			return angel;
		}
		/**
		 * 判断点在哪个象限
		 */
		public Area getPointArea(Point pt){
			Area a = null;
			if(pt.x >=  centerPoint.x && pt.y < centerPoint.y){
				a = Area.FIRST;
			}else if(pt.x >centerPoint.x && pt.y >= centerPoint.y){
				a = Area.FOUR;
			}else if(pt.x<centerPoint.x && pt.y<=centerPoint.y){
				a = Area.TWO;
			}else if(pt.x<=centerPoint.x && pt.y > centerPoint.y){
				a = Area.THREE;
			}else{
				// Reached only when the point equals the center.
				a = Area.CENTER;
			}
			return a;
		}
		
		/**
		 * 计算角度
		 */
		public double getAngle(Point pt){
			Area a = getPointArea(pt);
			double x = Math.abs(pt.x - centerPoint.x);
			double y = Math.abs(pt.y - centerPoint.y);
			
			double dis = 0d;
			//计算出斜角角度
			if(a == Area.FIRST || a == Area.THREE ){
				dis = Math.toDegrees(Math.atan(x / y));
			}
			if(a  ==  Area.TWO || a == Area.FOUR){
				dis = Math.toDegrees(Math.atan(y / x));
			}
			// Gives the angle counter-clockwise from the rightward axis. A point 10 right and 5 up
			// gives 90 - atan(2) = 26.57, and a point directly right gives 360, not 0.
			double angel = a.getBaseAngle() - dis;
			return angel;
		}
		
		/**
		 * Uses its parameters, not the stored center. For example, (0,0) to (3,4) gives 5.
		 */
		public static double getDistanceWithCenterPoint(PointF  centerPoint,PointF pt){
			double x = Math.abs(centerPoint.x - pt.x);
			double y = Math.abs(centerPoint.y - pt.y);
			
			return Math.sqrt(Math.pow(x, 2)+Math.pow(y, 2));
		}


}
