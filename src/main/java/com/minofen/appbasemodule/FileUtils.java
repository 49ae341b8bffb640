/*
 * Copies bytes in 1444-byte chunks, either between two file paths or between streams the caller
 * supplies. Both methods print errors instead of throwing them.
 */
package com.minofen.appbasemodule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	
	public static void copyFile(String oldPath, String newPath) { 
		   try { 
		       int bytesum = 0; 
		       int byteread = 0; 
		       File oldfile = new File(oldPath); 
		       // A missing source file makes the copy do nothing. Try-with-resources closes both
		       // files even when a read or write fails.
		       if (oldfile.exists()) { //文件存在时 
		           try (InputStream inStream = new FileInputStream(oldPath); //读入原文件 
		                FileOutputStream fs = new FileOutputStream(newPath)) { 
		           byte[] buffer = new byte[1444]; 
		           while ( (byteread = inStream.read(buffer)) != -1) { 
		               bytesum += byteread; //字节数 文件大小 
		               System.out.println(bytesum); 
		               fs.write(buffer, 0, byteread); 
		           } 
		           } 
             }

	       } catch (Exception e) { 
           e.printStackTrace();

	       }

	}
	
	
	
	/**
	 * Neither stream is closed here, so the caller owns both streams and must close them.
	 */
	public static void copy ( InputStream in, OutputStream out){
		int bytesum = 0; 
	       int byteread = 0; 
			try {
				byte[] buffer = new byte[1444]; 
		     while ( (byteread = in.read(buffer)) != -1) { 
		         bytesum += byteread; //字节数 文件大小 
		         out.write(buffer, 0, byteread); 
		     } 
			} catch (Throwable e) {
				e.printStackTrace();
			} 
		
	}
	

}
