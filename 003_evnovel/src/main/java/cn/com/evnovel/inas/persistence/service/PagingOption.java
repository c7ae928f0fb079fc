/*
 * Carries paging state between a caller and the paging queries: firstResult becomes the query's
 * row offset and perPageRecordCount its row limit, while a recordCount of -1 asks the query to
 * fill in the total. This class does not derive firstResult from currPageNum, so callers set both.
 */
package cn.com.evnovel.inas.persistence.service;

/**
 * 分页对象
 */
public class PagingOption {
    private int currPageNum;
    private int perPageRecordCount;
    private int recordCount;
    private int firstResult;

    public int getCurrPageNum() {
        return currPageNum;
    }

    public void setCurrPageNum(int currPageNum) {
        this.currPageNum = currPageNum;
    }

    public int getPerPageRecordCount() {
        return perPageRecordCount;
    }

    public void setPerPageRecordCount(int perPageRecordCount) {
        this.perPageRecordCount = perPageRecordCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(int firstResult) {
        this.firstResult = firstResult;
    }
}
