/*
 * Holds process-wide settings as public static, non-final fields, so any code can read or
 * overwrite them at run time: identifier strings for several ad services, counters that start at
 * 1, and three int arrays with no initial value.
 */
package com.sm.ads;

public class CurrentConfiguration {

     public static String SMServer="YOUR_SM_ID";

     public static String Extra1_BannerID="";
     public static String Extra1_FullID="";
     public static String Extra2_BannerID="";
     public static String Extra2_FullID="";


    /**
     * Both fields on this line start as empty strings.
     */
    public static String StartAppAppId = "", StartAppDevelopeerId = "";
    public static String RevMob = "";
    public static String SMID = "YOUR_SM_ID";


     public static String PollFish = "";
     public static String AppNext = "";
     public static String supersonic  = "";
     public static String FB_PLACEMENT_ID_Banner = "YOUR_FB_BANNER_PLACEMENT_ID";
     public static String FB_PLACEMENT_ID_FULL = "YOUR_FB_FULL_PLACEMENT_ID";
     public static String AdMobBannerID="YOUR_ADMOB_BANNER_ID";
     public static String AdMobFullID="YOUR_ADMOB_FULL_ID";

     public static int MoreApps = 104;


    public static String adsFree="";
    /**
     * The repeat counters and the survey counter all start at 1 and are plain mutable ints.
     */
    public static int VedioRepeat=1;
    public static int FullAdsRepeat=1;
    public static String VedioRewaredable="";

    public static int SurveyRepeat=1;
    public static String SurveyRewaredable="";



     /**
      * These arrays have no initializer, so each stays null until some code assigns it; index them
      * only after that.
      */
     public static int[] splashPrefrence;
     public static int[] FullAdsPrefrence;
     public static int[] BannerPrefrence;


}
