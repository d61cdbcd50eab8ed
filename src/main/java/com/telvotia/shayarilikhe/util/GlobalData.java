package com.telvotia.shayarilikhe.util;

/**
 * Screen size taken by the first screens, and the photo that the crop screen shows.
 */
public class GlobalData {
    public static int screenHeight;
    public static int screenWidth;
    public static String imageUrl;
}
