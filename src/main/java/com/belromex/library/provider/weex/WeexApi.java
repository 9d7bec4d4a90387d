/*
 * An empty interface in the weex package: it declares no methods to call.
 */
package com.belromex.library.provider.weex;

public interface WeexApi {
}
