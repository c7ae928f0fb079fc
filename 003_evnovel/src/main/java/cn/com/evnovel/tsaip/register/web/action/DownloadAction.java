/*
 * Serves files kept under the directory named by the FILE_SAVE_PATH config value. getDownloadFile
 * reads the file name from the request parameter name and opens the prefix plus the bound path.
 * checkFilePath writes true or false to the response depending on whether that file exists. Both
 * go through resolveFile, which canonicalizes the path and refuses a target that is neither the
 * prefix directory nor inside it.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.tsaip.register.util.ConfigControl;

import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import org.apache.struts2.ServletActionContext;

public class DownloadAction extends ActionSupport {
	private static final long serialVersionUID = 9048071785232069492L;

	private String fileName;
	private String path;// 文件路径

	public void setFileName (){
		String fname = (String) ServletActionContext.getRequest().getParameter("name");
		this.fileName = fname;
		System.out.println("setFileName: "+fileName);
	}

	public String getFileName() throws UnsupportedEncodingException {
	    // Each GB2312 byte becomes one ISO-8859-1 char, so a two-byte Chinese character turns into
	    // two chars; the field itself is overwritten, so a second call would convert the already
	    // converted name again.
	    this.fileName=new String(this.fileName.getBytes("gb2312"),"ISO-8859-1");
		return fileName;
	}

	public InputStream getDownloadFile() {
		this.setFileName();
		try {
			// A relative path gets a leading slash, so prefix "/data" and path "a.txt" give
			// "/data/a.txt".
			if(path!=null && !path.startsWith("/") && !path.startsWith("\\")){
				path = "/" + path;
			}
			InputStream is = new FileInputStream(this.resolveFile(this.getPrefix()+path)); // 所要下载的文件
			return is;
		} catch (Exception ex) {
			System.out.println("[warn]下载异常");
			return null;
		}
	}

	/**
	 * 验证文件是否存在并响应结果
	 */
	public void checkFilePath(){
		PrintWriter write = null;
		try {
			write = ServletActionContext.getResponse().getWriter();
			if(path!=null && !path.startsWith("/") && !path.startsWith("\\")){
				path = "/" + path;
			}
			// The doubled separator is harmless because resolveFile canonicalizes the path, which
			// collapses repeated separators.
			File file = this.resolveFile(this.getPrefix()+"//"+path);
			if(file.exists()){
				write.write("true");
			}else{
				write.write("false");
			}
		} catch (Exception e) {
			e.printStackTrace();
			write.write("false");
		}
	}

	private File resolveFile(String fullPath) throws IOException {
		// A trailing separator is kept on the base, so with base "/data/files/" a target such as
		// "/data/files2/x" fails the prefix test.
		String base = new File(this.getPrefix() + "/").getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		File file = new File(fullPath).getCanonicalFile();
		String target = file.getPath();
		if (!target.startsWith(base) && !(target + File.separator).equals(base)) {
			throw new FileNotFoundException(fullPath);
		}
		return file;
	}

	private String getPrefix(){
		// A missing FILE_SAVE_PATH value becomes the empty string, so paths are then used without
		// a prefix.
		return (String) (ConfigControl.getStConfigCache().getConfigValue("FILE_SAVE_PATH")==null? "":ConfigControl.getStConfigCache().getConfigValue("FILE_SAVE_PATH"));
	}

	@Override
	public String execute() throws Exception {
		return SUCCESS;
	}

	//-----------------------SETTER-GETTER
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
