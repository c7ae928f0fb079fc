/*
 * Describes one route-platform interface entry: its id, address, platform code and name, a numeric
 * interface type with its display name, and a delete flag. Besides the empty constructor there are
 * two others. One is a full seven-argument form. The other takes three Strings and sets only the
 * address, platform code and platform name, leaving the id, type and flag at 0 and the type name
 * null.
 */
package cn.com.evnovel.oip.Scp.dto;

public class ConnSrpInterfaceScDto {
		private long connSrpInterId;
	    private String connRoutePlatCode;
	    private String connRoutePlatName;
	    private String connInterAddr;
	    private long connInterType;
	    private String connInterTypeName;
	    private long delFlag;
	    
	    public ConnSrpInterfaceScDto(){
	    }
		
	    /**
	     * Parameter order differs from the field order: connInterAddr comes second, before the
	     * platform code and name. Callers must follow this signature, not the field list.
	     */
	    public ConnSrpInterfaceScDto(long connSrpInterId,
				String connInterAddr,String connRoutePlatCode,String connRoutePlatName,
				long connInterType,String connInterTypeName,long delFlag) {
			this.connSrpInterId = connSrpInterId;
			this.connInterAddr = connInterAddr;
			this.connRoutePlatCode = connRoutePlatCode;
			this.connRoutePlatName= connRoutePlatName;
			this.connInterType = connInterType;
			this.connInterTypeName = connInterTypeName;
			this.delFlag = delFlag;
		}
	    
	    /**
	     * All three parameters are Strings in the order address, code, name, so swapped arguments
	     * compile without error and are stored in the wrong fields.
	     */
	    public ConnSrpInterfaceScDto(String connInterAddr,String connRoutePlatCode,String connRoutePlatName) {
			this.connInterAddr = connInterAddr;
			this.connRoutePlatCode = connRoutePlatCode;
			this.connRoutePlatName= connRoutePlatName;
		}

		public String getConnInterAddr() {
			return connInterAddr;
		}
		public void setConnInterAddr(String connInterAddr) {
			this.connInterAddr = connInterAddr;
		}
		

		public String getConnRoutePlatName() {
			return connRoutePlatName;
		}

		public void setConnRoutePlatName(String connRoutePlatName) {
			this.connRoutePlatName = connRoutePlatName;
		}

		public long getConnSrpInterId() {
			return connSrpInterId;
		}
		public void setConnSrpInterId(long connSrpInterId) {
			this.connSrpInterId = connSrpInterId;
		}
		
		public String getConnRoutePlatCode() {
			return connRoutePlatCode;
		}
		
		public void setConnRoutePlatCode(String connRoutePlatCode) {
			this.connRoutePlatCode = connRoutePlatCode;
		}
		/**
		 * A plain long; connInterTypeName is kept separately and is not derived from it here.
		 */
		public long getConnInterType() {
			return connInterType;
		}
		public void setConnInterType(long connInterType) {
			this.connInterType = connInterType;
		}
		
		public String getConnInterTypeName() {
			return connInterTypeName;
		}

		public void setConnInterTypeName(String connInterTypeName) {
			this.connInterTypeName = connInterTypeName;
		}

		public long getDelFlag() {
			return delFlag;
		}
		public void setDelFlag(long delFlag) {
			this.delFlag = delFlag;
		}
}
