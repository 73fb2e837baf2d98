package com.selraren.usedcar.event;

/**
 * 左滑菜单关闭的事件
 */
public class SlidingMenuClosedEvent {
}
