package com.belromex.library.provider;

import com.belromex.library.provider.pageConfig.DXDomainConfig;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.dx168.efsmobile.application.DxApplication;

/**
 * The H5 page URL of a page type in the current environment.
 */
public class PageDomain {

    public static String get(PageDomainType type) {
        return DXDomainConfig.getDomain(DxApplication.isDebug()).get(type);
    }
}
