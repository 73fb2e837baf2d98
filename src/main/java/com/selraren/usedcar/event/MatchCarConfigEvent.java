/*
 * Carries one config category name as its only field.
 */
package com.selraren.usedcar.event;

public class MatchCarConfigEvent {
    public String configCategoryName;
}
