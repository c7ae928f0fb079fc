/*
 * Integer constants naming collection modes, shared as plain int codes.
 */
package cn.com.evnovel.tsaip.esb.plugin.common.bean;

public class CollectType {
	public static final int PROCESSING = 0;
	public static final int INCREMENT = 1;
	public static final int RETRIEVAL = 1;
}
