/*
 * Service interface that declares no methods, so nothing here can be called.
 */
package com.belromex.library.provider;

public interface EasychatApi {
}
