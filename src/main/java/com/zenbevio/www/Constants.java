package com.zenbevio.www;

/**
 * @Description   常量
 */
public class Constants {
    public static String sChannel = "hw";//渠道：hw 华为游戏中心，hwedu 华为教育，hwiaa
    public static String[] productId = {"zenbevio_gem_60", "zenbevio_gem_300", "zenbevio_gem_980"};//消耗型商品，下标为 MainActivity.orderID
}
