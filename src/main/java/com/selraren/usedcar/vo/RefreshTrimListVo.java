/*
 * Holds trim entries grouped by letter, reusing VinAnalysisResult.TrimInfo for each entry.
 */
package com.selraren.usedcar.vo;

import java.util.List;

/**
 * 刷新车型列表
 */
public class RefreshTrimListVo {

    public String rcode;
    public List<LetterData> data;
    public String rinfo;
    /**
     * LetterData is an inner, non-static class, so creating one needs an enclosing
     * RefreshTrimListVo instance.
     */
    public class LetterData {
        public String letter;
        public List<VinAnalysisResult.TrimInfo> data;
    }
}
