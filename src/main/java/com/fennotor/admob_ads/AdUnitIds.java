/*
 * Holds the rewarded ad unit ids and two parallel per-slot flag arrays, loading and loaded, which
 * AdManager reads and writes by slot index.
 */
package com.fennotor.admob_ads;

import java.util.HashMap;
import java.util.Map;

public class AdUnitIds {
    public static final String[] adUnitIds = {"YOUR_REWARDED_AD_UNIT_ID",
            "YOUR_REWARDED_AD_UNIT_ID",
            "YOUR_REWARDED_AD_UNIT_ID"
            };
    public static Boolean[] rewardedLoading={false,false,false};
    public static Boolean[] rewardedLoaded={false,false,false};
public static Map stateMap=new HashMap<Integer, Boolean>();

}
