package com.brirera.acsqzc.util;

public class CommonUtil {
    public static volatile boolean isStopCountDown;
}
