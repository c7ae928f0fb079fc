/*
 * Names the two store counter keys and the sequence type that selects the normal counter.
 */
package cn.com.evnovel.tsaip.esb.plugin.pkg.dao;

/**
 * 报文序列类型(定义tc中键值)
 */
public class SeqType {
	public final static int    NORMAL_TYPE       = 0;
	public final static String MSG_STORE_SEQ     = "MsgStoreSeq";
	public final static String ERROR_MSG_STORE_SEQ     = "ErrorMsgStoreSeq";

}
