/*
 * Sends one HTML alarm mail per call, built from a list of AlarmMailDto. The host, sender, user
 * name and password come from MAIL_ALARM dictionary entries, and a new sender is configured on
 * every call. After a successful send, a platform log event records the body.
 */
package cn.com.evnovel.tsinms.mail;

import cn.com.evnovel.inas.service.ApplicationContextProvider;
import cn.com.evnovel.tsaip.esb.plugin.dict.DictionaryFacade;
import cn.com.evnovel.tsaip.globalLog.persistence.entity.PlatformLog;
import cn.com.evnovel.tsaip.globalLog.util.GlobalLogEvent;
import cn.com.evnovel.tsinms.dto.AlarmMailDto;

import java.util.List;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;

public class MailSend {

	 /**
	  * The body gets an h4 tag followed by each dto's content, in list order, with no closing
	  * tags; an empty list sends a mail with an empty body.
	  */
	 public void send(String toUser, List<AlarmMailDto> res){

	        //创建邮件发送者    
	        JavaMailSenderImpl senderImpl = new JavaMailSenderImpl();       
	        
	        //设置邮件主机    
	        senderImpl.setHost(DictionaryFacade.getBusiName("MAIL_ALARM", "HOST"));  
	        
	        
	        
	        //创建邮件消息,MimeMessage为javax.mail包中的.    
	        MimeMessage mailMessage = senderImpl.createMimeMessage();   
	        
	        //创建邮件消息帮助类   
	        try {
	        	 //true表示需要创建一个multipart message    
	        	 MimeMessageHelper messageHelper = new MimeMessageHelper(mailMessage,true,"UTF-8");    
				 messageHelper.setTo(toUser);      //接收邮件者
				 messageHelper.setFrom(DictionaryFacade.getBusiName("MAIL_ALARM", "FROM"));//邮件发送者     
				 messageHelper.setSubject("服务告警信息"); 
				 
				 StringBuffer sb = new StringBuffer("<html><head></head><body>");
				 for (AlarmMailDto dto : res) {
	                sb.append("<h4>").append(dto.getContent());
				 }
				 sb.append("</body></html>");
				 messageHelper.setText(sb.toString(), true); 
				 
				 // The credentials are set after the message is built, but before send, which is
				 // the step that uses them.
				 senderImpl.setUsername(DictionaryFacade.getBusiName("MAIL_ALARM", "USERNAME"));
				 senderImpl.setPassword(DictionaryFacade.getBusiName("MAIL_ALARM", "PASS")); 
				 
				 
				 Properties prop = new Properties();    
		         prop.put("mail.smtp.auth", "true"); //将这个参数设为true，让服务器进行认证,认证用户名和密码是否正确    
		         // mail.smtp.timeout is the JavaMail socket read timeout in milliseconds, so 25000
		         // means 25 seconds.
		         prop.put("mail.smtp.timeout", "25000");    
		         senderImpl.setJavaMailProperties(prop);    
		            
		         // 发送邮件   
		         senderImpl.send(mailMessage);    
		       
		         // Reached only if send returns. Spring's send throws the unchecked MailException,
		         // which this catch of MessagingException does not stop, so that exception reaches
		         // the caller and nothing is logged.
		         System.out.println("邮件发送成功..");    
		         sendLog("[告警邮件发送成功]" + sb.toString());
			} catch (MessagingException e) {
				e.printStackTrace();
			}  
	      
	 }
	
	 /**
	  * Wraps the text in a PlatformLog with flag 4 and publishes it as a GlobalLogEvent through
	  * the application context.
	  */
	 private void sendLog(String msg) {
	        PlatformLog platformLog = new PlatformLog();
	        platformLog.setPlatformLogContent(msg);
	        platformLog.setPlatformLogFlag(4L);
	        GlobalLogEvent event = new GlobalLogEvent("日志操作", platformLog);
	        ApplicationContextProvider.sendEvent(event);
	    }
}
