/*
 * Gathers small helpers: a debug log wrapper, a check whether the context's package holds a
 * permission, MD5 hex digests of a string or a file, and one-decimal formatting of sizes and
 * frequencies with a unit suffix. The methods share no state; fileMd5 relies on toHexString and
 * HEX_DIGITS for its output.
 */
package com.brirera.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 需要用到第三方就可以再这里实现
 * 封装工具类，调用其他的
 */
public class FormatUtil {
    /**
     * 使用封装好的工具代码Log
     */
    public static void logDebug(String error) {
        // Every message goes out under the fixed tag PgyerAnalytics.
        Logger.d("PgyerAnalytics",error);//参数1为tag,默认填写：PgyerAnalytics
    }

    /**
     * 先判断权限
     * @param context  context
     * @param permission  权限类型
     * @return 是否已授权
     */
    public static boolean checkPermission2(Context context, String permission) {
        boolean allow = false;
        if (context == null) {
            return allow;
        }
        //权限判断
        PackageManager pm = context.getPackageManager();
        // The permission is checked for the package of the given context.
        if (pm.checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED) {
            allow = true;
        }
       return allow;
    }

    /**
     * md5加密的方式
     * @param str
     * @return
     */
    public static String md5(String str) {
        if(str == null || str.length() == 0){
            return "";
        }
        // 生成一个MD5加密计算摘要
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(str.getBytes());
            byte[] result = md.digest();

            // 一个byte是8位，占2个16进制的字符
            String out = "";
            for (byte b : result) {
                // & 0xFF：结果为0-255
                // Integer.toHexString()：生成16进制对应字符串
                String hex = Integer.toHexString(b & 0xFF);

                // 单位数前面补0
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                out += hex;
            }
            // The digits are already lowercase from toHexString, and the 16-byte digest always
            // gives 32 characters.
            return out.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }


    /** * 转换为大小,带单位 */
    public String formatSize(long size){
        String suffix = null;
        float fSize = 0f;
        // Units step by 1000, not 1024: 1,500,000 becomes 1500 then 1.5 and prints "1.5MB"; past
        // GB there is no larger unit, so huge sizes print as thousands of GB.
        if(size >= 1000){
            fSize = size / 1000f;
            suffix = "KB";
            if (fSize >= 1000){
                fSize = fSize / 1000;
                suffix = "MB";
            }
            if (fSize >= 1000){
                fSize = fSize / 1000;
                suffix = "GB";
            }
        }else{
            fSize = size;
            suffix = "B";
        }

        // The pattern prints one decimal and at least one integer digit, so 512 bytes prints
        // "512.0B".
        NumberFormat formatter = new DecimalFormat("#0.0");
        StringBuilder resultBuffer = new StringBuilder(formatter.format(fSize)).append(suffix);
        return resultBuffer.toString();
    }

    /** * 转换为频率,带单位 */
    public String formatFrequency(long frequency){
        String suffix = null;
        float fSize = 0f;
        // Input is read as KHz: 2,400,000 goes to 2400 MHz then 2.4 and prints "2.4GHz"; values
        // under 1000 keep the KHz suffix.
        if(frequency >= 1000){
            fSize = frequency / 1000f;
            suffix = "MHz";
            if (fSize >= 1000){
                fSize = fSize / 1000;
                suffix = "GHz";
            }
            if (fSize >= 1000){
                fSize = fSize / 1000;
                suffix = "THz";
            }
        }else{
            fSize = frequency;
            suffix = "KHz";
        }

        NumberFormat formatter = new DecimalFormat("#0.0");
        StringBuilder resultBuffer = new StringBuilder(formatter.format(fSize)).append(suffix);
        return resultBuffer.toString();
    }

    ///////////////////////////////////////   文件MD5加密处理
    /** * 转换为16进制 */
    public char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Each byte yields two digits, high nibble first: byte 0xA5 gives 'a' then '5'.
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * 获取文件的md5，方法是直接读取文件
     *
     * @param fn
     * @return md5
     */
    public String fileMd5(String fn) {
        // Returns null if the file cannot be opened or any read or digest step fails.
        InputStream in;
        try {
            in = new FileInputStream(fn);
        } catch (FileNotFoundException e) {
            System.out.println("error");
            return null;
        }
        MessageDigest d;
        try {
            d = MessageDigest.getInstance("MD5");
            byte[] b = new byte[1024];
            int n;
            // Reads in 1024-byte chunks until read returns -1 at end of file, feeding only the n
            // bytes actually read into the digest.
            while ((n = in.read(b)) > 0) {
                d.update(b, 0, n);
            }
            in.close();
            b = d.digest();
            return toHexString(b);
        } catch (Exception e) {
            System.out.println("error");
            try {
                in.close();
            } catch (Exception ignored) {
            }
            return null;
        }
    }


}
