package cn.com.evnovel.tsaip.esb.plugin.dict.biz;

public interface IDictionaryService {

	/**
	 * 获取某一业务的权限开关
	 * @param businTypeId
	 * @param businId
	 * @return 权限开关,-1表示没有配置
	 */
	public int getDictPrivilege(String businTypeId,String businId);
}
