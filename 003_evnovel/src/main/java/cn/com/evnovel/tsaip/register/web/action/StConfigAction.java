/*
 * Manages configuration entries (key, value, description and an optional file) through the
 * injected IStConfigService. It lists them in pages, loads one as JSON, inserts or updates a bound
 * StConfig, deletes by id, and offers two upload actions. save and update copy an uploaded file
 * into a logo folder under the FILE_SAVE_PATH setting from the config cache, then write an entry
 * pointing at it. Every action reports back through jsonStr or page and returns SUCCESS.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.tsaip.register.biz.IStConfigService;
import cn.com.evnovel.tsaip.register.dto.StConfigDto;
import cn.com.evnovel.tsaip.register.persistence.entity.StConfig;
import cn.com.evnovel.tsaip.register.util.ConfigControl;

import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.apache.struts2.json.annotations.JSON;

public class StConfigAction extends ActionSupport {
	private Logger log = Logger.getLogger(this.getClass());
    /**
     * Not initialised here, so listConfig passes on whatever the request bound, possibly null.
     */
    private Page<StConfigDto> page;
	private IStConfigService stConfigService;
	private StConfig stConfig;
	private Long configId;
    private File  protocolFile;
	public String jsonStr;  
	private String fileName;
	private String configKey;
	private String configValue;
	private String descn;
	/**
	 * A RuntimeException from the service is printed and page keeps its prior value.
	 */
	public String listConfig(){
	    try{
	        page=stConfigService.findStConfig(page);
	    }catch(RuntimeException e){
	        e.printStackTrace();
	    }
		return SUCCESS; 
	}
	
	public String gotoAddOrModify(){
		// The whole StConfig entity is serialized, so each of its bean properties appears in the
		// JSON sent to the form.
		stConfig=stConfigService.loadStConfig(configId);
        JSONObject jsonObject = JSONObject.fromObject(stConfig);
        setJsonStr(jsonObject.toString());
		return SUCCESS; 
	}

	public String addOrModifyConfig(){
		// A zero configId leads to an insert and a nonzero one leads to an update. Keep this branch in
		// line with how callers fill configId.
		if(stConfig.getConfigId()==0) {
		    // Only the timestamp matching the operation is set; the other keeps whatever the
		    // request bound.
		    stConfig.setCreateTime(new Date());
			stConfigService.insertStConfig(stConfig);
		}else {
		    stConfig.setUpdateTime(new Date());
			stConfigService.updateStConfig(stConfig);
		}
		setJsonStr("{success:true}");
		return SUCCESS;
	}
	
	public String deleteConfig(){
		stConfigService.deleteConfig(configId);
		setJsonStr("{success:true}");
		return SUCCESS;
	}


	/**
	 * Order matters here. The key is checked for duplicates before the folder is created or any
	 * file is written, so a repeated key leaves the disk untouched and returns success false. The
	 * insert still runs when no file was uploaded or the copy failed. Its outcome overwrites the
	 * file message in jsonStr, so the client sees only the database result.
	 */
	public String save() {
	    String filePath = ConfigControl.getStConfigCache().getConfigValue("FILE_SAVE_PATH")+File.separator + "logo";  

		// fileName must be non-null, or getNewFileName throws NullPointerException.
		String picName=getNewFileName(fileName);
		
		 boolean flag = false;
		 flag = stConfigService.checkRepeat(configKey);
		 if (flag) {
	            setJsonStr("{success:false,responseStr:'编码重复,请重新编码'}");
	            return SUCCESS;
	     }
		try {
		    File dFile = null;
		    dFile = new File(filePath);
            // mkdirs also creates any missing parent folders. Failures are only printed, and a
            // folder that still does not exist then surfaces as FileNotFoundException in the copy
            // below.
            if (!dFile.exists()) {
                dFile.mkdirs();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

		try {
		    if (null != protocolFile) {
	               if (protocolFile.isFile()) {  
	                    FileOutputStream fos = new FileOutputStream(filePath + File.separator + picName);  
	                    java.io.FileInputStream fis = new FileInputStream(protocolFile);  
	                    int len = 0;  
	                    // Copies the upload in 1024-byte chunks; a 2500-byte file takes reads of
	                    // 1024, 1024 and 452 bytes before read returns -1.
	                    byte[] buffer = new byte[1024];  
	                    while ((len = fis.read(buffer)) > 0) {  
	                        fos.write(buffer, 0, len);  
	                    } 
	                    fis.close();
	                    fos.close();
	                }
		    }			
			setJsonStr("{success:true,responseStr:'保存文件成功!'}");
		} catch (FileNotFoundException e) {
		    setJsonStr("{success:false,responseStr:'保存文件失败!'}");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			setJsonStr("{success:false,responseStr:'保存文件失败!'}");
		}
        StConfig stConfig = new StConfig();
        stConfig.setConfigKey(configKey);
        stConfig.setConfigValue(configValue);
        stConfig.setDescn(descn);
        stConfig.setCreateTime(new Date());
        // The stored location is relative to FILE_SAVE_PATH, for example logo/b.png where the
        // separator is "/". It is recorded even when nothing was copied.
        stConfig.setFilelocation("logo" + File.separator + picName);
        
		try {
		    stConfigService.insertStConfig(stConfig);
		    setJsonStr("{success:true,responseStr:'保存信息成功!'}");
		}catch(RuntimeException e) {
		    setJsonStr("{success:false,responseStr:'保存信息失败!'}");
		    e.printStackTrace();
		}
        
		
		return SUCCESS;
	}
	
	 /**
	  * For C:\img\b.png the last backslash is at index 6, so the result is b.png. A bare b.png
	  * gives -1 and the whole string is kept.
	  */
	 public String getNewFileName(String fileName) {
			// strip any client-side directory part, whichever separator it uses
			int len = Math.max(fileName.lastIndexOf("\\"), fileName.lastIndexOf("/"));
			String newFileName = fileName.substring(len+1, fileName.length());
			return newFileName;
		 }
	 /**
	  * Unlike save, this makes no duplicate-key check, and the configId from the request selects
	  * the row. The file location is set only when a file was bound, so otherwise it stays unset
	  * on the fresh StConfig passed to updateStConfig. As in save, the database result overwrites
	  * the file message.
	  */
	 public String update() {
		    String filePath = ConfigControl.getStConfigCache().getConfigValue("FILE_SAVE_PATH")+File.separator + "logo";  
			String picName=getNewFileName(fileName);
			try {
			    File dFile = null;
			    dFile = new File(filePath);
	            if (!dFile.exists()) {
	                dFile.mkdirs();
	            }
	        } catch (SecurityException e) {
	            e.printStackTrace();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        StConfig stConfig = new StConfig();
	        stConfig.setConfigId(configId);
	        stConfig.setConfigKey(configKey);
	        System.out.println("########### "+configKey);
	        stConfig.setConfigValue(configValue);
	        stConfig.setDescn(descn);
	        stConfig.setUpdateTime(new Date());
	        
			try {
			    if(null != protocolFile){
			        if (protocolFile.isFile()) {  
			            FileOutputStream fos = new FileOutputStream(filePath + File.separator + picName);  
			            java.io.FileInputStream fis = new FileInputStream(protocolFile);  
			            int len = 0;  
			            byte[] buffer = new byte[1024];  
			            while ((len = fis.read(buffer)) > 0) {  
			                fos.write(buffer, 0, len);  
			            } 
			            fis.close();
			            fos.close();
			        }
			        stConfig.setFilelocation("logo" + File.separator + picName);
			    }	
			    setJsonStr("{success:true,responseStr:'保存文件成功!'}");
			} catch (FileNotFoundException e) {
			    setJsonStr("{success:false,responseStr:'保存文件失败!'}");
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				setJsonStr("{success:false,responseStr:'保存文件失败!'}");
			}
			try {
		       stConfigService.updateStConfig(stConfig);
		       setJsonStr("{success:true,responseStr:'保存信息成功!'}");
			}catch(RuntimeException e) {
			    setJsonStr("{success:false,responseStr:'保存信息失败!'}");
			    e.printStackTrace();
			}
			return SUCCESS;
	 }

	public Logger getLog() {
		return log;
	}

	public void setLog(Logger log) {
		this.log = log;
	}
	@JSON(serialize=false)
	public void setStConfigService(IStConfigService stConfigService) {
		this.stConfigService = stConfigService;
	}

	public StConfig getStConfig() {
		return stConfig;
	}

	public void setStConfig(StConfig stConfig) {
		this.stConfig = stConfig;
	}


	public String getJsonStr() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public Long getConfigId() {
		return configId;
	}

	public void setConfigId(Long configId) {
		this.configId = configId;
	}

	public Page<StConfigDto> getPage() {
		return page;
	}

	public void setPage(Page<StConfigDto> page) {
		this.page = page;
	}

  public File getProtocolFile() {
      return protocolFile;
  }

  public void setProtocolFile(File protocolFile) {
      this.protocolFile = protocolFile;
  }

  public String getFileName() {
      return fileName;
  }

  public void setFileName(String fileName) {
      this.fileName = fileName;
  }

  public String getConfigKey() {
      return configKey;
  }

  public void setConfigKey(String configKey) {
      this.configKey = configKey;
  }

  public String getConfigValue() {
      return configValue;
  }

  public void setConfigValue(String configValue) {
      this.configValue = configValue;
  }

  public String getDescn() {
      return descn;
  }

  public void setDescn(String descn) {
      this.descn = descn;
  }
    
}
