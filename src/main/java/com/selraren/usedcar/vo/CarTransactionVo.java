/*
 * Plain holder: rcode and rinfo strings plus a list of TransactionInfo entries, each a key/value
 * string pair.
 */
package com.selraren.usedcar.vo;

import java.util.List;

public class CarTransactionVo {
    public String rcode;
    public String rinfo;
    public List<TransactionInfo> data;

    public static class TransactionInfo {
        public String key;
        public String value;
    }

}
