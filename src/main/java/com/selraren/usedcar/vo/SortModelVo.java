/*
 * Plain holder for a url, a name and a sortLetters string.
 */
package com.selraren.usedcar.vo;

/**
 * 车型数据
 */
public class SortModelVo {
    public String url;
    public String name;
    public String sortLetters;
}
