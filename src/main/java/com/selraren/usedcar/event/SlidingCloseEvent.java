package com.selraren.usedcar.event;

/**
 * 自定义标题栏左侧菜单关闭的事件
 */
public class SlidingCloseEvent {
}
