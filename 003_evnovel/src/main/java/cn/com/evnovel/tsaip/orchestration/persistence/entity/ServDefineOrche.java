/*
 * Serializable bean for one orchestration link row. It pairs a process definition id with
 * newServDefId, which the DAO joins to ServDefine.servDefineId, and keeps servDefineIds as a
 * single String.
 */
package cn.com.evnovel.tsaip.orchestration.persistence.entity;

import java.io.Serializable;

public class ServDefineOrche implements Serializable{
		private long servDefOrcheId;
		private long wfProcDefId;
		private String servDefineIds;
		private long newServDefId;
		
		public ServDefineOrche(){
		}
		
		/**
		 * Leaves servDefOrcheId at its default 0.
		 */
		public ServDefineOrche(long wfProcDefId,String servDefineIds,long newServDefId){
				this.wfProcDefId = wfProcDefId;
				this.servDefineIds =servDefineIds;
				this.newServDefId = newServDefId;
		}

		public long getServDefOrcheId() {
				return servDefOrcheId;
		}

		public void setServDefOrcheId(long servDefOrcheId) {
				this.servDefOrcheId = servDefOrcheId;
		}

		public long getWfProcDefId() {
				return wfProcDefId;
		}

		public void setWfProcDefId(long wfProcDefId) {
				this.wfProcDefId = wfProcDefId;
		}

		public String getServDefineIds() {
				return servDefineIds;
		}

		public void setServDefineIds(String servDefineIds) {
				this.servDefineIds = servDefineIds;
		}

		public long getNewServDefId() {
				return newServDefId;
		}

		public void setNewServDefId(long newServDefId) {
				this.newServDefId = newServDefId;
		}
		
		
}
