/*
 * Declares the service for host network monitoring configuration records. Callers read them as
 * pages of HostNetMonConfDto rows or as a full entity list, but write and delete them as plain
 * HostNetMonConf entities or by id.
 */
package cn.com.evnovel.oip.dcn.biz;

import cn.com.evnovel.common.persistence.Page;
import cn.com.evnovel.oip.dcn.dto.HostNetMonConfDto;
import cn.com.evnovel.oip.dcn.persistence.entity.HostNetMonConf;

import java.util.List;

public interface IHostNetmonConfService {
	//分页显示
	public Page<HostNetMonConfDto> getHostNetMonConf(
			Page<HostNetMonConfDto> page, HostNetMonConf hostNetMonConf);
	//添加
	public void save(HostNetMonConf hostNetMonConf);
	//修改
	public void update(HostNetMonConf hostNetMonConf);
	//删除
	public void del(HostNetMonConf hostNetMonConf);
	//删除
	public void del(Long hostNetMonConfId);
	//查找一个
	public HostNetMonConf getHostNetMonConf(Long hostNetMonConfId);
	// 批量启用或禁用
	public void multiSet(String ids,int set);
	//查找全部
	public List<HostNetMonConf> getHostNetMonConf();
}
