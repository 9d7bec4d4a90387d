package com.dx168.efsmobile.utils.risk;

import com.baidao.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.application.DxApplication;

/**
 * Whether this device is flagged as a risk device (the stored flag "key_risk_device").
 */
public class RiskDeviceHelper {
    private static final RiskDeviceHelper INSTANCE = new RiskDeviceHelper();

    public static RiskDeviceHelper getInstance() {
        return INSTANCE;
    }

    public boolean isRisk() {
        return SharedPreferenceUtil.getBoolean(DxApplication.getApplication(), "key_risk_device", false);
    }
}
