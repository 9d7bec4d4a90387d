/*
 * Empty data class: it declares no fields and no methods.
 */
package com.baidao.data;

public class ShareCardInfo {
}
