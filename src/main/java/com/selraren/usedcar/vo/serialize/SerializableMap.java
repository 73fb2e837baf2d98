package com.selraren.usedcar.vo.serialize;

import java.io.Serializable;
import java.util.Map;

/**
 * 用Bundle传递Map的包装
 */
public class SerializableMap implements Serializable {

    /**
     * Callers put a HashMap here, which serializes with its entries.
     */
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
