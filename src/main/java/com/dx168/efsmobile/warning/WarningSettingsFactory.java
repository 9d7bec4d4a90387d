package com.dx168.efsmobile.warning;

import java.util.Arrays;
import java.util.List;

public class WarningSettingsFactory {

    /**
     * The warning kinds with their default values, for the stock or, before one is chosen, none.
     */
    public static List<WarningSetting> getSettings(WarningEvent.SelectCategoryEvent stock) {
        return Arrays.asList(
                new WarningSetting("priceUp", "股价涨到", ""),
                new WarningSetting("priceDown", "股价跌到", ""),
                new WarningSetting("riseRate", "日涨幅超(%)", stock == null ? "" : "5"),
                new WarningSetting("fallRate", "日跌幅超(%)", stock == null ? "" : "5"));
    }
}
