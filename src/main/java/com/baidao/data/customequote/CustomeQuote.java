/*
 * ActiveAndroid model: each saved instance is a row of the table CustomeQuote, with text columns
 * code, name and exchangeId.
 */
package com.baidao.data.customequote;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A stock in the user's custom list.
 */
@Table(name = "CustomeQuote")
public class CustomeQuote extends Model {
    @Column(name = "code")
    public String code;
    @Column(name = "name")
    public String name;
    @Column(name = "exchangeId")
    public String exchangeId;
}
