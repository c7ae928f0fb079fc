/*
 * Handles Struts requests for WSDL configuration records: paged and unpaged lookups, upload of a
 * WSDL file and a protocol file, and editing a stored record from posted JSON. Request values
 * arrive through the setters. Each action method fills result fields such as page, wsdlConfList,
 * wsdlConfCount or jsonStr, and the injected wsdlConfService and protocolInfoService do the
 * storage. On upload, saveWsdlConf first makes the protocol file name and the WSDL name unique,
 * adding a timestamp from DateConvertStr on a clash, and only then writes the files and records.
 * Each action method depends on the field values bound before it runs.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IProtocolInfoService;
import cn.com.evnovel.tsaip.register.biz.IWsdlConfService;
import cn.com.evnovel.tsaip.register.dto.WsdlConfDto;
import cn.com.evnovel.tsaip.register.persistence.entity.ProtocolInfo;
import cn.com.evnovel.tsaip.register.persistence.entity.ServAffordManConfig;
import cn.com.evnovel.tsaip.register.persistence.entity.WsdlConf;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import com.opensymphony.xwork2.ActionSupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.apache.struts2.json.annotations.JSON;

public class WsdlConfAction extends ActionSupport {

	private static final long serialVersionUID = -378601168729707666L;
	private Logger log = Logger.getLogger(this.getClass());

	/**
	 * Starts non-null so findWsdlConf can pass it to the service before any paging values are
	 * bound; the page the service returns replaces it.
	 */
	private Page<WsdlConfDto> page = new Page<WsdlConfDto>();
	
	private WsdlConfDto wsdlConfDto;
	private IWsdlConfService wsdlConfService;
	private IProtocolInfoService protocolInfoService;
	private long servManId;
	private long wsdlId;
	
	private File protocolFile; //协议文件
	private File wsdlFile;// wsdl文件
	
	private String fileName;
	
	private String  wsdlName; //当前传进wsdl服务名
	private List  list; //数据库查询出来的当前操作有关的服务名称
	
	private List<WsdlConfDto> wsdlConfList;
	private long wsdlConfCount;
	
	/**
	 * saveWsdlConf sets this to {success:true} or {success:false}; it stays unchanged when neither
	 * upload is present.
	 */
	private String jsonStr; // 供jquery提交form来使用的json
	
	/**
	 * Bound from the request; modify reads it through toString and then strips the outer brackets
	 * that List.toString adds.
	 */
	private List saveWsdlConfigtypeJson;
	
	/**
	 * Text that modify replaces in the WSDL body with the new service address; it must be non-null
	 * because String.replace rejects null.
	 */
	private String  servPrivateUrl;
	
	
	public String getServPrivateUrl() {
		return servPrivateUrl;
	}


	public void setServPrivateUrl(String servPrivateUrl) {
		this.servPrivateUrl = servPrivateUrl;
	}


	public String getJsonStr() {
		return jsonStr;
	}


	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}


	public List getSaveWsdlConfigtypeJson() {
		return saveWsdlConfigtypeJson;
	}


	public void setSaveWsdlConfigtypeJson(List saveWsdlConfigtypeJson) {
		this.saveWsdlConfigtypeJson = saveWsdlConfigtypeJson;
	}


	public long getWsdlConfCount() {
		return wsdlConfCount;
	}


	public void setWsdlConfCount(long wsdlConfCount) {
		this.wsdlConfCount = wsdlConfCount;
	}


	public List<WsdlConfDto> getWsdlConfList() {
		return wsdlConfList;
	}


	public void setWsdlConfList(List<WsdlConfDto> wsdlConfList) {
		this.wsdlConfList = wsdlConfList;
	}


	public String getWsdlName() {
		return wsdlName;
	}


	public void setWsdlName(String wsdlName) {
		this.wsdlName = wsdlName;
	}


	public String getFileName() {
		return fileName;
	}


	public void setFileName(String fileName) {
		this.fileName = fileName;
	}


	public long getServManId() {
		return servManId;
	}


	public void setServManId(long servManId) {
		this.servManId = servManId;
	}

	public long getWsdlId() {
		return wsdlId;
	}

	public void setWsdlId(long wsdlId) {
		this.wsdlId = wsdlId;
	}

	/**
	 * Passes the current page and filter to the service and keeps the page it returns, so paging
	 * values bound on the request reach the query.
	 */
	public String findWsdlConf(){
		page=wsdlConfService.findWsdlConf(page,wsdlConfDto);
		return "success";
	}

	
	/**
	 * Loads every match without paging and records the count; the service must return a list, not
	 * null.
	 */
	public String queryWsdlConf(){
		
		wsdlConfList=wsdlConfService.queryWsdlConf(wsdlConfDto);
		wsdlConfCount =wsdlConfList.size();
		
		return "success";
	}
	
	/**
	 * Stores an uploaded WSDL, a protocol file, or both for servManId. fileName and wsdlName must
	 * be non-null, and a non-empty wsdlName needs a dot. Always returns success; the outcome is
	 * reported in jsonStr.
	 */
	public String saveWsdlConf() {
		String str[] = new String[1];

		String protoName = getNewFileName(fileName); // 协议名称加后缀
		// A missing FILE_SAVE_PATH gives an empty directory path; otherwise "protocolFile" is
		// appended directly, so the configured value needs its own trailing separator.
		String filePath=(String) ConfigControl.getStConfigCache().getConfigValue("FILE_SAVE_PATH")==null?"": (String)ConfigControl.getStConfigCache().getConfigValue("FILE_SAVE_PATH")+"protocolFile";
		Date date = new Date();
		 String strDate= DateConvertStr(date);
		 
		try {
		// mkdir creates only the last directory level, so the configured parent must already
		// exist.
		if(!new File(filePath).isDirectory()&&!fileName.equals("")){
			new File(filePath).mkdir();  //如果指定文件夹不存在 ，则创建之
		}
		} catch (SecurityException e) {
		e.printStackTrace();
		} catch (Exception e) {
		e.printStackTrace();
		 }
		 
		 File file=null;
		 File[] files=null;
	
		 // files stays null when no file name was sent; the empty-name test below runs first, so
		 // files is not read in that case.
		 if(!fileName.equals("")){
			 file =new File(filePath);
		   files = file.listFiles(); // 列出file文件夹中存储的所有文件
		 }
		 
		 // A clash inserts the timestamp before the extension, e.g. spec.doc becomes spec plus the
		 // timestamp plus .doc. Only one clash is resolved, and the new name is not checked again.
		 if(!protoName.equals("")&&files.length>0){
		   for( int i=0;i<files.length;i++){
		    if(protoName.equals(files[i].getName())){
		     int len=protoName.lastIndexOf('.');
		     String st=protoName.substring(0,len);
		     st+=strDate;
		     protoName=st+protoName.substring(len,protoName.length());
		     break;
		    }
		   }
		  }
		
		String protoName1 = ""; // 协议名称
		// The protocol name is the stored file name without its extension, taken after any
		// timestamp was added.
		if (!protoName.equals("")) {
			protoName1 = getProtocolName(protoName);
		}

		// Strips any backslash path and the extension, so the stored WSDL name is the bare base
		// name.
		if (!wsdlName.equals("")) {
			wsdlName = getWsdlNameValue(wsdlName);
		}
		
		list = wsdlConfService.queryWsdlName(servManId);
		// If this provider already uses the base name, the timestamp is appended at the end.
		if (list.size()!=0&&!wsdlName.equals("")) {
			for(int i=0;i<list.size();i++){
				if(wsdlName.equals(list.get(i))){
					wsdlName +=strDate;
					 break;
				}
			}
		}
		
		WsdlConf entity = new WsdlConf();
		ProtocolInfo protocol = new ProtocolInfo();
		// One config object links both the WSDL record and the protocol record to the same
		// provider id.
		ServAffordManConfig conf = new ServAffordManConfig();

		conf.setServManId(servManId);
		entity.setServAffordManConfig(conf);
		entity.setWsdlName(wsdlName);
		protocol.setServAffordManConfig(conf);
		// Stores a path relative to the save directory rather than the full filePath.
		protocol.setFilePath("/protocolFile/" + protoName);
		protocol.setProtocolName(protoName1);

		try {
			if (wsdlFile != null && wsdlFile.isFile()) {
				InputStreamReader isr = new InputStreamReader(
						new FileInputStream(wsdlFile), "UTF-8");
				BufferedReader in = new BufferedReader(isr);
				StringBuffer buffer = new StringBuffer();
				String text;
				// Lines are rejoined with \n, so the original line endings become \n and the text
				// always ends with a newline.
				while ((text = in.readLine()) != null) {
					buffer.append(text + "\n");
				}
				str[0] = buffer.toString();
				in.close();
			}
			if (protocolFile != null && protocolFile.isFile()) {
				// Copies the upload in 1 KB chunks under the possibly renamed file name.
				FileOutputStream fos = new FileOutputStream(filePath + "/"+ protoName);
				FileInputStream fis = new FileInputStream(protocolFile);
				int len = 0;
				byte[] buffer = new byte[1024];
				while ((len = fis.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}
				fis.close();
				fos.close();
			}
			entity.setBusiWsdlText(str[0]); // wsdl内容

			// The WSDL record is built, saved and then passed to componentBuilder with an empty
			// location, in that order.
			if (wsdlFile != null && wsdlFile.isFile()) {
				wsdlConfService.BuilderWsdlConf(entity);
				wsdlConfService.save(entity);
				wsdlConfService.componentBuilder("", entity);
				this.setJsonStr("{success:true}");
				
			}
			// If the WSDL part throws, the protocol record is not saved and jsonStr reports
			// failure.
			if (protocolFile != null && protocolFile.isFile()) {
				protocolInfoService.save(protocol);
				this.setJsonStr("{success:true}");
			}
		} catch (IOException ioException) {
			this.setJsonStr("{success:false}");
			ioException.printStackTrace();
			
		} catch (RuntimeException e) {
			this.setJsonStr("{success:false}");
			e.printStackTrace();
		} catch (Exception e) {
			this.setJsonStr("{success:false}");
			e.printStackTrace();
		}
		

		return "success";
	}
	
	/**
	 * Updates one stored WSDL record from the first object of the posted JSON array, replacing
	 * servPrivateUrl in its WSDL text with the new busiServAddr; any further objects are ignored.
	 */
	public void modify(){
		String json = saveWsdlConfigtypeJson.toString();
		
		try {
			json = URLDecoder.decode(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println(e.getMessage());
		}


		// 处理JSON串
		int len = json.length();
		// Removes the first and last characters, which are the brackets List.toString wraps around
		// the bound values, leaving the JSON text.
		json = json.substring(1, len - 1);

		JSONArray jsonArray = JSONArray.fromObject(json);
		JSONObject jo = null;

		jo = jsonArray.getJSONObject(0);
		long servManId=jo.getLong("servManId");
		String busiServAddrNew=jo.getString("busiServAddr");
		String busiWsdlText=jo.getString("busiWsdlText");
		
		busiWsdlText = busiWsdlText.replace(servPrivateUrl, busiServAddrNew);
		
		ServAffordManConfig servAffordManConfig = new ServAffordManConfig();
		servAffordManConfig.setServManId(servManId);
		
		WsdlConf wsdlConf = null;	//转换成功后的接口信息
		
		// toBean copies matching properties, including the unchanged WSDL text, so the provider
		// link and the rewritten text are set afterwards to override them.
		wsdlConf = (WsdlConf) JSONObject.toBean(jo, WsdlConf.class);
		
		wsdlConf.setServAffordManConfig(servAffordManConfig);
		wsdlConf.setBusiWsdlText(busiWsdlText);
		wsdlConfService.update(wsdlConf);
	}
	
	public Page<WsdlConfDto> getPage() {
		return page;
	}

	public void setPage(Page<WsdlConfDto> page) {
		this.page = page;
	}
	
	@JSON(serialize = false, deserialize = false)
	public void setWsdlConfService(IWsdlConfService wsdlConfService) {
		this.wsdlConfService = wsdlConfService;
	}
	
	public WsdlConfDto getWsdlConfDto() {
		return wsdlConfDto;
	}

	public void setWsdlConfDto(WsdlConfDto wsdlConfDto) {
		this.wsdlConfDto = wsdlConfDto;
	}
	
	/**
	 * Keeps the part after the last slash or backslash. With neither, -1 + 1 gives index 0 and the
	 * whole name is kept; e.g. C:\docs\a.doc gives a.doc.
	 */
	public String getNewFileName(String fileName) {
		int len = Math.max(fileName.lastIndexOf("\\"), fileName.lastIndexOf("/"));
		return fileName.substring( len + 1, fileName.length());
	}

	/**
	 * Returns the text between the last backslash and the last dot. Forward slashes are not
	 * stripped, and the name must contain a dot after any backslash.
	 */
	public String getProtocolName(String fileName) {
		int len = fileName.lastIndexOf("\\");
		int last = fileName.lastIndexOf(".");
		return fileName.substring( len + 1, last);
	}

	public String getWsdlNameValue(String wsdlName) {
		int lenWsdl = wsdlName.lastIndexOf("\\");
		int lastWsdl = wsdlName.lastIndexOf(".");
		return wsdlName.substring( lenWsdl + 1, lastWsdl);
	}

	@JSON(serialize = false, deserialize = false)
	public void setProtocolInfoService(IProtocolInfoService protocolInfoService) {
		this.protocolInfoService = protocolInfoService;
	}
	
	public File getProtocolFile() {
		return protocolFile;
	}

	public void setProtocolFile(File protocolFile) {
		this.protocolFile = protocolFile;
	}

	public File getWsdlFile() {
		return wsdlFile;
	}

	public void setWsdlFile(File wsdlFile) {
		this.wsdlFile = wsdlFile;
	}

	/**
	 * Builds a timestamp for file names: the space becomes an underscore, the first colon becomes
	 * 时, the second becomes 分, and 秒 is appended. A null date gives an empty string.
	 */
	public String DateConvertStr(Date date){
		   String StrDate="";
		        DateFormat format= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        if(date!=null){
		         try{
		   StrDate=format.format(date);
		   StrDate=StrDate.replaceAll(" ","_");
		   StrDate=StrDate.replaceFirst(":","时");
		   StrDate=StrDate.replace(':','分');  
		   StrDate+='秒';
		            
		         }catch(Exception e){
		          e.printStackTrace();
		         }
		        }
		        return StrDate;
		}

	/**
	 * Result holder shared by checkFile's recursive calls; each level overwrites it, so the
	 * outermost call returns the deepest call's name.
	 */
	String fName="";
	
	/**
	 * Appends 1 to the base name until no file of that name exists in fileDir, e.g. a.txt, with
	 * a.txt and a1.txt present, gives a11.txt. The name needs a dot.
	 */
	public String  checkFile(String fileName,String fileDir){
		fName=fileName;
		if(new File(fileDir+"/"+fileName).exists()){
			String st=getProtocolName(fileName);
			  st+='1';
			  fName=st+fileName.substring(fileName.lastIndexOf("."),fileName.length());
			checkFile(fName,fileDir);
		}
		return fName;
	}
}
