/*
 * Carries one keyboard-visibility flag, which defaults to false.
 */
package com.selraren.usedcar.event;

/**
 * 车的VIN码的事件：是否显示键盘
 */
public class VINEvent {
    public boolean isShowKeyboard = false;
}
