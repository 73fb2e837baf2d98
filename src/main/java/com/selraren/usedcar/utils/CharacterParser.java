/*
 * Holds one lazily created instance returned by getInstance; the class has no other state or
 * behaviour.
 */
package com.selraren.usedcar.utils;

/**
 * 字符解析（单例）
 */
public class CharacterParser {

    private static CharacterParser characterParser;

    private CharacterParser() {
    }

    /**
     * 获取单例
     */
    public static CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }
}
