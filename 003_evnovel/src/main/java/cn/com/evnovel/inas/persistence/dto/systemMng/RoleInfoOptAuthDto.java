/*
 * Holds an info type name, an operation type name and the authValue for that pair. The types are
 * identified by name here, not by id as in OptTypeDto.
 */
package cn.com.evnovel.inas.persistence.dto.systemMng;

public class RoleInfoOptAuthDto {

        private String infoTypeName;

        private String optTypeName;
         
        private Integer authValue;

        public String getInfoTypeName() {
            return infoTypeName;
        }

        public void setInfoTypeName(String infoTypeName) {
            this.infoTypeName = infoTypeName;
        }
        
        public String getOptTypeName() {
            return optTypeName;
        }

        public void setOptTypeName(String optTypeName) {
            this.optTypeName = optTypeName;
        }

        public Integer getAuthValue() {
            return authValue;
        }

        public void setAuthValue(Integer authValue) {
            this.authValue = authValue;
        }

        /**
         * Leaves all fields null.
         */
        public RoleInfoOptAuthDto() {
            super();
        }

        /**
         * Argument order follows field order; the two String parameters can be swapped without a
         * compile error.
         */
        public RoleInfoOptAuthDto(String infoTypeName, String optTypeName, Integer authValue) {
            super();
            this.infoTypeName = infoTypeName;
            this.optTypeName = optTypeName;
            this.authValue = authValue;
        }
            
      
}
