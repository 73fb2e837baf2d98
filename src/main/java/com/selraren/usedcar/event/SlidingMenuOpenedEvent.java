package com.selraren.usedcar.event;

/**
 * 左滑菜单打开的事件
 */
public class SlidingMenuOpenedEvent {
}
