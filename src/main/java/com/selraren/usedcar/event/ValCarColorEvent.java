/*
 * Holds the colour id and name picked for a valuation.
 */
package com.selraren.usedcar.event;

/**
 * 估值：选择的颜色
 */
public class ValCarColorEvent {
    public String colorId;
    public String colorName;
}
