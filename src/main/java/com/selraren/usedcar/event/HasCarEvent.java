/*
 * Wraps one boxed Boolean flag, isShow, which stays null until set.
 */
package com.selraren.usedcar.event;

/**
 * 我是否有车
 */
public class HasCarEvent {
    public Boolean isShow;
}
