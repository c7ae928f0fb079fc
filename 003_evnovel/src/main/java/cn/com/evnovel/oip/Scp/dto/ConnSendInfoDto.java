/*
 * Carries one connection-send record: eight fields, filled either all at once through the full
 * constructor or one at a time through the setters after the no-argument constructor. Getters and
 * setters only store and return values, so null strings and any long value pass through unchanged.
 */
package cn.com.evnovel.oip.Scp.dto;

public class ConnSendInfoDto {

	 	private long connSendId;
	 	private String connCode;
	 	private String connRoutePlatCode;
	    private long connStateFlag;
	    private long connFlag;
	    private long delFlag;
	    private String connInterAddr;
	    private String connRoutePlatName;
		
		/**
		 * Leaves every long field at 0 and every string at null until the setters run.
		 */
		public ConnSendInfoDto() {
			
		}
		
		/**
		 * Parameters follow the field order, with connInterAddr and connRoutePlatName last. Both
		 * are Strings, so a call that swaps them still compiles and puts each value in the other
		 * field.
		 */
		public ConnSendInfoDto(long connSendId, String connCode,
				String connRoutePlatCode, long connStateFlag, long connFlag,
				long delFlag, String connInterAddr,String connRoutePlatName) {
			this.connSendId = connSendId;
			this.connCode = connCode;
			this.connRoutePlatCode = connRoutePlatCode;
			this.connStateFlag = connStateFlag;
			this.connFlag = connFlag;
			this.delFlag = delFlag;
			this.connInterAddr = connInterAddr;
			this.connRoutePlatName = connRoutePlatName;
		}
		

		public long getConnSendId() {
			return connSendId;
		}
		public void setConnSendId(long connSendId) {
			this.connSendId = connSendId;
		}
		public String getConnCode() {
			return connCode;
		}
		public void setConnCode(String connCode) {
			this.connCode = connCode;
		}
		public String getConnRoutePlatCode() {
			return connRoutePlatCode;
		}
		public void setConnRoutePlatCode(String connRoutePlatCode) {
			this.connRoutePlatCode = connRoutePlatCode;
		}
		public long getConnStateFlag() {
			return connStateFlag;
		}
		public void setConnStateFlag(long connStateFlag) {
			this.connStateFlag = connStateFlag;
		}
		public long getConnFlag() {
			return connFlag;
		}
		public void setConnFlag(long connFlag) {
			this.connFlag = connFlag;
		}
		public long getDelFlag() {
			return delFlag;
		}
		public void setDelFlag(long delFlag) {
			this.delFlag = delFlag;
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

}
