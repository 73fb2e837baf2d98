package com.selraren.usedcar.event;

/**
 * 开始估价的事件
 */
public class ValuationDoneEvent {
}
