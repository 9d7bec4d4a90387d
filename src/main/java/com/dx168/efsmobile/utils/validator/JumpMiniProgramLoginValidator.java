/*
 * A LoginValidator with no success toast and login source 0 that records a "mini_program_login"
 * analytics event carrying the jump source before starting the WeChat login.
 */
package com.dx168.efsmobile.utils.validator;

import android.content.Context;

import com.baidao.tools.JsonObjBuilder;
import com.baidao.tools.SensorsAnalyticsData;

/**
 * The login before a mini program opens, recorded with the jump's source.
 */
public class JumpMiniProgramLoginValidator extends LoginValidator {
    private final String source;

    public JumpMiniProgramLoginValidator(Context context, String source) {
        super(context, false, 0);
        this.source = source;
    }

    @Override
    protected void doValidate() {
        SensorsAnalyticsData.track(context, "mini_program_login", new JsonObjBuilder().withParam("source", source).build());
        // The event is tracked first, then super starts the WeChat login and registers for its
        // result.
        super.doValidate();
    }
}
