/*
 * An empty interface: it declares no methods, so it offers no calls to make.
 */
package com.belromex.library.provider;

public interface QuotePkApi {
}
