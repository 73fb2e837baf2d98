/*
 * rCode plus a list of TransactionInfo entries, each with an id, a seqNO and two name strings.
 */
package com.selraren.usedcar.vo.v202;

import java.util.List;

public class CarTransactionVo {

    public String rCode;
    public List<TransactionInfo> data;

    public static class TransactionInfo {

        public String id;
        public String seqNO;
        public String cnName;
        public String enName;
    }
}
