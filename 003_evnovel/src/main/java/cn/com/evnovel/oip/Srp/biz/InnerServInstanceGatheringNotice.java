/*
 * Notifies gather-task endpoints by SOAP to collect data. As a Quartz job, execute reads every
 * gather task and gives each one a new batch id and a window from its stored end time to now
 * rounded down to 30 minutes. It wraps the filled MsgDigestQuery XML as CDATA in the
 * msgCountCheckInform envelope, posts it and stores the new end time. The sendNotice overloads do
 * this for one caller-given address and window without storing end times.
 */
package cn.com.evnovel.oip.Srp.biz;

import cn.com.evnovel.oip.Scp.dto.GatherTaskScDto;
import cn.com.evnovel.oip.Srp.dto.InnerGatherDao;
import cn.com.evnovel.oip.common.SoapClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.quartz.Job;
import org.quartz.JobExecutionContext;

/**
 * 服务采集通知，以SOAP请求通知各采集任务地址
 */
public class InnerServInstanceGatheringNotice implements Job {
	/**
	 * Static, so one DAO, one Axis Service and the templates are shared by every job instance and
	 * thread.
	 */
	private static InnerGatherDao gd=new InnerGatherDao();
	private static Logger log = Logger.getLogger(InnerServInstanceGatheringNotice.class);
	private static Service serv = new Service();
	/**
	 * Request template; each use parses it into a new Document, so the string itself is never
	 * modified.
	 */
	private static String req="<?xml version=\"1.0\" encoding=\"UTF-8\"?><MsgDigestQuery> <CheckBatchId></CheckBatchId><SDCode></SDCode><ServCodeSet></ServCodeSet><StartTime></StartTime><EndTime></EndTime></MsgDigestQuery>";
	private static String soap="<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">   <soapenv:Header/>   <soapenv:Body>      <msgCountCheckInform>         <arg0></arg0>      </msgCountCheckInform>   </soapenv:Body></soapenv:Envelope>";
	public static final String msgCountCheckInform = "msgCountCheckInform";
	public static final String crossDomainMsgCountCheckInform = "crossDomainMsgCountCheckInform";
	
	@Override
	public void execute(JobExecutionContext context) {
		try{
			//自动通知所有采集任务
			List<GatherTaskScDto> list =gd.queryTasks();
			// Computed once before the loop, so every task in one run gets the same end time.
			Date endTime= huoQuZhengBanShi();
			for(int i=0;i<list.size();i++){
				long batchId=0L;
				try{
					//获取并保存批次信息
					batchId=gd.getBatchid();
					//每次取时间中间段
					Date startTime=list.get(i).getEndTime();
					//如果是第一次则采用往前推24小时
					if(startTime==null){
						// 86,400,000 ms, which stays below the int limit of 2,147,483,647.
						startTime=new Date(System.currentTimeMillis()-24*60*60*1000);
					}
					gd.saveBatch(batchId,list.get(i).getOipCode(),list.get(i).getAddress());
					Document doc =DocumentHelper.parseText(req);
					Element root=doc.getRootElement();
					root.element("CheckBatchId").setText(batchId+"");
					String sysCode=list.get(i).getOipCode()==null?"":list.get(i).getOipCode();
					root.element("SDCode").setText(sysCode);
					String servSet=list.get(i).getServSet()==null?"":list.get(i).getServSet();
					root.element("ServCodeSet").setText(servSet);
					root.element("StartTime").setText(date2String(startTime));
					root.element("EndTime").setText(date2String(endTime));
					String address=list.get(i).getAddress();
					Document doc1=DocumentHelper.parseText(soap);
					Element arg0=(Element)doc1.getRootElement().selectSingleNode("//msgCountCheckInform/arg0");
					// The filled request goes in as CDATA, so its angle brackets are not escaped
					// inside the envelope.
					arg0.addCDATA(doc.asXML());
					SoapClient.createSoapClient().sendSoapRequest(address, doc1.asXML());
					// Only a task whose notice was sent moves its window on.
					gd.updateEndTime(list.get(i).getId(), endTime);
					System.out.println(batchId+":"+list.get(i).getAddress()+":srp此次通知完成！");
				}catch (Exception e) {
					System.out.println(batchId+":"+list.get(i).getAddress()+":srp此次通知异常！");
				}
				
			}
			log.info("sc:定时通知任务已经完成！");
		}catch (Exception e) {
			log.error("数据抽取通知异常："+e.getMessage());
		}
	}
	
	/**
	 * Uses the same batch record and envelope as execute, but the caller supplies codes and
	 * window, nulls are not replaced, and no end time is stored; returns true only if the send
	 * returned without exception.
	 */
	public boolean sendNotice(String sysCode,String servSet,String address,Date startTime,Date endTime){
		boolean b=false;
		long batchId=0L;
		try{
			//获取并保存批次信息
			batchId=gd.getBatchid();
			gd.saveBatch(batchId,sysCode, address);
			Document doc =DocumentHelper.parseText(req);
			Document doc1=DocumentHelper.parseText(soap);
			Element arg0=(Element)doc1.getRootElement().selectSingleNode("//msgCountCheckInform/arg0");
			Element root=doc.getRootElement();
			root.element("CheckBatchId").setText(batchId+"");
			root.element("SDCode").setText(sysCode);
			root.element("ServCodeSet").setText(servSet);
			root.element("StartTime").setText(date2String(startTime));
			root.element("EndTime").setText(date2String(endTime));
			arg0.addCDATA(doc.asXML());
			SoapClient.createSoapClient().sendSoapRequest(address, doc1.asXML());
			System.out.println(batchId+":"+address+":此次手工通知完成！");
			b=true;
		}catch (Exception e) {
			e.printStackTrace();
			System.out.println("手工通知失败！");
		}
		return b;
	}
	
	/**
	 * No batch id is fetched or saved, so CheckBatchId is sent as 0; the bare XML string is the
	 * single argument of the Axis operation named by oper.
	 */
	public boolean sendNotice(String sysCode,String servSet,String address,Date startTime,Date endTime,String oper){
		boolean b=false;
		long batchId=0L;
		try{
			Document doc =DocumentHelper.parseText(req);
			Element root=doc.getRootElement();
			root.element("CheckBatchId").setText(batchId+"");
			root.element("SDCode").setText(sysCode);
			root.element("ServCodeSet").setText(servSet);
			root.element("StartTime").setText(date2String(startTime));
			root.element("EndTime").setText(date2String(endTime));
			Call call = (Call) serv.createCall();
			call.setTargetEndpointAddress(address);
			call.setOperation(oper);
			call.invoke(new String[]{doc.asXML()});
			System.out.println(batchId+":"+address+":此次手工通知完成！");
			b=true;
		}catch (Exception e) {
			e.printStackTrace();
			System.out.println("手工通知失败！");
		}
		return b;
	}
	/**
	 *  当前时间向下取整到30分钟
	 */
	private Date huoQuZhengBanShi(){
		long now=System.currentTimeMillis();
		long moreNow=now%(1000*60*30);
		return new Date(now-moreNow);
	}
	/**
	 * Builds a new formatter on each call, so no SimpleDateFormat instance, which is not
	 * thread-safe, is shared.
	 */
	private String date2String(Date date){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return sdf.format(date);
	}
	
	public static void main(String[] args) {
		InnerServInstanceGatheringNotice isign=new InnerServInstanceGatheringNotice();
		isign.sendNotice("x","xxxx","http://203.0.113.10:5001/oss/services/SyncSimulator0401", new Date(), new Date()); 
	}
}
