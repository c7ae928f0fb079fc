/*
 * Contract for adjusting occupancy counts by an amount, keyed either by service code and sender or
 * by service id.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.biz;

public interface IFluxCtrlCaculatorService {
	
	/**
	 * 增加某项服务的消费，执行频次占用情况
	 */
	public void add(String servCode,String sender,long count );
	
	public void sub(String servCode,String sender,long count);
	
	public void add(long servId,long count );
	
	public void addOnlyServInstance(long servId,long count );
	
}
