/*
 * Represents one node of a category tree shared by registration and subscription. Each node has
 * its own id, name and type, a parent id in PId and a child id in busiId.
 */
package cn.com.evnovel.tsaip.register.dto;

import java.io.Serializable;

public class ServDirectoryLevelDto implements Serializable{
	
	private long servDirectoryLevelId;       //编码，注册中分类和,订阅树的PID
	
	private String servDirectoryLevelName;   //注册中和订阅中的分类名
	
	private String servDirectoryLevelType;   //注册中分类标识
	
	private long PId;                        //订阅树分类的父分类Id
	
	private long busiId;                      //订阅树分类的子Id
	

	public long getServDirectoryLevelId() {
		return servDirectoryLevelId;
	}

	public void setServDirectoryLevelId(long servDirectoryLevelId) {
		this.servDirectoryLevelId = servDirectoryLevelId;
	}

	public String getServDirectoryLevelName() {
		return servDirectoryLevelName;
	}

	public void setServDirectoryLevelName(String servDirectoryLevelName) {
		this.servDirectoryLevelName = servDirectoryLevelName;
	}

	public String getServDirectoryLevelType() {
		return servDirectoryLevelType;
	}

	public void setServDirectoryLevelType(String servDirectoryLevelType) {
		this.servDirectoryLevelType = servDirectoryLevelType;
	}

	/**
	 * The field is named PId, so the accessor pair is getPId and setPId, and the property name
	 * seen by bean tools follows those method names.
	 */
	public long getPId() {
		return PId;
	}

	public void setPId(long id) {
		PId = id;
	}
	
	

	public long getBusiId() {
		return busiId;
	}

	public void setBusiId(long busiId) {
		this.busiId = busiId;
	}

	public ServDirectoryLevelDto(long servDirectoryLevelId,
			String servDirectoryLevelName, String servDirectoryLevelType,Long PId,Long busiId) {
		super();
		this.servDirectoryLevelId = servDirectoryLevelId;
		this.servDirectoryLevelName = servDirectoryLevelName;
		this.servDirectoryLevelType = servDirectoryLevelType;
		// PId and busiId arrive boxed and may be null. Null becomes 0 before unboxing, which would
		// otherwise throw, so (3, "A", "T", null, 9L) yields PId 0 and busiId 9.
		this.PId = PId == null ? 0 :PId;
		this.busiId = busiId == null ? 0 : busiId;
	}

	public ServDirectoryLevelDto() {
		super();
	}
	
	
	
}
